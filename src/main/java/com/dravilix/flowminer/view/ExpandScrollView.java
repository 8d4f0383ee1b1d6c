/*
 * A ScrollView that never scrolls on its own to bring a focused child into view.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 包着展开列表（ExpandListView）的ScrollView
 * 列表设置数据后会抢到焦点，普通 ScrollView 会自动滚到列表处；这里不为焦点滚动，页面停在顶部。
 */
public class ExpandScrollView extends ScrollView {

    public ExpandScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Zero: a child taking focus never moves the page; only the user scrolls it.
        return 0;
    }
}
