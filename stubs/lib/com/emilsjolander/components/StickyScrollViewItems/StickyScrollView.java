/*
 * Stands in for StickyScrollViewItems' StickyScrollView (com.emilsjolander.components.StickyScrollViewItems,
 * not served): a ScrollView in which a descendant whose tag contains "sticky" stays at the top once it
 * has scrolled up to it, until the next such view pushes it away. Touches on the stuck view go to it.
 */
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();
    private View currentSticky;
    // <= 0: how far the next sticky view has pushed the current one up.
    private float stickyOffset;
    private boolean redirectTouches;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateSticky();
    }

    private void findStickyViews(View view) {
        Object tag = view.getTag();
        // In this stub any tag containing "sticky" counts, and nothing else in the tag is read.
        // The library's StickyScrollView also reads the "-nonconstant" and "-hastransparency"
        // flags from the same tag.
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void updateSticky() {
        View sticky = null;
        View next = null;
        int scrollY = getScrollY();
        for (View view : stickyViews) {
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            int top = topInContent(view);
            if (top <= scrollY) {
                if (sticky == null || top > topInContent(sticky)) {
                    sticky = view;
                }
            } else if (next == null || top < topInContent(next)) {
                next = view;
            }
        }
        stickyOffset = 0;
        if (sticky != null && next != null) {
            stickyOffset = Math.min(0, topInContent(next) - scrollY - sticky.getHeight());
        }
        if (sticky != currentSticky || sticky != null) {
            currentSticky = sticky;
            invalidate();
        }
    }

    /** Top of the view measured from the top of this ScrollView's content. */
    private int topInContent(View view) {
        int top = 0;
        View v = view;
        while (v != null && v.getParent() != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? top : top + v.getTop();
    }

    private int leftInContent(View view) {
        int left = 0;
        View v = view;
        while (v != null && v != this) {
            left += v.getLeft();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return left;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // This stub draws no shadow under the stuck view, unlike the library's StickyScrollView,
        // whose stuck shadow height and drawable can be set.
        super.dispatchDraw(canvas);
        if (currentSticky != null) {
            canvas.save();
            canvas.translate(leftInContent(currentSticky), getScrollY() + stickyOffset);
            canvas.clipRect(0, 0, currentSticky.getWidth(), currentSticky.getHeight());
            currentSticky.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            redirectTouches = currentSticky != null
                    && ev.getY() >= stickyOffset && ev.getY() <= stickyOffset + currentSticky.getHeight()
                    && ev.getX() >= leftInContent(currentSticky)
                    && ev.getX() <= leftInContent(currentSticky) + currentSticky.getWidth();
        }
        if (redirectTouches && currentSticky != null) {
            // Moves the touch from where the view is drawn to where it lies in the content.
            ev.offsetLocation(0, topInContent(currentSticky) - getScrollY() - stickyOffset);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !redirectTouches && super.onInterceptTouchEvent(ev);
    }
}
