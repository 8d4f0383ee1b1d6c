/*
 * Connects KbGiveRecordInDetailActivity's fields to the views of an inflated layout and later
 * undoes that. The constructor looks up each required id in source, casts it to the field's type
 * and stores it on target. The four clickable views also get a debouncing listener that forwards
 * to target.onClick, and they are kept here so unbind can detach them. unbind may run once: it
 * clears target first, then nulls every field and removes every listener.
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

public class KbGiveRecordInDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private KbGiveRecordInDetailActivity target;

  /**
   * The four clickable views are held apart from target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View viewImgBack;

  private View viewRlBack;

  private View viewRlQq;

  private View viewBtnCancleGive;

  public KbGiveRecordInDetailActivity_ViewBinding(final KbGiveRecordInDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.img_kb_give_in_record_back, "field 'mImgKbGiveInRecordBack' and method 'onClick'");
    target.mImgKbGiveInRecordBack = Utils.castView(view, R.id.img_kb_give_in_record_back, "field 'mImgKbGiveInRecordBack'", ImageButton.class);
    viewImgBack = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap does not call onClick twice. All four listeners share target.onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kb_give_in_record_back, "field 'mRlKbGiveInRecordBack' and method 'onClick'");
    target.mRlKbGiveInRecordBack = Utils.castView(view, R.id.rl_kb_give_in_record_back, "field 'mRlKbGiveInRecordBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference here.
    target.mTvKbGiveInSum = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_sum, "field 'mTvKbGiveInSum'", TextView.class);
    target.mTvKbGiveInType = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_type, "field 'mTvKbGiveInType'", TextView.class);
    target.mTvKbGiveInStatus = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_status, "field 'mTvKbGiveInStatus'", TextView.class);
    target.mTvKbGiveInPayFor = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_pay_for, "field 'mTvKbGiveInPayFor'", TextView.class);
    target.mTvKbGiveInPayRece_Name = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_rece_name, "field 'mTvKbGiveInPayRece_Name'", TextView.class);
    target.mTvKbGiveInPayRece_No = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_rece_no, "field 'mTvKbGiveInPayRece_No'", TextView.class);
    target.mTvKbGiveInPayNo = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_pay_no, "field 'mTvKbGiveInPayNo'", TextView.class);
    target.mTvKbGiveInPayTime = Utils.findRequiredViewAsType(source, R.id.tv_kb_give_in_pay_time, "field 'mTvKbGiveInPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_kb_give_record_qq, "field 'mRlKbGiveRecordQq' and method 'onClick'");
    target.mRlKbGiveRecordQq = Utils.castView(view, R.id.rl_kb_give_record_qq, "field 'mRlKbGiveRecordQq'", RelativeLayout.class);
    viewRlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kb_give_in_cancle_give, "field 'mBtnKbCancleGive' and method 'onClick'");
    target.mBtnKbCancleGive = Utils.castView(view, R.id.btn_kb_give_in_cancle_give, "field 'mBtnKbCancleGive'", Button.class);
    viewBtnCancleGive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlKbGiveRecordQqEntry = Utils.findRequiredViewAsType(source, R.id.ll_kb_give_record_qq_entry, "field 'mLlKbGiveRecordQqEntry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KbGiveRecordInDetailActivity target = this.target;
    // The first unbind set target to null, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgKbGiveInRecordBack = null;
    target.mRlKbGiveInRecordBack = null;
    target.mTvKbGiveInSum = null;
    target.mTvKbGiveInType = null;
    target.mTvKbGiveInStatus = null;
    target.mTvKbGiveInPayFor = null;
    target.mTvKbGiveInPayRece_Name = null;
    target.mTvKbGiveInPayRece_No = null;
    target.mTvKbGiveInPayNo = null;
    target.mTvKbGiveInPayTime = null;
    target.mRlKbGiveRecordQq = null;
    target.mBtnKbCancleGive = null;
    target.mLlKbGiveRecordQqEntry = null;

    // Removing the listeners drops their hold on target, since each anonymous listener captured
    // it. Nulling the view fields releases the views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlQq.setOnClickListener(null);
    viewRlQq = null;
    viewBtnCancleGive.setOnClickListener(null);
    viewBtnCancleGive = null;
  }
}
