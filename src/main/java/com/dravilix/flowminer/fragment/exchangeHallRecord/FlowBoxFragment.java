/*
 * Shows the user's flow box exchange records in a sticky-header list with pull-down refresh,
 * load-more at the bottom, a month filter and a detail screen per record. initData builds the
 * buffers and calls requestRecords, whose FlowBoxRecordCallback hands the JSON to handleRecords;
 * on the first non-empty answer that method creates the adapter, adds the footer and registers
 * load-more. Every later path (pull-down, load-more, month filter) changes the shared records list
 * in place and then calls notifyDataSetChanged. The first-load path uses listView, so it relies on
 * initListener having run before that response arrives.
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
import com.dravilix.flowminer.adapter.FlowBoxRecordAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.activity.FBoxOrderDetailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.record.FlowBoxRecordBeanEntry;
import com.dravilix.flowminer.bean.record.FlowBoxRecordEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxOrderDetailEntry;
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
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Every listener interface here is served by this one instance: initListener registers item click,
 * header click and refresh, and handleRecords registers load-more.
 */
public class FlowBoxFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener,StickyListHeadersListView.OnLoadingMoreLinstener, PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView>{

        /**
         * Created only on the first non-empty initial load; every later path calls
         * notifyDataSetChanged on it.
         */
        private FlowBoxRecordAdapter adapter;
        /**
         * Newest entry at index 0 and oldest at the end: pull-down asks for records above the
         * first kid, and load-more asks for records below the last kid. The list is changed in
         * place and never replaced, because the adapter was built with this object.
         */
        private List<FlowBoxRecordBeanEntry> records;
        /**
         * Scratch buffer for one pull-down batch. It is cleared before each use, then prepended to
         * records.
         */
        private List<FlowBoxRecordBeanEntry> newRecords;
        /**
         * Stops a second load-more from being scheduled while one is pending. It is reset on a
         * successful batch, on a refresh and on a month load.
         */
        private boolean loadingMore = false;
        /**
         * Set when a batch has fewer than 12 entries or a load-more fails or comes back empty.
         * While true, OnLoadingMore does nothing.
         */
        private boolean noMoreData = false;
        /**
         * Footer helper and its view are built once in initData; the view is added to the list
         * only on the first non-empty load.
         */
        private LoadMoreItemView footerHelper;
        private View footerView;
        private StickyListHeadersListView listView;
        /**
         * Time of the last accepted item click, for the one-second debounce in onItemClick.
         */
        private long lastClickTime = 0;

        /**
         * Filled by ButterKnife in createView and set to null by unbind in onDestroyView, which is
         * why the callbacks check these fields for null.
         */
        @BindView(R.id.refresh_flow_box_record)
        PullToRefreshStickyListView mPullToRefreshStickyListView;
        @BindView(R.id.lv_no_flow_box_record_msg)
        LinearLayout mLvNoFlowBoxRecordMsg;
        private Unbinder unbinder;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
                // attachToRoot is false, so the parent attaches the returned view.
                View view = inflater.inflate(R.layout.fragment_flow_box_buy_record,container,false);
                unbinder = ButterKnife.bind(this, view);
                return view;
        }

        @Override
        public void initData() {
                // The lists and the footer must exist before requestRecords, because its callback
                // writes into them.
                records = new ArrayList<>();
                newRecords = new ArrayList<>();
                footerHelper = new LoadMoreItemView();
                footerView = footerHelper.createView();
                // refresh is false, so the answer takes the first-load path in handleRecords.
                requestRecords(false);
        }

        @Override
        public void initListener() {
                listView = (StickyListHeadersListView) mPullToRefreshStickyListView.getRefreshableView();
                listView.setDivider(getResources().getDrawable(R.color.line_background));
                // dpToPx truncates. For example, 0.5 dp at density 2.0 gives 1 px, but at density
                // 1.0 it gives 0.5, which is cut to 0 px.
                listView.setDividerHeight(dpToPx(0.5f));
                listView.setOnItemClickListener(this);
                listView.setOnHeaderClickListener(this);
                mPullToRefreshStickyListView.setOnRefreshListener(this);
        }



        /**
         * 请求流量盒兑换记录数据
         * @param refresh 刷新数据
         */
        private void requestRecords(boolean refresh) {
                // No query parameters, so this fetches the newest page. The initial load uses it,
                // and so does the fallback when a pull-down finds nothing newer.
                OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.buyProductRecordUrl).build().execute(new FlowBoxRecordCallback(refresh));
        }

        /**
         * 处理流量盒兑换记录数据
         * @param json 兑换记录数据
         * @param refresh 刷新数据
         */
        private void handleRecords(String json, boolean refresh) {
                // On the first-load path, a destroyed view leaves the bound field null and the
                // answer is dropped.
                if (!refresh && mLvNoFlowBoxRecordMsg == null)
                        return;
                FlowBoxRecordEntry flowBoxRecordEntry = JSON.parseObject(json, FlowBoxRecordEntry.class);
                FlowBoxRecordEntry.DataBean data = flowBoxRecordEntry.getData();
                if (data == null)
                        return;
                // An empty answer on refresh only stops the spinner and keeps the shown list. On
                // the first load, it swaps the list for the empty-state message.
                if (data.getList().size() == 0) {
                        if (refresh)
                                finishRefresh(true);
                        else {
                                mLvNoFlowBoxRecordMsg.setVisibility(View.VISIBLE);
                                mPullToRefreshStickyListView.setVisibility(View.GONE);
                        }
                } else {
                        List<FlowBoxRecordEntry.DataBean.ListBean> listBeanList = data.getList();
                        // A full reload replaces everything with the fresh first page.
                        records.clear();
                        for (int i = 0; i < listBeanList.size(); i++) {
                                records.add(buildRecordEntry(new FlowBoxRecordBeanEntry(), listBeanList.get(i), data.getMonth_stat()));
                        }
                        // For example, 7 entries set noMoreData to true; exactly 12 leave it
                        // false, so load-more will ask again.
                        noMoreData = records.size() < 12;
                        if (refresh) {
                                // On refresh the adapter already exists, so it is only notified,
                                // and loadingMore is cleared so that load-more can run again.
                                adapter.notifyDataSetChanged();
                                finishRefresh(true);
                                loadingMore = false;
                        } else {
                                mLvNoFlowBoxRecordMsg.setVisibility(View.GONE);
                                mPullToRefreshStickyListView.setVisibility(View.VISIBLE);
                                adapter = new FlowBoxRecordAdapter(getActivity(), records);
                                // Order matters: the footer is added, then the adapter is set, and
                                // only then is load-more registered, so OnLoadingMore cannot fire
                                // before records holds data.
                                listView.addFooterView(footerView);
                                listView.setAdapter(adapter);
                                listView.setLoadingMoreListener(this);
                        }
                        footerHelper.bindData(3);
                }
        }



        /**
         * Fills the entry passed in and returns it. It formats the record's ts with
         * timeStampToData14 and compares the result with each month string. If several months
         * match, the last one wins; if none matches, month_out is left unset.
         */
        private FlowBoxRecordBeanEntry buildRecordEntry(FlowBoxRecordBeanEntry entry, FlowBoxRecordEntry.DataBean.ListBean listBean, List<FlowBoxRecordEntry.DataBean.MonthStatBean> monthStat) {
                entry.setListBean(listBean);
                for (int i = 0; i < monthStat.size();i++ ) {
                        if(TimerFormatUtil.timeStampToData14(listBean.getTs()).equals(monthStat.get(i).getMonth())) {
                                entry.setMonth_out(monthStat.get(i).getOut());
                        }
                }
                return entry;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is added after all records, so its position equals records.size(); a
                // tap on it is ignored.
                if (position != records.size()) {
                        long thisClickTime = Calendar.getInstance().getTimeInMillis();
                        long deltaTime = thisClickTime - lastClickTime;
                        // For example, after a click accepted at 5000 ms, a click at 5800 ms
                        // (delta 800) is dropped and one at 6100 ms (delta 1100) is accepted.
                        // lastClickTime moves only on accepted clicks.
                        if (deltaTime > 1000) {
                                lastClickTime = thisClickTime;
                                // The position indexes records directly, which holds because the
                                // list has no header views.
                                FlowBoxRecordBeanEntry entry = records.get(position);
                                requestOrderDetail(entry.getListBean().getO_sn());
                        }
                }
        }



        /**
         * 查看流量盒兑换订单详情数据
         * @param fbOSn 兑换订单号
         */
        private void requestOrderDetail(String fbOSn) {
                OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.getFlowBoxOrderDetailUrl + "?o_sn=" + fbOSn).build()
                        .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                        // On a network error the user gets a toast and a dialog
                                        // whose only button dismisses it.
                                        ToastUtils.showShortToast("网络不可用，请检查网络");

                                        new NormalDialog.Builder(getActivity())
                                                .setMessage("支付查询失败，请稍后再试")
                                                .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                        }
                                                })
                                                .create()
                                                .show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                        // If the ok node is missing, the reason goes to the shared
                                        // error handler; otherwise the whole response opens the
                                        // detail screen.
                                        if (!ResponceHandleUtil.parserOkNode(response)) {
                                                String reason = ResponceHandleUtil.parserReasonNode(response);
                                                ResponceErrHandleUtil.parserErrDoc(getActivity(),reason);
                                        } else {
                                                openOrderDetail(response);
                                        }
                                }
                        });
        }

        /**
         * 打开流量盒兑换订单详情界面
         * @param response 订单详情
         */
        private void openOrderDetail(String response) {
                // The whole response is parsed and passed under the key fbOrderDetailEntry, so the
                // detail activity has to read that same key.
                FlowBoxOrderDetailEntry fbOrderDetailEntry = JSON.parseObject(response, FlowBoxOrderDetailEntry.class);
                Intent intent = new Intent(getActivity(),FBoxOrderDetailActivity.class);
                intent.putExtra("fbOrderDetailEntry", fbOrderDetailEntry);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
        }

        @Override
        public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Every header tap opens the month dialog, whichever header or position was
                // tapped.
                showOptionsDialog();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
                // 上拉刷新不需要处理
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
                // The label formatter takes seconds, hence the division of the millisecond clock
                // by 1000.
                mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
                // The request starts 1500 ms after the pull, so the refresh header stays visible
                // for at least that long.
                UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                loadNewerRecords(true);
                        }
                }, 1500L);
        }

        private void loadNewerRecords(final boolean refresh) {
                // pos=up with the kid of the first (newest) record asks for entries newer than any
                // shown. With no records yet (the first load has not answered) it only ends the
                // refresh.
                if (records.isEmpty()) {
                        finishRefresh(refresh);
                        return;
                }
                // Uses the kid of records.get(0), the newest shown entry.
                OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.buyProductRecordUrl + "?pos=up&kid="
                        + records.get(0).getListBean().getKid()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortToast("网络不可用，请检查网络");
                                finishRefresh(refresh);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                                FlowBoxRecordEntry flowBoxRecordEntry = JSON.parseObject(response, FlowBoxRecordEntry.class);
                                FlowBoxRecordEntry.DataBean data = flowBoxRecordEntry.getData();
                                // A missing data or list node only ends the spinner; the shown
                                // list stays as it is.
                                if (data == null ||  data.getList() == null) {
                                        finishRefresh(refresh);
                                        return;
                                }
                                // An empty answer means nothing is newer, so it falls back to
                                // requestRecords with the same refresh flag. With refresh true,
                                // handleRecords then reloads the first page and ends the spinner.
                                if (data.getList().size() != 0) {
                                        List<FlowBoxRecordEntry.DataBean.ListBean> listBeanList = data.getList();
                                        newRecords.clear();
                                        for (int i = 0; i < listBeanList.size(); i++) {
                                                newRecords.add(buildRecordEntry(new FlowBoxRecordBeanEntry(), listBeanList.get(i), data.getMonth_stat()));
                                        }
                                        // The batch keeps its own order at the front. For example,
                                        // 3 new entries take indexes 0 to 2 and the old first
                                        // entry moves to index 3.
                                        records.addAll(0,newRecords);
                                        adapter.notifyDataSetChanged();
                                        // With 3 new entries this selects index 2, the last of the
                                        // batch, so the old entries start just below it.
                                        listView.setSelection(data.getList().size()-1);//定位到新拉取的刷新前最后一条数据
                                        finishRefresh(refresh);
                                }else {
                                        requestRecords(refresh);
                                }
                        }
                });
        }


        /**
         * 选择月份查看兑换记录
         */
        private void showOptionsDialog() {
                // Button index 0 closes the dialog; index 1 loads the chosen month and closes the
                // dialog once the answer arrives.
                DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
                dateSelectDialog.newBuilder(getActivity()).setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                        dialog.dismiss();
                                } else if (1 == which) {
                                        loadMonthRecords(dialog);
                                }
                        }
                }).create().show();
        }


        /**
         * 请求加载指定月份兑换数据
         * @param dialog 日期选择dialog
         */
        private void loadMonthRecords(final DialogInterface dialog) {
                DateSelectDialog.getSelectedText();
                String url = Constant.buyProductRecordUrl + "?year_month=" + DateSelectDialog.getSelectedText();
                // The month comes from DateSelectDialog's static selected text at the moment of
                // the call.
                OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.buyProductRecordUrl + "?year_month=" + DateSelectDialog.getSelectedText())
                        .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                                // On a network error the date dialog stays open, so the user can
                                // retry.
                                ToastUtils.showShortToast("网络不可用，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                                FlowBoxRecordEntry flowBoxRecordEntry = JSON.parseObject(response, FlowBoxRecordEntry.class);
                                FlowBoxRecordEntry.DataBean data = flowBoxRecordEntry.getData();
                                if (data == null ||  data.getList() == null) {
                                        dialog.dismiss();
                                        return;
                                }

                                // A non-empty month replaces the whole list, and the 12-entry rule
                                // resets the load-more state for the new data.
                                if (data.getList().size() != 0) {
                                        records.clear();
                                        List<FlowBoxRecordEntry.DataBean.ListBean> listBeanList = data.getList();
                                        for (int i = 0; i < listBeanList.size(); i++) {
                                                records.add(buildRecordEntry(new FlowBoxRecordBeanEntry(), listBeanList.get(i), data.getMonth_stat()));
                                        }
                                        adapter.notifyDataSetChanged();
                                        if (records.size() < 12) {
                                                noMoreData = true;
                                                // State 1 is the footer state also used by
                                                // updateLoadState whenever the end of data is
                                                // reached.
                                                footerHelper.bindData(1);
                                        } else {
                                                noMoreData = false;
                                                footerHelper.bindData(3);
                                        }
                                        loadingMore = false;
                                        // Scrolls back to the top of the month's records.
                                        listView.setSelection(0);
                                } else {
                                        // An empty month falls back to reloadCurrentMonth. The
                                        // dialog is dismissed on the next line, right after that
                                        // request is sent, without waiting for its answer.
                                        reloadCurrentMonth();
                                }
                                dialog.dismiss();
                        }
                });
        }


        /**
         * 重新加载兑换月数据
         *
         */
        private void reloadCurrentMonth() {
                // Asks for the same year_month with pos=up added. A missing list shows a toast,
                // and an empty list changes nothing.
                OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.buyProductRecordUrl + "?year_month=" + DateSelectDialog.getSelectedText()
                        + "&pos=up").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortToast("网络不可用，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                                FlowBoxRecordEntry flowBoxRecordEntry = JSON.parseObject(response, FlowBoxRecordEntry.class);
                                FlowBoxRecordEntry.DataBean data = flowBoxRecordEntry.getData();
                                if (data == null ||  data.getList() == null) {
                                        ToastUtils.showShortToast("暂无相关数据");
                                        return;
                                }

                                // A non-empty answer is applied exactly as in loadMonthRecords.
                                if (data.getList().size() != 0) {
                                        records.clear();
                                        List<FlowBoxRecordEntry.DataBean.ListBean> listBeanList = data.getList();
                                        for (int i = 0; i < listBeanList.size(); i++) {
                                                records.add(buildRecordEntry(new FlowBoxRecordBeanEntry(), listBeanList.get(i), data.getMonth_stat()));
                                        }
                                        adapter.notifyDataSetChanged();
                                        if (records.size() < 12) {
                                                noMoreData = true;
                                                footerHelper.bindData(1);
                                        } else {
                                                noMoreData = false;
                                                footerHelper.bindData(3);
                                        }
                                        loadingMore = false;
                                        listView.setSelection(0);
                                }
                        }
                });
        }






        /**
         * 加载更早的兑换记录
         */
        @Override
        public void OnLoadingMore() {
                // Two gates apply: noMoreData stops all loading, and loadingMore lets only one
                // delayed request be pending. The footer is set to state 0 even when a request is
                // already pending.
                if (!noMoreData) {
                        footerHelper.bindData(0);
                        if (!loadingMore) {
                                loadingMore = true;
                                // The request goes out 1000 ms later. It reads the last record
                                // only when it runs, so it uses whatever list is shown at that
                                // time.
                                UiUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                                // pos=down with the kid of the oldest shown entry
                                                // asks for the next older batch.
                                                OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.buyProductRecordUrl + "?pos=down&kid="
                                                        + records.get(records.size() - 1).getListBean().getKid()).build().execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                                // A network error counts as the end of data:
                                                                // scrolling stops loading until a first-page load or
                                                                // a month load sets noMoreData again.
                                                                updateLoadState(true);
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                                FlowBoxRecordEntry flowBoxRecordEntry = JSON.parseObject(response, FlowBoxRecordEntry.class);
                                                                FlowBoxRecordEntry.DataBean data = flowBoxRecordEntry.getData();
                                                                if (data == null || data.getList() == null || data.getList().size() == 0) {
                                                                        updateLoadState(true);
                                                                } else {
                                                                        List<FlowBoxRecordEntry.DataBean.ListBean> listBeanList = data.getList();
                                                                        // Older entries are appended, so the newest-first
                                                                        // order is kept.
                                                                        for (int i = 0; i < listBeanList.size(); i++) {
                                                                                records.add(buildRecordEntry(new FlowBoxRecordBeanEntry(), listBeanList.get(i), data.getMonth_stat()));
                                                                        }
                                                                        adapter.notifyDataSetChanged();
                                                                        // For example, a batch of 12 leaves load-more open,
                                                                        // while a batch of 5 ends it.
                                                                        updateLoadState(listBeanList.size() < 12);
                                                                }
                                                        }
                                                });
                                        }
                                }, 1000);
                        }
                }
        }




        /**
         * 更新加载状态
         * @param noMore 是否已加载所有数据
         */
        private void updateLoadState(boolean noMore) {
                // On the end-of-data path loadingMore stays true. That causes no harm because
                // noMoreData already blocks OnLoadingMore.
                if (noMore) {
                        noMoreData = true;
                        footerHelper.bindData(1);
                } else {
                        loadingMore = false;
                        footerHelper.bindData(0);
                }
        }


        /**
         * Carries the refresh flag, so one callback class serves both the first load and a
         * pull-down fallback.
         */
        private class FlowBoxRecordCallback extends StringCallback{
                private boolean refresh;
                private FlowBoxRecordCallback(boolean refresh) {
                        this.refresh = refresh;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                        // A failed refresh only stops the spinner. A failed first load shows the
                        // empty-state message, and only while the view is still bound.
                        if (refresh) {
                                finishRefresh(true);
                        } else if (mLvNoFlowBoxRecordMsg != null) {
                                mLvNoFlowBoxRecordMsg.setVisibility(View.VISIBLE);
                                mPullToRefreshStickyListView.setVisibility(View.GONE);
                        }
                }

                @Override
                public void onResponse(String response, int id) {
                        // A response without the ok node goes to the shared error handler, and the
                        // list is left as it is; a refresh is ended.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                                String reason = ResponceHandleUtil.parserReasonNode(response);
                                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                                finishRefresh(refresh);
                        } else {
                                handleRecords(response, refresh);
                        }
                }
        }

        @Override
        public void onDestroyView() {
                super.onDestroyView();
                // After this, the bound fields are null; handleRecords,
                // FlowBoxRecordCallback.onError and finishRefresh check for that.
                unbinder.unbind();
        }

        private int dpToPx(float dp) {
                // The result is cast to int, which truncates fractional pixels toward zero.
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }

        public void finishRefresh(boolean refresh) {
                // Does nothing when refresh is false or the view is already gone, so the
                // non-refresh paths can call it without harm. Otherwise it ends both pull
                // directions.
                if (refresh && mPullToRefreshStickyListView != null) {
                        mPullToRefreshStickyListView.onPullDownRefreshComplete();
                        mPullToRefreshStickyListView.onPullUpRefreshComplete();
                }
        }
}
