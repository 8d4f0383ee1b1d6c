/*
 * Shows a list of ImageViews as swipeable pages in a ViewPager, with a row of indicator dots laid
 * over its bottom edge, and can turn the pages on a timer. setData installs the pages, the infos
 * and the click listener. The page-change listener keeps the dots in step through toInfoIndex and
 * re-arms the single mWheelRunnable on a main-thread Handler after each selected page and each
 * settled scroll. In cycle mode, jumpFromCopy moves off an end copy once scrolling stops. Timed
 * turns need mStarted, mWheel and more than one view, and pause while dragging or detached.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.BannerImgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图（banner）
 * 一个 ViewPager 加底部的圆点指示器。用法：
 * setCycle(true) → setData(views, infos, listener) → setWheel(true) → setTime(ms) → start()
 * 循环模式下 views 比 infos 多两张：最前面是最后一张的副本，最后面是第一张的副本（c, a, b, c, a），
 * 滑到副本时不带动画地跳到对应的真图，看起来就是首尾相接。
 */
public class CycleViewPagerFrameLayout extends FrameLayout {

    /**
     * 点击某张图的回调
     */
    public interface BannerClickListener {
        /**
         * @param info     被点的图的信息
         * @param position 轮播里的页码：循环模式下第一张真图是 1（infos.get(position - 1)），否则是 0
         * @param view     被点的图
         */
        void onBannerClick(BannerImgInfo info, int position, View view);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    /**
     * Uses the main looper, so mWheelRunnable runs on the UI thread, where the ViewPager may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private List<ImageView> mViews = new ArrayList<>();
    private List<BannerImgInfo> mInfos = new ArrayList<>();
    private BannerClickListener mListener;
    private boolean mCycle;
    private boolean mWheel;
    /**
     * Set by start(); while true (and wheel is on) the timer keeps turning pages.
     */
    private boolean mStarted;
    /**
     * Five seconds between turns until setTime changes it.
     */
    private long mTime = 5000;

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // The flags are checked again when the runnable runs, because they may change after it
            // was posted.
            if (!mWheel || !mStarted || mViews.size() <= 1) {
                return;
            }
            // In cycle mode with pages c, a, b, c, a, the last real page (3) moves on to 4, the
            // copy of a; when the scroll settles, jumpFromCopy moves to 1.
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mViews.size()) {
                // Only without cycle copies: back to the first picture.
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            // onPageSelected schedules the next turn.
        }
    };

    public CycleViewPagerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleViewPagerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // Added first, so the indicator row added later is drawn on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorLayout, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 4 of c, a, b, c, a maps to info 0 and lights the first dot.
                setIndicator(toInfoIndex(position));
                // scheduleNext removes any pending turn before posting a new one, so a selected
                // page followed by a settled scroll still leaves only one turn pending, timed from
                // the later call.
                scheduleNext();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // No automatic turn while a finger is on the banner.
                    mHandler.removeCallbacks(mWheelRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Jumps before rescheduling, so the next timed turn starts from the real page.
                    jumpFromCopy();
                    scheduleNext();
                }
            }
        });
    }

    /**
     * 是否首尾循环（views 两端带副本）
     */
    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    /**
     * 是否自动轮播；关掉时立即停止
     */
    public void setWheel(boolean wheel) {
        mWheel = wheel;
        if (!wheel) {
            // setWheel(true) posts nothing itself; turns resume at the next page change, attach or
            // start().
            mHandler.removeCallbacks(mWheelRunnable);
        }
    }

    /**
     * 轮播间隔，毫秒
     */
    public void setTime(long time) {
        // Takes effect at the next scheduleNext; a turn already pending keeps its old delay.
        mTime = time;
    }

    /**
     * 设置图片、对应信息和点击回调，显示第一张
     */
    public void setData(List<ImageView> views, List<BannerImgInfo> infos, BannerClickListener listener) {
        // The lists are stored as passed, so later changes to them reach the banner; views must
        // hold two more entries than infos when cycle is on.
        mViews = views;
        mInfos = infos;
        mListener = listener;
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    // Clicking view 0 of c, a, b, c, a gives info 2 and reported page 3, the same
                    // as the real c at view 3.
                    int infoIndex = toInfoIndex(position);
                    // The copies at both ends report the picture they copy.
                    int reported = mCycle ? infoIndex + 1 : infoIndex;
                    mListener.onBannerClick(mInfos.get(infoIndex), reported, v);
                }
            });
        }
        // A new adapter replaces every earlier page.
        mViewPager.setAdapter(new BannerAdapter(views));
        // One dot per info, not per view, so the end copies add no dots.
        initIndicator(infos.size());
        // In cycle mode with more than one view, the banner opens on view 1, the first real
        // picture.
        mViewPager.setCurrentItem(mCycle && views.size() > 1 ? 1 : 0, false);
        // Sets the first dot directly instead of waiting for onPageSelected.
        setIndicator(0);
    }

    /**
     * 开始自动轮播（setWheel(true) 时才会翻页）
     */
    public void start() {
        mStarted = true;
        // Nothing is posted unless setWheel(true) was called first and there is more than one
        // view.
        scheduleNext();
    }

    private void scheduleNext() {
        mHandler.removeCallbacks(mWheelRunnable);
        if (mStarted && mWheel && mViews.size() > 1) {
            mHandler.postDelayed(mWheelRunnable, mTime);
        }
    }

    /**
     * Views index → infos index: with cycle copies view 0 is the last picture and view n+1 the
     * first.
     */
    private int toInfoIndex(int position) {
        int count = mInfos.size();
        // With no infos, 0 is returned; setIndicator(0) then has no dots to change.
        if (count == 0) {
            return 0;
        }
        if (!mCycle) {
            // Without copies, view and info indexes are the same, limited to the last info.
            return Math.min(position, count - 1);
        }
        if (position == 0) {
            return count - 1;
        }
        // The last view is the copy of the first picture.
        if (position >= mViews.size() - 1) {
            return 0;
        }
        return position - 1;
    }

    /**
     * 停在首尾副本上时，不带动画地跳到它对应的真图
     */
    private void jumpFromCopy() {
        // Two or fewer views leave no real picture between the copies to jump to.
        if (!mCycle || mViews.size() <= 2) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        if (current == 0) {
            // With 5 views, the copy at 0 goes to 3 and the copy at 4 goes to 1, without
            // animation.
            mViewPager.setCurrentItem(mViews.size() - 2, false);
        } else if (current == mViews.size() - 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    private void initIndicator(int count) {
        mIndicatorLayout.removeAllViews();
        // A single picture gets no dots.
        if (count <= 1) {
            return;
        }
        int size = dp(6);
        int margin = dp(4);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            mIndicatorLayout.addView(dot, lp);
        }
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            // Only the selected dot gets the selected shape; an index with no dot leaves all of
            // them unselected.
            mIndicatorLayout.getChildAt(i).setBackgroundResource(i == selected
                    ? R.drawable.shape_selected_point : R.drawable.shape_unselected_point);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turns while off screen; re-adding the banner picks them up again.
        mHandler.removeCallbacks(mWheelRunnable);
        // Turns stop while the banner is off screen; onAttachedToWindow re-arms them.
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    private int dp(float value) {
        // The result is truncated: 8 dp at density 1.5 gives 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Serves the caller's own ImageViews as pages instead of creating them.
     */
    private static class BannerAdapter extends PagerAdapter {
        private final List<ImageView> views;

        BannerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check, because instantiateItem returns the view itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = views.get(position);
            // Each ImageView must be without a parent here, because addView refuses a view that
            // already has one.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
