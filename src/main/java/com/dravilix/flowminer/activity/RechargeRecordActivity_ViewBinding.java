/*
 * Wires RechargeRecordActivity's views from a source view tree. The constructor looks up each
 * required id, stores the view in the activity's field and attaches click listeners to the two
 * back controls, and unbind reverses all of it. unbind may run only once, because it nulls target
 * and a second call throws. The two clickable views are kept in their own fields so unbind can
 * still detach their listeners after the activity's fields are cleared.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here is how a second unbind is
   * detected.
   */
  private RechargeRecordActivity target;

  private View imgBackView;

  private View rlBackView;

  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and its message names this field
    // and method, so a layout without the back image stops binding at this point.
    view = Utils.findRequiredView(source, R.id.img_recharge_record_back, "field 'mImgRechargeBack' and method 'onClick'");
    target.mImgRechargeBack = Utils.castView(view, R.id.img_recharge_record_back, "field 'mImgRechargeBack'", ImageButton.class);
    imgBackView = view;
    // Both back controls forward to the activity's single onClick, which tells them apart by view
    // id. The debouncing wrapper collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recharge_record_back, "field 'mRechargeBack' and method 'onClick'");
    target.mRechargeBack = Utils.castView(view, R.id.rl_recharge_record_back, "field 'mRechargeBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the empty-state layout get no click handler, so only their activity fields are
    // set and no view reference is kept for unbind.
    target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.ac_refresh_recharge_record, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
    target.mLlNoRechargeRecordMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_recharge_record_msg, "field 'mLlNoRechargeRecordMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRechargeBack = null;
    target.mRechargeBack = null;
    target.mPullToRefreshStickyListView = null;
    target.mLlNoRechargeRecordMsg = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
