/*
 * Looks up the confirm-order screen's views inside a source view, stores them in the activity's
 * fields, and sends clicks on six of them to the activity's single onClick method. The constructor
 * does all of the binding in one pass. unbind reverses it: it nulls the activity's twelve view
 * fields, detaches the six click listeners and drops its own references. It can run only once,
 * because it clears the stored target first and treats a missing target as already unbound.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class RechargeConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and a later unbind that finds it
   * null throws instead of clearing again.
   */
  private RechargeConfirmOrderActivity target;

  /**
   * This and the five fields below keep each clickable view, so unbind can still remove its
   * listener after the matching activity field has been nulled.
   */
  private View viewImgConfirmOrderBack;

  private View viewRlConfirmOrderBack;

  private View viewImgbtnConfirmOrderPasswordClear;

  private View viewImgConfirmOrderGouxuanAvailableKuaibi;

  private View viewImgbtnConfirmOrderPassword;

  private View viewBtnConfirmOrder;

  /**
   * Every lookup is a required one, so a layout in source that lacks any of these ids makes
   * binding fail with an exception; the quoted description names the field and method involved.
   */
  public RechargeConfirmOrderActivity_ViewBinding(final RechargeConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View, so the same reference can be cast for the
    // activity field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_confirm_order_back, "field 'mImgConfirmOrderBack' and method 'onClick'");
    target.mImgConfirmOrderBack = Utils.castView(view, R.id.img_confirm_order_back, "field 'mImgConfirmOrderBack'", ImageButton.class);
    viewImgConfirmOrderBack = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself.
    // All six listeners call the same target.onClick, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_confirm_order_back, "field 'mRlConfirmOrderBack' and method 'onClick'");
    target.mRlConfirmOrderBack = Utils.castView(view, R.id.rl_confirm_order_back, "field 'mRlConfirmOrderBack'", RelativeLayout.class);
    viewRlConfirmOrderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are fetched already cast to their type; they get no listener and no
    // reference kept here.
    target.mTvConfirmOrderZhifujine = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_zhifujine, "field 'mTvConfirmOrderZhifujine'", TextView.class);
    target.mTvConfirmOrderPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_pay_price, "field 'mTvConfirmOrderPayAmount'", TextView.class);
    target.mTvConfirmOrderAvailableKuaibi = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_available_kuaibi, "field 'mTvConfirmOrderAvailableKuaibi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_confirm_order_gouxuan_available_kuaibi, "field 'mImgConfirmOrderGouxuanAvailableKuaibi' and method 'onClick'");
    target.mImgConfirmOrderGouxuanAvailableKuaibi = Utils.castView(view, R.id.img_confirm_order_gouxuan_available_kuaibi, "field 'mImgConfirmOrderGouxuanAvailableKuaibi'", ImageView.class);
    viewImgConfirmOrderGouxuanAvailableKuaibi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlConfirmOrderWechatPaynum = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_wechat_paynum, "field 'mLlConfirmOrderWechatPaynum'", LinearLayout.class);
    target.mTvConfirmOrderWechatPaynum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_wechat_paynum, "field 'mTvConfirmOrderWechatPaynum'", TextView.class);
    // The password field is only bound here; reading or clearing its text is left to the
    // activity's onClick.
    target.mEdtConfirmOrderJiaoyiPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_order_jiaoyi_password, "field 'mEdtConfirmOrderJiaoyiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_confirm_order_password_clear, "field 'mImgbtnConfirmOrderPasswordClear' and method 'onClick'");
    target.mImgbtnConfirmOrderPasswordClear = Utils.castView(view, R.id.imgbtn_confirm_order_password_clear, "field 'mImgbtnConfirmOrderPasswordClear'", ImageButton.class);
    viewImgbtnConfirmOrderPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_confirm_order_password, "field 'mImgbtnConfirmOrderPassword' and method 'onClick'");
    target.mImgbtnConfirmOrderPassword = Utils.castView(view, R.id.imgbtn_confirm_order_password, "field 'mImgbtnConfirmOrderPassword'", ImageButton.class);
    viewImgbtnConfirmOrderPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_order, "field 'mBtnConfirmOrder' and method 'onClick'");
    target.mBtnConfirmOrder = Utils.castView(view, R.id.btn_confirm_order, "field 'mBtnConfirmOrder'", Button.class);
    viewBtnConfirmOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the activity's views can
    // still be cleared below.
    RechargeConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds views from the old hierarchy once
    // unbound.
    target.mImgConfirmOrderBack = null;
    target.mRlConfirmOrderBack = null;
    target.mTvConfirmOrderZhifujine = null;
    target.mTvConfirmOrderPayAmount = null;
    target.mTvConfirmOrderAvailableKuaibi = null;
    target.mImgConfirmOrderGouxuanAvailableKuaibi = null;
    target.mLlConfirmOrderWechatPaynum = null;
    target.mTvConfirmOrderWechatPaynum = null;
    target.mEdtConfirmOrderJiaoyiPassword = null;
    target.mImgbtnConfirmOrderPasswordClear = null;
    target.mImgbtnConfirmOrderPassword = null;
    target.mBtnConfirmOrder = null;

    // The listeners are removed through this binding's own references, because the activity fields
    // are already null at this point; each reference is then dropped.
    viewImgConfirmOrderBack.setOnClickListener(null);
    viewImgConfirmOrderBack = null;
    viewRlConfirmOrderBack.setOnClickListener(null);
    viewRlConfirmOrderBack = null;
    viewImgConfirmOrderGouxuanAvailableKuaibi.setOnClickListener(null);
    viewImgConfirmOrderGouxuanAvailableKuaibi = null;
    viewImgbtnConfirmOrderPasswordClear.setOnClickListener(null);
    viewImgbtnConfirmOrderPasswordClear = null;
    viewImgbtnConfirmOrderPassword.setOnClickListener(null);
    viewImgbtnConfirmOrderPassword = null;
    viewBtnConfirmOrder.setOnClickListener(null);
    viewBtnConfirmOrder = null;
  }
}
