/*
 * Binds JDECardActivity's fields to views in its layout and forwards clicks on five views to its
 * onClick. Three clickable views are also stored in fields, and ten views are stored without any
 * listener. Two views, the sell-beyond-limit layout and image, get only a click listener and no
 * field. Each clickable view is kept in a private reference, so unbind can detach its listener
 * after the fields are nulled.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.SwitchButton;

public class JDECardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared, and a second unbind
   * then throws.
   */
  private JDECardActivity target;

  private View viewImgJdecardBack;

  private View viewRlJdecardBack;

  private View viewBtnMobileJdecardBuyNow;

  private View viewRlJdecardSellBeyondLimit;

  private View viewImgJdecardSellBeyondLimit;

  /**
   * Lookups fail with the quoted description when a view is absent or has another type. Each
   * description names the field, the method or both, matching how that view is used.
   * DebouncingOnClickListener filters rapid repeat clicks before target.onClick receives them.
   */
  public JDECardActivity_ViewBinding(final JDECardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_jdecard_back, "field 'mImgJdecardBack' and method 'onClick'");
    target.mImgJdecardBack = Utils.castView(view, R.id.img_jdecard_back, "field 'mImgJdecardBack'", ImageButton.class);
    viewImgJdecardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jdecard_back, "field 'mRlJdecardBack' and method 'onClick'");
    target.mRlJdecardBack = Utils.castView(view, R.id.rl_jdecard_back, "field 'mRlJdecardBack'", RelativeLayout.class);
    viewRlJdecardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These ten text, grid, switch and layout views are only stored in fields; no click listener
    // is set on them here.
    target.mTvJdecardKuaibi = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_kuaibi, "field 'mTvJdecardKuaibi'", TextView.class);
    target.mTvJdecardLingqian = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_lingqian, "field 'mTvJdecardLingqian'", TextView.class);
    target.mGvJdecard = Utils.findRequiredViewAsType(source, R.id.gv_jdecard, "field 'mGvJdecard'", GridView.class);
    target.mTvJdecardStock = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_stock, "field 'mTvJdecardStock'", TextView.class);
    target.mSbJdecardSendPassword = Utils.findRequiredViewAsType(source, R.id.sb_jdecard_send_password, "field 'mSbJdecardSendPassword'", SwitchButton.class);
    target.mTvJdecardRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_recharge_time, "field 'mTvJdecardRechargeTime'", TextView.class);
    target.mRlJdecardHasStock = Utils.findRequiredViewAsType(source, R.id.rl_jdecard_has_stock, "field 'mRlJdecardHasStock'", RelativeLayout.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mRlJdecardSellNoEntry = Utils.findRequiredViewAsType(source, R.id.rl_jdecard_sell_no_entry, "field 'mRlJdecardSellNoEntry'", RelativeLayout.class);
    target.mTvJdecardNoStock = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_no_stock, "field 'mTvJdecardNoStock'", TextView.class);
    // The buy button is both stored and clickable, and its click reaches the same onClick method
    // as the back views.
    view = Utils.findRequiredView(source, R.id.btn_mobile_jdecard_buy_now, "field 'mBtnMobileJdecardBuyNow' and method 'onClick'");
    target.mBtnMobileJdecardBuyNow = Utils.castView(view, R.id.btn_mobile_jdecard_buy_now, "field 'mBtnMobileJdecardBuyNow'", Button.class);
    viewBtnMobileJdecardBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click alone, so no field on the activity receives this view, and the private
    // reference is the only handle unbind has for it.
    view = Utils.findRequiredView(source, R.id.rl_jdecard_sell_beyond_limit, "method 'onClick'");
    viewRlJdecardSellBeyondLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jdecard_sell_beyond_limit, "method 'onClick'");
    viewImgJdecardSellBeyondLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls all thirteen fields, then removes the five
   * listeners through the saved references.
   */
  @Override
  public void unbind() {
    JDECardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgJdecardBack = null;
    target.mRlJdecardBack = null;
    target.mTvJdecardKuaibi = null;
    target.mTvJdecardLingqian = null;
    target.mGvJdecard = null;
    target.mTvJdecardStock = null;
    target.mSbJdecardSendPassword = null;
    target.mTvJdecardRechargeTime = null;
    target.mRlJdecardHasStock = null;
    target.mTvSellPrice = null;
    target.mRlJdecardSellNoEntry = null;
    target.mTvJdecardNoStock = null;
    target.mBtnMobileJdecardBuyNow = null;

    viewImgJdecardBack.setOnClickListener(null);
    viewImgJdecardBack = null;
    viewRlJdecardBack.setOnClickListener(null);
    viewRlJdecardBack = null;
    viewBtnMobileJdecardBuyNow.setOnClickListener(null);
    viewBtnMobileJdecardBuyNow = null;
    viewRlJdecardSellBeyondLimit.setOnClickListener(null);
    viewRlJdecardSellBeyondLimit = null;
    viewImgJdecardSellBeyondLimit.setOnClickListener(null);
    viewImgJdecardSellBeyondLimit = null;
  }
}
