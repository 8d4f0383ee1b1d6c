/*
 * Stands in for the StickyListHeadersListView of the old com.emilsjolander.components.stickylistheaders
 * package (a fork of StickyListHeaders with load-more, not served). The sticky-header list itself is
 * the served se.emilsjolander:stickylistheaders 2.7.0 view; this class adds what the fork adds: the
 * load-more listener, called when the end of the list scrolls into view, and the header-click
 * listener typed with this class.
 */
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    /** 加载更多: 列表滑到最后一项时回调 */
    public interface OnLoadingMoreLinstener {
        void OnLoadingMore();
    }

    private OnLoadingMoreLinstener loadingMoreListener;
    private AbsListView.OnScrollListener scrollListener;
    // The listener is called when the last row comes into view, not again while it stays in view.
    private boolean lastRowVisible;

    public StickyListHeadersListView(Context context) {
        super(context);
        watchScrolling();
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchScrolling();
    }

    /**
     * The list's own scroll listener: hands every event on to the listener set from outside and
     * calls the load-more listener.
     */
    private void watchScrolling() {
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (atEnd && !lastRowVisible && loadingMoreListener != null) {
                    lastRowVisible = true;
                    loadingMoreListener.OnLoadingMore();
                }
                lastRowVisible = atEnd;
            }
        });
    }

    public void setLoadingMoreListener(OnLoadingMoreLinstener listener) {
        loadingMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnHeaderClickListener(final OnHeaderClickListener listener) {
        if (listener == null) {
            super.setOnHeaderClickListener(null);
            return;
        }
        super.setOnHeaderClickListener(new se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(se.emilsjolander.stickylistheaders.StickyListHeadersListView l, View header,
                                      int itemPosition, long headerId, boolean currentlySticky) {
                listener.onHeaderClick(StickyListHeadersListView.this, header, itemPosition, headerId, currentlySticky);
            }
        });
    }
}
