/*
 * A ListView that measures itself to the full height of all its rows, so that an enclosing
 * ScrollView does the scrolling.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 全部展开的ListView
 * 放在 ScrollView 里时，普通 ListView 只显示一行左右；这里按全部条目的高度测量，由外层 ScrollView 滚动。
 */
public class ExpandListView extends ListView {

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can carry makes ListView add up every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
