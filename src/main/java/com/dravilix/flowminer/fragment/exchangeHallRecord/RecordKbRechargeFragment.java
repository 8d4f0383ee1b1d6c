/*
 * Loads recharge records from one endpoint and shows them in a sticky-header list with pull-down
 * refresh, paging at the bottom and a month filter. initData sends the first request through
 * RecordCallback(false), and handleRecordResponse then creates the adapter over recordList and
 * adds the footer. A pull-down sends pos=up with the first row's kid and puts the new rows at the
 * front. OnLoadingMore sends pos=down with the last row's kid and adds rows at the end, and a
 * header click reloads one chosen month. Every path edits the shared recordList in place and
 * notifies the adapter, while reachedEnd and loadingMore decide when paging may run.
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
import com.dravilix.flowminer.adapter.RechargeRecordAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.activity.RechargeRecordDetailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.record.RechargeRecordBeanEntry;
import com.dravilix.flowminer.bean.record.RechargeRecordEntry;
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
 * Paged list of recharge records grouped under sticky headers. A page of fewer than 12 rows marks
 * the end of the data. New rows are added at the top on pull-down, older rows at the bottom through
 * the loading-more listener, and a header click reloads one selected month.
 */
public class RecordKbRechargeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener,
        StickyListHeadersListView.OnLoadingMoreLinstener,
        PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView>{

    /**
     * Unbinder returned by ButterKnife.bind; onDestroyView releases it, which sets both bound
     * views back to null.
     */
    private Unbinder binding;
    /**
     * Set to null on unbind, so the late network callbacks check it for null before they touch the
     * views.
     */
    @BindView(R.id.refresh_recharge_record) PullToRefreshStickyListView mPullToRefreshStickyListView;
    @BindView(R.id.lv_no_recharge_record_msg) LinearLayout mLlNoRechargeRecordMsg;
    private StickyListHeadersListView listView;
    /**
     * Backs the adapter and is edited in place; its first row's kid anchors pos=up requests and
     * its last row's kid anchors pos=down requests.
     */
    private List<RechargeRecordBeanEntry> recordList;
    /**
     * Scratch list that holds one pull-down batch so it can be inserted at index 0 in a single
     * addAll.
     */
    private List<RechargeRecordBeanEntry> pendingRecords;

    private RechargeRecordAdapter adapter;
    /**
     * Set when a pos=down request is scheduled, so repeated OnLoadingMore calls do not start
     * overlapping requests; a refresh, a month reload or a non-final page clears it.
     */
    private boolean loadingMore = false;
    /**
     * True once a page comes back with fewer than 12 rows, or a paging request fails; while it is
     * set, OnLoadingMore does nothing.
     */
    private boolean reachedEnd = false;
    private LoadMoreItemView footerController;
    private View footerView;
    /**
     * Time in milliseconds of the last accepted row click, used for a 1000 ms debounce.
     */
    private long lastClickTime = 0L;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned view is attached by the caller, not here.
        View view = inflater.inflate(R.layout.fragment_recordkbrecharge, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The lists and footer are created before the request, because the response handler fills
        // recordList and attaches footerView.
        recordList = new ArrayList<>();
        pendingRecords = new ArrayList<>();
        footerController = new LoadMoreItemView();
        footerView = footerController.createView();
        // false marks this as the first load: success builds the adapter, and an empty or failed
        // answer shows the no-record message.
        requestRecords(false);
    }

    @Override
    public void initListener() {
        listView = mPullToRefreshStickyListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.line_background));
        // Half a dp is scaled by screen density and truncated, e.g. 0.5 dp at density 2.0 gives 1
        // px, but at density 1.0 it gives 0 px.
        listView.setDividerHeight(dpToPx(0.5f));
        listView.setOnItemClickListener(this);
        listView.setOnHeaderClickListener(this);
        mPullToRefreshStickyListView.setOnRefreshListener(this);
    }

    /**
     * type is passed through to RecordCallback; true means the call comes from a pull-down refresh
     * and false means the first load.
     */
    private void requestRecords(final boolean type) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord)
                .build()
                .execute(new RecordCallback(type));
    }

    private void handleRecordResponse(String response,boolean whereUp){
        // The bound view is null after onDestroyView, so a response that arrives late is dropped.
        if(mPullToRefreshStickyListView == null) return;
        RechargeRecordEntry recordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
        RechargeRecordEntry.DataBean data = recordEntry.getData();
        List<RechargeRecordEntry.DataBean.ListBean> list;
        if(data != null && data.getList() != null){
            // An empty page only ends a refresh, but on the first load it swaps the list for the
            // no-record message.
            if(data.getList().size() == 0){
                if(whereUp){
                    finishRefresh(true);
                }else{
                    mLlNoRechargeRecordMsg.setVisibility(View.VISIBLE);
                    mPullToRefreshStickyListView.setVisibility(View.GONE);
                }
            }else{
                list = data.getList();
                // Clearing first means a refresh replaces everything with the latest page instead
                // of merging it.
                recordList.clear();
                for(int i = 0;i < list.size();i ++){
                    RechargeRecordBeanEntry beanEntry = new RechargeRecordBeanEntry();
                    recordList.add(buildEntry(beanEntry,list.get(i),data.getMonth_stat()));
                }
                // A full page is 12 rows: 8 rows sets reachedEnd, while 12 rows leaves paging
                // enabled.
                reachedEnd = recordList.size() < 12 ? true : false;
                if(whereUp){
                    // The refresh path reuses the adapter built by the first load and clears
                    // loadingMore so paging can start again.
                    adapter.notifyDataSetChanged();
                    finishRefresh(true);
                    loadingMore = false;
                }else{
                    mLlNoRechargeRecordMsg.setVisibility(View.GONE);
                    mPullToRefreshStickyListView.setVisibility(View.VISIBLE);
                    adapter = new RechargeRecordAdapter(getActivity(), recordList);
                    // The footer is added only on the first-load branch; refreshes reuse the
                    // adapter and footer already attached.
                    listView.addFooterView(footerView);
                    listView.setAdapter(adapter);
                    listView.setLoadingMoreListener(this);
                }
                // Footer state 3 is set after every non-empty first page or refresh, whether or
                // not reachedEnd is set.
                footerController.bindData(Integer.valueOf(3));
            }
        }
    }

    /**
     * Wraps one record and copies its month's income total by comparing the record timestamp,
     * formatted with timeStampToData14, to each month stat's month. If several stats match, the
     * last one wins. If none match, month_in stays unset.
     */
    private RechargeRecordBeanEntry buildEntry(RechargeRecordBeanEntry beanEntry,
                                               RechargeRecordEntry.DataBean.ListBean listBean,
                                               List<RechargeRecordEntry.DataBean.MonthStatBean> monthStatBeanList){
        beanEntry.setListBean(listBean);
        for(int i = 0;i < monthStatBeanList.size();i ++){
            if(TimerFormatUtil.timeStampToData14(listBean.getTs()).equals(monthStatBeanList.get(i).getMonth())){
                beanEntry.setMonth_in(monthStatBeanList.get(i).getIn());
            }
        }
        return beanEntry;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position recordList.size() is the footer row after the last record, so clicks on it are
        // ignored.
        if (position != recordList.size()) {
            long time = Calendar.getInstance().getTimeInMillis();
            // A second tap within 1000 ms of the last accepted one, e.g. 400 ms later, is ignored
            // so the detail screen does not open twice.
            if (time - lastClickTime > 1000) {
                lastClickTime = time;
                RechargeRecordEntry.DataBean.ListBean listBean = recordList.get(position).getListBean();
                openRecordDetail(listBean);
            }
        }
    }

    private void openRecordDetail(RechargeRecordEntry.DataBean.ListBean listBean) {
        Intent intent = new Intent(getActivity(), RechargeRecordDetailActivity.class);
        // The detail screen reads the record under the key "RRecordDetailItem".
        intent.putExtra("RRecordDetailItem",listBean);
        ActivityUtil.toAnotherActivityForIntent(getActivity(),intent);
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Any header opens the month picker; which header was clicked does not matter.
        showOptionsDialog();
    }

    /**
     * Pull-up is left empty because bottom paging goes through OnLoadingMore.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The label shows the current time, passed in seconds.
        mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis()/1000));
        // The request starts 1500 ms later, so the refresh indicator stays visible for at least
        // that long.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewerRecords(true);
            }
        }, 1500);
    }

    /**
     * Uses the kid of the first row as the anchor with pos=up. With no rows yet (the first load has
     * not answered) it only ends the refresh.
     */
    private void loadNewerRecords(final boolean type) {
        if(recordList.isEmpty()){
            finishRefresh(type);
            return;
        }
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord + "?pos=up&kid=" + recordList.get(0).getListBean().getKid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                        finishRefresh(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // A reply with no data leaves the list unchanged and ends the refresh.
                        RechargeRecordEntry recordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                        RechargeRecordEntry.DataBean data = recordEntry.getData();
                        List<RechargeRecordEntry.DataBean.ListBean> list;
                        // Missing data leaves the list as it is and ends the refresh.
                        if(data == null ||data.getList() == null){
                            finishRefresh(true);
                            return;
                        }
                        if(data.getList().size() != 0){
                            list = data.getList();
                            pendingRecords.clear();
                            for(int i = 0;i < list.size();i ++){
                                RechargeRecordBeanEntry beanEntry = new RechargeRecordBeanEntry();
                                pendingRecords.add(buildEntry(beanEntry,list.get(i),data.getMonth_stat()));
                            }
                            // New rows go in front of the existing ones, so the first row's kid
                            // stays the anchor for the next pull-down.
                            recordList.addAll(0,pendingRecords);
                            adapter.notifyDataSetChanged();
                            // Selecting the last inserted row keeps it in view, e.g. 3 new rows
                            // selects position 2, with the old first row just below.
                            listView.setSelection(data.getList().size() - 1);
                            finishRefresh(true);
                        }else{
                            // With no newer rows, the first page is reloaded through
                            // RecordCallback(true), which replaces the list and ends the refresh.
                            requestRecords(type);
                        }
                    }
                });
    }

    private void showOptionsDialog(){
        new DateSelectDialog(getActivity()).newBuilder(getActivity()).setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Button 0 only closes the dialog; button 1 loads the chosen month and closes the
                // dialog when the reply arrives.
                if(which == 0){
                    dialog.dismiss();
                }else if(1 == which){
                    loadMonthRecords(dialog);
                }
            }
        }).create().show();
    }

    /**
     * Requests the month returned by DateSelectDialog.getSelectedText(). A non-empty answer
     * replaces the list, resets the paging flags and scrolls to the top. An empty answer retries
     * the same month with pos=up.
     */
    private void loadMonthRecords(final DialogInterface dialog){
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord+"?year_month="+ DateSelectDialog.getSelectedText())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the dialog stays open, so the user can try again or
                        // cancel.
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        RechargeRecordEntry recordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                        RechargeRecordEntry.DataBean data = recordEntry.getData();
                        if(data != null && data.getList() != null){
                            if(data.getList().size() != 0){
                                recordList.clear();
                                List<RechargeRecordEntry.DataBean.ListBean> list = data.getList();
                                for(int i = 0;i < list.size();i ++){
                                    RechargeRecordBeanEntry beanEntry = new RechargeRecordBeanEntry();
                                    recordList.add(buildEntry(beanEntry,list.get(i),data.getMonth_stat()));
                                }
                                adapter.notifyDataSetChanged();
                                if(recordList.size() < 12){
                                    reachedEnd = true;
                                    footerController.bindData(Integer.valueOf(1));
                                } else {
                                    reachedEnd = false;
                                    footerController.bindData(Integer.valueOf(3));
                                }
                                loadingMore = false;
                                listView.setSelection(0);
                            }else{
                                loadCurrentMonthRecords();
                            }
                        }
                        // The dialog closes after any response, even one that changes nothing.
                        dialog.dismiss();
                    }

                });
    }

    /**
     * Fallback for a month whose plain query returned no rows; it asks again with pos=up and uses
     * the same rules for replacing the list and setting the footer.
     */
    private void loadCurrentMonthRecords() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerRechargeRecord+"?year_month="+ DateSelectDialog.getSelectedText()+"&pos=up")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        RechargeRecordEntry recordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                        RechargeRecordEntry.DataBean data = recordEntry.getData();
                        // A reply with no data changes nothing and shows no message.
                        if(data == null || data.getList() == null)return;
                        if(data.getList().size() != 0){
                            recordList.clear();
                            List<RechargeRecordEntry.DataBean.ListBean> list = data.getList();
                            for(int i = 0;i < list.size();i ++){
                                RechargeRecordBeanEntry beanEntry = new RechargeRecordBeanEntry();
                                recordList.add(buildEntry(beanEntry,list.get(i),data.getMonth_stat()));
                            }
                            adapter.notifyDataSetChanged();
                            if(recordList.size() < 12){
                                reachedEnd = true;
                                footerController.bindData(Integer.valueOf(1));
                            } else {
                                reachedEnd = false;
                                footerController.bindData(Integer.valueOf(3));
                            }
                            loadingMore = false;
                            listView.setSelection(0);
                        }else{
                            // An empty answer here keeps the current list and only shows a toast.
                            ToastUtils.showShortToast("暂无相关数据");
                        }
                    }

                });
    }

    /**
     * Called by the list when the user reaches the bottom. It shows footer state 0 and, if no
     * request is pending, sends pos=down after 1000 ms with the last row's kid as the anchor.
     */
    @Override
    public void OnLoadingMore() {
        if (!reachedEnd){
            footerController.bindData(Integer.valueOf(0));

            if (!loadingMore) {
                loadingMore = true;
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.get()
                                .headers(HeadUtil.getHeadMap())
                                .url(Constant.flowMinerRechargeRecord+"?pos=down&kid="+recordList.get(recordList.size()-1).getListBean().getKid())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failed page is treated as the end of the data, so
                                        // paging stops until a refresh or month reload resets
                                        // reachedEnd.
                                        updateLoadState(true);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        RechargeRecordEntry recordEntry = JSON.parseObject(response, RechargeRecordEntry.class);
                                        RechargeRecordEntry.DataBean data = recordEntry.getData();
                                        if(data != null && data.getList() != null && data.getList().size() != 0){
                                            List<RechargeRecordEntry.DataBean.ListBean> list = data.getList();
                                            for(int i = 0;i < list.size();i ++){
                                                RechargeRecordBeanEntry beanEntry = new RechargeRecordBeanEntry();
                                                recordList.add(buildEntry(beanEntry,list.get(i),data.getMonth_stat()));
                                            }
                                            adapter.notifyDataSetChanged();
                                            // A short page ends paging, e.g. 5 rows, while a full
                                            // page of 12 clears loadingMore for the next request.
                                            boolean end = list.size() < 12 ? true : false;
                                            updateLoadState(end);
                                        }else{
                                            updateLoadState(true);
                                        }
                                    }
                                });
                    }
                }, 1000);
            }
        }
    }

    /**
     * The parameter hides the field. At the end it sets reachedEnd and footer state 1 and leaves
     * loadingMore set. Otherwise it clears loadingMore and shows footer state 0.
     */
    private void updateLoadState(boolean reachedEnd) {
        if (reachedEnd) {
            this.reachedEnd = true;
            footerController.bindData(Integer.valueOf(1));
        } else {
            this.loadingMore = false;
            footerController.bindData(Integer.valueOf(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the null checks in the callbacks rely on.
        binding.unbind();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * false does nothing. true completes both pull directions, even though only pull-down starts a
     * refresh.
     */
    public void finishRefresh(boolean id){
        if(id && mPullToRefreshStickyListView!= null){
            mPullToRefreshStickyListView.onPullDownRefreshComplete();
            mPullToRefreshStickyListView.onPullUpRefreshComplete();
        }
    }

    /**
     * Handles the plain first-page request; type says whether the request came from a refresh
     * (true) or the first load (false).
     */
    private class RecordCallback extends StringCallback {
        private boolean type;

        private RecordCallback(boolean type) {
            this.type = type;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            if(type){
                finishRefresh(true);
            }else if(mLlNoRechargeRecordMsg != null){
                mLlNoRechargeRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response, int id) {

            // A reply without the ok node has its reason passed to the shared error handler. The
            // refresh, if any, is ended and the list is not touched.
            if(!ResponceHandleUtil.parserOkNode(response)){
                final String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                finishRefresh(type);
            }else{
                handleRecordResponse(response,type);
            }
        }
    }

}
