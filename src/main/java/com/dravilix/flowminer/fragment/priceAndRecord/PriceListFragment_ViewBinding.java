/*
 * Connects PriceListFragment's list view field to the view with id lv_buy_kuaibi_repertory,
 * throwing if that view is missing, and nulls the field on unbind.
 */
package com.dravilix.flowminer.fragment.priceAndRecord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.ExpandListView;

public class PriceListFragment_ViewBinding implements Unbinder {
  private PriceListFragment target;

  public PriceListFragment_ViewBinding(PriceListFragment target, View source) {
    this.target = target;

    target.mLvBuyKuaibiRepertory = Utils.findRequiredViewAsType(source, R.id.lv_buy_kuaibi_repertory, "field 'mLvBuyKuaibiRepertory'", ExpandListView.class);
  }

  @Override
  public void unbind() {
    PriceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mLvBuyKuaibiRepertory = null;
  }
}
