/*
 * Connects GCenterDetailActivity to its layout. The constructor finds each required view by id in
 * source and assigns it to the activity field. It wires the two back views to target.onClick
 * through DebouncingOnClickListener and keeps those two views in private fields. unbind clears all
 * eight activity fields, removes the two listeners and throws IllegalStateException if called
 * again.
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

public class GCenterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null here marks the bindings as already cleared.
   */
  private GCenterDetailActivity target;

  /**
   * This field and the next are kept only so unbind can detach their click listeners.
   */
  private View backImageView;

  private View backLayoutView;

  public GCenterDetailActivity_ViewBinding(final GCenterDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and appears in the failure message if
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.img_gc_record_back, "field 'mImgGcRecordBack' and method 'onClick'");
    target.mImgGcRecordBack = Utils.castView(view, R.id.img_gc_record_back, "field 'mImgGcRecordBack'", ImageButton.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gc_record_back, "field 'mRlGcRecordBack' and method 'onClick'");
    target.mRlGcRecordBack = Utils.castView(view, R.id.rl_gc_record_back, "field 'mRlGcRecordBack'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six text views carry no listeners, so they are looked up typed and not kept.
    target.mTvGcRechargeOut = Utils.findRequiredViewAsType(source, R.id.tv_gc_recharge_out, "field 'mTvGcRechargeOut'", TextView.class);
    target.mTvGcRecordType = Utils.findRequiredViewAsType(source, R.id.tv_gc_record_type, "field 'mTvGcRecordType'", TextView.class);
    target.mTvGcRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_gc_record_status, "field 'mTvGcRecordStatus'", TextView.class);
    target.mTvGcRecordPaySum = Utils.findRequiredViewAsType(source, R.id.tv_gc_record_pay_sum, "field 'mTvGcRecordPaySum'", TextView.class);
    target.mTvGcRecordPayNo = Utils.findRequiredViewAsType(source, R.id.tv_gc_record_pay_no, "field 'mTvGcRecordPayNo'", TextView.class);
    target.mTvGcRecordPayTime = Utils.findRequiredViewAsType(source, R.id.tv_gc_record_pay_time, "field 'mTvGcRecordPayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy of target before nulling the field, so the eight assignments below still
    // reach the activity.
    GCenterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGcRecordBack = null;
    target.mRlGcRecordBack = null;
    target.mTvGcRechargeOut = null;
    target.mTvGcRecordType = null;
    target.mTvGcRecordStatus = null;
    target.mTvGcRecordPaySum = null;
    target.mTvGcRecordPayNo = null;
    target.mTvGcRecordPayTime = null;

    // Detaches the listeners from the two kept back views before dropping the references to them.
    backImageView.setOnClickListener(null);
    backImageView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
