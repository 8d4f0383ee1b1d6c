/*
 * Lets a pull-to-refresh container wrap a ListView that it builds itself, and decides from the
 * list's scroll state when a pull may begin at either end. A list with no adapter, an empty
 * adapter or no laid-out rows counts as ready at both ends. Otherwise the top needs the first row
 * showing, with its top not above the top padding. The bottom needs the last row showing, with its
 * bottom inside the bottom padding.
 */
package com.dravilix.flowminer.view.pullwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 下拉刷新的ListView: a plain ListView (getRefreshableView()) that may be pulled down at its
 * first row; a list with no rows may always be pulled.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        // While any row lies below the last visible one, the end is not reached, whatever the
        // pixel positions say.
        if (listView.getLastVisiblePosition() < adapter.getCount() - 1) {
            return false;
        }
        View lastChild = listView.getChildAt(listView.getChildCount() - 1);
        return lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
