/*
 * Connects GiftsExDetailActivity's annotated fields to views found under a source view, and undoes
 * that connection in unbind. The constructor looks up each id and checks its type. The two back
 * views also get click listeners that forward to target.onClick. Those two views are kept in their
 * own fields so that unbind can detach the listeners after clearing every target field. The target
 * field doubles as the bound flag: unbind nulls it, so a second unbind fails.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class GiftsExDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value means the bindings have already been
   * cleared.
   */
  private GiftsExDetailActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners set on these two
   * views.
   */
  private View imgBackView;
  private View rlBackView;

  public GiftsExDetailActivity_ViewBinding(GiftsExDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that Butter Knife raises when no view with this
    // id exists under source.
    view = Utils.findRequiredView(source, R.id.img_gifts_mobile_record_back, "field 'mImgGiftsMobileRecordBack' and method 'onClick'");
    // castView checks that the view found is an ImageButton before it is assigned to the field.
    target.mImgGiftsMobileRecordBack = Utils.castView(view, R.id.img_gifts_mobile_record_back, "field 'mImgGiftsMobileRecordBack'", ImageButton.class);
    imgBackView = view;
    // The Butter Knife debouncing listener filters out rapid repeat clicks before calling doClick,
    // which forwards the view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back layout gets the same lookup, cast and forwarding listener as the image button, so
    // either view triggers the same onClick.
    view = Utils.findRequiredView(source, R.id.rl_gifts_mobile_record_back, "field 'mRlGiftsMobileRecordBack' and method 'onClick'");
    target.mRlGiftsMobileRecordBack = Utils.castView(view, R.id.rl_gifts_mobile_record_back, "field 'mRlGiftsMobileRecordBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are only looked up and type-checked. They get no listeners.
    target.mTvGiftsMobileRechargeOut = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_recharge_out, "field 'mTvGiftsMobileRechargeOut'", TextView.class);
    target.mTvGiftsMobileRecordType = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_record_type, "field 'mTvGiftsMobileRecordType'", TextView.class);
    target.mTvGiftsMobileRecordDetail = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_record_detail, "field 'mTvGiftsMobileRecordDetail'", TextView.class);
    target.mRlGiftsPhoneAndGame = Utils.findRequiredViewAsType(source, R.id.rl_gifts_mobile_and_game, "field 'mRlGiftsPhoneAndGame'", RelativeLayout.class);
    target.mTvGiftsMobileRecordPhone = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_record_phone, "field 'mTvGiftsMobileRecordPhone'", TextView.class);
    // The view ll_gifts_jdecard is checked as a LinearLayout, which matches the declared type of
    // mRlGiftsJdCard.
    target.mRlGiftsJdCard = Utils.findRequiredViewAsType(source, R.id.ll_gifts_jdecard, "field 'mRlGiftsJdCard'", LinearLayout.class);
    target.mTvGiftsJdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_gifts_jd_card_no, "field 'mTvGiftsJdCardNo'", TextView.class);
    target.mTvGiftsJdCardPass = Utils.findRequiredViewAsType(source, R.id.tv_gifts_jd_card_pass, "field 'mTvGiftsJdCardPass'", TextView.class);
    target.mTvGiftsMobileRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_record_status, "field 'mTvGiftsMobileRecordStatus'", TextView.class);
    target.mTvGiftsMobileRecordPaySum = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_record_pay_sum, "field 'mTvGiftsMobileRecordPaySum'", TextView.class);
    target.mTvGiftsMobileRecordPayNo = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_record_pay_no, "field 'mTvGiftsMobileRecordPayNo'", TextView.class);
    target.mTvGiftsMobileRecordPayTime = Utils.findRequiredViewAsType(source, R.id.tv_gifts_mobile_record_pay_time, "field 'mTvGiftsMobileRecordPayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftsExDetailActivity target = this.target;
    // A second unbind call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are cleared, so the binding no longer points at the
    // activity even while the rest of unbind is running.
    this.target = null;

    // Nulling every bound field releases the activity's references to the view tree.
    target.mImgGiftsMobileRecordBack = null;
    target.mRlGiftsMobileRecordBack = null;
    target.mTvGiftsMobileRechargeOut = null;
    target.mTvGiftsMobileRecordType = null;
    target.mTvGiftsMobileRecordDetail = null;
    target.mRlGiftsPhoneAndGame = null;
    target.mTvGiftsMobileRecordPhone = null;
    target.mRlGiftsJdCard = null;
    target.mTvGiftsJdCardNo = null;
    target.mTvGiftsJdCardPass = null;
    target.mTvGiftsMobileRecordStatus = null;
    target.mTvGiftsMobileRecordPaySum = null;
    target.mTvGiftsMobileRecordPayNo = null;
    target.mTvGiftsMobileRecordPayTime = null;

    // The listeners are removed because each anonymous listener captures target. Otherwise the
    // views would keep calling into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
