/*
 * Binds TradingAssisPriceRemindActivity's view fields to the views under an inflated layout and
 * sends clicks on four of them to the activity's onClick(View). The back icon and back container,
 * and the submit container and submit text, each get a debouncing listener. Fourteen more views
 * are only looked up and cast: text views and an image for price figures, and four EditText fields
 * each paired with a SwitchButton. unbind nulls all eighteen fields, removes the four listeners
 * and throws if the bindings were already cleared.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.SwitchButton;

public class TradingAssisPriceRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind so that a second call is detected and rejected with an
   * exception.
   */
  private TradingAssisPriceRemindActivity target;

  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View imgBackView;
  private View rlBackView;
  private View rlSubmitView;
  private View tvSubmitView;

  public TradingAssisPriceRemindActivity_ViewBinding(TradingAssisPriceRemindActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // missing, and castView does the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.img_price_remind_back, "field 'mImgPriceRemindBack' and method 'onClick'");
    target.mImgPriceRemindBack = Utils.castView(view, R.id.img_price_remind_back, "field 'mImgPriceRemindBack'", ImageButton.class);
    imgBackView = view;
    // The listener captures the constructor's target parameter rather than the field, so it can
    // call the activity until unbind removes it; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_remind_back, "field 'mRlPriceRemindBack' and method 'onClick'");
    target.mRlPriceRemindBack = Utils.castView(view, R.id.rl_price_remind_back, "field 'mRlPriceRemindBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the submit container and the submit text are wired to onClick, so the activity has to
    // treat either id as a submit.
    view = Utils.findRequiredView(source, R.id.rl_price_remind_submit, "field 'mRlPriceRemindSubmit' and method 'onClick'");
    target.mRlPriceRemindSubmit = Utils.castView(view, R.id.rl_price_remind_submit, "field 'mRlPriceRemindSubmit'", RelativeLayout.class);
    rlSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_remind_submit, "field 'mTvPriceRemindSubmit' and method 'onClick'");
    target.mTvPriceRemindSubmit = Utils.castView(view, R.id.tv_price_remind_submit, "field 'mTvPriceRemindSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener here, so any reaction to typing in the EditText fields or
    // toggling the SwitchButtons has to be set up by the activity.
    target.mTvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'mTvShowPrice'", TextView.class);
    target.mImgPriceRiseFallIcon = Utils.findRequiredViewAsType(source, R.id.img_price_rise_fall_icon, "field 'mImgPriceRiseFallIcon'", ImageView.class);
    target.mTvShowPriceRiseFallAmp = Utils.findRequiredViewAsType(source, R.id.tv_show_price_rise_fall_amp, "field 'mTvShowPriceRiseFallAmp'", TextView.class);
    target.mTvShowPriceDiff = Utils.findRequiredViewAsType(source, R.id.tv_show_price_diff, "field 'mTvShowPriceDiff'", TextView.class);
    target.mTvTodayOpen = Utils.findRequiredViewAsType(source, R.id.tv_today_open, "field 'mTvTodayOpen'", TextView.class);
    target.mTvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'mTvDealNum'", TextView.class);
    // The inputs come in four EditText and SwitchButton pairs: rise price, fall price, rise
    // amplitude and fall amplitude.
    target.mEdtPriceRise = Utils.findRequiredViewAsType(source, R.id.edt_price_rise, "field 'mEdtPriceRise'", EditText.class);
    target.mSbPriceRiseTo = Utils.findRequiredViewAsType(source, R.id.sb_price_rise_to, "field 'mSbPriceRiseTo'", SwitchButton.class);
    target.mEdtPriceFall = Utils.findRequiredViewAsType(source, R.id.edt_price_fall, "field 'mEdtPriceFall'", EditText.class);
    target.mSbPriceFallTo = Utils.findRequiredViewAsType(source, R.id.sb_price_fall_to, "field 'mSbPriceFallTo'", SwitchButton.class);
    target.mEdtPriceRiseApm = Utils.findRequiredViewAsType(source, R.id.edt_price_rise_apm, "field 'mEdtPriceRiseApm'", EditText.class);
    target.mSbPriceRiseApm = Utils.findRequiredViewAsType(source, R.id.sb_price_rise_apm, "field 'mSbPriceRiseApm'", SwitchButton.class);
    target.mEdtPriceFallApm = Utils.findRequiredViewAsType(source, R.id.edt_price_fall_apm, "field 'mEdtPriceFallApm'", EditText.class);
    target.mSbPriceFallApm = Utils.findRequiredViewAsType(source, R.id.sb_price_fall_apm, "field 'mSbPriceFallApm'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    TradingAssisPriceRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPriceRemindBack = null;
    target.mRlPriceRemindBack = null;
    target.mRlPriceRemindSubmit = null;
    target.mTvPriceRemindSubmit = null;
    target.mTvShowPrice = null;
    target.mImgPriceRiseFallIcon = null;
    target.mTvShowPriceRiseFallAmp = null;
    target.mTvShowPriceDiff = null;
    target.mTvTodayOpen = null;
    target.mTvDealNum = null;
    target.mEdtPriceRise = null;
    target.mSbPriceRiseTo = null;
    target.mEdtPriceFall = null;
    target.mSbPriceFallTo = null;
    target.mEdtPriceRiseApm = null;
    target.mSbPriceRiseApm = null;
    target.mEdtPriceFallApm = null;
    target.mSbPriceFallApm = null;

    // Removing each listener drops the captured reference to the activity, so taps after unbind no
    // longer reach it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSubmitView.setOnClickListener(null);
    rlSubmitView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
