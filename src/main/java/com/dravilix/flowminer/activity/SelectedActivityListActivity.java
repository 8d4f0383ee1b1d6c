/*
 * Fetches one page of selected activities from the server, shows it in a pull-to-refresh list, and
 * falls back to a locally cached copy when the server reports failure. initView grabs the inner
 * ListView and starts the first load, and a pull-down schedules a reload with the refreshing flag
 * set. Each response goes through SelectedActivityCallback into showData, which caches the bean,
 * decides between the empty view and the list, and installs a fresh adapter. The refreshing flag
 * travels with every request so only pull-triggered loads end the pull animation.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.SelectedActivityAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.SelectedActivityBean;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshBase;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Screen listing selected activities. A pull-down reloads the first page, and onPullUpToRefresh does
 * nothing, so only page 1 is ever requested.
 */
public class SelectedActivityListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.img_selected_activity)
    ImageButton mImgSelectedActivity;
    @BindView(R.id.rl_selected_activity)
    RelativeLayout mRlSelectedActivity;
    @BindView(R.id.refreshable_layout_selected_activity_list)
    PullToRefreshListView mPullToRefreshSelectedActivity;
    @BindView(R.id.ll_no_selected_activity)
    LinearLayout mLlNoSelectedActivity;
    /**
     * Inner ListView of the pull-to-refresh wrapper, assigned in initView; showData sets a new
     * adapter on it for every response, so it must be assigned before any request completes.
     */
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_activity_list;
    }

    @Override
    public void initView() {
        // Must come before loadData below, since a fast response would otherwise reach showData
        // with listView still null.
        listView = mPullToRefreshSelectedActivity.getRefreshableView();
        listView.setDivider(null);
        // Uses the same dip2px(6) value on all four sides so the cards sit inset from the list
        // edges.
        listView.setPadding(dip2px(this, 6), dip2px(this, 6), dip2px(this, 6), dip2px(this, 6));
        // The first load passes false because no pull is in progress, so finishRefresh leaves the
        // widget state alone.
        loadData(false);
    }

    @Override
    public void initListener() {
        mPullToRefreshSelectedActivity.setOnRefreshListener(this);
    }

    private void loadData(boolean isRefresh) {
        // The query is fixed to page=1 with 12 items per page, so a refresh always replaces the
        // list rather than appending to it.
        OkHttpUtils
                .get()
                .url(Constant.selectedActivityUrl + "?page=1&per_page=12")
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new SelectedActivityCallback(isRefresh));
    }

    /**
     * Carries the refreshing flag of the load that created it, so the asynchronous reply knows
     * whether to end a pull.
     */
    private class SelectedActivityCallback extends StringCallback {

        private boolean refreshing;
        private SelectedActivityCallback(boolean refreshing) {
            this.refreshing = refreshing;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure always swaps in the empty view, even when a cached copy exists;
            // the cache is only read on a server-side failure.
            ToastUtils.showShortToast("网络不可用, 请检查网络");

            mLlNoSelectedActivity.setVisibility(View.VISIBLE);
            mPullToRefreshSelectedActivity.setVisibility(View.GONE);
            finishRefresh(refreshing);
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        /**
         * 处理正常和异常返回, 异常时使用本地缓存的数据
         */
        public void handleResponse(String response, int id) {
            SelectedActivityBean bean;
            // A false ok node means the server answered but refused; the reason text is passed to
            // parserErrDoc and the last cached bean is shown instead.
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (!ok) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(SelectedActivityListActivity.this, reason);

                // This key must match the one passed to saveBeanLocalCache in showData, or the
                // fallback finds nothing.
                String cacheBean = CallBackSaveUtil.getLocalCache("selectedActivityBean");
                bean = JSON.parseObject(cacheBean, SelectedActivityBean.class);
                // The pull is ended here because the cache may be empty, leaving bean null so
                // showData and its own finishRefresh call are skipped.
                finishRefresh(refreshing);
            } else{
                bean = JSON.parseObject(response, SelectedActivityBean.class);
            }

            if (bean != null){
                showData(bean, refreshing);
            }
        }
    }

    private void showData(SelectedActivityBean bean, boolean isRefresh) {
        // Saves every bean shown, including one just read from the cache, so the cache always
        // holds what is on screen.
        CallBackSaveUtil.saveBeanLocalCache(bean, "selectedActivityBean");
        int totalPage = bean.getData().getTotal_page();
        // The empty view appears only when there are both zero pages and an empty list; a reply
        // with total_page 0 but some items falls to the else branch.
        if (totalPage == 0 && bean.getData().getList().size() == 0) {
            mLlNoSelectedActivity.setVisibility(View.VISIBLE);
            mPullToRefreshSelectedActivity.setVisibility(View.GONE);
        } else {
            mLlNoSelectedActivity.setVisibility(View.GONE);
            mPullToRefreshSelectedActivity.setVisibility(View.VISIBLE);
            // With one page the adapter gets 1 and false. With, for example, total_page 3 it gets
            // 3 and true. A total_page of 0 with items also takes the second branch and passes 0
            // and true.
            if (totalPage == 1){
                SelectedActivityAdapter selectedAdapter = new SelectedActivityAdapter(SelectedActivityListActivity.this, bean.getData().getList(), listView, 1, false);
                listView.setAdapter(selectedAdapter);
            } else {
                SelectedActivityAdapter selectedAdapter = new SelectedActivityAdapter(SelectedActivityListActivity.this, bean.getData().getList(), listView, totalPage, true);
                listView.setAdapter(selectedAdapter);
            }

            // The empty branch above does not call finishRefresh, so only non-empty results end
            // the pull from here.
            finishRefresh(isRefresh);
        }
    }

    /**
     * Both the back image and the layout around it are bound to this method, and each leads to
     * handleBackPressed.
     */
    @OnClick({R.id.rl_selected_activity, R.id.img_selected_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_selected_activity:
            case R.id.img_selected_activity:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Dividing milliseconds by 1000 gives whole seconds, so 12,345 ms becomes 12, which is the
        // unit timeStampToMutiStyle2 is given.
        String label = TimerFormatUtil.timeStampToMutiStyle2(System
                .currentTimeMillis() / 1000);
        mPullToRefreshSelectedActivity.setLastUpdatedLabel(label);
        // The reload is deferred by the 1500 passed to UiUtils.postDelayed, and it passes true so
        // the reply ends the pull indicator.
        UiUtils.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadData(true);
            }
        }, 1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    // Ends the pull-to-refresh state only when the request came from a pull.
    public void finishRefresh(boolean refreshing) {
        if (refreshing) {
            // Both the pull-down and the pull-up states are completed, whichever one was active.
            mPullToRefreshSelectedActivity.onPullDownRefreshComplete();
            mPullToRefreshSelectedActivity.onPullUpRefreshComplete();
        }
    }
}
