/*
 * Connects MobileRechargeOrderDetailActivity's @BindView fields to the views of its layout, and
 * attaches debounced listeners that send clicks from three views to its onClick. The constructor
 * finds each view by id under the root, casts it to the field's type and stores it. It also keeps
 * the three clickable views so unbind can detach their listeners later. unbind runs once: it nulls
 * the target's ten fields and then the listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

/**
 * A null target means the bindings are already cleared.
 */
public class MobileRechargeOrderDetailActivity_ViewBinding implements Unbinder {
  private MobileRechargeOrderDetailActivity target;

  /**
   * The binder keeps one reference per view that has a listener: the back image, the back layout
   * and the finish button.
   */
  private View viewImgMobileRechargeOrderDetailBack;

  private View viewRlMobileRechargeOrderDetailBack;

  private View viewBtnMobileRechargeOrderDetailFinish;

  /**
   * source must contain every id below, or construction fails with the quoted description. The
   * activity's fields are assigned directly.
   */
  public MobileRechargeOrderDetailActivity_ViewBinding(MobileRechargeOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_mobile_recharge_order_detail_back, "field 'mImgMobileRechargeOrderDetailBack' and method 'onClick'");
    target.mImgMobileRechargeOrderDetailBack = Utils.castView(view, R.id.img_mobile_recharge_order_detail_back, "field 'mImgMobileRechargeOrderDetailBack'", ImageButton.class);
    viewImgMobileRechargeOrderDetailBack = view;
    // The listener forwards to onClick, which sends this id to handleBackPressed. The debouncing
    // base drops repeat clicks until it re-enables on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back layout gets its own listener in addition to the image button's, so either one
    // reacts.
    view = Utils.findRequiredView(source, R.id.rl_mobile_recharge_order_detail_back, "field 'mRlMobileRechargeOrderDetailBack' and method 'onClick'");
    target.mRlMobileRechargeOrderDetailBack = Utils.castView(view, R.id.rl_mobile_recharge_order_detail_back, "field 'mRlMobileRechargeOrderDetailBack'", RelativeLayout.class);
    viewRlMobileRechargeOrderDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The six detail texts and the finish frame are display-only. Each is found and cast in one
    // call with no listener.
    target.mTvMobileRechargeOrderDetailShopType = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_order_detail_shop_type, "field 'mTvMobileRechargeOrderDetailShopType'", TextView.class);
    target.mTvMobileRechargeOrderDetailCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_order_detail_card_number, "field 'mTvMobileRechargeOrderDetailCardNumber'", TextView.class);
    target.mTvMobileRechargeOrderDetailTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_order_detail_timestamp, "field 'mTvMobileRechargeOrderDetailTimestamp'", TextView.class);
    target.mTvMobileRechargeOrderDetailPayNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_order_detail_pay_num, "field 'mTvMobileRechargeOrderDetailPayNum'", TextView.class);
    target.mTvMobileRechargeOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_order_detail_order_number, "field 'mTvMobileRechargeOrderDetailOrderNumber'", TextView.class);
    target.mTvMobileRechargeOrderDetailOrderState = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_order_detail_order_state, "field 'mTvMobileRechargeOrderDetailOrderState'", TextView.class);
    target.mFlMobileRechargeOrderDetailFinish = Utils.findRequiredViewAsType(source, R.id.fl_mobile_recharge_order_detail_finish, "field 'mFlMobileRechargeOrderDetailFinish'", FrameLayout.class);
    // The finish button is a field, because initData changes its visibility, and also a click
    // source for onClick.
    view = Utils.findRequiredView(source, R.id.btn_mobile_recharge_order_detail_finish, "field 'mBtnMobileRechargeOrderDetailFinish' and method 'onClick'");
    target.mBtnMobileRechargeOrderDetailFinish = Utils.castView(view, R.id.btn_mobile_recharge_order_detail_finish, "field 'mBtnMobileRechargeOrderDetailFinish'", Button.class);
    viewBtnMobileRechargeOrderDetailFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before any other step, so a second call fails with
    // IllegalStateException.
    MobileRechargeOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, which leaves the activity with no view
    // references.
    target.mImgMobileRechargeOrderDetailBack = null;
    target.mRlMobileRechargeOrderDetailBack = null;
    target.mTvMobileRechargeOrderDetailShopType = null;
    target.mTvMobileRechargeOrderDetailCardNumber = null;
    target.mTvMobileRechargeOrderDetailTimestamp = null;
    target.mTvMobileRechargeOrderDetailPayNum = null;
    target.mTvMobileRechargeOrderDetailOrderNumber = null;
    target.mTvMobileRechargeOrderDetailOrderState = null;
    target.mFlMobileRechargeOrderDetailFinish = null;
    target.mBtnMobileRechargeOrderDetailFinish = null;

    // The listeners are removed first, since each one captures the activity, and then the kept
    // views are dropped.
    viewImgMobileRechargeOrderDetailBack.setOnClickListener(null);
    viewImgMobileRechargeOrderDetailBack = null;
    viewRlMobileRechargeOrderDetailBack.setOnClickListener(null);
    viewRlMobileRechargeOrderDetailBack = null;
    viewBtnMobileRechargeOrderDetailFinish.setOnClickListener(null);
    viewBtnMobileRechargeOrderDetailFinish = null;
  }
}
