/*
 * Shows a hint text and a progress circle for one of four pull states, and switches them when
 * setState reports a change. The public constructor inflates the footer layout with the footer
 * hints. The protected one takes any layout and three hint string ids, which is how
 * HeaderLoadingLayout reuses this class. PullToRefreshBase calls getContentSize once to learn the
 * strip's height, and setState on every pull move.
 */
package com.dravilix.flowminer.view.pullwebview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * The strip a pull-to-refresh view shows beyond its content while it is pulled: a hint and a
 * progress circle. Used as it is, it is the footer of a pull up ("上拉加载更多" / "松开载入更多" /
 * "正在加载…"); HeaderLoadingLayout is the header of a pull down.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * RESET: hidden or going back; PULL_TO_REFRESH: pulled, not far enough to refresh;
     * RELEASE_TO_REFRESH: far enough, refreshes when let go; REFRESHING: refresh running.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    private final View mContainer;
    private final TextView mHintView;
    private final ProgressBar mProgressBar;
    private final int mHintNormal;
    private final int mHintReady;
    private final int mHintLoading;
    /**
     * Starts as RESET, which matches the normal hint and hidden progress set in the constructor.
     */
    private State mState = State.RESET;

    public LoadingLayout(Context context) {
        this(context, R.layout.pull_to_load_footer, R.string.pull_footer_hint_normal,
                R.string.pull_footer_hint_ready, R.string.pull_footer_hint_loading);
    }

    /**
     * @param layoutId a layout holding the pull_to_refresh_hint TextView and the
     *                 pull_to_refresh_progress ProgressBar
     */
    protected LoadingLayout(Context context, int layoutId, int hintNormal, int hintReady, int hintLoading) {
        super(context);
        mHintNormal = hintNormal;
        mHintReady = hintReady;
        mHintLoading = hintLoading;
        // Inflating with this as parent but attachToRoot false gives the root layout params built
        // from its layout_height. getContentSize reads those params first.
        mContainer = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(mContainer);
        mHintView = (TextView) mContainer.findViewById(R.id.pull_to_refresh_hint);
        mProgressBar = (ProgressBar) mContainer.findViewById(R.id.pull_to_refresh_progress);
        mHintView.setText(mHintNormal);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Height of the strip, which is how far it has to be pulled out to refresh.
     */
    public int getContentSize() {
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        // A fixed layout_height wins. For wrap_content or match_parent the stored height is
        // negative, so the container is measured unconstrained instead. A strip declared with a
        // fixed height thus returns it without a measure pass.
        if (lp != null && lp.height > 0) {
            return lp.height;
        }
        mContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return mContainer.getMeasuredHeight();
    }

    public void setState(State state) {
        // Repeated states are dropped, so onStateChanged runs once per real change even though the
        // pull code calls setState on every move.
        if (mState != state) {
            State oldState = mState;
            mState = state;
            onStateChanged(state, oldState);
        }
    }

    /**
     * The footer shows no time; HeaderLoadingLayout shows it.
     */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    /**
     * Overrides must call super to keep the hint and progress in step. RESET and PULL_TO_REFRESH
     * share the default branch.
     */
    protected void onStateChanged(State state, State oldState) {
        switch (state) {
            case RELEASE_TO_REFRESH:
                mHintView.setText(mHintReady);
                mProgressBar.setVisibility(View.INVISIBLE);
                break;
            case REFRESHING:
                mHintView.setText(mHintLoading);
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            default:
                mHintView.setText(mHintNormal);
                mProgressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
