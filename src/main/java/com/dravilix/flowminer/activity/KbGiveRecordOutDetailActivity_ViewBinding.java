/*
 * Connects the views in KbGiveRecordOutDetailActivity's layout to that activity's fields, sends
 * clicks on five of them to its onClick method, and undoes both in unbind. The constructor finds
 * each id under source, casts the view to the declared widget type and stores it in the matching
 * field on target. Each clickable view is also kept in a private field here, so unbind can remove
 * its listener after the target's fields are nulled. The binding must be built once the layout has
 * been inflated, and it may be unbound only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class KbGiveRecordOutDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; a null value marks the binding as already
   * released.
   */
  private KbGiveRecordOutDetailActivity target;

  /**
   * The five view fields keep the raw clickable views, so unbind can still remove their listeners
   * after the target's own fields are null.
   */
  private View viewImgKbGiveOutRecordBack;

  private View viewRlKbGiveOutRecordBack;

  private View viewTvKbGiveOutConfir;

  private View viewTvKbGiveOutCancle;

  private View viewRlKbGiveRecordQq;

  public KbGiveRecordOutDetailActivity_ViewBinding(final KbGiveRecordOutDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from source, so a layout without the view fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.img_kb_give_out_record_back, "field 'mImgKbGiveOutRecordBack' and method 'onClick'");
    // castView checks that the found view really is an ImageButton; a layout that declares a
    // different widget under this id fails here.
    target.mImgKbGiveOutRecordBack = Utils.castView(view, R.id.img_kb_give_out_record_back, "field 'mImgKbGiveOutRecordBack'", ImageButton.class);
    viewImgKbGiveOutRecordBack = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being dispatched, so a fast double tap reaches onClick once; the clicked view is
    // passed on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kb_give_out_record_back, "field 'mRlKbGiveOutRecordBack' and method 'onClick'");
    target.mRlKbGiveOutRecordBack = Utils.castView(view, R.id.rl_kb_give_out_record_back, "field 'mRlKbGiveOutRecordBack'", RelativeLayout.class);
    viewRlKbGiveOutRecordBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text fields only display data, so findRequiredViewAsType does the lookup and cast in one
    // step and no listener is attached.
    target.mTvKbGiveOutSum = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_sum, "field 'mTvKbGiveOutSum'", TextView.class);
    target.mTvKbGiveOutType = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_type, "field 'mTvKbGiveOutType'", TextView.class);
    target.mTvKbGiveOutStatus = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_status, "field 'mTvKbGiveOutStatus'", TextView.class);
    target.mTvKbGiveOutPayFor = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_pay_for, "field 'mTvKbGiveOutPayFor'", TextView.class);
    target.mTvKbGiveOutReceName = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_rece_name, "field 'mTvKbGiveOutReceName'", TextView.class);
    target.mTvKbGiveOutReceNo = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_rece_no, "field 'mTvKbGiveOutReceNo'", TextView.class);
    target.mTvKbGiveOutPayNo = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_pay_no, "field 'mTvKbGiveOutPayNo'", TextView.class);
    target.mTvKbGiveOutPayTime = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_out_pay_time, "field 'mTvKbGiveOutPayTime'", TextView.class);
    // The confirm and cancel buttons share target.onClick with the two back controls, so that
    // method must tell all five sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_kb_give_out_confir, "field 'mTvKbGiveOutConfir' and method 'onClick'");
    target.mTvKbGiveOutConfir = Utils.castView(view, R.id.tv_kb_give_out_confir, "field 'mTvKbGiveOutConfir'", Button.class);
    viewTvKbGiveOutConfir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kb_give_out_cancle, "field 'mTvKbGiveOutCancle' and method 'onClick'");
    target.mTvKbGiveOutCancle = Utils.castView(view, R.id.tv_kb_give_out_cancle, "field 'mTvKbGiveOutCancle'", Button.class);
    viewTvKbGiveOutCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlWaitingGive = Utils.findRequiredViewAsType(source, R.id.ll_waiting_give, "field 'mLlWaitingGive'", LinearLayout.class);
    // This layout id carries an _out suffix that the field name lacks; lookups go by id, so a
    // renamed id must be changed in both the lookup and the cast.
    view = Utils.findRequiredView(source, R.id.rl_kb_give_record_qq_out, "field 'mRlKbGiveRecordQq' and method 'onClick'");
    target.mRlKbGiveRecordQq = Utils.castView(view, R.id.rl_kb_give_record_qq_out, "field 'mRlKbGiveRecordQq'", RelativeLayout.class);
    viewRlKbGiveRecordQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up without a listener, unlike the view bound just before it.
    target.mLlKbGiveRecordQqEntry = Utils.findRequiredViewAsType(source, R.id.ll_kb_give_record_qq_entry_out, "field 'mLlKbGiveRecordQqEntry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KbGiveRecordOutDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even a later failure in this method leaves the
    // binding marked as released.
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected even if the activity
    // object is still reachable.
    target.mImgKbGiveOutRecordBack = null;
    target.mRlKbGiveOutRecordBack = null;
    target.mTvKbGiveOutSum = null;
    target.mTvKbGiveOutType = null;
    target.mTvKbGiveOutStatus = null;
    target.mTvKbGiveOutPayFor = null;
    target.mTvKbGiveOutReceName = null;
    target.mTvKbGiveOutReceNo = null;
    target.mTvKbGiveOutPayNo = null;
    target.mTvKbGiveOutPayTime = null;
    target.mTvKbGiveOutConfir = null;
    target.mTvKbGiveOutCancle = null;
    target.mLlWaitingGive = null;
    target.mRlKbGiveRecordQq = null;
    target.mLlKbGiveRecordQqEntry = null;

    // Each anonymous listener captures the activity, so a view that outlives the binding would
    // keep the activity alive unless its listener is removed.
    viewImgKbGiveOutRecordBack.setOnClickListener(null);
    viewImgKbGiveOutRecordBack = null;
    viewRlKbGiveOutRecordBack.setOnClickListener(null);
    viewRlKbGiveOutRecordBack = null;
    viewTvKbGiveOutConfir.setOnClickListener(null);
    viewTvKbGiveOutConfir = null;
    viewTvKbGiveOutCancle.setOnClickListener(null);
    viewTvKbGiveOutCancle = null;
    viewRlKbGiveRecordQq.setOnClickListener(null);
    viewRlKbGiveRecordQq = null;
  }
}
