/*
 * Connects the views in an SADetailActivity's layout to the activity's fields, and sends clicks on
 * the back image and the back row to target.onClick. The constructor looks up each view by id and
 * casts it. It stores the two clickable views in its own fields, so unbind() can later remove
 * their listeners after it has set the activity's fields to null. unbind() is valid once per
 * binding, and only after the constructor has run.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class SADetailActivity_ViewBinding implements Unbinder {
  private SADetailActivity target;

  /**
   * This is kept apart from target.mImgSaRecordBack so the listener can still be detached in
   * unbind(), after the target's field has been set to null.
   */
  private View viewImgSaRecordBack;

  private View viewRlSaRecordBack;

  public SADetailActivity_ViewBinding(final SADetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id. The description string is
    // used only to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_sa_record_back, "field 'mImgSaRecordBack' and method 'onClick'");
    target.mImgSaRecordBack = Utils.castView(view, R.id.img_sa_record_back, "field 'mImgSaRecordBack'", ImageButton.class);
    viewImgSaRecordBack = view;
    // Butter Knife's debouncing listener drops a second click that arrives too soon after the
    // first. Both back views share one target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sa_record_back, "field 'mRlSaRecordBack' and method 'onClick'");
    target.mRlSaRecordBack = Utils.castView(view, R.id.rl_sa_record_back, "field 'mRlSaRecordBack'", RelativeLayout.class);
    viewRlSaRecordBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that have no click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.mTvSaRechargeOut = Utils.findRequiredViewAsType(source, R.id.tv_sa_recharge_out, "field 'mTvSaRechargeOut'", TextView.class);
    target.mTvSaRecordType = Utils.findRequiredViewAsType(source, R.id.tv_sa_record_type, "field 'mTvSaRecordType'", TextView.class);
    target.mTvSaRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_sa_record_status, "field 'mTvSaRecordStatus'", TextView.class);
    target.mTvSaRecordPayNo = Utils.findRequiredViewAsType(source, R.id.tv_sa_record_pay_no, "field 'mTvSaRecordPayNo'", TextView.class);
    target.mTvSaRecordPayTime = Utils.findRequiredViewAsType(source, R.id.tv_sa_record_pay_time, "field 'mTvSaRecordPayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SADetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind() fails here instead of setting
    // the fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSaRecordBack = null;
    target.mRlSaRecordBack = null;
    target.mTvSaRechargeOut = null;
    target.mTvSaRecordType = null;
    target.mTvSaRecordStatus = null;
    target.mTvSaRecordPayNo = null;
    target.mTvSaRecordPayTime = null;

    // The saved view references are the only way left to reach these views, because the target's
    // fields were set to null above.
    viewImgSaRecordBack.setOnClickListener(null);
    viewImgSaRecordBack = null;
    viewRlSaRecordBack.setOnClickListener(null);
    viewRlSaRecordBack = null;
  }
}
