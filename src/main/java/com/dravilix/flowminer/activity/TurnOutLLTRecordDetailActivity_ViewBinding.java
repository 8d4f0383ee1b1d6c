/*
 * Binds the record-detail activity's eight views and connects five of them to onViewClicked
 * through debounced listeners. Each clickable view is also kept in a private field, so unbind can
 * remove its listener after the activity's fields are cleared. The amount, state and time text
 * views are looked up by type only. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class TurnOutLLTRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as released.
   */
  private TurnOutLLTRecordDetailActivity target;

  /**
   * One field per clickable view, five in all, matching the five ids handled by onViewClicked.
   */
  private View imgBackView;
  private View rlBackView;
  private View addrView;
  private View txidView;
  private View checkTxidView;

  public TurnOutLLTRecordDetailActivity_ViewBinding(final TurnOutLLTRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method from this string.
    view = Utils.findRequiredView(source, R.id.img_turn_out_llt_record_detail_back, "field 'mImgTurnOutLltRecordDetailBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton before it is assigned.
    target.mImgTurnOutLltRecordDetailBack = Utils.castView(view, R.id.img_turn_out_llt_record_detail_back, "field 'mImgTurnOutLltRecordDetailBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing listener ignores rapid repeat taps and forwards the tapped view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_turn_out_llt_record_detail_back, "field 'mRlTurnOutLltRecordDetailBack' and method 'onViewClicked'");
    target.mRlTurnOutLltRecordDetailBack = Utils.castView(view, R.id.rl_turn_out_llt_record_detail_back, "field 'mRlTurnOutLltRecordDetailBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three display-only views need no listener, so no view is kept for them.
    target.mImgTurnOutLltRecordDetailAmount = Utils.findRequiredViewAsType(source, R.id.img_turn_out_llt_record_detail_amount, "field 'mImgTurnOutLltRecordDetailAmount'", TextView.class);
    target.mImgTurnOutLltRecordDetailState = Utils.findRequiredViewAsType(source, R.id.img_turn_out_llt_record_detail_state, "field 'mImgTurnOutLltRecordDetailState'", TextView.class);
    target.mImgTurnOutLltRecordDetailTime = Utils.findRequiredViewAsType(source, R.id.img_turn_out_llt_record_detail_time, "field 'mImgTurnOutLltRecordDetailTime'", TextView.class);
    // This address view is bound to the field named ...TimeAddr; its clicks reach the copy-address
    // branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_turn_out_llt_record_detail_addr, "field 'mImgTurnOutLltRecordDetailTimeAddr' and method 'onViewClicked'");
    target.mImgTurnOutLltRecordDetailTimeAddr = Utils.castView(view, R.id.tv_turn_out_llt_record_detail_addr, "field 'mImgTurnOutLltRecordDetailTimeAddr'", TextView.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the txid view reach the copy-txid branch.
    view = Utils.findRequiredView(source, R.id.tv_turn_out_llt_record_detail_txid, "field 'mImgTurnOutLltRecordDetailTxid' and method 'onViewClicked'");
    target.mImgTurnOutLltRecordDetailTxid = Utils.castView(view, R.id.tv_turn_out_llt_record_detail_txid, "field 'mImgTurnOutLltRecordDetailTxid'", TextView.class);
    txidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the check button reach checkTxid, which opens the next screen only when a txid
    // exists.
    view = Utils.findRequiredView(source, R.id.btn_turn_out_llt_record_detail_check_txid, "field 'mBtnTurnOutLltRecordDetailCheckTxid' and method 'onViewClicked'");
    target.mBtnTurnOutLltRecordDetailCheckTxid = Utils.castView(view, R.id.btn_turn_out_llt_record_detail_check_txid, "field 'mBtnTurnOutLltRecordDetailCheckTxid'", Button.class);
    checkTxidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TurnOutLLTRecordDetailActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is rejected.
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views after unbind.
    target.mImgTurnOutLltRecordDetailBack = null;
    target.mRlTurnOutLltRecordDetailBack = null;
    target.mImgTurnOutLltRecordDetailAmount = null;
    target.mImgTurnOutLltRecordDetailState = null;
    target.mImgTurnOutLltRecordDetailTime = null;
    target.mImgTurnOutLltRecordDetailTimeAddr = null;
    target.mImgTurnOutLltRecordDetailTxid = null;
    target.mBtnTurnOutLltRecordDetailCheckTxid = null;

    // Each listener is removed through the view kept for it, then that reference is dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    txidView.setOnClickListener(null);
    txidView = null;
    checkTxidView.setOnClickListener(null);
    checkTxidView = null;
  }
}
