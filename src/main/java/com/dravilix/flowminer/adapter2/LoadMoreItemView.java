/*
 * Footer row for a paged list. bindData takes a status code and shows at most one of three
 * layouts: 0 shows loading, 1 shows the end marker, 2 shows the error layout, and 3 hides all
 * three.
 */
package com.dravilix.flowminer.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.util.UiUtils;

/**
 * 说明: 加载更多的条目
 */

public class LoadMoreItemView extends BaseItem<Integer> {
    /**
     * The three mutually exclusive states, looked up once in createView and toggled by bindData.
     */
    private RelativeLayout loadingLayout,errorLayout,endLayout;
    @Override
    public View createView() {
        FrameLayout view = (FrameLayout) UiUtils.getInflater().inflate(R.layout.item_load_more, null);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_more_loading);
        errorLayout = (RelativeLayout) view.findViewById(R.id.rl_more_error);
        endLayout = (RelativeLayout) view.findViewById(R.id.rl_load_end);
        return view;
    }

    @Override
    public void bindData(Integer  status) {
        // A value outside 0 to 3 matches no case and leaves the visibility as it was.
        switch (status){
            case 0://加载更多
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
                break;
            case 1://加载完成了
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                break;
            case 2://错误
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
                break;
            case 3://全部隐藏
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.GONE);
                break;
        }
    }
}
