/*
 * Holder for the list footer, which shows one of three paged-loading states. inflaterHolderView
 * inflates the footer layout and keeps its loading and error panels, and setData then toggles
 * those panels, so setData only works after inflation. SuperBaseAdapter passes it the HAS_MORE,
 * NO_MORE and MORE_LOAD_ERROR codes.
 */
package com.dravilix.flowminer.holder;

import android.view.View;
import android.widget.RelativeLayout;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseHolder;
import com.dravilix.flowminer.util.UiUtils;

/**
 * 加载更多
 */
public class LoadMoreHolder extends BaseHolder<Integer> {
    public static final int HAS_MORE = 0;//有更多数据
    public static final int NO_MORE = 1;//没有更多数据
    public static final int MORE_LOAD_ERROR = 2;//加载出错

    protected RelativeLayout mRl_more_loading;
    protected RelativeLayout mRl_more_error;

    @Override
    public View inflaterHolderView() {
        //加载更多条目的视图对象
        View loadMoreView = UiUtils.getInflater().inflate(R.layout.load_more, null);

        mRl_more_loading = (RelativeLayout) loadMoreView.findViewById(R.id.rl_more_loading);
        mRl_more_error = (RelativeLayout) loadMoreView.findViewById(R.id.rl_more_error);
        return loadMoreView;
    }

    @Override
    public void setData(Integer data) {
        // The Integer is unboxed for the switch, so null throws; any code other than the three
        // constants leaves both panels as they were.
        switch (data) {
            case HAS_MORE:
                mRl_more_loading.setVisibility(View.VISIBLE);
                mRl_more_error.setVisibility(View.GONE);
                break;
            case NO_MORE://没有更多数据
                mRl_more_loading.setVisibility(View.GONE);
                mRl_more_error.setVisibility(View.GONE);
                break;
            case MORE_LOAD_ERROR:
                mRl_more_loading.setVisibility(View.GONE);
                mRl_more_error.setVisibility(View.VISIBLE);
                break;
        }

    }


}
