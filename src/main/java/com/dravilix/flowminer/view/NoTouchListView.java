/*
 * A ListView that leaves mostly horizontal drags to its rows and still intercepts vertical ones to
 * scroll the list.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 消息列表
 * 条目是可以左滑出菜单的 SwipeMenuLayout，横向的手势不拦截，留给条目；竖向的照常滚动列表。
 */
public class NoTouchListView extends ListView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public NoTouchListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public NoTouchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The platform's distance in pixels before a move counts as a drag, scaled for the screen.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start point every later move is measured from.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // A mostly sideways move belongs to the row's swipe menu.
                if (dx > mTouchSlop && dx > dy) {
                    // Only this move is passed over; each later move is checked again from the
                    // same start point.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
