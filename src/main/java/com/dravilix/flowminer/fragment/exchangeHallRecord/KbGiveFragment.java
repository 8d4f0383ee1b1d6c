/*
 * Shows give records in a sticky-header list with pull-down refresh, load-more at the end and a
 * month filter, all fetched by GET from Constant.kbGiveRecord. initData starts the first load, and
 * parseRecords fills the shared records list; only on that first non-empty load does it build the
 * adapter, footer and load-more hook that every later load reuses by calling notifyDataSetChanged.
 * Pull-down asks for records above the first kid, reaching the end asks for records below the last
 * kid, and a header tap opens a month picker whose result replaces the list. The flags loadingMore
 * and noMoreData gate load-more, and event-bus handlers change the status of the record last
 * opened.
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
import com.dravilix.flowminer.adapter.KbGiveRecordAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.activity.KbGiveRecordInDetailActivity;
import com.dravilix.flowminer.activity.KbGiveRecordOutDetailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.KbGiveCancle;
import com.dravilix.flowminer.bean.eventBean.KbGiveCancleConfirm;
import com.dravilix.flowminer.bean.eventBean.KbGiveConfirm;
import com.dravilix.flowminer.bean.record.KbGiveBeanEntry;
import com.dravilix.flowminer.bean.record.KbGiveEntry;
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

import org.greenrobot.eventbus.Subscribe;

public class KbGiveFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener, PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView> {
    /**
     * The list handed to the adapter; every load clears, prepends to or appends to this same
     * instance and then calls notifyDataSetChanged instead of assigning a new list.
     */
    private List<KbGiveBeanEntry> records;
    private KbGiveRecordAdapter adapter;
    /**
     * Holds one pull-down page; it is cleared each time and then inserted at the head of records.
     */
    private List<KbGiveBeanEntry> newRecords;
    @BindView(R.id.refresh_kb_give_record)
    PullToRefreshStickyListView mPullToRefreshStickyListView;
    /**
     * Not bound by ButterKnife; initListener takes it from the pull-to-refresh wrapper.
     */
    StickyListHeadersListView listView;
    private Unbinder unbinder;
    @BindView(R.id.lv_no_kb_give_record_msg)
    LinearLayout mLvNoKbGiveRecordMsg;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup rootView) {
        View view = inflater.inflate(R.layout.fragment_kb_give, rootView, false);
        // Sets the @BindView fields; onDestroyView unbinds them to null, which is why the
        // callbacks check mPullToRefreshStickyListView for null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Footer state view. This file passes 0 when load-more starts or ends with more to come, 1
     * when there is no more data, and 3 after a full reload of at least 12 rows.
     */
    private LoadMoreItemView stateHelper;
    private View footerView;
    /**
     * True while a load-more request is queued or pending, so repeated end-of-list calls send
     * nothing more.
     */
    private boolean loadingMore = false;
    /**
     * When true, OnLoadingMore returns at once; set whenever a load returns fewer than 12 rows.
     */
    private boolean noMoreData = false;

    @Override
    public void initData() {
        records = new ArrayList<>();
        newRecords = new ArrayList<>();
        stateHelper = new LoadMoreItemView();
        footerView = stateHelper.createView();
        // false marks the first load, so a non-empty answer builds the adapter and footer in
        // parseRecords.
        loadRecords(false);
    }

    @Override
    public void initListener() {
        listView = mPullToRefreshStickyListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.line_background));
        // dpToPx truncates, so 0.5 dp gives 1 px at density 2.0 but 0 px at density 1.5 (0.75 cast
        // to int).
        listView.setDividerHeight(dpToPx(0.5f));
        listView.setOnItemClickListener(this);
        listView.setOnHeaderClickListener(this);
        mPullToRefreshStickyListView.setOnRefreshListener(this);
    }

    /**
     * The refresh flag travels through RecordCallback to parseRecords, which picks the first-load
     * or refresh branch from it.
     */
    private void loadRecords(final boolean refresh) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kbGiveRecord)
                .build()
                .execute(new RecordCallback(refresh));
    }

    private void parseRecords(String res, boolean refresh) {
        // The answer can arrive after onDestroyView has set the bound fields to null.
        if (mPullToRefreshStickyListView == null) return;
        KbGiveEntry kbGiveEntry = JSON.parseObject(res, KbGiveEntry.class);
        final KbGiveEntry.DataBean data = kbGiveEntry.getData();
        // With no data node it returns without touching the list or the refresh indicator.
        if (data == null) return;
        // An empty page on refresh only stops the indicator and keeps the rows shown; on the first
        // load it swaps the list for the empty-state layout.
        if (data.getList().size() == 0) {
            if (refresh) {
                finishRefresh(true);
            } else {
                mLvNoKbGiveRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        } else {
            List<KbGiveEntry.DataBean.ListBean> list = data.getList();
            // A full load replaces the list contents with this page.
            records.clear();
            for (int i = 0; i < list.size(); i++) {
                records.add(bindEntry(new KbGiveBeanEntry(), list.get(i), data.getMonth_stat()));
            }
            // Fewer than 12 rows ends paging: 8 rows gives noMoreData true, 12 gives false.
            noMoreData = !(records.size() >= 12);
            if (refresh) {
                adapter.notifyDataSetChanged();
                finishRefresh(true);
                // Re-enables load-more, which updateLoadState leaves blocked after an end-of-data
                // answer.
                loadingMore = false;
            } else {
                mLvNoKbGiveRecordMsg.setVisibility(View.GONE);
                mPullToRefreshStickyListView.setVisibility(View.VISIBLE);
                this.adapter = new KbGiveRecordAdapter(getActivity(), records);
                // The footer is added only on this first-load branch; later reloads reuse it.
                listView.addFooterView(footerView);
                listView.setAdapter(adapter);
                listView.setLoadingMoreListener(this);
            }
            stateHelper.bindData(3);
        }
    }

    /**
     * For each month stat, formats the item's ts with timeStampToData14 and compares it to the
     * stat's month; on a match it copies that month's in and out totals. With no match the totals
     * stay unset, and if several match the last one wins.
     */
    private KbGiveBeanEntry bindEntry(KbGiveBeanEntry entry, KbGiveEntry.DataBean.ListBean listBean, List<KbGiveEntry.DataBean.MonthStatBean> month_statBeanList) {
        entry.setListBean(listBean);
        for (int j = 0; j < month_statBeanList.size(); j++) {
            String month = TimerFormatUtil.timeStampToData14(listBean.getTs());
            if (month.equals(month_statBeanList.get(j).getMonth())) {
                entry.setMonth_in(month_statBeanList.get(j).getIn());
                entry.setMonth_out(month_statBeanList.get(j).getOut());
            }
        }
        return entry;
    }

    /**
     * Time of the last accepted item tap, for the one-second guard in onItemClick.
     */
    private long lastClickTime = 0;
    /**
     * The record last opened; the three event-bus handlers change its status.
     */
    private KbGiveEntry.DataBean.ListBean selectedRecord;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the position after the last record is the load-more footer
        if (position != records.size()) {
            //防止快速点击出现两次
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Taps at 10,000 ms and 10,800 ms differ by 800, not over 1000, so the second is
            // ignored; one at 11,100 ms opens again.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                selectedRecord = records.get(position).getListBean();
                openDetail(records.get(position).getListBean());
            }
        }
    }

    private void openDetail(KbGiveEntry.DataBean.ListBean listBean) {
        // Type 0 opens the out detail and type 1 the in detail, both under the extra key
        // "KbInDetailItem"; any other type opens nothing.
        switch (listBean.getType()) {
            case 0:
                Intent out = new Intent(getActivity(), KbGiveRecordOutDetailActivity.class);
                out.putExtra("KbInDetailItem", listBean);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), out);
                break;
            case 1:
                Intent in = new Intent(getActivity(), KbGiveRecordInDetailActivity.class);
                in.putExtra("KbInDetailItem", listBean);
                ActivityUtil.toAnotherActivityForIntent(getActivity(), in);
                break;
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Every header opens the same month picker, whatever header or position was tapped.
        showActionDialog();
    }

    /**
     * Left empty; older records come through OnLoadingMore instead.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The label gets the current time converted to seconds.
        mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
        // The newer-records request starts 1500 ms after the pull.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewerRecords(true);
            }
        }, 1500);
    }

    /**
     * Handles the full-list request from loadRecords, keeping whether it came from a refresh.
     */
    private class RecordCallback extends StringCallback {
        private boolean refresh;

        private RecordCallback(boolean freshing) {
            this.refresh = freshing;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On the first load a failure shows the empty state; the null check covers a view
            // already unbound.
            ToastUtils.showShortToast("网络不可用，请检查网络");
            if (refresh) {
                finishRefresh(true);
            } else if (mPullToRefreshStickyListView != null) {
                mLvNoKbGiveRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // Only an ok answer is parsed; otherwise the reason goes to the error handler and the
            // indicator is stopped, which finishRefresh does only when refresh is true.
            if (ResponceHandleUtil.parserOkNode(response) == true) {
                parseRecords(response, refresh);
            } else {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                finishRefresh(refresh);
            }
        }
    }

    /**
     * Asks for records above the first record's kid. With no records yet (the first load has not
     * answered) it only finishes the refresh.
     */
    private void loadNewerRecords(final boolean refresh) {
        if (records.isEmpty()) {
            finishRefresh(refresh);
            return;
        }
        // Sends the newest held kid with pos=up.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                .url(Constant.kbGiveRecord + "?pos=up&kid=" + records.get(0).getListBean().getKid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                        finishRefresh(refresh);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KbGiveEntry kbGiveEntry = JSON.parseObject(response, KbGiveEntry.class);
                        final KbGiveEntry.DataBean data = kbGiveEntry.getData();
                        // A missing data node or list just stops the indicator.
                        if (data == null || data.getList() == null) {
                            finishRefresh(refresh);
                            return;
                        }
                        if (data.getList().size() != 0) {
                            List<KbGiveEntry.DataBean.ListBean> list = data.getList();
                            newRecords.clear();
                            for (int i = 0; i < list.size(); i++) {
                                newRecords.add(bindEntry(new KbGiveBeanEntry(), list.get(i), data.getMonth_stat()));
                            }
                            // Inserting at index 0 keeps the server's order above the rows already
                            // shown.
                            records.addAll(0, newRecords);
                            adapter.notifyDataSetChanged();
                            // With 5 new rows this selects position 4, the last new row, just
                            // above the rows shown before the pull.
                            listView.setSelection(data.getList().size() - 1);
                            finishRefresh(true);
                        } else {
                            // With nothing newer it reloads the full list, which replaces records
                            // and stops the indicator through parseRecords.
                            loadRecords(refresh);
                        }
                    }
                });
    }

    /**
     * Button 0 closes the picker, button 1 loads the chosen month; the dialog is passed on so it
     * closes only after the answer.
     */
    private void showActionDialog() {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dialog.dismiss();
                } else if (1 == which) {
                    loadMonthRecords(dialog);
                }
            }
        };
        dateSelectDialog.newBuilder(getActivity())
                .setOnClickListener(listener)
                .create()
                .show();
    }

    /**
     * Reads the chosen month from DateSelectDialog.getSelectedText() and sends it as year_month.
     */
    private void loadMonthRecords(final DialogInterface dialog) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kbGiveRecord + "?year_month=" + DateSelectDialog.getSelectedText())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KbGiveEntry kbGiveEntry = JSON.parseObject(response, KbGiveEntry.class);
                        final KbGiveEntry.DataBean data = kbGiveEntry.getData();
                        // A missing data node changes nothing, but the dialog is still closed
                        // below.
                        if (data != null && data.getList() != null) {
                            if (data.getList().size() != 0) {
                                records.clear();
                                List<KbGiveEntry.DataBean.ListBean> list = data.getList();
                                for (int i = 0; i < list.size(); i++) {
                                    records.add(bindEntry(new KbGiveBeanEntry(), list.get(i), data.getMonth_stat()));
                                }
                                adapter.notifyDataSetChanged();
                                // 7 rows gives noMoreData true and footer state 1; 12 rows gives
                                // false and state 3.
                                if (records.size() < 12) {
                                    noMoreData = true;
                                    stateHelper.bindData(1);
                                } else {
                                    noMoreData = false;
                                    stateHelper.bindData(3);
                                }
                                // Clears any pending or blocked load-more so paging works within
                                // the new month.
                                loadingMore = false;
                                listView.setSelection(0);
                            } else {
                                // An empty month is asked again with pos=up, and the dialog closes
                                // straight after, without waiting for that answer.
                                loadMonthRecordsUp();
                            }
                        }
                        // Closed on every answer; onError leaves the dialog open.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Repeats the month query with pos=up; a missing node shows a toast, while an empty list
     * changes nothing and shows nothing.
     */
    private void loadMonthRecordsUp() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kbGiveRecord + "?year_month=" + DateSelectDialog.getSelectedText() + "&pos=up")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KbGiveEntry kbGiveEntry = JSON.parseObject(response, KbGiveEntry.class);
                        final KbGiveEntry.DataBean data = kbGiveEntry.getData();
                        if (data == null || data.getList() == null) {
                            ToastUtils.showShortToast("暂无相关数据");
                        } else if (data.getList().size() != 0) {
                            records.clear();
                            List<KbGiveEntry.DataBean.ListBean> list = data.getList();
                            for (int i = 0; i < list.size(); i++) {
                                records.add(bindEntry(new KbGiveBeanEntry(), list.get(i), data.getMonth_stat()));
                            }
                            adapter.notifyDataSetChanged();
                            // Same 12-row rule as loadMonthRecords.
                            if (records.size() < 12) {
                                noMoreData = true;
                                stateHelper.bindData(1);
                            } else {
                                noMoreData = false;
                                stateHelper.bindData(3);
                            }
                            loadingMore = false;
                            listView.setSelection(0);
                        }
                    }
                });
    }

    // loads older records after the last one when the list reaches its end
    @Override
    public void OnLoadingMore() {
        // The footer shows state 0 even while an earlier request is still pending.
        if (!noMoreData) {
            stateHelper.bindData(0);
            if (!loadingMore) {
                // Set before posting, so calls during the 1000 ms delay do not queue a second
                // request.
                loadingMore = true;
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.get()
                                .headers(HeadUtil.getHeadMap())
                                .url(Constant.kbGiveRecord + "?pos=down&kid=" + records.get(records.size() - 1).getListBean().getKid())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failed request counts as end of data.
                                        updateLoadState(true);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        KbGiveEntry kbGiveEntry = JSON.parseObject(response, KbGiveEntry.class);
                                        final KbGiveEntry.DataBean data = kbGiveEntry.getData();
                                        if (data == null || data.getList() == null || data.getList().size() == 0) {
                                            updateLoadState(true);
                                        } else {
                                            List<KbGiveEntry.DataBean.ListBean> list = data.getList();
                                            for (int i = 0; i < list.size(); i++) {
                                                // Older rows go after the ones already held.
                                                records.add(bindEntry(new KbGiveBeanEntry(), list.get(i), data.getMonth_stat()));
                                            }
                                            adapter.notifyDataSetChanged();
                                            // 12 rows keeps paging on, 5 rows ends it.
                                            updateLoadState(list.size() < 12);
                                        }

                                    }
                                });
                    }
                }, 1000);
            }
        }
    }

    /**
     * When nomore is true, loadingMore is left set, so OnLoadingMore sends nothing more until a
     * month or refresh load clears it.
     */
    private void updateLoadState(boolean nomore) {
        if (nomore) {
            noMoreData = true;
            stateHelper.bindData(1);
        } else {
            loadingMore = false;
            // Clearing loadingMore lets the next end-of-list call send another request.
            stateHelper.bindData(0);
        }
    }

    /**
     * Each of these three handlers acts only when its flag is true, sets a status code and label
     * on selectedRecord and redraws the list.
     */
    @Subscribe
    public void getKbGiveConfirm(KbGiveConfirm kbGiveConfirm) {
        if (kbGiveConfirm.isKbGiveConfirm) {
            selectedRecord.setStatus(1);
            selectedRecord.setStatus_label("赠送成功");
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void getKbGiveCancle(KbGiveCancle kbGiveCancle) {
        if (kbGiveCancle.isKbGiveCancle) {
            selectedRecord.setStatus(4);
            selectedRecord.setStatus_label("取消审核中");
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void getKbGiveCancleConfirm(KbGiveCancleConfirm kbGiveCancleConfirm) {
        if (kbGiveCancleConfirm.isKbGiveCancleConfirm) {
            selectedRecord.setStatus(5);
            selectedRecord.setStatus_label("取消成功");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, so answers arriving later see a null
        // mPullToRefreshStickyListView.
        unbinder.unbind();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Does nothing when freshing is false or the view is unbound; otherwise it ends both the
     * pull-down and the pull-up indicator.
     */
    public void finishRefresh(boolean freshing) {
        if (freshing && mPullToRefreshStickyListView != null) {
            mPullToRefreshStickyListView.onPullDownRefreshComplete();
            mPullToRefreshStickyListView.onPullUpRefreshComplete();
        }
    }
}
