/*
 * Finds the pull-to-refresh list and the empty-state layout by id in the inflated view and assigns
 * them to the fragment's fields; unbind sets both back to null.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class FlowBoxFragment_ViewBinding implements Unbinder {
  private FlowBoxFragment target;

  public FlowBoxFragment_ViewBinding(FlowBoxFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view has another
    // type.
    target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.refresh_flow_box_record, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
    target.mLvNoFlowBoxRecordMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_flow_box_record_msg, "field 'mLvNoFlowBoxRecordMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FlowBoxFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshStickyListView = null;
    target.mLvNoFlowBoxRecordMsg = null;
  }
}
