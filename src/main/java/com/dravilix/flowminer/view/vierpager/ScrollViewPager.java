/*
 * A ViewPager that pages by swipe like the standard one until setScrollable(false) turns paging
 * off.
 */
package com.dravilix.flowminer.view.vierpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager{

    /**
     * Starts true, the reverse of NoScrollViewPager, so swiping works until it is disabled.
     */
    private boolean scrollable = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以滑动切换页面
     *
     * @param scrollable true 可以滑动切换,false 禁止滑动切换
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollable is false the super call is skipped, so the pager neither intercepts nor
        // consumes touches and its children get them.
        boolean b = scrollable && super.onInterceptTouchEvent(ev);
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
