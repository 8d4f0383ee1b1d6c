/*
 * Connects the views of a MobileRechargeActivity layout to that activity's fields, and sends the
 * clicks of seven views to its onClick handler. For each id, the constructor finds the view under
 * the root, casts it where a field exists and stores it on the target. Clickable views get a
 * DebouncingOnClickListener, and the binder keeps its own reference to them. unbind may run only
 * once after construction: it nulls the activity's fields, then detaches each kept listener.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

/**
 * The target field marks the binding as live. unbind sets it to null, which makes a repeated
 * unbind throw.
 */
public class MobileRechargeActivity_ViewBinding implements Unbinder {
  private MobileRechargeActivity target;

  /**
   * These references exist only so unbind can clear the listeners. Views that are only assigned to
   * fields are not kept here.
   */
  private View viewImgMobileRechargeBack;

  private View viewRlMobileRechargeBack;

  private View viewImgMobileRechargeClearNum;

  private View viewBtnMobileRechargeBuyNow;

  private View viewRlMobileRechargeNumber;

  private View viewRlMobileRechargeBeyondLimit;

  private View viewImgMobileRechargeBeyondLimit;

  /**
   * source must contain every id listed below, or the lookup fails and names the quoted field in
   * its error. Fields are written straight onto target, so they need at least package access.
   */
  public MobileRechargeActivity_ViewBinding(MobileRechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_mobile_recharge_back, "field 'mImgMobileRechargeBack' and method 'onClick'");
    target.mImgMobileRechargeBack = Utils.castView(view, R.id.img_mobile_recharge_back, "field 'mImgMobileRechargeBack'", ImageButton.class);
    viewImgMobileRechargeBack = view;
    // Every listener forwards to the same onClick, so that method must branch on the clicked
    // view's id. Clicks that arrive before the debounce re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back layout repeats the back button's listener, so a tap on either the image or its
    // container is handled.
    view = Utils.findRequiredView(source, R.id.rl_mobile_recharge_back, "field 'mRlMobileRechargeBack' and method 'onClick'");
    target.mRlMobileRechargeBack = Utils.castView(view, R.id.rl_mobile_recharge_back, "field 'mRlMobileRechargeBack'", RelativeLayout.class);
    viewRlMobileRechargeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The views from here down to the clear button are display and input views with no listener,
    // so one call finds and casts each of them.
    target.mTvMobileRechargeKuaibi = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_kuaibi, "field 'mTvMobileRechargeKuaibi'", TextView.class);
    target.mTvMobileRechargeLingqian = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_lingqian, "field 'mTvMobileRechargeLingqian'", TextView.class);
    target.mGvMobileRecharge = Utils.findRequiredViewAsType(source, R.id.gv_mobile_recharge, "field 'mGvMobileRecharge'", GridView.class);
    target.mEdtMobileRechargeNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile_recharge_number, "field 'mEdtMobileRechargeNumber'", EditText.class);
    target.mImgMobileRechargePhoneRegion = Utils.findRequiredViewAsType(source, R.id.img_mobile_recharge_phone_region, "field 'mImgMobileRechargePhoneRegion'", ImageView.class);
    target.mTvMobileRechargePhoneRegion = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_phone_region, "field 'mTvMobileRechargePhoneRegion'", TextView.class);
    // The clear-number image is both a field and a click source, so it is cast and also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_mobile_recharge_clear_num, "field 'mImgMobileRechargeClearNum' and method 'onClick'");
    target.mImgMobileRechargeClearNum = Utils.castView(view, R.id.img_mobile_recharge_clear_num, "field 'mImgMobileRechargeClearNum'", ImageView.class);
    viewImgMobileRechargeClearNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvMobileRechargeRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_recharge_time, "field 'mTvMobileRechargeRechargeTime'", TextView.class);
    target.mRlMobileRechargeHaveEntry = Utils.findRequiredViewAsType(source, R.id.rl_mobile_recharge_have_entry, "field 'mRlMobileRechargeHaveEntry'", RelativeLayout.class);
    // The field name mTvSellPrice differs from its id, tv_mobile_recharge_sell_price. The binding
    // depends only on the id.
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_mobile_recharge_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mRlMobileRechargeNoEntry = Utils.findRequiredViewAsType(source, R.id.rl_mobile_recharge_no_entry, "field 'mRlMobileRechargeNoEntry'", RelativeLayout.class);
    // The same applies here: the buy-now button is held in mBtnBuyNow while its id is
    // btn_mobile_recharge_buy_now.
    view = Utils.findRequiredView(source, R.id.btn_mobile_recharge_buy_now, "field 'mBtnBuyNow' and method 'onClick'");
    target.mBtnBuyNow = Utils.castView(view, R.id.btn_mobile_recharge_buy_now, "field 'mBtnBuyNow'", Button.class);
    viewBtnMobileRechargeBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The number row and both beyond-limit views are click-only. The activity has no field for
    // them, so only the kept reference reaches them.
    view = Utils.findRequiredView(source, R.id.rl_mobile_recharge_number, "method 'onClick'");
    viewRlMobileRechargeNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile_recharge_beyond_limit, "method 'onClick'");
    viewRlMobileRechargeBeyondLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mobile_recharge_beyond_limit, "method 'onClick'");
    viewImgMobileRechargeBeyondLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared first, so a second call throws instead of detaching listeners twice.
    MobileRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field written by the constructor is nulled, so the activity holds no views after
    // unbind.
    target.mImgMobileRechargeBack = null;
    target.mRlMobileRechargeBack = null;
    target.mTvMobileRechargeKuaibi = null;
    target.mTvMobileRechargeLingqian = null;
    target.mGvMobileRecharge = null;
    target.mEdtMobileRechargeNumber = null;
    target.mImgMobileRechargePhoneRegion = null;
    target.mTvMobileRechargePhoneRegion = null;
    target.mImgMobileRechargeClearNum = null;
    target.mTvMobileRechargeRechargeTime = null;
    target.mRlMobileRechargeHaveEntry = null;
    target.mTvSellPrice = null;
    target.mRlMobileRechargeNoEntry = null;
    target.mBtnBuyNow = null;

    // The listeners are removed because each one captures the activity, and only after that is the
    // kept view reference dropped.
    viewImgMobileRechargeBack.setOnClickListener(null);
    viewImgMobileRechargeBack = null;
    viewRlMobileRechargeBack.setOnClickListener(null);
    viewRlMobileRechargeBack = null;
    viewImgMobileRechargeClearNum.setOnClickListener(null);
    viewImgMobileRechargeClearNum = null;
    viewBtnMobileRechargeBuyNow.setOnClickListener(null);
    viewBtnMobileRechargeBuyNow = null;
    viewRlMobileRechargeNumber.setOnClickListener(null);
    viewRlMobileRechargeNumber = null;
    viewRlMobileRechargeBeyondLimit.setOnClickListener(null);
    viewRlMobileRechargeBeyondLimit = null;
    viewImgMobileRechargeBeyondLimit.setOnClickListener(null);
    viewImgMobileRechargeBeyondLimit = null;
  }
}
