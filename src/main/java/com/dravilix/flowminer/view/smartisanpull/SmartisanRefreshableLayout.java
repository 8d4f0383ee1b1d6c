/*
 * Adds a pull-down header above a list child by scrolling the whole layout to negative Y, half as
 * far as the finger moves. Touches are taken from the list only when a downward drag starts at its
 * first row. The scroll distance picks the header state: idle, pulling, or ready past the header's
 * height. Letting go while ready pins the header fully open and hands the load to the listener on
 * a worker thread; finishRefresh() then slides it closed. mState is shared by the touch handlers,
 * showState() and finishRefresh(), all of which expect the main thread.
 */
package com.dravilix.flowminer.view.smartisanpull;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.PullToRefreshListView;

/**
 * 下拉加载更早消息的布局 (chat-style list, newest at the bottom)
 * Wraps the list declared inside it in the layout XML. When the list is at its first row, a pull
 * down brings in a header ("下拉查看更早的消息" / "松开加载更早的消息"); let go beyond the header's
 * height, the header stays showing "正在加载…", the listener's waitBeforeRefresh() runs on a
 * worker thread and then its onLoadMore() on the main thread. The screen calls finishRefresh()
 * when the older page is in, which slides the header out again.
 */
public class SmartisanRefreshableLayout extends LinearLayout {

    /**
     * waitBeforeRefresh() (from the list's PullToRefreshListener) runs first, off the main thread;
     * onLoadMore() runs after it on the main thread and loads the older page.
     */
    public interface SmartisanRefreshListener extends PullToRefreshListView.PullToRefreshListener {
        void onLoadMore();
    }

    /**
     * Only REFRESHING blocks touch handling; IDLE and PULLING show the same hint, and READY
     * switches the text to the release hint.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_REFRESHING = 3;

    private static final int SCROLL_DURATION = 200;
    private static final int FRAME_DELAY = 16;
    // The header moves half as far as the finger.
    private static final float OFFSET_RADIO = 2f;

    private final View mHeaderView;
    private final TextView mHintView;
    private final ProgressBar mProgressBar;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private AbsListView mListView;
    private SmartisanRefreshListener mListener;
    private int mState = STATE_IDLE;
    private float mLastMotionY;
    private boolean mIsBeingDragged;
    private Runnable mScrollRunnable;

    public SmartisanRefreshableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.smartisan_refresh_header, this, false);
        mHintView = (TextView) mHeaderView.findViewById(R.id.smartisan_refresh_hint);
        mProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.smartisan_refresh_progress);
        // This is the header's declared height in pixels, so its layout must give a fixed height
        // for the padding and thresholds below to work.
        mHeaderHeight = mHeaderView.getLayoutParams().height;
        // The header sits just above the top edge, in the negative top padding.
        addView(mHeaderView, 0);
        // Lowering the top padding by the header height lays the header out above the visible
        // area; scrolling to -mHeaderHeight reveals exactly all of it.
        setPadding(getPaddingLeft(), getPaddingTop() - mHeaderHeight, getPaddingRight(), getPaddingBottom());
        showState(STATE_IDLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list is the first list among the children declared in XML.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                mListView = (AbsListView) getChildAt(i);
                break;
            }
        }
    }

    public void setOnRefreshListener(SmartisanRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 加载结束: the header slides out; nothing happens if no load runs.
     */
    public void finishRefresh() {
        // The guard keeps a stray call while idle or mid-pull from resetting a drag in progress.
        if (mState == STATE_REFRESHING) {
            showState(STATE_IDLE);
            smoothScrollTo(0);
        }
    }

    private boolean isListAtTop() {
        if (mListView == null || mListView.getChildCount() == 0) {
            return true;
        }
        return mListView.getFirstVisiblePosition() == 0
                && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                // Only a downward move beyond the touch slop from the DOWN point, at the list top
                // and not during a load, takes the gesture from the list. Resetting mLastMotionY
                // here makes onTouchEvent measure the pull from this point, so the slop distance
                // doesn't make the header jump.
                if (mState != STATE_REFRESHING && deltaY > mTouchSlop && isListAtTop()) {
                    mLastMotionY = event.getY();
                    mIsBeingDragged = true;
                }
                break;
            default:
                // UP, CANCEL and any other action end the drag, so the next gesture starts
                // un-intercepted.
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                // Claiming DOWN when it reaches this layout unhandled by the list is what keeps
                // the later MOVE events coming here.
                return mState != STATE_REFRESHING;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_REFRESHING) {
                    return false;
                }
                float deltaY = event.getY() - mLastMotionY;
                mLastMotionY = event.getY();
                // The scroll is kept at or below 0, so pushing back up only closes the header.
                // Example: with a header height of 150 and a scroll of -140, a finger moving down
                // 30 gives -140 - 15 = -155, past 150, so READY; moving up 40 then gives -155 + 20
                // = -135, back to PULLING.
                int newScrollY = Math.min(0, getScrollY() - (int) (deltaY / OFFSET_RADIO));
                scrollTo(0, newScrollY);
                showState(newScrollY == 0 ? STATE_IDLE : (-newScrollY > mHeaderHeight ? STATE_READY : STATE_PULLING));
                mIsBeingDragged = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                // Letting go while ready starts the load; any shorter pull slides back closed.
                if (mState == STATE_READY) {
                    startRefresh();
                } else if (mState != STATE_REFRESHING) {
                    showState(STATE_IDLE);
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void startRefresh() {
        showState(STATE_REFRESHING);
        smoothScrollTo(-mHeaderHeight);
        // The listener is captured here, so the worker thread and the posted task both use the one
        // this pull saw. With no listener set, the header stays in the loading state until
        // finishRefresh() is called.
        final SmartisanRefreshListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.waitBeforeRefresh();
                // Posting through the view runs onLoadMore() on the main thread, only after
                // waitBeforeRefresh() has returned.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
        }).start();
    }

    private void showState(int state) {
        mState = state;
        switch (state) {
            case STATE_READY:
                mHintView.setText(R.string.smartisan_hint_ready);
                mProgressBar.setVisibility(View.GONE);
                break;
            case STATE_REFRESHING:
                mHintView.setText(R.string.smartisan_hint_loading);
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            default:
                mHintView.setText(R.string.smartisan_hint_normal);
                mProgressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Slides the scroll position to toY in SCROLL_DURATION ms, one step a frame.
     */
    private void smoothScrollTo(final int toY) {
        // Dropping a running slide keeps two animations from fighting over the scroll position,
        // e.g. when finishRefresh() is called during the opening slide.
        if (mScrollRunnable != null) {
            removeCallbacks(mScrollRunnable);
        }
        final int fromY = getScrollY();
        if (fromY == toY) {
            return;
        }
        final long startTime = SystemClock.uptimeMillis();
        final Interpolator interpolator = new DecelerateInterpolator();
        mScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // The curve decelerates, e.g. from -150 to 0 at 100 ms: progress is 0.5, the curve
                // gives 1 - 0.5² = 0.75, and the scroll becomes -150 + round(112.5) = -37. The
                // last frame has progress 1 and lands exactly on toY.
                float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) SCROLL_DURATION);
                scrollTo(0, fromY + Math.round((toY - fromY) * interpolator.getInterpolation(progress)));
                if (progress < 1f) {
                    postDelayed(this, FRAME_DELAY);
                }
            }
        };
        post(mScrollRunnable);
    }
}
