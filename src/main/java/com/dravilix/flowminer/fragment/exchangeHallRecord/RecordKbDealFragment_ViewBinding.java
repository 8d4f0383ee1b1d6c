/*
 * Sets RecordKbDealFragment's list and empty-message fields from the inflated layout by id, and
 * sets them back to null on unbind.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class RecordKbDealFragment_ViewBinding implements Unbinder {
    private RecordKbDealFragment target;

    public RecordKbDealFragment_ViewBinding(RecordKbDealFragment target, View source) {
        this.target = target;
        // Throws if either view is absent or of the wrong type, and the message names the field.
        target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.refresh_kb_deal, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
        target.mLvNoKbDealMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_kb_deal_msg, "field 'mLvNoKbDealMsg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecordKbDealFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPullToRefreshStickyListView = null;
        target.mLvNoKbDealMsg = null;
    }
}
