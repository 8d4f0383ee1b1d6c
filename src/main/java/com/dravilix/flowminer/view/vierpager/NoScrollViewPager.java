/*
 * A ViewPager whose swipe paging is off by default. Calling setScrollable(true) lets touch events
 * reach the normal ViewPager handling again.
 */
package com.dravilix.flowminer.view.vierpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until setScrollable(true) is called.
     */
    private boolean scrollable = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }


    public NoScrollViewPager(Context context, AttributeSet attrs) {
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
        // Short-circuits on false, so ViewPager never sees the gesture and child views keep
        // receiving it.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
