/*
 * Connects DealRecordFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.dravilix.flowminer.fragment.priceAndRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.ExpandListView;

public class DealRecordFragment_ViewBinding implements Unbinder {
  private DealRecordFragment target;

  public DealRecordFragment_ViewBinding(DealRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.mLlHasBuyKuaibiRecordMsg = Utils.findRequiredViewAsType(source, R.id.ll_has_buy_kuaibi_record_msg, "field 'mLlHasBuyKuaibiRecordMsg'", LinearLayout.class);
    target.mLvBuyKuaibiRecord = Utils.findRequiredViewAsType(source, R.id.lv_buy_kuaibi_record, "field 'mLvBuyKuaibiRecord'", ExpandListView.class);
    target.mLlNoBuyKuaibiRecordMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_buy_kuaibi_record_msg, "field 'mLlNoBuyKuaibiRecordMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DealRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mLlHasBuyKuaibiRecordMsg = null;
    target.mLvBuyKuaibiRecord = null;
    target.mLlNoBuyKuaibiRecordMsg = null;
  }
}
