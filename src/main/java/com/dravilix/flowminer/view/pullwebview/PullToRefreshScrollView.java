/*
 * Lets a pull-to-refresh container wrap a ScrollView that it builds itself: the top counts as
 * reached at scroll position zero, and the bottom once the scroll position covers the first
 * child's height less the view's own height.
 */
package com.dravilix.flowminer.view.pullwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView: the screen puts its content into getRefreshableView(); it may be pulled
 * down while scrolled to the top.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View content = scrollView.getChildAt(0);
        if (content == null) {
            return true;
        }
        // Content shorter than the view gives a negative limit, e.g. 300 - 800 = -500, so scroll 0
        // already counts as the end.
        return scrollView.getScrollY() >= content.getHeight() - scrollView.getHeight();
    }
}
