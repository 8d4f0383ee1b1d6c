/*
 * Adds a second refresh listener type on top of PullToRefreshBase. When the base reports a
 * released pull, the overridden notify hooks first run the base behaviour and then hand this view
 * to the sticky listener. Because that listener is typed with this class, the record screens
 * receive the sticky view itself rather than the base type.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dravilix.flowminer.view.pullwebview.PullToRefreshBase;

/**
 * Pull-to-refresh base of the record lists with sticky month headers (PullToRefreshStickyListView).
 * It pulls like PullToRefreshBase; its listener is told with this class, so the record screens
 * implement PullToRefreshStickyBase.OnRefreshListener.
 *
 * @param <T> the class of the inner scrolling view
 */
public abstract class PullToRefreshStickyBase<T extends View> extends PullToRefreshBase<T> {

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * 下拉松手后回调: the header shows "正在刷新…" until onPullDownRefreshComplete().
         */
        void onPullDownToRefresh(final PullToRefreshStickyBase<V> refreshView);

        /**
         * 上拉松手后回调: the footer shows "正在加载…" until onPullUpRefreshComplete().
         */
        void onPullUpToRefresh(final PullToRefreshStickyBase<V> refreshView);
    }

    /**
     * Kept apart from any listener held by PullToRefreshBase. It is null until
     * setOnRefreshListener runs, and while it is null the hooks do only the base work.
     */
    private OnRefreshListener<T> mStickyRefreshListener;

    public PullToRefreshStickyBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mStickyRefreshListener = refreshListener;
    }

    @Override
    protected void notifyPullDownToRefresh() {
        // super runs first, so whatever the base does on a pull-down happens before the sticky
        // listener is called.
        super.notifyPullDownToRefresh();
        if (mStickyRefreshListener != null) {
            mStickyRefreshListener.onPullDownToRefresh(this);
        }
    }

    @Override
    protected void notifyPullUpToRefresh() {
        super.notifyPullUpToRefresh();
        if (mStickyRefreshListener != null) {
            mStickyRefreshListener.onPullUpToRefresh(this);
        }
    }
}
