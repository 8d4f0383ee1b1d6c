/*
 * Looks up the refreshable sticky list and the empty-record message layout in the fragment's view
 * by id, stores them in the fragment's fields, and nulls those fields again on unbind.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class SelectedActivityFragment_ViewBinding implements Unbinder {
  private SelectedActivityFragment target;

  public SelectedActivityFragment_ViewBinding(SelectedActivityFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time when its id is absent from source or the view there is not of
    // the given class.
    target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.refresh_selected_activity_record, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
    target.mLvNoSelectedActivityRecordMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_selected_activity_record_msg, "field 'mLvNoSelectedActivityRecordMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the fields, so a second unbind throws above instead
    // of running again.
    this.target = null;

    target.mPullToRefreshStickyListView = null;
    target.mLvNoSelectedActivityRecordMsg = null;
  }
}
