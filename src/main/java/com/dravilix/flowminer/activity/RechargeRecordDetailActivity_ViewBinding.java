/*
 * Wires RechargeRecordDetailActivity's views from a source view tree. The constructor binds the
 * two back controls with click listeners that call the activity's onClick, then binds seven text
 * views by id and type. unbind nulls every field it set and detaches both listeners. A binding can
 * be unbound only once, because target doubles as the bound flag.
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

public class RechargeRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes any later unbind throw.
   */
  private RechargeRecordDetailActivity target;

  private View imgBackView;

  private View rlBackView;

  public RechargeRecordDetailActivity_ViewBinding(final RechargeRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the back image id is missing from source, with a message naming the field and the
    // onClick method it feeds.
    view = Utils.findRequiredView(source, R.id.img_rrecharge_record_back, "field 'mImgRrechargeRecordBack' and method 'onClick'");
    target.mImgRrechargeRecordBack = Utils.castView(view, R.id.img_rrecharge_record_back, "field 'mImgRrechargeRecordBack'", ImageButton.class);
    imgBackView = view;
    // Both back controls call the same target.onClick, and the debouncing wrapper drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rrecharge_record_back, "field 'mRlRrechargeRecordBack' and method 'onClick'");
    target.mRlRrechargeRecordBack = Utils.castView(view, R.id.rl_rrecharge_record_back, "field 'mRlRrechargeRecordBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven text views are bound by id and type only. findRequiredViewAsType fails when a view
    // is missing or is not a TextView, so the layout and these fields have to change together.
    target.mTvKbRechargeIn = Utils.findRequiredViewAsType(source, R.id.tv_kb_recharge_in, "field 'mTvKbRechargeIn'", TextView.class);
    target.mTvKbRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_kb_recharge_type, "field 'mTvKbRechargeType'", TextView.class);
    target.mTvKbRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_kb_recharge_status, "field 'mTvKbRechargeStatus'", TextView.class);
    target.mTvKbRechargePaySum = Utils.findRequiredViewAsType(source, R.id.tv_kb_recharge_pay_sum, "field 'mTvKbRechargePaySum'", TextView.class);
    target.mTvKbRechargePayType = Utils.findRequiredViewAsType(source, R.id.tv_kb_recharge_pay_type, "field 'mTvKbRechargePayType'", TextView.class);
    target.mTvKbRechargePayNo = Utils.findRequiredViewAsType(source, R.id.tv_kb_recharge_pay_no, "field 'mTvKbRechargePayNo'", TextView.class);
    target.mTvKbRechargePayTime = Utils.findRequiredViewAsType(source, R.id.tv_kb_recharge_pay_time, "field 'mTvKbRechargePayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity while this.target already marks the binding as cleared.
    RechargeRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRrechargeRecordBack = null;
    target.mRlRrechargeRecordBack = null;
    target.mTvKbRechargeIn = null;
    target.mTvKbRechargeType = null;
    target.mTvKbRechargeStatus = null;
    target.mTvKbRechargePaySum = null;
    target.mTvKbRechargePayType = null;
    target.mTvKbRechargePayNo = null;
    target.mTvKbRechargePayTime = null;

    // Detaching the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
