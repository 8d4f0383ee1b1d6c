/*
 * A ViewPager that treats an IllegalArgumentException thrown while deciding whether to intercept a
 * touch as "do not intercept", instead of letting it crash the gesture.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大查看图片用的ViewPager
 * PhotoView 双指缩放时，ViewPager 在拦截事件里可能拿到已经抬起的手指序号，抛出
 * IllegalArgumentException("pointerIndex out of range")。这里吞掉这个异常，不拦截本次事件。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Only interception is guarded; onTouchEvent is inherited unchanged.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The gesture stays with the PhotoView that is zooming.
            return false;
        }
    }
}
