/*
 * Lets a list sit inside a scrolling page by measuring it at its full content height, which leaves
 * all scrolling to the outer container.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在滚动页面里的ListView
 * 高度按全部条目测量（不自己滚动），页面由外层的滚动控件统一滚动。
 */
public class SmartListView extends ListView {

    public SmartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height spec is AT_MOST with Integer.MAX_VALUE >> 2, the largest size that the 30-bit
     * size field of a MeasureSpec can hold.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every row is measured, so the list is as tall as its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
