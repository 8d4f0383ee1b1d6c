/*
 * Connects the fragment's five bound view fields to views found by id in the inflated layout, and
 * clears them again when the fragment calls unbind.
 */
package com.dravilix.flowminer.fragment.miningIncome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.FlowMinerBarChart;
import com.dravilix.flowminer.view.SmartListView;

public class Nearly30DaysFragment_ViewBinding implements Unbinder {
  private Nearly30DaysFragment target;

  /**
   * Each lookup throws with a message naming the field if the view is missing or has another type.
   */
  public Nearly30DaysFragment_ViewBinding(Nearly30DaysFragment target, View source) {
    this.target = target;

    target.mTvBarChart30DayTitle = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_30day_title, "field 'mTvBarChart30DayTitle'", TextView.class);
    target.mTvBarChart = Utils.findRequiredViewAsType(source, R.id.tv_barchart_income_30day, "field 'mTvBarChart'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barchart_dayminer_fb_income_30day, "field 'mBarChart'", FlowMinerBarChart.class);
    target.mTvBarChart30DayListTitle = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_30day_list_title, "field 'mTvBarChart30DayListTitle'", TextView.class);
    target.mSmartListView = Utils.findRequiredViewAsType(source, R.id.lv_fb_income_30day_detail, "field 'mSmartListView'", SmartListView.class);
  }

  @Override
  public void unbind() {
    Nearly30DaysFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the references to the destroyed views.
    target.mTvBarChart30DayTitle = null;
    target.mTvBarChart = null;
    target.mBarChart = null;
    target.mTvBarChart30DayListTitle = null;
    target.mSmartListView = null;
  }
}
