/*
 * Turns a horizontal ViewPager into a vertical one by swapping touch coordinates on the way in and
 * repositioning each page on the way out. swapXY edits the MotionEvent in place, so each caller
 * decides whether the event must be swapped back.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的ViewPager（首页：上面是设备概览，往上滑是24小时列表）
 * 把触摸事件的横竖坐标对调交给 ViewPager 处理，再用页面变换把横向的摆放转成竖向。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Undoes the sideways offset the pager gives a page and moves it up or down by its position
     * instead.
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                // Off screen.
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                // The pager offsets a page at position p by p widths to the side; -p * width
                // cancels that, and p * height moves it vertically instead, so position -1 sits
                // one full height above.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        }
    }

    /**
     * Swaps x and y, scaled to the view's size, so a vertical drag looks like a horizontal one to
     * the pager.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // A 1080 x 1920 view maps a drag from y 400 to y 1200 onto x 225 to 675, a rightward drag,
        // which the pager treats as going back a page.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Children get the event with their own coordinates back.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
