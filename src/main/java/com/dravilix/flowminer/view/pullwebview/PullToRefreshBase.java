/*
 * Implements the pulls by scrolling this whole LinearLayout rather than moving its children. A
 * scrollY below 0 reveals the header held in the negative top padding, and a scrollY above 0
 * reveals the footer held in the negative bottom padding. onInterceptTouchEvent decides whether a
 * move belongs to a pull. onTouchEvent turns moves into pullHeaderLayout or pullFooterLayout
 * steps, and on release either starts a refresh or slides back through smoothScrollTo.
 * mPullDownState and mPullUpState track each side and are mirrored to the strips with setState.
 */
package com.dravilix.flowminer.view.pullwebview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravilix.flowminer.view.pullwebview.LoadingLayout.State;

/**
 * 下拉刷新、上拉加载的基类
 * A vertical layout of a header strip, the scrolling view the subclass creates (a ListView, a
 * ScrollView, ...; taken with getRefreshableView()) and a footer strip. The header sits just above
 * the top edge and the footer just below the bottom edge; when the inner view is at its start
 * (isReadyForPullStart) a pull down brings the header in, and when it is at its end
 * (isReadyForPullEnd) a pull up brings the footer in, both at a third of the finger's way. Let go
 * beyond the strip's height, the strip stays in view and the OnRefreshListener is told
 * (onPullDownToRefresh / onPullUpToRefresh) until the screen calls onPullDownRefreshComplete() /
 * onPullUpRefreshComplete(). Pull down is on and pull up off unless setPullLoadEnabled(true).
 *
 * @param <T> the class of the inner scrolling view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * 下拉松手后回调: the header shows "正在刷新…" until onPullDownRefreshComplete().
         */
        void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        /**
         * 上拉松手后回调: the footer shows "正在加载…" until onPullUpRefreshComplete().
         */
        void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }

    // How long the strips take to slide in or out, in ms.
    private static final int SCROLL_DURATION = 150;
    // The strips move a third as far as the finger.
    private static final float OFFSET_RADIO = 3f;
    /**
     * Delay between animation steps, about one frame at 60 frames a second.
     */
    private static final int FRAME_DELAY = 16;

    private OnRefreshListener<T> mRefreshListener;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    /**
     * Strip heights measured once in init. They serve both as the padding offsets that hide the
     * strips and as the pull distance that arms a refresh.
     */
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    /**
     * True while the current gesture counts as a pull. The intercept check or onTouchEvent sets
     * it, and DOWN, UP and CANCEL clear it.
     */
    private boolean mIsHandledTouchEvent = false;
    /**
     * Y of the last event used, so each move applies only the step since the one before.
     */
    private float mLastMotionY = -1;
    private int mTouchSlop;
    /**
     * State of each side, kept here and mirrored to its strip. A side in REFRESHING keeps that
     * state through new pulls until its Complete method resets it.
     */
    private State mPullDownState = State.RESET;
    private State mPullUpState = State.RESET;
    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private SmoothScrollRunnable mSmoothScrollRunnable;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // This runs from the PullToRefreshBase constructor, before a subclass's own fields are
        // initialised. The create methods therefore cannot rely on fields the subclass sets in its
        // constructor.
        mHeaderLayout = createHeaderLoadingLayout(context, attrs);
        mFooterLayout = createFooterLoadingLayout(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);

        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Its height becomes this view's own height in onMeasure.
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mFooterLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Negative paddings put the strips just outside the visible area.
        mHeaderHeight = mHeaderLayout.getContentSize();
        mFooterHeight = mFooterLayout.getContentSize();
        // For example, a 60 px header and a 50 px footer give paddings of -60 and -50. At scrollY
        // 0 only the content shows, scrollY -60 shows the whole header and scrollY 50 the whole
        // footer.
        setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), -mFooterHeight);
    }

    /**
     * 创建可以刷新的View (the ListView, ScrollView, ... the screens work with)
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 判断刷新的View是否滑动到顶部 (a pull down may start)
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 判断刷新的View是否滑动到底部 (a pull up may start)
     */
    protected abstract boolean isReadyForPullEnd();

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new LoadingLayout(context);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * Shown in the header under the hint, e.g. the time of this refresh.
     */
    public void setLastUpdatedLabel(CharSequence label) {
        // With the default LoadingLayout footer this second call has no effect, so only the header
        // shows the label.
        mHeaderLayout.setLastUpdatedLabel(label);
        mFooterLayout.setLastUpdatedLabel(label);
    }

    /**
     * 设置是否可以上拉加载 (pull up); off unless set.
     */
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    /**
     * 设置是否滑动到底部自动加载: the subclass then starts onPullUpRefresh() itself when its
     * view comes to rest at the end; off unless set.
     */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    /**
     * 下拉刷新完成: the header slides out again. Nothing happens if no pull down is running.
     */
    public void onPullDownRefreshComplete() {
        if (mPullDownState == State.REFRESHING) {
            mPullDownState = State.RESET;
            mHeaderLayout.setState(State.RESET);
            // Both strips share one scroll position, so sliding to 0 also hides any footer in
            // view.
            smoothScrollTo(0);
        }
    }

    /**
     * 上拉加载完成: the footer slides out again. Nothing happens if no pull up is running.
     */
    public void onPullUpRefreshComplete() {
        if (mPullUpState == State.REFRESHING) {
            mPullUpState = State.RESET;
            mFooterLayout.setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    /**
     * 开始刷新: shows the header as refreshing and tells the listener once it has slid in.
     */
    protected void onPullDownRefresh() {
        // Returning early while refreshing means the listener is told only once per refresh.
        if (mPullDownState == State.REFRESHING) {
            return;
        }
        mPullDownState = State.REFRESHING;
        mHeaderLayout.setState(State.REFRESHING);
        // -mHeaderHeight shows exactly the full header, whatever distance the pull was let go at.
        smoothScrollTo(-mHeaderHeight);
        // The listener is called after SCROLL_DURATION, when the header has finished sliding in.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyPullDownToRefresh();
            }
        }, SCROLL_DURATION);
    }

    /**
     * 开始加载: shows the footer as loading and tells the listener once it has slid in.
     */
    protected void onPullUpRefresh() {
        if (mPullUpState == State.REFRESHING) {
            return;
        }
        mPullUpState = State.REFRESHING;
        mFooterLayout.setState(State.REFRESHING);
        // A positive scroll shows the footer below the content, and mFooterHeight reveals it
        // fully.
        smoothScrollTo(mFooterHeight);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyPullUpToRefresh();
            }
        }, SCROLL_DURATION);
    }

    /**
     * Tells the listener that a pull down started; PullToRefreshStickyBase tells its own listener.
     */
    protected void notifyPullDownToRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Tells the listener that a pull up started; PullToRefreshStickyBase tells its own listener.
     */
    protected void notifyPullUpToRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The inner view fills this view; the strips lie in the negative paddings around it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        // The height is set before super.onMeasure, so this same pass lays the wrapper out at it
        // instead of the 0 it was added with.
        lp.height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With both directions off the view never intercepts, and every touch goes to the inner
        // view as usual.
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        final int action = event.getAction();
        // UP and CANCEL end the gesture. The flag is cleared and the event stays with the child
        // that has it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the slop is passed, deltaY is measured from the DOWN point. After that it
                // is measured from the last accepted move, because mLastMotionY is only updated
                // inside the check.
                final float deltaY = event.getY() - mLastMotionY;
                // A strip already out (e.g. while refreshing) is taken at once; otherwise only a
                // move beyond the touch slop counts as a pull.
                if (Math.abs(deltaY) > mTouchSlop || getScrollY() != 0) {
                    mLastMotionY = event.getY();
                    // The 0.5 px threshold requires a real downward move, and getScrollY() < 0
                    // claims a header that is already showing. For example, with a 16 px slop and
                    // the finger 20 px down at the top of a list, deltaY 20 > 16 and the inner
                    // view is ready at its start, so the pull is taken.
                    if (mPullRefreshEnabled && isReadyForPullStart() && (getScrollY() < 0 || deltaY > 0.5f)) {
                        mIsHandledTouchEvent = true;
                    } else if (mPullLoadEnabled && isReadyForPullEnd() && (getScrollY() > 0 || deltaY < -0.5f)) {
                        mIsHandledTouchEvent = true;
                    }
                }
                break;
            default:
                break;
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                // Keeps the gesture when the inner view did not take the press (e.g. an empty list).
                handled = mPullRefreshEnabled || mPullLoadEnabled;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move applies only the step since the last event, divided by OFFSET_RADIO; a
                // 30 px finger step moves the strip 10 px.
                final float deltaY = event.getY() - mLastMotionY;
                mLastMotionY = event.getY();
                int scrollY = getScrollY();
                // A header that is already showing (scrollY < 0) follows the finger in both
                // directions, so it can be pushed back. From 0, only a downward move opens it.
                if (mPullRefreshEnabled && isReadyForPullStart() && (scrollY < 0 || (scrollY == 0 && deltaY > 0))) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    mIsHandledTouchEvent = true;
                    handled = true;
                } else if (mPullLoadEnabled && isReadyForPullEnd() && (scrollY > 0 || (scrollY == 0 && deltaY < 0))) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    mIsHandledTouchEvent = true;
                    handled = true;
                } else {
                    mIsHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsHandledTouchEvent) {
                    mIsHandledTouchEvent = false;
                    handled = true;
                    // Which side is showing decides the release. A strip pulled past its height
                    // starts a refresh. A shorter pull, or a strip that is already refreshing,
                    // goes through its reset method.
                    if (getScrollY() < 0) {
                        if (mPullDownState == State.RELEASE_TO_REFRESH) {
                            onPullDownRefresh();
                        } else {
                            resetHeaderLayout();
                        }
                    } else if (getScrollY() > 0) {
                        if (mPullUpState == State.RELEASE_TO_REFRESH) {
                            onPullUpRefresh();
                        } else {
                            resetFooterLayout();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * Moves the header by delta (positive = down), never past the top edge.
     */
    private void pullHeaderLayout(float delta) {
        // delta is subtracted because a downward finger move has to make scrollY more negative.
        // Clamping at 0 stops a header pull from revealing the footer.
        int newScrollY = getScrollY() - (int) delta;
        if (newScrollY > 0) {
            newScrollY = 0;
        }
        scrollTo(0, newScrollY);
        if (mPullDownState != State.REFRESHING) {
            // The header is armed only past its full height. With a 60 px header, scrollY -75
            // gives RELEASE_TO_REFRESH and -40 gives PULL_TO_REFRESH. A running refresh keeps its
            // state, so the header keeps showing it while pulled.
            mPullDownState = -newScrollY > mHeaderHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
            mHeaderLayout.setState(mPullDownState);
        }
    }

    /**
     * Moves the footer by delta (negative = up), never past the bottom edge.
     */
    private void pullFooterLayout(float delta) {
        int newScrollY = getScrollY() - (int) delta;
        // Clamped at 0, so a footer pull cannot reveal the header.
        if (newScrollY < 0) {
            newScrollY = 0;
        }
        scrollTo(0, newScrollY);
        if (mPullUpState != State.REFRESHING) {
            // Same rule as the header: with a 50 px footer, scrollY 55 arms a refresh and 30 does
            // not.
            mPullUpState = newScrollY > mFooterHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
            mFooterLayout.setState(mPullUpState);
        }
    }

    /**
     * After a pull down that was let go: back to the refreshing position if a refresh runs,
     * otherwise out of sight.
     */
    private void resetHeaderLayout() {
        if (mPullDownState == State.REFRESHING) {
            // A refresh that is still running puts the header back at its full height after it was
            // pulled further or pushed partly away.
            smoothScrollTo(-mHeaderHeight);
        } else {
            mPullDownState = State.RESET;
            mHeaderLayout.setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    private void resetFooterLayout() {
        if (mPullUpState == State.REFRESHING) {
            smoothScrollTo(mFooterHeight);
        } else {
            mPullUpState = State.RESET;
            mFooterLayout.setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int newScrollY) {
        // Only one slide runs at a time. The previous one is stopped so that two runnables never
        // compete over scrollY.
        if (mSmoothScrollRunnable != null) {
            mSmoothScrollRunnable.stop();
        }
        // No runnable is posted when the view is already at the target, so a reset at rest does
        // nothing.
        if (getScrollY() != newScrollY) {
            mSmoothScrollRunnable = new SmoothScrollRunnable(getScrollY(), newScrollY);
            post(mSmoothScrollRunnable);
        }
    }

    /**
     * Slides this view's scroll position from one value to another in SCROLL_DURATION ms, one
     * step a frame.
     */
    private final class SmoothScrollRunnable implements Runnable {
        private final Interpolator mInterpolator = new DecelerateInterpolator();
        private final int mScrollFromY;
        private final int mScrollToY;
        /**
         * -1 means not started. The start time is taken on the first run rather than at
         * construction, so any delay before the first frame does not shorten the slide.
         */
        private long mStartTime = -1;
        private boolean mContinueRunning = true;

        SmoothScrollRunnable(int fromY, int toY) {
            mScrollFromY = fromY;
            mScrollToY = toY;
        }

        @Override
        public void run() {
            if (!mContinueRunning) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            if (mStartTime == -1) {
                mStartTime = now;
            }
            // progress runs from 0 to 1 over SCROLL_DURATION ms and is capped at 1, so the last
            // step lands exactly on mScrollToY.
            float progress = Math.min(1f, (now - mStartTime) / (float) SCROLL_DURATION);
            // The position is always computed from the start point. From -60 to 0 at progress 0.5,
            // the decelerate curve gives 0.75, so currentY = -60 - round(-60 * 0.75) = -15.
            int currentY = mScrollFromY - Math.round((mScrollFromY - mScrollToY) * mInterpolator.getInterpolation(progress));
            scrollTo(0, currentY);
            if (progress < 1f) {
                postDelayed(this, FRAME_DELAY);
            }
        }

        void stop() {
            mContinueRunning = false;
            // removeCallbacks drops a step that is already queued, and the flag stops any step
            // that still reaches run().
            removeCallbacks(this);
        }
    }
}
