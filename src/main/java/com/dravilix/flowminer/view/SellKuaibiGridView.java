/*
 * Measures the grid with an AT_MOST height of Integer.MAX_VALUE >> 2, so every row counts toward
 * its height and the enclosing scroll view does all the scrolling.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 兑换大厅的入口宫格
 * 放在 ScrollView 里，按全部格子的高度测量，不自己滚动。
 */
public class SellKuaibiGridView extends GridView {

    public SellKuaibiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
