/*
 * A final class that only holds the PullToRefreshListener interface; it has no fields or methods
 * of its own.
 */
package com.dravilix.flowminer.view;

/**
 * 下拉刷新列表的回调接口
 * The app only uses the listener of this class (TradingAssisActivity implements it next to
 * SmartisanRefreshableLayout's listener); the pull-to-refresh list views themselves are
 * view/pullwebview/PullToRefreshListView.
 */
public final class PullToRefreshListView {

    public interface PullToRefreshListener {
        /**
         * 刷新前调用，运行在后台线程，可以在这里耗时等待（不能操作界面）
         */
        void waitBeforeRefresh();
    }
}
