/*
 * Binds TradingAssisActivity's view fields to the views under an inflated layout and routes four
 * clickable views to its onClick(View). The back icon and back container, and the price-remind
 * icon and container, each get a debouncing listener that calls the same method, which groups them
 * pairwise by id. The refresh layout, list, empty view and container frame are only looked up and
 * cast. unbind nulls every assigned field, detaches the four listeners and throws if called a
 * second time.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.smartisanpull.SmartisanRefreshableLayout;

public class TradingAssisActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind; the null check there relies on it to reject a repeat call.
   */
  private TradingAssisActivity target;

  /**
   * The four clickable views are kept here only so that unbind can remove their listeners.
   */
  private View imgBackView;
  private View rlBackView;
  private View imgPriceRemindView;
  private View rlPriceRemindView;

  public TradingAssisActivity_ViewBinding(TradingAssisActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with this description,
    // so layout and field declarations have to stay in step.
    view = Utils.findRequiredView(source, R.id.img_trading_assis_back, "field 'mImgTradingAssisBack' and method 'onClick'");
    target.mImgTradingAssisBack = Utils.castView(view, R.id.img_trading_assis_back, "field 'mImgTradingAssisBack'", ImageButton.class);
    imgBackView = view;
    // The listener captures the constructor's target parameter, so it keeps reaching the activity
    // until unbind clears it; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trading_assis_back, "field 'mRlTradingAssisBack' and method 'onClick'");
    target.mRlTradingAssisBack = Utils.castView(view, R.id.rl_trading_assis_back, "field 'mRlTradingAssisBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_price_remind, "field 'mImgbtnPriceRemind' and method 'onClick'");
    target.mImgbtnPriceRemind = Utils.castView(view, R.id.imgbtn_price_remind, "field 'mImgbtnPriceRemind'", ImageButton.class);
    imgPriceRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_remind, "field 'mRlPriceRemind' and method 'onClick'");
    target.mRlPriceRemind = Utils.castView(view, R.id.rl_price_remind, "field 'mRlPriceRemind'", RelativeLayout.class);
    rlPriceRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener here; the refresh listener is attached later by the activity's
    // initListener using this field, so binding must come first.
    target.mSmartisanRefreshableLayout = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'mSmartisanRefreshableLayout'", SmartisanRefreshableLayout.class);
    target.mLvTradingAssisMsg = Utils.findRequiredViewAsType(source, R.id.lv_trading_assis_msg, "field 'mLvTradingAssisMsg'", ListView.class);
    target.mLlNoTradingAssisMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_trading_assis_msg, "field 'mLlNoTradingAssisMsg'", LinearLayout.class);
    target.mFlTradingAssisContainor = Utils.findRequiredViewAsType(source, R.id.fl_trading_assis_containor, "field 'mFlTradingAssisContainor'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TradingAssisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTradingAssisBack = null;
    target.mRlTradingAssisBack = null;
    target.mImgbtnPriceRemind = null;
    target.mRlPriceRemind = null;
    target.mSmartisanRefreshableLayout = null;
    target.mLvTradingAssisMsg = null;
    target.mLlNoTradingAssisMsg = null;
    target.mFlTradingAssisContainor = null;

    // Clearing the listeners removes the last path from these views back to the activity through
    // the captured target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    imgPriceRemindView.setOnClickListener(null);
    imgPriceRemindView = null;
    rlPriceRemindView.setOnClickListener(null);
    rlPriceRemindView = null;
  }
}
