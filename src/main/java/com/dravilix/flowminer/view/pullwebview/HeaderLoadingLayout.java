/*
 * Extends the footer strip with a rotating arrow and a last-updated row. It passes the header
 * layout and header hint strings to LoadingLayout, so the base class keeps handling the hint text
 * and the progress circle. onStateChanged lets the base update those first, then moves the arrow
 * for the same state.
 */
package com.dravilix.flowminer.view.pullwebview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * Header of a pull down: besides the hint ("下拉可以刷新" / "松开立即刷新" / "正在刷新…") an
 * arrow that turns round once the pull is far enough, and the time of the last update
 * ("上次更新时间: " + the label set with setLastUpdatedLabel), hidden until a label is set.
 */
public class HeaderLoadingLayout extends LoadingLayout {

    private final ImageView mArrowView;
    private final TextView mTimeView;
    private final View mTimeContainer;

    public HeaderLoadingLayout(Context context) {
        super(context, R.layout.pull_to_refresh_header, R.string.pull_header_hint_normal,
                R.string.pull_header_hint_ready, R.string.pull_header_hint_loading);
        mArrowView = (ImageView) findViewById(R.id.pull_to_refresh_arrow);
        mTimeView = (TextView) findViewById(R.id.pull_to_refresh_time);
        mTimeContainer = findViewById(R.id.pull_to_refresh_time_container);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // An empty label counts as none, so null or an empty string hides the whole time row, not
        // just the text.
        mTimeContainer.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
        mTimeView.setText(label);
    }

    @Override
    protected void onStateChanged(State state, State oldState) {
        super.onStateChanged(state, oldState);
        switch (state) {
            case RELEASE_TO_REFRESH:
                mArrowView.setVisibility(View.VISIBLE);
                // The rotation target is absolute, so the arrow ends at 180 degrees however often
                // this runs, and the default branch turns it back to 0.
                mArrowView.animate().rotation(180f).setDuration(150).start();
                break;
            case REFRESHING:
                // Cancelling stops a running turn so it does not go on while the arrow is hidden.
                mArrowView.animate().cancel();
                mArrowView.setVisibility(View.INVISIBLE);
                break;
            default:
                mArrowView.setVisibility(View.VISIBLE);
                mArrowView.animate().rotation(0f).setDuration(150).start();
                break;
        }
    }
}
