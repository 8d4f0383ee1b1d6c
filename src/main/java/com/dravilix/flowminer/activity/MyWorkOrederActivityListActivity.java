/*
 * Shows the user's work orders in a pull-to-refresh list and decides whether the create-work-order
 * entry is visible. initView starts two independent GET requests. loadWorkOrders fetches page 1
 * (12 rows), and showWorkOrders installs a fresh WorkOrderListAdapter, which then pulls later
 * pages from WorkOrderListCache as the list asks for more. loadAuthAndRoles shows the create entry
 * only when the auth list contains "new_wo", and stores the roles that openCreateWorkOrder passes
 * on. A pull-down and a RefreshWorkOrderList event both repeat the page-1 load, and a
 * WorkOrderState event edits the row last opened through onRowClick.
 */
package com.dravilix.flowminer.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.ListViewAdapter;
import com.dravilix.flowminer.adapter2.WorkOrderItemView;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.base.BaseItem;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.RefreshWorkOrderList;
import com.dravilix.flowminer.bean.eventBean.WorkOrderState;
import com.dravilix.flowminer.bean.responseEntry.UserAuthAndRols;
import com.dravilix.flowminer.bean.responseEntry.WorkOrderListResEntry;
import com.dravilix.flowminer.cache.WorkOrderListCache;
import com.dravilix.flowminer.util.ActivityUtil;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * initListener registers this activity as the refresh listener, so pull gestures on
 * mRefreshableLayout arrive at onPullDownToRefresh and onPullUpToRefresh.
 */
public class MyWorkOrederActivityListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.img_my_work_order_back_list)
    ImageButton mImgMyWorkOrderBackList;
    @BindView(R.id.rl_my_work_order_back_list)
    RelativeLayout mRlMyWorkOrderBackList;
    @BindView(R.id.rl_create_work_order)
    RelativeLayout mRlCreateWorkOrder;
    @BindView(R.id.tv_create_work_order)
    TextView mTvCreateWorkOrder;
    @BindView(R.id.refreshable_layout_work_order_list)
    PullToRefreshListView mRefreshableLayout;
    /**
     * Not bound by annotation; initView takes it from mRefreshableLayout, and every adapter is
     * attached to it.
     */
    ListView listView;
    @BindView(R.id.ll_no_work_detail_msg)
    LinearLayout mLlNoWorkDetailMsg;
    /**
     * Null until the auth response succeeds, and openCreateWorkOrder passes whatever is here, so a
     * tap before then sends a null extra.
     */
    private ArrayList<String> roles;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work_order_list;
    }

    @Override
    public void initView() {
        listView = mRefreshableLayout.getRefreshableView();
        // The divider is drawn from a color resource, and its height is 0.5 dp converted by
        // dpToPx.
        listView.setDivider(getResources().getDrawable(R.color.line_background));
        listView.setDividerHeight(dpToPx(0.5f));
        // The two requests run in parallel and can finish in either order; false means no pull
        // indicator is running, so stopRefreshing does nothing for this load.
        loadWorkOrders(false);
        loadAuthAndRoles();
    }

    @Override
    public void initListener() {
        mRefreshableLayout.setOnRefreshListener(this);
    }

    /**
     * Always asks for page 1 with 12 rows, since later pages come from the adapter's loadItems.
     * The refresh flag reaches both callbacks, so the pull indicator is closed only for loads
     * started by a pull-down.
     */
    private void loadWorkOrders(final boolean refresh) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.workOrderList + "?page=1&pagesize=12")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        // On a network failure the empty-state view replaces the list, even when
                        // rows were shown before.
                        mLlNoWorkDetailMsg.setVisibility(View.VISIBLE);
                        mRefreshableLayout.setVisibility(View.GONE);
                        stopRefreshing(refresh);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseLoadResponse(response, id);
                    }

                    public void parseLoadResponse(final String loadPageJson, final int id) {
                        // A response that fails the ok-node check is not parsed further; its
                        // reason text goes to the shared error handler with this activity.
                        if (ResponceHandleUtil.parserOkNode(loadPageJson)) {
                            showWorkOrders(loadPageJson, refresh);
                        } else {
                            // 请求失败
                            String errorMsg = ResponceHandleUtil.parserReasonNode(loadPageJson);
                            ResponceErrHandleUtil.parserErrDoc(MyWorkOrederActivityListActivity.this, errorMsg);
                            stopRefreshing(refresh);
                        }
                    }
                });
    }

    private void showWorkOrders(String loadPageJson, boolean refresh) {
        // Parsed with fastjson; total_page drives both the empty check and how many pages the
        // adapter may fetch later.
        WorkOrderListResEntry listResEntry = JSON.parseObject(loadPageJson, WorkOrderListResEntry.class);
        int page = listResEntry.getData().getTotal_page();
        // Counts as empty only when both values are zero; for example, total_page 0 with 3 rows
        // still shows the list.
        if (page == 0 && listResEntry.getData().getList().size() == 0) {
            mLlNoWorkDetailMsg.setVisibility(View.VISIBLE);
            mRefreshableLayout.setVisibility(View.GONE);
        } else {
            mLlNoWorkDetailMsg.setVisibility(View.GONE);
            mRefreshableLayout.setVisibility(View.VISIBLE);
            // With one page there is nothing more to fetch, so load-more is off; any other count,
            // including 0 with rows, turns it on. Building a new adapter also resets its page
            // counter to 2.
            if (page == 1) {
                adapter = new WorkOrderListAdapter(this, listResEntry.getData().getList(),
                        listView, page, false);
                listView.setAdapter(adapter);

            } else {
                adapter = new WorkOrderListAdapter(this, listResEntry.getData().getList(),
                        listView, page, true);
                listView.setAdapter(adapter);
            }
            stopRefreshing(refresh);
        }
    }

    /**
     * A failure of this request only hides the create entry and leaves the list alone.
     */
    private void loadAuthAndRoles() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.authAndRoles)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRlCreateWorkOrder.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseAuthResponse(response, id);
                    }


                    public void parseAuthResponse(final String authResJson, final int id) {
                        if (ResponceHandleUtil.parserOkNode(authResJson)) {
                            applyAuthAndRoles(authResJson);
                        } else {
                            String errorMsg = ResponceHandleUtil.parserReasonNode(authResJson);
                            ResponceErrHandleUtil.parserErrDoc(MyWorkOrederActivityListActivity.this, errorMsg);
                        }
                    }
                });
    }

    private void applyAuthAndRoles(String authResJson) {
        UserAuthAndRols userAuthAndRols = JSON.parseObject(authResJson, UserAuthAndRols.class);
        List<String> auths = userAuthAndRols.getData().getAuths();
        roles = userAuthAndRols.getData().getRoles();
        // A non-matching item hides the entry, while a match shows it and ends the loop, so it
        // ends visible exactly when "new_wo" is present. For example, ["view_wo","new_wo"] hides
        // and then shows. An empty auth list leaves the current visibility unchanged.
        for (String item : auths) {
            if ("new_wo".equals(item)) {
                mRlCreateWorkOrder.setVisibility(View.VISIBLE);
                break;
            } else {
                mRlCreateWorkOrder.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.rl_my_work_order_back_list, R.id.img_my_work_order_back_list,
            R.id.rl_create_work_order, R.id.tv_create_work_order})
    public void onClick(View view) {
        // The back row and its image are paired, as are the create row and its text, so a tap on
        // either view of a pair does the same thing.
        switch (view.getId()) {
            case R.id.rl_my_work_order_back_list:
            case R.id.img_my_work_order_back_list:
                handleBackPressed();
                break;
            case R.id.rl_create_work_order:
            case R.id.tv_create_work_order:
                openCreateWorkOrder();
                break;
        }
    }

    private void openCreateWorkOrder() {
        Intent intent = new Intent(MyWorkOrederActivityListActivity.this, CreateWorkOrderActivity.class);
        // Passed under the key "roles"; it is null if the auth request has not succeeded yet.
        intent.putStringArrayListExtra("roles", roles);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label shows the current time, converted from milliseconds to the seconds the
        // formatter takes.
        mRefreshableLayout.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000L));
        // The reload waits 1500 ms and passes true, so the pull indicator is closed once the
        // response is handled.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWorkOrders(true);
            }
        }, 1500L);
    }

    /**
     * Does nothing; pages after the first arrive through the adapter's loadItems.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    public void stopRefreshing(boolean refresh) {
        // Loads started from initView or the refresh event pass false because no pull gesture is
        // in progress for them.
        if (refresh) {
            mRefreshableLayout.onPullDownRefreshComplete();
            mRefreshableLayout.onPullUpRefreshComplete();
        }
    }

    /**
     * Replaced on every successful non-empty load; the WorkOrderState handler redraws whichever
     * adapter is current.
     */
    private WorkOrderListAdapter adapter;

    /**
     * Supplies WorkOrderItemView rows and fetches the pages after the first when the list asks for
     * more.
     */
    public class WorkOrderListAdapter extends ListViewAdapter<WorkOrderListResEntry.DataBean.ListBean> {
        // page 1 is already loaded by the activity
        private int pageIndex = 2;
        private Activity activity;
        /**
         * Returned by isLoadMoreEnabled; false when the page-1 response reported exactly one page.
         */
        private Boolean morePages;
        /**
         * Holds total_page from the page-1 response, and loadItems stops once pageIndex passes it.
         */
        private int totalPages;

        private WorkOrderListAdapter(Activity activity, List<WorkOrderListResEntry.DataBean.ListBean> workOrderListBeans,
                                     ListView listView, int page, boolean morePages) {
            super(activity, workOrderListBeans, listView);
            this.activity = activity;
            this.morePages = morePages;
            this.totalPages = page;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return morePages;
        }

        /**
         * Returns the next page's rows from WorkOrderListCache, or null when all pages up to
         * totalPages are fetched, the cache gives null, or loading throws. Example: with
         * totalPages 3, calls return page 2, then page 3, then null.
         */
        @Override
        public List<WorkOrderListResEntry.DataBean.ListBean> loadItems() {
            WorkOrderListCache cache = new WorkOrderListCache();
            List<WorkOrderListResEntry.DataBean.ListBean> all = null;
            try {
                if (pageIndex < totalPages + 1) {
                    WorkOrderListResEntry listResEntry = cache.loadPage(String.valueOf(pageIndex));
                    if (listResEntry != null) {
                        // The counter moves only on a non-null page, so a page that came back null
                        // is requested again on the next call.
                        pageIndex++;
                        all = listResEntry.getData().getList();
                    }
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, so the caller just sees null.
                e.printStackTrace();
            }
            return all;
        }

        @Override
        protected BaseItem<WorkOrderListResEntry.DataBean.ListBean> createItemHolder() {
            return new WorkOrderItemView();
        }

        @Override
        public void onRowClick(AdapterView<?> parent, View view, int position) {
            super.onRowClick(parent, view, position);
            // A position equal to items.size() lies one past the last item, where items.get would
            // throw, so that row opens nothing.
            if (position != items.size()) {
                // Kept so that a later WorkOrderState event can update this row in place.
                selectedWorkOrder = items.get(position);
                Intent intent = new Intent(activity, MyWorkOrederActivityDetailActivity.class);
                // The detail screen receives the id as a string under the key "wid".
                intent.putExtra("wid", String.valueOf(selectedWorkOrder.getWid()));
                ActivityUtil.toAnotherActivityForIntent(activity, intent);
            }
        }
    }

    /**
     * Set only by onRowClick, and it points at an item inside the current adapter's list.
     */
    private WorkOrderListResEntry.DataBean.ListBean selectedWorkOrder;


    @Subscribe
    public void getSetWorkOrder(WorkOrderState workOrderState) {
        // Only a can_do of 1 is cleared to 0 and other values stay as they are, but the list is
        // redrawn either way when the flag is set.
        if (workOrderState.isChangeState) {
            if (selectedWorkOrder.getCan_do() == 1) {
                selectedWorkOrder.setCan_do(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The result is truncated toward zero; for example, 0.5 dp at density 3.0 gives 1.5 and then 1
     * px, and at density 1.0 it gives 0 px.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Subscribe
    public void getRefreshWorkOrderList(RefreshWorkOrderList refreshWorkOrderList) {
        // Reloads page 1 without a pull indicator, which replaces the adapter and so drops any
        // later pages already appended.
        if (refreshWorkOrderList.refeshWorkOrderList) {
            loadWorkOrders(false);
        }
    }
}
