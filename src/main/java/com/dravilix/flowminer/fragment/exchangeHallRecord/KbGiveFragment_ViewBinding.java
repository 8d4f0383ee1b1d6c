/*
 * Sets KbGiveFragment's two @BindView fields from the inflated layout by id and sets them back to
 * null on unbind, pairing with ButterKnife.bind in that fragment.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class KbGiveFragment_ViewBinding implements Unbinder {
    private KbGiveFragment target;

    public KbGiveFragment_ViewBinding(KbGiveFragment target, View source) {
        this.target = target;
        // Throws if either view is absent or of the wrong type, and the message names the field.
        target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.refresh_kb_give_record, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
        target.mLvNoKbGiveRecordMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_kb_give_record_msg, "field 'mLvNoKbGiveRecordMsg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KbGiveFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPullToRefreshStickyListView = null;
        target.mLvNoKbGiveRecordMsg = null;
    }
}
