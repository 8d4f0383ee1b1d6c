/*
 * Binds the fragment's two view fields by id when it is created and nulls both on unbind. A second
 * unbind throws, because target is cleared on the first.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class GiftsExFragment_ViewBinding implements Unbinder {
    private GiftsExFragment target;

    public GiftsExFragment_ViewBinding(GiftsExFragment target, View source) {
        this.target = target;

        // A required lookup: a missing id or a view of the wrong type fails here, when binding
        // runs.
        target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.refresh_gifs_ex_record, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
        target.mLvNoGifsExRecordMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_gifs_ex_record_msg, "field 'mLvNoGifsExRecordMsg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GiftsExFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshStickyListView = null;
        target.mLvNoGifsExRecordMsg = null;
    }
}
