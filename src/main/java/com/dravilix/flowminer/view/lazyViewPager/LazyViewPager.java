/*
 * A ViewPager that, during a swipe, asks a LazyPagerAdapter to bring in the neighbouring page once
 * enough of it has scrolled into view. The threshold comes from a layout attribute or the setter.
 * With any other adapter it behaves like a plain ViewPager.
 */
package com.dravilix.flowminer.view.lazyViewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dravilix.flowminer.R;

/**
 * <p/>
 * 可以实现延迟加载的ViewPager,
 * 使用{@link LazyPagerAdapter}的子类实现延迟加载
 */

public class LazyViewPager extends ViewPager {
    private float initLazyItemOffset = 0.5f;

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
        // Reads the first attribute of the LazyViewPager styleable with a default of 0.5. An
        // out-of-range value leaves 0.5 in place.
        setInitLazyItemOffset(array.getFloat(0, 0.5f));
        array.recycle();
    }

    public LazyViewPager(Context context) {
        super(context);
    }

    /**
     * @param percent 默认：0.5，当前屏的可见面积的百分比大于等于此值，初始加载另一屏。
     *                所以，当只有一页时程序加载无影响
     */
    public void setInitLazyItemOffset(float percent) {
        // Values outside (0, 1] are ignored, so 0 or 1.5 keep the previous threshold.
        if (percent > 0 && percent <= 1)
            initLazyItemOffset = percent;
    }

    private LazyPagerAdapter lazyAdapter;

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // A typed reference is kept only for LazyPagerAdapter instances. Any other adapter, or
        // null, sets it to null, which turns off the lazy handling in onPageScrolled.
        lazyAdapter = adapter != null && adapter instanceof LazyPagerAdapter ?
                (LazyPagerAdapter) adapter : null;
    }

    @Override
    public void removeView(View view) {
        // Views are never removed through this call.
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (lazyAdapter != null) {
            // A position equal to the current item means the next page is sliding in, and
            // positionOffset is its share of the screen. With a threshold of 0.5, an offset of 0.6
            // on page 2 loads page 3 if that page is parked.
            if (getCurrentItem() == position) {// 只对当前屏的下一个屏做处理
                int nextItem = position + 1;
                if (positionOffset >= initLazyItemOffset
                        && lazyAdapter.hasItem(nextItem)) {
                    // getItem is always bracketed by startUpdate(this) and finishUpdate(this). In
                    // LazyFragmentPagerAdapter, finishUpdate commits the transaction the lookup may
                    // have opened.
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.getItem(this, nextItem);
                    lazyAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position) {// 只对当前屏的前一个屏做处理
                // A position below the current item means the previous page is coming back, and
                // its visible share is 1 - positionOffset. For current page 3, position 2 and
                // offset 0.3 this gives 0.7, which loads page 2 at a threshold of 0.5.
                if (1 - positionOffset >= initLazyItemOffset
                        && lazyAdapter.hasItem(position)) {
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.getItem(this, position);
                    lazyAdapter.finishUpdate(this);
                }
            }
        }
        // The base pager still handles every scroll after the lazy loading step.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
