/*
 * Binds the fragment's two view fields to views in the inflated layout by id and type, and clears
 * them again on unbind. A second unbind throws IllegalStateException, because the target reference
 * is set to null on the first one.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class RecordKbRechargeFragment_ViewBinding implements Unbinder {
  private RecordKbRechargeFragment target;

  public RecordKbRechargeFragment_ViewBinding(RecordKbRechargeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type.
    target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.refresh_recharge_record, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
    target.mLlNoRechargeRecordMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_recharge_record_msg, "field 'mLlNoRechargeRecordMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordKbRechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshStickyListView = null;
    target.mLlNoRechargeRecordMsg = null;
  }
}
