/*
 * Fragment showing activity records in a sticky-header list that supports pull-down refresh,
 * load-more at the bottom and picking a month from a header tap. initData starts the first request
 * through loadRecords; the first successful response fills records, creates the adapter and
 * attaches the footer, and each later path mutates that same records list and notifies the
 * adapter. Pull-down calls loadNewer, which asks for entries above the first record's kid and
 * prepends them; reaching the end calls OnLoadingMore, which asks for entries below the last
 * record's kid and appends them. A header tap opens a month dialog whose choice replaces the list
 * through loadMonth, falling back to loadCurrentMonth when that month comes back empty.
 * noMoreData, isLoading and the footer state gate load-more, and any page with fewer than 12
 * entries counts as the end.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.SActivityRecordAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.activity.SADetailActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.record.SActivityRecordBeanEntry;
import com.dravilix.flowminer.bean.record.SActivityRecordEntry;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyBase;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;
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

/**
 * description : 精选活动记录
 **/

public class SelectedActivityFragment extends BaseFragment implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener,StickyListHeadersListView.OnLoadingMoreLinstener, PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView> {
    private Unbinder unbinder;
    private SActivityRecordAdapter adapter;
    /**
     * Backing list shared with the adapter; it is created once in initData, and every load path
     * writes into this same instance, so the adapter sees changes after notifyDataSetChanged.
     */
    private List<SActivityRecordBeanEntry> records;
    /**
     * Scratch list holding one batch of newer entries before they are inserted at the front of
     * records.
     */
    private List<SActivityRecordBeanEntry> topRecords;
    // 底部加载更多视图，状态值：0 加载中，1 没有更多数据，3 正常
    private LoadMoreItemView loadingFooter;
    /**
     * View of loadingFooter, added once as the list footer, so it occupies the row right after the
     * last record.
     */
    private View footerView;

    @BindView(R.id.refresh_selected_activity_record)
    PullToRefreshStickyListView mPullToRefreshStickyListView;
    @BindView(R.id.lv_no_selected_activity_record_msg)
    LinearLayout mLvNoSelectedActivityRecordMsg;

    private StickyListHeadersListView listView;
    /**
     * True while a load-more request is scheduled or in flight, so repeated end-of-list callbacks
     * do not send duplicates. It is cleared when a page is appended without ending the list, and
     * by refresh and month reloads.
     */
    private boolean isLoading = false;
    /**
     * Set when a response holds fewer than 12 entries or a load-more fails; while true,
     * OnLoadingMore does nothing.
     */
    private boolean noMoreData = false;
    /**
     * Time of the last accepted item click, used for the one-second double-tap filter.
     */
    private long lastClickTime = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_selected_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        records = new ArrayList<>();
        topRecords = new ArrayList<>();
        loadingFooter = new LoadMoreItemView();
        footerView = loadingFooter.createView();
        // The first load is a non-refresh load, so its success path is the one that creates the
        // adapter and footer.
        loadRecords(false);
    }

    @Override
    public void initListener() {
        // showRecords later uses this inner list field to attach the adapter and footer.
        listView = mPullToRefreshStickyListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.line_background));
        // Example: at a density of 3, 0.5 dp is 1.5 px, which dpToPx truncates to 1.
        listView.setDividerHeight(dpToPx(0.5f));
        listView.setOnItemClickListener(this);
        listView.setOnHeaderClickListener(this);
        mPullToRefreshStickyListView.setOnRefreshListener(this);
    }

    /**
     * Callback for full-list loads. isRefresh tells whether it answers a pull-down refresh, which
     * must end the refresh indicator, or the first load, which must build the list.
     */
    private class RecordCallback extends StringCallback {
        private boolean isRefresh;

        private RecordCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            // A failed refresh only closes the indicator and keeps the current data, while a
            // failed first load swaps the list for the empty message; the null checks matter
            // because the bound views are cleared after onDestroyView.
            if (isRefresh) {
                finishRefresh(true);
            } else if (mLvNoSelectedActivityRecordMsg != null && mPullToRefreshStickyListView != null) {
                mLvNoSelectedActivityRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        public void handleResponse(String response, int id) {
            // A response whose ok node is false goes to the shared error handler and never reaches
            // showRecords.
            boolean isOk = ResponceHandleUtil.parserOkNode(response);
            if (!isOk) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                finishRefresh(isRefresh);
            } else {
                showRecords(response, isRefresh);
            }
        }
    }


    private void loadRecords(final boolean isRefresh) {
        RecordCallback callback = new RecordCallback(isRefresh);
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.selectedAcivityRecord).build().execute(callback);
    }

    private void showRecords(String json, boolean isRefresh) {
        // Returns early once the views are unbound, and also when the response carries no data
        // object.
        if (mPullToRefreshStickyListView == null) return;
        SActivityRecordEntry entry = JSON.parseObject(json, SActivityRecordEntry.class);
        SActivityRecordEntry.DataBean dataBean = entry.getData();
        if (dataBean == null) return;
        // An empty list shows the no-records message in place of the list, whether or not this is
        // a refresh, and leaves records untouched.
        if (dataBean.getList().size() == 0) {
            mLvNoSelectedActivityRecordMsg.setVisibility(View.VISIBLE);
            mPullToRefreshStickyListView.setVisibility(View.GONE);
        } else {
            List<SActivityRecordEntry.DataBean.ListBean> listBeanList = dataBean.getList();
            // A full load replaces all current records with the server's page.
            records.clear();
            for (int i = 0; i < listBeanList.size(); i++) {
                SActivityRecordBeanEntry recordBeanEntry = new SActivityRecordBeanEntry();
                bindEntry(recordBeanEntry, listBeanList.get(i), dataBean.getMonth_stat());
                records.add(recordBeanEntry);
            }
            // Example: a page of 8 entries sets noMoreData, so scrolling to the bottom sends no
            // further request.
            noMoreData = records.size() < 12;
            // On refresh the existing adapter is just notified. On the first load the list is
            // revealed, the footer is added, an adapter is created over records and load-more is
            // enabled.
            if (isRefresh) {
                adapter.notifyDataSetChanged();
                finishRefresh(true);
                isLoading = false;
            } else {
                mLvNoSelectedActivityRecordMsg.setVisibility(View.GONE);
                mPullToRefreshStickyListView.setVisibility(View.VISIBLE);
                adapter = new SActivityRecordAdapter(getActivity(), records);
                listView.addFooterView(footerView);
                listView.setAdapter(adapter);
                listView.setLoadingMoreListener(this);
            }
            // After either path the footer is put in its normal state, even when noMoreData was
            // just set.
            loadingFooter.bindData(3);
        }
    }

    private SActivityRecordBeanEntry bindEntry(SActivityRecordBeanEntry recordBeanEntry, SActivityRecordEntry.DataBean.ListBean listBean, List<SActivityRecordEntry.DataBean.MonthStatBean> monthStatBeanList) {
        recordBeanEntry.setListBean(listBean);
        // Looks for the month stat whose month equals the record's timestamp formatted by
        // timeStampToData14 and copies its out value; if several match, the last one wins, and
        // with no match month_out is left unset.
        for (int i = 0; i < monthStatBeanList.size(); i++) {
            if (TimerFormatUtil.timeStampToData14(listBean.getTs()).equals(monthStatBeanList.get(i).getMonth())) {
                recordBeanEntry.setMonth_out(monthStatBeanList.get(i).getOut());
            }
        }
        return recordBeanEntry;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row comes right after the records, so position records.size() is the footer
        // and is ignored.
        if (position != records.size()) {//不是底部加载更多的条目
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Clicks within 1000 ms of the last accepted one are dropped; lastClickTime starts at
            // 0, so the first click passes.
            if (currentTimeMillis - lastClickTime > 1000) {
                lastClickTime = currentTimeMillis;
                openDetail(records.get(position).getListBean());
            }
        }
    }

    private void openDetail(SActivityRecordEntry.DataBean.ListBean listBean) {
        Intent intent = new Intent(getActivity(), SADetailActivity.class);
        intent.putExtra("SADetailItem", listBean);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View view, int itemPosition, long headerId, boolean currentlySticky) {
        // Any header tap opens the month picker, whichever header it is and whether or not it is
        // sticky.
        showMonthPicker();
    }

    /**
     * Pull-up refresh does nothing here; bottom loading goes through OnLoadingMore instead.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The label shows the current time passed in seconds, and the request itself starts 1500
        // ms later.
        mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewer(true);
            }
        }, 1500);

    }

    /**
     * 列表顶部显示的是最新动态，所以去获取最新数据，并更新到顶部的位置
     */
    private void loadNewer(final boolean isRefresh) {
        // No records yet (the first load has not answered): there is no kid to ask from.
        if (records.isEmpty()) {
            finishRefresh(isRefresh);
            return;
        }
        StringCallback newerdateCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
                finishRefresh(isRefresh);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                SActivityRecordEntry entry = JSON.parseObject(response, SActivityRecordEntry.class);
                SActivityRecordEntry.DataBean dataBean = entry.getData();
                if (dataBean != null && dataBean.getList() != null) {
                    // Newer entries are inserted ahead of the existing ones, then the list jumps
                    // to the last inserted row. Example: 3 new entries take positions 0 to 2, and
                    // setSelection(2) shows the third, with the old first record just below it.
                    if (dataBean.getList().size() != 0) {
                        List<SActivityRecordEntry.DataBean.ListBean> listBeanList = dataBean.getList();
                        topRecords.clear();
                        for (int i = 0; i < listBeanList.size(); i++) {
                            SActivityRecordBeanEntry recordBeanEntry = new SActivityRecordBeanEntry();
                            bindEntry(recordBeanEntry, listBeanList.get(i), dataBean.getMonth_stat());
                            topRecords.add(recordBeanEntry);
                        }
                        records.addAll(0, topRecords);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(dataBean.getList().size() - 1);
                        finishRefresh(isRefresh);
                    } else {
                        // The fallback reload through loadRecords passes the same refresh flag on.
                        loadRecords(isRefresh);//最上面刷新 为空重新加载数据
                    }
                } else {
                    finishRefresh(isRefresh);
                }
            }
        };
        StringBuilder sb = new StringBuilder(Constant.selectedAcivityRecord);
        // The request asks for entries above the current first record, identified by its kid, with
        // pos=up.
        sb.append("?pos=" + "up" + "&kid=" + records.get(0).getListBean().getKid());

        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(sb.toString()).build().execute(newerdateCallback);
    }

    private void showMonthPicker() {
        DateSelectDialog dialog = new DateSelectDialog(getActivity());
        dialog.newBuilder(getActivity()).setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Button 0 cancels; button 1 loads the chosen month and leaves the dialog open
                // until the answer arrives.
                if (0 == which) {
                    dialog.dismiss();
                } else if (1 == which) {
                    loadMonth(dialog);
                }
            }
        }).create().show();
    }

    private void loadMonth(final DialogInterface dialog) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                SActivityRecordEntry entry = JSON.parseObject(response, SActivityRecordEntry.class);
                final SActivityRecordEntry.DataBean dataBean = entry.getData();
                // A non-empty month replaces the whole list, resets the end-of-list flag and
                // footer from its size, and scrolls to the top; an empty month falls through to
                // loadCurrentMonth.
                if (dataBean != null && dataBean.getList() != null) {
                    if (dataBean.getList().size() != 0) {
                        records.clear();
                        List<SActivityRecordEntry.DataBean.ListBean> listBeanList = dataBean.getList();
                        for (int i = 0; i < listBeanList.size(); i++) {
                            SActivityRecordBeanEntry recordBeanEntry = new SActivityRecordBeanEntry();
                            bindEntry(recordBeanEntry, listBeanList.get(i), dataBean.getMonth_stat());
                            records.add(recordBeanEntry);
                        }
                        adapter.notifyDataSetChanged();
                        if (records.size() < 12) {
                            noMoreData = true;
                            loadingFooter.bindData(1);
                        } else {
                            noMoreData = false;
                            loadingFooter.bindData(3);
                        }
                        // Clearing isLoading lets load-more run again for the new list even if an
                        // earlier load left it set.
                        isLoading = false;
                        listView.setSelection(0);
                    } else {
                        loadCurrentMonth();//所选月份无数据时，以pos=up重新请求该月份的数据
                    }
                }
                // The dialog is dismissed after any parsed response, data or not; on a network
                // error it stays open.
                dialog.dismiss();
            }
        };
        StringBuilder sb = new StringBuilder(Constant.selectedAcivityRecord);
        sb.append("?year_month=" + DateSelectDialog.getSelectedText());
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(sb.toString()).build().execute(callback);
    }

    /**
     * 以pos=up请求所选月份的数据
     */
    private void loadCurrentMonth() {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                SActivityRecordEntry entry = JSON.parseObject(response, SActivityRecordEntry.class);
                final SActivityRecordEntry.DataBean dataBean = entry.getData();
                // Same replacement as loadMonth, but an empty list leaves the current records as
                // they are, and only a missing data object or list shows the no-data toast.
                if (dataBean != null && dataBean.getList() != null) {
                    if (dataBean.getList().size() != 0) {
                        records.clear();
                        List<SActivityRecordEntry.DataBean.ListBean> listBeanList = dataBean.getList();
                        for (int i = 0; i < listBeanList.size(); i++) {
                            SActivityRecordBeanEntry recordBeanEntry = new SActivityRecordBeanEntry();
                            bindEntry(recordBeanEntry, listBeanList.get(i), dataBean.getMonth_stat());
                            records.add(recordBeanEntry);
                        }
                        adapter.notifyDataSetChanged();
                        if (records.size() < 12) {
                            noMoreData = true;
                            loadingFooter.bindData(1);
                        } else {
                            noMoreData = false;
                            loadingFooter.bindData(3);
                        }
                        isLoading = false;
                        listView.setSelection(0);
                    }
                } else {
                    ToastUtils.showShortToast("暂无相关数据");
                }
            }
        };
        StringBuilder sb = new StringBuilder(Constant.selectedAcivityRecord);
        // Adds pos=up to the same month query that loadMonth sent.
        sb.append("?year_month=" + DateSelectDialog.getSelectedText() + "&pos=up");
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(sb.toString()).build().execute(callback);
    }

    @Override
    public void OnLoadingMore() {
        // Once the end is reached this returns silently. Otherwise the footer shows loading at
        // once, and a request is scheduled 1000 ms later only when none is pending.
        if (noMoreData) {
            return;
        }
        loadingFooter.bindData(0);
        if (!isLoading) {
            isLoading = true;
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StringCallback dateCallback = new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            setFooterState(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(String response, int id) {
                            SActivityRecordEntry entry = JSON.parseObject(response, SActivityRecordEntry.class);
                            SActivityRecordEntry.DataBean dataBean = entry.getData();
                            // A missing or empty page marks the end of the list, just as a network
                            // error does.
                            if (dataBean == null || dataBean.getList() == null || dataBean.getList().size() == 0) {
                                setFooterState(true);
                            } else {
                                List<SActivityRecordEntry.DataBean.ListBean> listBeanList = dataBean.getList();
                                for (int i = 0; i < listBeanList.size(); i++) {
                                    SActivityRecordBeanEntry recordBeanEntry = new SActivityRecordBeanEntry();
                                    bindEntry(recordBeanEntry, listBeanList.get(i), dataBean.getMonth_stat());
                                    records.add(recordBeanEntry);
                                }
                                adapter.notifyDataSetChanged();
                                // Example: a page of 5 entries ends the list and shows footer
                                // state 1; a full page of 12 clears isLoading, so the next
                                // end-of-list callback fetches again.
                                setFooterState(listBeanList.size() < 12);
                            }
                        }
                    };
                    StringBuilder sb = new StringBuilder(Constant.selectedAcivityRecord);
                    // Older entries are requested below the current last record, by its kid, with
                    // pos=down; records is read when the delayed task runs, not when it was
                    // posted.
                    sb.append("?pos=" + "down" + "&kid=" + records.get(records.size() - 1).getListBean().getKid());
                    OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(sb.toString()).build().execute(dateCallback);
                }
            }, 1000);
        }
    }

    private void setFooterState(boolean noMore) {
        // When the end is reached isLoading stays set, but OnLoadingMore still returns early
        // because noMoreData is checked first.
        if (noMore) {
            noMoreData = true;
            loadingFooter.bindData(1);
        } else {
            isLoading = false;
            loadingFooter.bindData(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why the callbacks check them for null.
        unbinder.unbind();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void finishRefresh(boolean isRefresh) {
        // Ends both the pull-down and pull-up indicators, and does nothing for non-refresh loads
        // or after the views are unbound.
        if (isRefresh && mPullToRefreshStickyListView != null) {
            mPullToRefreshStickyListView.onPullDownRefreshComplete();
            mPullToRefreshStickyListView.onPullUpRefreshComplete();
        }
    }
}
