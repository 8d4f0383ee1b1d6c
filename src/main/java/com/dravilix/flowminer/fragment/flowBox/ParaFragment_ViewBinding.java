/*
 * Connects ParaFragment's list field to the view with id lv_flow_box_para in the inflated layout,
 * and clears that field again on unbind.
 */
package com.dravilix.flowminer.fragment.flowBox;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.SmartListView;

public class ParaFragment_ViewBinding implements Unbinder {
  private ParaFragment target;

  public ParaFragment_ViewBinding(ParaFragment target, View source) {
    this.target = target;

    // The call throws if the layout has no such view or it is not a SmartListView.
    target.mLvFlowBoxPara = Utils.findRequiredViewAsType(source, R.id.lv_flow_box_para, "field 'mLvFlowBoxPara'", SmartListView.class);
  }

  @Override
  public void unbind() {
    ParaFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvFlowBoxPara = null;
  }
}
