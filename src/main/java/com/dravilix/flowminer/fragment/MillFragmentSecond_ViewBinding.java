/*
 * Connects MillFragmentSecond's list and unit label fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.dravilix.flowminer.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class MillFragmentSecond_ViewBinding implements Unbinder {
  private MillFragmentSecond target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so a layout change
   * fails at bind time.
   */
  public MillFragmentSecond_ViewBinding(MillFragmentSecond target, View source) {
    this.target = target;

    target.mLv_24hour_detail = Utils.findRequiredViewAsType(source, R.id.lv_detail_second, "field 'mLv_24hour_detail'", ListView.class);
    target.mTvLLTUnit = Utils.findRequiredViewAsType(source, R.id.tv_mill_second_llt_unit, "field 'mTvLLTUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    MillFragmentSecond target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv_24hour_detail = null;
    target.mTvLLTUnit = null;
  }
}
