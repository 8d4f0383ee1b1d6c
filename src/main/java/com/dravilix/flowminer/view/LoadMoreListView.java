/*
 * A ListView that asks for the next page when scrolling stops with its last item, the footer,
 * visible. onScroll records the last visible index and the total count. onScrollStateChanged
 * checks them when the list comes to rest, shows the footer and calls the listener. mLoading
 * blocks further calls until finishLoading runs, either from onLoadFinished or from the adapter's
 * data observer.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravilix.flowminer.R;

/**
 * 滑到底部自动加载下一页的ListView
 * 列表停在最后一条时显示底部的“正在加载”并回调 onLoadMore；一次加载在
 * onLoadFinished() 或适配器数据变化（notifyDataSetChanged）时结束，之后才会再次触发。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 加载更多的回调
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener mListener;
    /**
     * listview_footer, inside a wrapper that stays in the list; hiding the inner view collapses
     * the wrapper to zero height.
     */
    private View mFooter;
    /**
     * True from the onLoadMore call until finishLoading, so repeated scrolls at the bottom do not
     * request twice.
     */
    private boolean mLoading;
    private int mLastVisibleItem;
    private int mTotalItemCount;
    /**
     * The adapter the observer is registered on, kept so it can be unregistered when the adapter
     * changes.
     */
    private ListAdapter mObservedAdapter;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // New rows arrived: the load is over.
            finishLoading();
        }
    };

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    private void initFooter(Context context) {
        FrameLayout wrapper = new FrameLayout(context);
        mFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, wrapper, false);
        wrapper.addView(mFooter);
        // Hidden at first; the wrapper row stays in the list with zero height.
        mFooter.setVisibility(GONE);
        // Not selectable, so a tap on the footer is no item click.
        addFooterView(wrapper, null, false);
        // The list listens to its own scrolling; a later setOnScrollListener would replace this
        // listener.
        setOnScrollListener(this);
    }

    /**
     * 设置加载更多的回调
     */
    public void setInterface(LoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * 本次加载结束（没有更多数据或请求已处理），隐藏底部
     */
    public void onLoadFinished() {
        finishLoading();
    }

    private void finishLoading() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mObservedAdapter != null) {
            // The observer is unregistered from the old adapter, so its changes no longer end a
            // load.
            mObservedAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Header and footer count in totalItemCount, so the footer being visible means the last
        // row has been reached.
        if (scrollState == SCROLL_STATE_IDLE && !mLoading && mListener != null
                && mTotalItemCount > 0 && mLastVisibleItem == mTotalItemCount - 1) {
            // With 20 rows and the footer, the total is 21; resting with index 20 visible starts a
            // load.
            mLoading = true;
            mFooter.setVisibility(VISIBLE);
            mListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Inclusive index of the last row on screen: first 15 with 6 visible gives 20.
        mLastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        mTotalItemCount = totalItemCount;
    }
}
