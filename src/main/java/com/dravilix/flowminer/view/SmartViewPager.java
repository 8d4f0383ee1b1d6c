/*
 * A ViewPager for scrolling pages that sizes itself to its tallest page unless its height is
 * fixed, and claims sideways drags from its parent. onMeasure and dispatchTouchEvent work
 * independently of each other. Between events the touch side keeps only the down position, and the
 * slop comes from the system configuration at construction.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * 放在滚动页面里的ViewPager
 * 1. wrap_content 时高度取最高一页（调用方切页后再按当前页改成固定高度）；
 * 2. 横向滑动时让外层滚动控件不要抢走手势，竖向滑动照常交给外层。
 */
public class SmartViewPager extends ViewPager {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an unfixed height is recomputed: each child is measured with an UNSPECIFIED height,
        // the tallest wins, and padding is added, so pages of 200 and 320 px with 8 px padding on
        // each side give an exact 336 px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are taken from the down point, not the last move, so a slow drift
                // still adds up; with a slop of 24 px, dx 30 and dy 10 claims the gesture, while
                // dx 30 and dy 40 leaves it to the parent.
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (parent != null && dx > mTouchSlop && dx > dy) {
                    // Sideways: the pager keeps the gesture until the finger lifts.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
