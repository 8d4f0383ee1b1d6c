/*
 * Mirrors every scroll position of this view onto one other view, so two horizontal strips stay
 * aligned. Each view forwards only its own changes, so the link must be set on both views for
 * two-way following.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 联动的横向滚动条
 * 表头和数据各放一个，互相 setScrollView 之后，滑动任何一个，另一个跟着滚到同样的位置。
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    /**
     * The view that follows this one. scrollTo on a view that is already at the position does
     * not call back, so two views pointing at each other do not loop.
     */
    private View mView;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置跟随滚动的控件
     */
    public void setScrollView(View view) {
        mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null) {
            // The vertical offset is passed through as well, so the follower receives both
            // coordinates.
            mView.scrollTo(l, t);
        }
    }
}
