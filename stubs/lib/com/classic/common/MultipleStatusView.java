/*
 * Stands in for MultipleStatusView (com.classic.common, not served): a layout that shows either its
 * content (the children given in the layout file) or a status view in their place. The app switches
 * only between content and the empty state.
 */
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {

    private static final String EMPTY_TEXT = "暂无数据";

    private final List<View> contentViews = new ArrayList<>();
    private View emptyView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    /** 显示空视图 */
    public void showEmpty() {
        if (emptyView == null) {
            TextView text = new TextView(getContext());
            // In this stub the empty view is always this fixed text. The library's
            // MultipleStatusView inflates an empty layout, which the layout file can choose
            // through its emptyView attribute.
            text.setText(EMPTY_TEXT);
            text.setGravity(Gravity.CENTER);
            emptyView = text;
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (View view : contentViews) {
            view.setVisibility(GONE);
        }
        emptyView.setVisibility(VISIBLE);
    }

    /** 显示内容视图 */
    public void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        for (View view : contentViews) {
            view.setVisibility(VISIBLE);
        }
    }
}
