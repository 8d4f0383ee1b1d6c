/*
 * Vertical LinearLayout that puts an inflated pull-down header above a StickyListHeadersListView
 * child and turns downward drags at the top of that list into a pull-to-refresh gesture. A
 * negative top margin, computed once in onLayout, keeps the header hidden. onTouch is installed on
 * the list; it moves that margin with the finger and drives a small state machine of pull,
 * release, refreshing and finished. On release, RefreshTask slides the header to margin 0, calls
 * the registered RefreshListener from its background thread and then starts ResetTask, which
 * slides the header back to hidden and marks the refresh finished. updateHeader and rotateArrow
 * keep the arrow, text, progress bar and last-update text in step with the state.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.R;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {
    // 下拉状态
    public static final int STATUS_PULL_TO_REFRESH = 0;
    // 释放立即刷新状态
    public static final int STATUS_RELEASE_TO_REFRESH = 1;
    // 正在刷新状态
    public static final int STATUS_REFRESHING = 2;
    // 刷新完成或未刷新状态
    public static final int STATUS_REFRESH_FINISHED = 3;
    // 下拉头部回滚的速度
    public static final int SCROLL_SPEED = -20;
    /**
     * Suffix appended to the preference key "updated_at" when reading the last refresh time;
     * nothing in this class assigns it, so it stays -1.
     */
    private int updateKey = -1;
    /**
     * Current gesture state, one of the four STATUS_ constants; it starts as finished and is
     * changed by onTouch and by the two tasks.
     */
    private int state = STATUS_REFRESH_FINISHED;
    /**
     * The state that updateHeader compares against, so header views are only rewritten when the
     * state actually changes; onTouch copies state into it after each update.
     */
    private int lastState = state;
    // 下拉刷新的回调接口
    private RefreshListener refreshListener;
    // 下拉头的View
    private View headerView;
    // 需要去下拉刷新的ListView
    private StickyListHeadersListView listView;
    // 刷新时显示的进度条
    private ProgressBar progressBar;
    // 指示下拉和释放的箭头
    private ImageView arrowView;
    // 指示下拉和释放的文字描述
    private TextView descriptionView;
    // 上次更新时间的文字描述
    private TextView updatedAtView;
    // 手指按下时的屏幕纵坐标
    private float downY;
    // 下拉时最小的滑动距离
    private int touchSlop;
    // 给下拉头设置的参数
    private ViewGroup.MarginLayoutParams headerParams;
    // 下拉头隐藏时的topMargin，即下拉头高度的负值
    private int hiddenMargin;
    // 记录上次刷新的时间
    private long lastUpdatedTime;
    // 用于保存上次更新时间
    private SharedPreferences prefs;
    // 布局是否经过初始化
    private boolean laidOut;
    // 当前是否可以下拉
    private boolean isAbleToPull;
    private final Context context;

    /**
     * Inflating the header and inserting it at index 0 here means a child declared in XML ends up
     * at index 1, which is where onLayout looks for the list. The last-update text is filled in
     * once here, and later only when updateHeader sees a state change.
     */
    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        arrowView = (ImageView) headerView.findViewById(R.id.arrow);
        descriptionView = (TextView) headerView.findViewById(R.id.description);
        updatedAtView = (TextView) headerView.findViewById(R.id.updated_at);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.updateLastUpdatedText();
        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(headerView, 0);
    }

    /**
     * 注册下拉刷新的监听器，刷新时在后台线程回调 onRefresh()
     */
    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header height is only known after the first layout pass, so the hidden margin is
        // captured here, and the laidOut guard stops it being recomputed on later layouts.
        // Example: a 150 px header gives hiddenMargin -150, placing the header fully above the top
        // edge.
        if (changed && !laidOut) {
            hiddenMargin = -headerView.getHeight();
            headerParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = hiddenMargin;
            // The list is expected as the second child, right after the header; registering this
            // view as its touch listener is what enables the pull gesture.
            listView = (StickyListHeadersListView) getChildAt(1);
            listView.setOnTouchListener(this);
            laidOut = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pullability is re-evaluated on every event, so scrolling the list away from the top in
        // the middle of a gesture hides the header again.
        setIsAbleToPull(event);
        if (isAbleToPull) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int distance = (int) (event.getRawY() - downY);
                    // 未达到下拉条件时不处理该事件
                    if ((distance <= 0 && headerParams.topMargin <= hiddenMargin) || distance < touchSlop) {
                        return false;
                    }
                    // While a refresh is running, the finger does not move the header.
                    if (state != STATUS_REFRESHING) {
                        // The state is chosen from the margin before this move is applied, so it
                        // lags by one event, and the margin follows half the drag distance.
                        // Example: with hiddenMargin -150, a 200 px drag sets the margin to -50
                        // (pull); a 400 px drag sets it to 50, and the next move switches to
                        // release.
                        if (headerParams.topMargin > 0) {
                            state = STATUS_RELEASE_TO_REFRESH;
                        } else {
                            state = STATUS_PULL_TO_REFRESH;
                        }
                        // 通过偏移下拉头的topMargin值，来实现下拉效果
                        headerParams.topMargin = (distance / 2) + hiddenMargin;
                        headerView.setLayoutParams(headerParams);
                    }
                    break;
                default:
                    // Any other action, such as up or cancel, ends the gesture; in the refreshing
                    // or finished state nothing is started, so a release during a refresh does not
                    // launch another task.
                    if (state == STATUS_RELEASE_TO_REFRESH) {
                        // 松手时如果是释放立即刷新状态，就去调用正在刷新的任务
                        new RefreshTask().execute();
                    } else if (state == STATUS_PULL_TO_REFRESH) {
                        // 松手时如果是下拉状态，就去调用隐藏下拉头的任务
                        new ResetTask().execute();
                    }
                    break;
            }
            // 时刻记得更新下拉头中的信息
            if (state == STATUS_PULL_TO_REFRESH || state == STATUS_RELEASE_TO_REFRESH) {
                updateHeader();
                // 当前正处于下拉或释放状态，要让ListView失去焦点，否则被点击的那一项会一直处于选中状态
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                // Recording the state after updateHeader is what lets updateHeader skip repeat
                // calls for the same state.
                lastState = state;
                // 让下拉刷新的每一次状态都被接收
                return true;
            }
        }
        // Returning false lets the list handle the event as a normal scroll or click.
        return false;
    }


    /**
     * 根据ListView是否滚动到顶部来判断当前是否可以下拉，不能下拉时隐藏下拉头
     *
     * @param event 当前触摸事件
     */
    private void setIsAbleToPull(MotionEvent event) {
        // When the list has no children there is nothing to scroll, so pulling is allowed;
        // otherwise the list must show position 0 with its top flush at 0.
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
                // downY is reset only on the transition into the pullable state, so the pull
                // distance is measured from where the list reached the top rather than from the
                // original touch.
                if (!isAbleToPull) {
                    downY = event.getRawY();
                }
                isAbleToPull = true;
            } else {
                // Leaving the top snaps a partly pulled header straight back to hidden, without
                // animation.
                if (headerParams.topMargin != hiddenMargin) {
                    headerParams.topMargin = hiddenMargin;
                    headerView.setLayoutParams(headerParams);
                }
                isAbleToPull = false;
            }
        } else {
            isAbleToPull = true;
        }
    }

    /**
     * 根据下拉状态来更新下拉头信息
     */
    private void updateHeader() {
        // Calling this repeatedly with the same state changes nothing, because the header is only
        // rewritten on a state change.
        if (lastState != state) {
            if (state == STATUS_PULL_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.pull_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (state == STATUS_RELEASE_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.release_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (state == STATUS_REFRESHING) {
                descriptionView.setText(getResources().getString(R.string.refreshing));
                progressBar.setVisibility(View.VISIBLE);
                // The arrow's fill-after rotation is cleared before the arrow is hidden for the
                // spinner.
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
            updateLastUpdatedText();
        }
    }

    /**
     * 为下拉头中的箭头添加旋转动画
     */
    private void rotateArrow() {
        // The arrow spins about its centre: pull turns it from 180 to 360 degrees and release from
        // 0 to 180, so it flips each time the state crosses between them; fill-after keeps the
        // final angle once the 100 ms animation ends.
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (state == STATUS_PULL_TO_REFRESH) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (state == STATUS_RELEASE_TO_REFRESH) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 更新刷新时间显示
     */
    private void updateLastUpdatedText() {
        // The stored time is in milliseconds, read under "updated_at" followed by updateKey, with
        // -1 meaning nothing stored.
        lastUpdatedTime = prefs.getLong("updated_at" + updateKey, -1);
        long timePassed = System.currentTimeMillis() - lastUpdatedTime;
        long timeIntoFormat;
        String updateAtValue;
        // Branches run from the smallest span to the largest, and each unit truncates by integer
        // division. Example: 5,400,000 ms (90 minutes) fails the one-hour test, hits the one-day
        // branch and shows 1 hour.
        if (lastUpdatedTime == -1) {
            updateAtValue = getResources().getString(R.string.not_updated_yet);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.time_error);
        } else if (timePassed < 60 * 1000) {
            updateAtValue = getResources().getString(R.string.updated_just_now);
        } else if (timePassed < 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 60 / 1000;
            String unit = "分钟";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeIntoFormat + unit);
        } else if (timePassed < 24 * 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 60 / 60 / 1000;
            String unit = "小时";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeIntoFormat + unit);
        } else if (timePassed < 30L * 24 * 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 24 / 60 / 60 / 1000;
            String unit = "天";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeIntoFormat + unit);
        } else if (timePassed < 12L * 30 * 24 * 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 30 / 24 / 60 / 60 / 1000;
            String unit = "个月";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeIntoFormat + unit);
        } else {
            timeIntoFormat = timePassed / 12 / 30 / 24 / 60 / 60 / 1000;
            String unit = "年";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeIntoFormat + unit);
        }
        updatedAtView.setText(updateAtValue);
    }

    /**
     * 正在刷新的任务，在此任务中会去回调注册进来的下拉刷新监听器。
     */
    private class RefreshTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The header moves up 20 px per step, from where the finger left it, until it reaches
            // margin 0, the fully shown position; each margin reaches the UI thread through
            // publishProgress. Example: a start of 50 publishes 30 and 10, then stops at 0.
            int topMargin = headerParams.topMargin;
            while (true) {
                topMargin += SCROLL_SPEED;
                if (topMargin <= 0) {
                    topMargin = 0;
                    break;
                }
                publishProgress(topMargin);
            }
            // Only after the slide is the state switched to refreshing and 0 published, so the
            // next progress update shows the refreshing text and spinner before the listener is
            // called.
            state = STATUS_REFRESHING;
            publishProgress(0);
            if (refreshListener != null) {
                // onRefresh runs synchronously on this background thread, and the task does not
                // finish until it returns; the header stays shown meanwhile.
                refreshListener.onRefresh();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            updateHeader();
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Hiding the header is chained after the refresh, so the gesture ends in the finished
            // state.
            new ResetTask().execute();
        }

    }

    /**
     * 隐藏下拉头的任务，松手时未达到释放刷新的状态，此任务将会使下拉头重新隐藏。
     */
    private class ResetTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            // Slides the header up by 20 px per step until it reaches hiddenMargin, and returns
            // that final value. Example: with hiddenMargin -150, a start of -30 publishes -50,
            // -70, … -130 and returns -150.
            int topMargin = headerParams.topMargin;
            while (true) {
                topMargin += SCROLL_SPEED;
                if (topMargin <= hiddenMargin) {
                    topMargin = hiddenMargin;
                    break;
                }
                publishProgress(topMargin);
            }
            return topMargin;
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            applyTopMargin(topMargin);
        }

        @Override
        protected void onPostExecute(Integer topMargin) {
            onScrollDone(topMargin);
        }

        protected void applyTopMargin(Integer... topMargin) {
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }

        protected void onScrollDone(Integer topMargin) {
            // The exact final margin is applied here, and the state is reset to finished on the UI
            // thread, so the next pull starts from a clean state.
            headerParams.topMargin = topMargin;
            headerView.setLayoutParams(headerParams);
            state = STATUS_REFRESH_FINISHED;
        }

    }

    /**
     * 下拉刷新的回调接口
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
