/*
 * Shows the user's recharge records in a pull-to-refresh list with sticky headers. Pages come from
 * Constant.flowMinerRechargeRecord over OkHttp and are parsed with fastjson into
 * RechargeRecordEntry. The first successful page creates the adapter over recordList; every later
 * load mutates that same list in place and calls notifyDataSetChanged. Pulling down asks with
 * pos=up and the first record's kid and puts the result in front, reaching the list end asks with
 * pos=down and the last kid and appends the result, and tapping a header reloads the list for a
 * chosen month. The isLoadingMore and noMoreData flags gate paging and the footer drawn by
 * LoadMoreItemView.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.RechargeRecordAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.record.RechargeRecordBeanEntry;
import com.dravilix.flowminer.bean.record.RechargeRecordEntry;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyBase;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.DateSelectDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class RechargeRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener, PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView> {
    /**
     * Time in milliseconds of the last accepted item click. Starting at 0 lets the first tap
     * through, since any current time minus 0 exceeds 2000.
     */
    private long lastClickTime = 0;
    @BindView(R.id.rl_recharge_record_back)
    RelativeLayout mRechargeBack;
    @BindView(R.id.img_recharge_record_back)
    ImageButton mImgRechargeBack;
    @BindView(R.id.lv_no_recharge_record_msg)
    LinearLayout mLlNoRechargeRecordMsg;
    @BindView(R.id.ac_refresh_recharge_record)
    PullToRefreshStickyListView mPullToRefreshStickyListView;
    /**
     * Inner list taken from the pull-to-refresh wrapper in initView; the adapter, footer and
     * listeners are all attached to it.
     */
    StickyListHeadersListView listView;
    private LoadMoreItemView loadMoreHelper;
    private View footerView;
    private RechargeRecordAdapter adapter;
    /**
     * Backing list handed to the adapter. Reloads clear and refill it rather than replacing it, so
     * the adapter keeps reading the same object.
     */
    private List<RechargeRecordBeanEntry> recordList;
    /**
     * Scratch list that holds newer records while they are converted, before they are inserted at
     * the front of recordList.
     */
    private List<RechargeRecordBeanEntry> pendingRecordList;
    /**
     * isLoadingMore stops overlapping load-more requests; noMoreData stops paging once a short or
     * empty page has arrived.
     */
    private boolean isLoadingMore = false, noMoreData = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initData() {
        recordList = new ArrayList<>();
        pendingRecordList = new ArrayList<>();
        // The footer is built once here and added to the list only when the first page creates the
        // adapter.
        loadMoreHelper = new LoadMoreItemView();
        footerView = loadMoreHelper.createView();
        // false marks the first load: an error or an empty page then shows the empty-record
        // message instead of ending a refresh.
        loadRecords(false);
    }


    @Override
    public void initView() {
        listView = mPullToRefreshStickyListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.line_background));
        listView.setDividerHeight(dip2px(this, 0.5f));
        listView.setOnItemClickListener(this);
        listView.setOnHeaderClickListener(this);
        mPullToRefreshStickyListView.setOnRefreshListener(this);
    }


    /**
     * Requests the newest page with no query parameters. refreshFirst chooses whether the result
     * updates the existing adapter (true, reached from a pull-down) or builds the list for the
     * first time (false).
     */
    private void loadRecords(final boolean refreshFirst) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord)
                .build()
                .execute(new RecordPageCallback(refreshFirst));
    }

    private class RecordPageCallback extends StringCallback {
        private boolean refreshFirst;

        private RecordPageCallback(boolean refreshFirst) {
            this.refreshFirst = refreshFirst;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            // A refresh only ends the pull animation and keeps the current rows; on a first load
            // the list is hidden behind the empty message.
            if (refreshFirst) {
                stopRefreshing(true);
            } else {
                mLlNoRechargeRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            // A response that is not ok goes to parserErrDoc and leaves the list untouched; a
            // refresh is ended.
            if (!isOk) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(RechargeRecordActivity.this, reason);
                stopRefreshing(refreshFirst);
            } else {
                handleRecordPage(response, refreshFirst);
            }
        }
    }

    /**
     * Turns an ok page into rows. refreshFirst is true only through loadNewerRecords, which runs
     * only with a non-empty recordList; that happens only after a first page has created the
     * adapter, so the notifyDataSetChanged call below has an adapter.
     */
    private void handleRecordPage(String response, boolean refreshFirst) {
        RechargeRecordEntry rechargeRecordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
        RechargeRecordEntry.DataBean data = rechargeRecordEntry.getData();
        // No data or a null list returns without changing the UI. An empty list is handled
        // separately below.
        if (data == null || data.getList() == null) {
            return;
        }
        if (data.getList().size() == 0) {
            if (refreshFirst) {
                stopRefreshing(true);
            } else {
                mLlNoRechargeRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
            return;
        }

        List<RechargeRecordEntry.DataBean.ListBean> listEntryList = data.getList();
        // Clearing first makes this a full replacement, so rows merged by an earlier pull-down or
        // appended by paging are dropped.
        recordList.clear();
        for (int i = 0; i < listEntryList.size(); i++) {
            recordList.add(toRecordBeanEntry(new RechargeRecordBeanEntry(), listEntryList.get(i), data.getMonth_stat()));
        }
        // A page shorter than 12 is taken as the last one. For example, 8 records set noMoreData,
        // so OnLoadingMore returns at once; exactly 12 records leave paging open.
        noMoreData = recordList.size() < 12;
        if (refreshFirst) {
            adapter.notifyDataSetChanged();
            stopRefreshing(true);
            isLoadingMore = false;
        } else {
            mLlNoRechargeRecordMsg.setVisibility(View.GONE);
            mPullToRefreshStickyListView.setVisibility(View.VISIBLE);
            // The adapter is created only here. Later loads reuse it, which is why they mutate
            // recordList rather than replacing it.
            adapter = new RechargeRecordAdapter(this, recordList);
            listView.addFooterView(footerView);
            listView.setAdapter(adapter);
            listView.setLoadingMoreListener(this);
        }
        // Both branches pass 3 to bindData, even when noMoreData was just set.
        loadMoreHelper.bindData(3);
    }

    /**
     * Fills the given bean with the record. It then sets month_in from the month_stat entry whose
     * month equals the record's timestamp formatted by timeStampToData14. The loop does not stop
     * early, so if several entries match the last one wins; if none match, month_in is never set.
     */
    private RechargeRecordBeanEntry toRecordBeanEntry(RechargeRecordBeanEntry rechargeRecordBeanEntry, RechargeRecordEntry.DataBean.ListBean listEntry_item, List<RechargeRecordEntry.DataBean.MonthStatBean> month_stat) {
        rechargeRecordBeanEntry.setListBean(listEntry_item);
        for (int i = 0; i < month_stat.size(); i++) {
            if (TimerFormatUtil.timeStampToData14(listEntry_item.getTs()).equals(month_stat.get(i).getMonth())) {
                rechargeRecordBeanEntry.setMonth_in(month_stat.get(i).getIn());
            }
        }
        return rechargeRecordBeanEntry;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to recordList.size() is the footer row after the last record, so it
        // opens nothing. For example, with 12 records, positions 0 to 11 open details and 12 does
        // not.
        if (position != recordList.size()) {
            long current = Calendar.getInstance().getTimeInMillis();
            // A second tap within 2000 ms is dropped. For example, taps at 10000 and 11500 open
            // one detail screen.
            if (current - lastClickTime > 2000) {
                lastClickTime = current;
                openRecordDetail(recordList.get(position).getListBean());
            }
        }
    }

    private void openRecordDetail(RechargeRecordEntry.DataBean.ListBean selectedRecordDetail) {
        Intent intent = new Intent(this, RechargeRecordDetailActivity.class);
        // The detail screen reads the record under this key; putExtra accepts it only because
        // ListBean matches a Serializable or Parcelable overload.
        intent.putExtra("RRecordDetailItem", selectedRecordDetail);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Any header opens the same picker; the tapped header and its position are not used.
        showMonthPickerDialog();
    }

    private void showMonthPickerDialog() {
        new DateSelectDialog(UiUtils.mContext).newBuilder(this).setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog stays open while the month loads and is dismissed when the response
                // is handled. On a network error only a toast is shown and the dialog stays open.
                if (which == 0) {//取消
                    dialog.dismiss();
                } else if (1 == which) {//完成
                    loadMonthRecords(dialog);
                }
            }
        }).create().show();
    }

    /**
     * Asks for the month returned by DateSelectDialog's static getSelectedText, passed as
     * year_month.
     */
    private void loadMonthRecords(final DialogInterface dialog) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord + "?year_month=" + DateSelectDialog.getSelectedText())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        RechargeRecordEntry rechargeRecordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                        RechargeRecordEntry.DataBean data = rechargeRecordEntry.getData();
                        if (data != null && data.getList() != null) {
                            // An empty month falls through to a pos=up request for the same month.
                            // This dialog is then dismissed at once, without waiting for that
                            // second request.
                            if (data.getList().size() == 0) {
                                loadLatestMonthRecords();
                            } else {
                                recordList.clear();
                                List<RechargeRecordEntry.DataBean.ListBean> listEntryList = data.getList();
                                for (int i = 0; i < listEntryList.size(); i++) {
                                    recordList.add(toRecordBeanEntry(new RechargeRecordBeanEntry(), listEntryList.get(i), data.getMonth_stat()));
                                }
                                adapter.notifyDataSetChanged();
                                // Applies the same 12-record rule as the first page, but passes 1
                                // to bindData when the list is short and 3 when it is full, the
                                // same values used elsewhere.
                                if (recordList.size() < 12) {
                                    noMoreData = true;
                                    loadMoreHelper.bindData(1);
                                } else {
                                    noMoreData = false;
                                    loadMoreHelper.bindData(3);
                                }
                                // Resetting isLoadingMore means an append cut off by this
                                // replacement does not block later paging; setSelection(0) scrolls
                                // back to the top of the new list.
                                isLoadingMore = false;
                                listView.setSelection(0);
                            }
                        }
                        dialog.dismiss();
                    }
                });
    }

    //选中月份无数据时，带 pos=up 重新请求
    private void loadLatestMonthRecords() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord + "?year_month=" + DateSelectDialog.getSelectedText() + "&pos=up")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        RechargeRecordEntry rechargeRecordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                        RechargeRecordEntry.DataBean data = rechargeRecordEntry.getData();
                        if (data != null && data.getList() != null) {
                            // When both the month and its pos=up fallback are empty, the list is
                            // left as it was and only a toast is shown.
                            if (data.getList().size() == 0) {
                                ToastUtils.showShortToast("暂无相关数据");
                            } else {
                                recordList.clear();
                                List<RechargeRecordEntry.DataBean.ListBean> listEntryList = data.getList();
                                for (int i = 0; i < listEntryList.size(); i++) {
                                    recordList.add(toRecordBeanEntry(new RechargeRecordBeanEntry(), listEntryList.get(i), data.getMonth_stat()));
                                }
                                adapter.notifyDataSetChanged();
                                if (recordList.size() < 12) {
                                    noMoreData = true;
                                    loadMoreHelper.bindData(1);
                                } else {
                                    noMoreData = false;
                                    loadMoreHelper.bindData(3);
                                }
                                isLoadingMore = false;
                                listView.setSelection(0);
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.rl_recharge_record_back, R.id.img_recharge_record_back})
    public void onClick(View v) {
        // Both back views share one case and leave through handleBackPressed.
        switch (v.getId()) {
            case R.id.rl_recharge_record_back:
            case R.id.img_recharge_record_back:
                handleBackPressed();
                break;
        }
    }

    /**
     * Pull-up is intentionally empty here; paging comes from the list's OnLoadingMore callback
     * instead.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The current time is divided by 1000, so the formatter is given seconds.
        mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
        // The request starts 1500 ms after the pull, so the refresh header stays visible until
        // then.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewerRecords(true);
            }
        }, 1500);
    }

    /**
     * Uses the kid of the first record with pos=up. With no records yet (the first page has not
     * answered) it only ends the refresh.
     */
    private void loadNewerRecords(final boolean refreshFirst) {
        if (recordList.isEmpty()) {
            stopRefreshing(refreshFirst);
            return;
        }
        // recordList.get(0) is the record currently shown first; pos=up with its kid asks for the
        // records placed before it.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord + "?pos=up" + "&kid=" + recordList.get(0).getListBean().getKid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                        stopRefreshing(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }


                    public void handleResponse(String response, int id) {
                        RechargeRecordEntry rechargeRecordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                        RechargeRecordEntry.DataBean data = rechargeRecordEntry.getData();
                        if (data == null || data.getList() == null) {
                            stopRefreshing(true);
                            return;
                        }
                        if (data.getList().size() == 0) {
                            //没有更新的数据，重新加载第一页
                            loadRecords(refreshFirst);
                        } else {
                            //存在更新数据，合并
                            List<RechargeRecordEntry.DataBean.ListBean> listEntryList = data.getList();
                            pendingRecordList.clear();
                            for (int i = 0; i < listEntryList.size(); i++) {
                                pendingRecordList.add(toRecordBeanEntry(new RechargeRecordBeanEntry(), listEntryList.get(i), data.getMonth_stat()));
                            }
                            // New records go in front in the order the server sent them. Selecting
                            // size minus 1 keeps the old first record just below the view; for
                            // example, 3 new records select index 2.
                            recordList.addAll(0, pendingRecordList);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(data.getList().size() - 1);
                            stopRefreshing(true);
                        }
                    }
                });
    }

    /**
     * Used on an error or an empty page. After this, OnLoadingMore returns at its first check, so
     * no more paging requests are sent.
     */
    private void markNoMoreData() {
        noMoreData = true;
        loadMoreHelper.bindData(1);
    }

    @Override
    public void OnLoadingMore() {
        // noMoreData is checked before the footer is changed, so a finished list keeps its last
        // footer state. isLoadingMore is checked after, so repeated scroll events during a pending
        // request only redraw the footer and send a single request.
        if (noMoreData) {
            return;
        }
        loadMoreHelper.bindData(0);
        if (isLoadingMore) {
            return;
        }

        isLoadingMore = true;

        // The request is sent 1000 ms later. It asks, with pos=down, for records after the kid of
        // the last row.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.get()
                        .headers(HeadUtil.getHeadMap())
                        .url(Constant.flowMinerRechargeRecord + "?pos=down" + "&kid=" + recordList.get(recordList.size() - 1).getListBean().getKid())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                markNoMoreData();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(String response, int id) {
                                RechargeRecordEntry rechargeRecordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                                RechargeRecordEntry.DataBean data = rechargeRecordEntry.getData();
                                // A missing or empty page ends paging.
                                if (data == null || data.getList() == null || data.getList().size() == 0) {
                                    markNoMoreData();
                                } else {
                                    List<RechargeRecordEntry.DataBean.ListBean> listEntryList = data.getList();
                                    for (int i = 0; i < listEntryList.size(); i++) {
                                        recordList.add(toRecordBeanEntry(new RechargeRecordBeanEntry(), listEntryList.get(i), data.getMonth_stat()));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // After an append, noMoreData is not recalculated, so paging
                                    // continues until a page comes back empty.
                                    finishLoadMore();
                                }
                            }
                        });
            }
        }, 1000);
    }

    /**
     * Clears the in-flight flag so the next OnLoadingMore can send a request, and passes 0 to the
     * footer.
     */
    public void finishLoadMore() {
        loadMoreHelper.bindData(0);
        isLoadingMore = false;
    }

    /**
     * Passing false does nothing, so first-load callers can pass refreshFirst straight through.
     * Both pull directions are completed, and the null check covers a list view that has not been
     * bound.
     */
    public void stopRefreshing(boolean needRefreshing) {
        if (needRefreshing && mPullToRefreshStickyListView != null) {
            mPullToRefreshStickyListView.onPullDownRefreshComplete();
            mPullToRefreshStickyListView.onPullUpRefreshComplete();
        }
    }
}
