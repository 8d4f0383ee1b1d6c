/*
 * Shows gift-exchange records in a sticky-header list. It loads a first batch from
 * Constant.giftsExRecord, prepends newer rows on pull-down, appends older rows when the list asks
 * for more, and can swap in one month's rows picked from a header dialog. Every load parses the
 * JSON into GiftsExEntry, wraps each row with fillEntry, and writes into the one entries list the
 * adapter was built on. The shared isEnd and isLoadingMore flags gate the load-more request, and a
 * batch under 12 rows marks the end. Callbacks check bound views for null because onDestroyView
 * clears them.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.dravilix.flowminer.adapter.GiftsExRecordAdapter;
import com.dravilix.flowminer.activity.GiftsExDetailActivity;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.record.GiftsExBeanEntry;
import com.dravilix.flowminer.bean.record.GiftsExEntry;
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

public class GiftsExFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener, PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView> {

    /**
     * Backing list handed to the adapter when it is built. Every load path clears, fills or
     * extends this same instance and then calls notifyDataSetChanged, so it must never be
     * reassigned.
     */
    private List<GiftsExBeanEntry> entries;
    private View footerView;
    private LoadMoreItemView footerHelper;
    /**
     * Set when a load-more request starts, so repeated OnLoadingMore calls while one is in flight
     * send nothing.
     */
    private boolean isLoadingMore = false;
    /**
     * True once a batch returned fewer than 12 rows, or a load-more failed or came back empty;
     * OnLoadingMore does nothing while it holds.
     */
    private boolean isEnd = false;
    private GiftsExRecordAdapter adapter;
    /**
     * Time of the last accepted item click, used for the one-second debounce in onItemClick.
     */
    private long lastClickTime = 0;
    @BindView(R.id.refresh_gifs_ex_record)
    PullToRefreshStickyListView mPullToRefreshStickyListView;
    @BindView(R.id.lv_no_gifs_ex_record_msg)
    LinearLayout mLvNoGifsExRecordMsg;
    private Unbinder unbinder;
    /**
     * Filled from the pull-to-refresh wrapper in initListener; showRecords and the other loaders
     * use it, so it must be set before the first response arrives.
     */
    StickyListHeadersListView listView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gifts_ex, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        entries = new ArrayList<>();
        // Reused buffer for rows fetched by pull-down; it is cleared on each refresh before new
        // rows are copied into entries.
        newEntries = new ArrayList<>();
        footerHelper = new LoadMoreItemView();
        footerView = footerHelper.createView();
        // First load runs with refreshMode false, so on success it builds the adapter and footer
        // rather than updating an existing adapter.
        requestRecords(false);
    }

    @Override
    public void initListener() {
        listView = mPullToRefreshStickyListView.getRefreshableView();
        // A color resource loaded as a drawable serves as the row divider.
        Drawable drawable = getResources().getDrawable(R.color.line_background);
        listView.setDivider(drawable);
        listView.setDividerHeight(dpToPx(0.5f));
        listView.setOnItemClickListener(this);
        listView.setOnHeaderClickListener(this);
        mPullToRefreshStickyListView.setOnRefreshListener(this);
    }

    private int dpToPx(float f) {
        // The cast truncates: 0.5dp at density 3 gives 1.5, stored as 1 pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getResources().getDisplayMetrics());
    }

    /**
     * refreshMode is carried by RecordCallback into showRecords and stopRefresh; true means a
     * pull-down reload of a list that already has an adapter.
     */
    private void requestRecords(final boolean refreshMode) {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.giftsExRecord).build().execute(new RecordCallback(refreshMode));
    }

    private void showRecords(String response, boolean refreshMode) {
        // A response that lands after onDestroyView finds the bound view nulled and is dropped.
        if (null == mPullToRefreshStickyListView) return;
        GiftsExEntry giftsExEntry = JSON.parseObject(response, GiftsExEntry.class);
        GiftsExEntry.DataBean data = giftsExEntry.getData();
        if (null != data && null != data.getList()) {
            // An empty first load shows the no-records message in place of the list; an empty
            // reload only ends the refresh animation.
            if (0 == data.getList().size()) {
                if (refreshMode) {
                    stopRefresh(true);
                } else {
                    mLvNoGifsExRecordMsg.setVisibility(View.VISIBLE);
                    mPullToRefreshStickyListView.setVisibility(View.GONE);
                }
            } else {
                List<GiftsExEntry.DataBean.ListBean> list = data.getList();
                // The server batch replaces the list wholesale in both modes, so a reload drops
                // rows appended by earlier load-more calls.
                entries.clear();
                for (int i = 0; i < list.size(); i++) {
                    entries.add(fillEntry(new GiftsExBeanEntry(), list.get(i), data.getMonth_stat()));
                }
                // Example: 7 rows sets isEnd true and load-more is never requested; 12 or more
                // leaves it false.
                isEnd = entries.size() < 12;
                if (refreshMode) {
                    adapter.notifyDataSetChanged();
                    stopRefresh(true);
                    isLoadingMore = false;
                } else {
                    mLvNoGifsExRecordMsg.setVisibility(View.GONE);
                    mPullToRefreshStickyListView.setVisibility(View.VISIBLE);
                    adapter = new GiftsExRecordAdapter(getActivity(), entries);
                    // The footer is added before setAdapter, and its position then equals
                    // entries.size(), which onItemClick relies on to ignore footer taps.
                    listView.addFooterView(footerView);
                    listView.setAdapter(adapter);
                    listView.setLoadingMoreListener(this);
                }
                // Every non-empty load ends by giving the footer code 3.
                footerHelper.bindData(Integer.valueOf(3));
            }
        }
    }

    /**
     * Copies the server row into the entry, then compares the row's timestamp, formatted by
     * timeStampToData14, with each month in month_stat. On a match it takes that month's out
     * value; if several match the last wins, and with no match month_out stays unset.
     */
    private GiftsExBeanEntry fillEntry(GiftsExBeanEntry entry, GiftsExEntry.DataBean.ListBean bean, List<GiftsExEntry.DataBean.MonthStatBean> list) {
        entry.setListBean(bean);
        for (int j = 0; j < list.size(); j++) {
            if (TimerFormatUtil.timeStampToData14(bean.getTs()).equals(list.get(j).getMonth())) {
                entry.setMonth_out(list.get(j).getOut());
            }
        }
        return entry;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips the footer row, which sits at position entries.size().
        if (position != entries.size()) {
            long timeClick = Calendar.getInstance().getTimeInMillis();
            // Debounce: clicks at 0 ms and 600 ms open one detail screen; a third click at 1200 ms
            // opens another, since 1200 − 0 > 1000.
            if (timeClick - lastClickTime > 1000) {
                lastClickTime = timeClick;
                openDetail(entries.get(position).getListBean());
            }
        }
    }

    private void openDetail(GiftsExEntry.DataBean.ListBean listBean) {
        Intent intent = new Intent(getActivity(), GiftsExDetailActivity.class);
        // The whole list bean travels in the intent under this key, so the detail screen gets the
        // row without a new request.
        intent.putExtra("GiftsExDetailItem", listBean);
        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Tapping any month header opens the year-month picker.
        showYearMonthDialog();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
    }

    /**
     * 下拉更新数据
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The label gets the current time in seconds, as timeStampToMutiStyle2 takes it.
        mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
        // The request waits 1.5 seconds so the refresh header stays visible before
        // loadNewerRecords runs.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewerRecords(true);
            }
        }, 1500);
    }

    private List<GiftsExBeanEntry> newEntries;

    private void loadNewerRecords(final boolean refresh) {
        // pos=up with the first row's kid asks for rows newer than the top one. With no rows yet
        // (the first load has not answered) it only stops the refresh.
        if (entries.isEmpty()) {
            stopRefresh(refresh);
            return;
        }
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.giftsExRecord + "?pos=up&kid=" + entries.get(0).getListBean().getKid()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                GiftsExEntry giftsExEntry = JSON.parseObject(response, GiftsExEntry.class);
                GiftsExEntry.DataBean data = giftsExEntry.getData();
                if (data == null) {
                    stopRefresh(refresh);
                    return;
                }
                if (null == data.getList()) {
                    stopRefresh(refresh);
                    return;
                }
                if (0 == data.getList().size()) { //没有更新的数据，重新加载列表
                    // With no newer rows the whole first batch is re-requested in refresh mode,
                    // which replaces entries through showRecords.
                    requestRecords(refresh);
                } else {
                    List<GiftsExEntry.DataBean.ListBean> list = data.getList();
                    newEntries.clear();
                    for (int i = 0; i < list.size(); i++) {
                        newEntries.add(fillEntry(new GiftsExBeanEntry(), list.get(i), data.getMonth_stat()));
                    }
                    // New rows go in front; ArrayList.addAll copies the references, so clearing
                    // newEntries on the next refresh leaves entries intact.
                    entries.addAll(0, newEntries);
                    adapter.notifyDataSetChanged();
                    // Scrolls to the last newly inserted row: with 3 new rows it selects position
                    // 2, just above the row that was on top before.
                    listView.setSelection(data.getList().size() - 1);
                    stopRefresh(refresh);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
                stopRefresh(refresh);
            }
        });
    }

    /**
     * A false flag means a first or by-month load with no pull gesture to finish, so nothing is
     * done. Both pull directions are completed so neither header nor footer keeps spinning.
     */
    public void stopRefresh(boolean refresh) {
        if(refresh){
            if (null != mPullToRefreshStickyListView) {
                mPullToRefreshStickyListView.onPullDownRefreshComplete();
                mPullToRefreshStickyListView.onPullUpRefreshComplete();
            }
        }
    }

    private void showYearMonthDialog() {
        new DateSelectDialog(getActivity()).newBuilder(getActivity()).setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Button 0 closes the picker; button 1 keeps it open until the month's response
                // arrives, and loadRecordsByMonth dismisses it.
                if (which == 0) {
                    dialog.dismiss();
                } else if (1 == which) {
                    loadRecordsByMonth(dialog);
                }
            }
        }).create().show();
    }

    private void loadRecordsByMonth(final DialogInterface dialog) {
        // The month comes from DateSelectDialog.getSelectedText(), read when the request is built,
        // not from the dialog instance passed in.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.giftsExRecord + "?year_month=" + DateSelectDialog.getSelectedText()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                GiftsExEntry giftsExEntry = JSON.parseObject(response, GiftsExEntry.class);
                GiftsExEntry.DataBean data = giftsExEntry.getData();
                if (data != null && null != data.getList()) {
                    if (0 == data.getList().size()) {
                        // An empty month falls back to loadCurrentMonthRecords, which asks again
                        // with pos=up added; the picker is still dismissed below.
                        loadCurrentMonthRecords();
                    } else {
                        entries.clear();
                        List<GiftsExEntry.DataBean.ListBean> list = data.getList();
                        for (int i = 0; i < list.size(); i++) {
                            entries.add(fillEntry(new GiftsExBeanEntry(), list.get(i), data.getMonth_stat()));
                        }
                        adapter.notifyDataSetChanged();
                        // The end test matches showRecords: fewer than 12 rows ends paging. Here
                        // isLoadingMore is also reset, so a new month can page again.
                        if (entries.size() < 12) {
                            isEnd = true;
                            footerHelper.bindData(Integer.valueOf(1));
                            footerHelper.bindData(Integer.valueOf(3));
                        } else {
                            isEnd = false;
                            footerHelper.bindData(Integer.valueOf(3));
                        }
                        isLoadingMore = false;
                        // Jumps to the top because the list now holds a different month.
                        listView.setSelection(0);
                    }
                }
                // Reached for empty, null or filled data alike; on a network error the picker
                // stays open.
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }
        });
    }

    private void loadCurrentMonthRecords() {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.giftsExRecord + "?year_month=" + DateSelectDialog.getSelectedText() + "&pos=up").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                GiftsExEntry giftsExEntry = JSON.parseObject(response, GiftsExEntry.class);
                GiftsExEntry.DataBean data = giftsExEntry.getData();
                if (data != null && null != data.getList()) {
                    // An empty list changes nothing and shows no toast; only null data or a null
                    // list gives the toast below.
                    if (0 != data.getList().size()) {
                        entries.clear();
                        List<GiftsExEntry.DataBean.ListBean> list = data.getList();
                        for (int i = 0; i < list.size(); i++) {
                            entries.add(fillEntry(new GiftsExBeanEntry(), list.get(i), data.getMonth_stat()));
                        }
                        adapter.notifyDataSetChanged();
                        if (entries.size() < 12) {
                            isEnd = true;
                            footerHelper.bindData(Integer.valueOf(1));
                            footerHelper.bindData(Integer.valueOf(3));
                        } else {
                            isEnd = false;
                            footerHelper.bindData(Integer.valueOf(3));
                        }
                        isLoadingMore = false;
                        listView.setSelection(0);
                    }
                } else {
                    ToastUtils.showShortToast("暂无相关数据");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }
        });
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void OnLoadingMore() {
        // The footer gets code 0 on every call while more data remains, even while a request is
        // already in flight.
        if (!isEnd) {
            footerHelper.bindData(Integer.valueOf(0));
            if (!isLoadingMore) {
                isLoadingMore = true;
                // A one-second delay before the request; entries' last row is read when it fires,
                // not when scrolling triggered it.
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pos=down with the last row's kid asks for rows after the bottom one;
                        // they are appended.
                        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.giftsExRecord + "?pos=down&kid=" + entries.get(entries.size() - 1).getListBean().getKid()).build().execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                GiftsExEntry giftsExEntry = JSON.parseObject(response, GiftsExEntry.class);
                                GiftsExEntry.DataBean data = giftsExEntry.getData();
                                // Null data, an empty list and a network error all end paging the
                                // same way.
                                if (data == null || null == data.getList()) {
                                    updateFooterState(true);
                                    return;
                                }
                                if (0 == data.getList().size()) {
                                    updateFooterState(true);
                                } else {
                                    List<GiftsExEntry.DataBean.ListBean> list = data.getList();
                                    for (int i = 0; i < list.size(); i++) {
                                        entries.add(fillEntry(new GiftsExBeanEntry(), list.get(i), data.getMonth_stat()));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // A short batch ends paging; a full one of 12 or more clears
                                    // isLoadingMore so the next scroll can fetch.
                                    updateFooterState(list.size() < 12);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                updateFooterState(true);
                            }
                        });
                    }
                }, 1000);
            }
        }
    }

    /**
     * Ending sets isEnd but leaves isLoadingMore set. OnLoadingMore returns early on isEnd anyway.
     * Only a full reload clears both.
     */
    private void updateFooterState(boolean end) {
        if (end) {
            isEnd = true;
            footerHelper.bindData(Integer.valueOf(1));
        } else {
            isLoadingMore = false;
            footerHelper.bindData(Integer.valueOf(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why responses arriving later check them for null.
        unbinder.unbind();
    }

    /**
     * Handles the first-batch and reload requests; refreshMode is fixed per request so the
     * response knows whether to build or update the list.
     */
    private class RecordCallback extends StringCallback {
        private boolean refreshMode;

        private RecordCallback(boolean refreshMode) {
            this.refreshMode = refreshMode;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            if (refreshMode) {
                stopRefresh(true);
            } else if (null != mLvNoGifsExRecordMsg && null != mPullToRefreshStickyListView) {
                mLvNoGifsExRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // The ok node is checked first; on failure the reason node is handed to the shared
            // error handler and any refresh animation is stopped.
            boolean b = ResponceHandleUtil.parserOkNode(response);
            if (!b) {
                String parserErrorNodeMsg = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), parserErrorNodeMsg);
                stopRefresh(refreshMode);
            } else {
                showRecords(response, refreshMode);
            }
        }
    }
}
