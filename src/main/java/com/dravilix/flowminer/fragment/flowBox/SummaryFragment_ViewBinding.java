/*
 * Connects SummaryFragment's list field to the view with id lv_flow_box_summary, and clears that
 * field again when unbind is called.
 */
package com.dravilix.flowminer.fragment.flowBox;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.SmartListView;

public class SummaryFragment_ViewBinding implements Unbinder {
  private SummaryFragment target;

  public SummaryFragment_ViewBinding(SummaryFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks this id or the view is not a SmartListView.
    target.mLvFlowBoxSummary = Utils.findRequiredViewAsType(source, R.id.lv_flow_box_summary, "field 'mLvFlowBoxSummary'", SmartListView.class);
  }

  @Override
  public void unbind() {
    SummaryFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvFlowBoxSummary = null;
  }
}
