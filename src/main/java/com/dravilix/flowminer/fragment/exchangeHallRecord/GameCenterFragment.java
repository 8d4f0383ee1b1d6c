/*
 * Shows a paged list of game center records from one endpoint, with totals for the month each
 * record falls in, pull-down refresh, paging at the list end, and a month filter opened by tapping
 * a header. initData starts the first request. Its callback creates the adapter, attaches the
 * footer and then the paging listener, so later loads only change the records list and notify that
 * adapter. Newer rows are requested with pos=up and the first row's kid and are put in front;
 * older rows use pos=down and the last row's kid and are appended. A page shorter than 12 rows
 * counts as the end and sets noMoreData, which stays set until a full reload or a month load
 * resets it.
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
import com.dravilix.flowminer.adapter.GameCenterRecordAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.activity.GCenterDetailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.record.GameCenterBeanEntry;
import com.dravilix.flowminer.bean.record.GameCenterEntry;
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

public class GameCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener, PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView> {

    /**
     * records holds the rows in display order, so its first kid anchors pull-down requests and its
     * last kid anchors paging requests; newRecords only buffers one pull-down page before it is
     * inserted at the front.
     */
    private List<GameCenterBeanEntry> records, newRecords;
    private Unbinder unbinder;
    @BindView(R.id.refresh_game_center_record)
    PullToRefreshStickyListView mPullToRefreshStickyListView;
    @BindView(R.id.lv_no_game_center_record_msg)
    LinearLayout mLvNoGameCenterRecordMsg;

    private StickyListHeadersListView listView;

    /**
     * Created once in initData and added to the list on the first non-empty load, so it sits at
     * position records.size(), which onItemClick ignores.
     */
    private View footerView;
    private LoadMoreItemView footerHelper;

    /**
     * isLoadingMore keeps a second paging request from starting while one is pending; noMoreData
     * makes OnLoadingMore return at once after a short or failed page.
     */
    private boolean isLoadingMore = false, noMoreData = false;
    private GameCenterRecordAdapter adapter;
    /**
     * Millisecond time of the last click that opened a detail screen, used to drop clicks less
     * than a second apart.
     */
    private long lastClickTime = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_game_center, container, false);
        // Kept so onDestroyView() can release the bound views. After that the bound fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {

        // Both lists exist before any request goes out, so no callback finds them null.
        records = new ArrayList<GameCenterBeanEntry>();

        newRecords = new ArrayList<GameCenterBeanEntry>();

        footerHelper = new LoadMoreItemView();
        // Built before the first request so that showRecords can attach it when the first page
        // arrives.
        footerView = footerHelper.createView();

        // false marks the first load: an empty or failed answer shows the no-records view instead
        // of ending a pull-down.
        loadRecords(false);

    }

    @Override
    public void initListener() {

        // The inner list gets the click and header listeners here; its paging listener is attached
        // only in showRecords, once rows exist.
        listView = mPullToRefreshStickyListView.getRefreshableView();

        listView.setDivider(getResources().getDrawable(R.color.line_background));
        // The divider is half a dp high; dpToPx shows how that rounds.
        listView.setDividerHeight(dpToPx(0.5f));

        //item click listener
        listView.setOnItemClickListener(this);

        //header click listener
        listView.setOnHeaderClickListener(this);

        //下拉刷新listener
        mPullToRefreshStickyListView.setOnRefreshListener(this);

    }

    /**
     * The flag travels in the callback and decides whether the result updates the existing adapter
     * (pull-down) or builds the list for the first time.
     */
    private void loadRecords(boolean isRefresh) {

        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.gameCenterRecord).build()
                .execute(new GameCenterRecordCallback(isRefresh));
    }

    private void showRecords(String response, boolean isRefresh) {

        // An answer that comes after onDestroyView finds the bound views null and is dropped.
        if (mPullToRefreshStickyListView == null) {
            return;
        }

        GameCenterEntry gameCenter = JSON.parseObject(response, GameCenterEntry.class);

        GameCenterEntry.DataBean dataBean = gameCenter.getData();
        // A body without data leaves the screen as it is, and with isRefresh the pull-down
        // indicator is not ended on this path.
        if (dataBean == null) {
            return;
        }

        // An empty list during a refresh only ends the indicator and keeps the old rows; on the
        // first load it replaces the list with the no-records message.
        if (dataBean.getList().size() == 0) {
            if (isRefresh) {
                finishRefresh(true);
            } else {
                mLvNoGameCenterRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        } else {
            List<GameCenterEntry.DataBean.ListBean> list = dataBean.getList();

            // The page replaces every row, so a reload also drops any rows added earlier by
            // paging.
            records.clear();

            for (int i = 0; i < list.size(); i++) {
                records.add(buildEntry(new GameCenterBeanEntry(), list.get(i), dataBean.getMonth_stat()));
            }

            // Fewer than 12 rows is read as the last page: 5 rows sets noMoreData, while exactly
            // 12 leaves paging on.
            noMoreData = records.size() < 12;

            // A refresh reuses the adapter made by the first load and clears isLoadingMore so
            // paging can run again.
            if (isRefresh) {
                adapter.notifyDataSetChanged();

                finishRefresh(true);
                isLoadingMore = false;
            } else {

                mLvNoGameCenterRecordMsg.setVisibility(View.GONE);
                mPullToRefreshStickyListView.setVisibility(View.VISIBLE);

                // The footer is added before setAdapter, and the paging listener is set last, so
                // paging cannot start before there are an adapter and rows to anchor on.
                adapter = new GameCenterRecordAdapter(getActivity(), records);
                listView.addFooterView(footerView);
                listView.setAdapter(adapter);

                listView.setLoadingMoreListener(this);
            }

            // Footer state 3 is bound after every non-empty load, whatever noMoreData became.
            footerHelper.bindData(3);
        }

    }

    /**
     * Wraps one record and fills in the in and out totals of the month_stat entry whose month
     * string equals timeStampToData14 of the record's ts; with no match the totals stay unset, and
     * with several matches the last one wins. The passed entry is filled and returned.
     */
    private GameCenterBeanEntry buildEntry(GameCenterBeanEntry entry, GameCenterEntry.DataBean.ListBean listBean, List<GameCenterEntry.DataBean.MonthStatBean> monthDatas) {

        entry.setListBean(listBean);
        for (int j = 0; j < monthDatas.size(); j++) {
            String key = TimerFormatUtil.timeStampToData14(listBean.getTs());
            if (key.equals(monthDatas.get(j).getMonth())) {
                entry.setMonth_in(monthDatas.get(j).getIn());
                entry.setMonth_out(monthDatas.get(j).getOut());
            }
        }

        return entry;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row has position records.size() and opens nothing.
        if (position != records.size()) {

            long currentClickTime = Calendar.getInstance().getTimeInMillis();
            // A click 800 ms after the last accepted one is dropped; one after 1200 ms opens the
            // detail and becomes the new reference time.
            if ((currentClickTime - lastClickTime) > 1000) {
                lastClickTime = currentClickTime;
                openDetail(records.get(position).getListBean());
            }
        }
    }

    private void openDetail(GameCenterEntry.DataBean.ListBean listBean) {

        Intent intent = new Intent(getActivity(), GCenterDetailActivity.class);
        // The detail screen gets the raw record under the key "GCDetailItem".
        intent.putExtra("GCDetailItem", listBean);

        ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Every header tap opens the month picker, whichever header was tapped.
        showActionDialog();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The label formatter takes seconds, so the millisecond clock is divided by 1000.
        mPullToRefreshStickyListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
        // The request starts 1.5 s after the pull, so the indicator stays visible at least that
        // long.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewerRecords(true);
            }
        }, 1500);
    }

    /**
     * Asks for records newer than the first row (pos=up with its kid). With no rows yet (the first
     * load has not answered) it only ends the refresh.
     */
    private void loadNewerRecords(final boolean isRefresh) {

        if (records.isEmpty()) {
            finishRefresh(isRefresh);
            return;
        }

        // If the top row has kid K, this asks for pos=up&kid=K.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.gameCenterRecord + "?pos=up&kid=" + records.get(0).getListBean().getKid()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure a network toast appears and only the indicator ends; the rows
                        // stay.
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                        finishRefresh(isRefresh);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Unlike GameCenterRecordCallback, this answer is not checked for the ok
                        // node; only the data part is read.
                        GameCenterEntry.DataBean dataBean = JSON.parseObject(response, GameCenterEntry.class).getData();
                        if (dataBean != null && dataBean.getList() != null) {
                            if (dataBean.getList().size() == 0) {
                                // no newer records: reload the whole list
                                loadRecords(isRefresh);
                            } else {
                                List<GameCenterEntry.DataBean.ListBean> list = dataBean.getList();

                                newRecords.clear();

                                for (int i = 0; i < list.size(); i++) {
                                    newRecords.add(buildEntry(new GameCenterBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                                }
                                // The new page goes in front of the old rows in the order
                                // received.
                                records.addAll(0, newRecords);
                                adapter.notifyDataSetChanged();
                                // Selects the last new row, so with 3 new rows position 2 is
                                // selected, directly above the row that was on top before.
                                listView.setSelection(dataBean.getList().size() - 1);

                                finishRefresh(isRefresh);

                            }
                        } else {
                            finishRefresh(isRefresh);
                        }
                    }
                });
    }

    private void showActionDialog() {

        // Button 0 closes the picker; button 1 keeps it open until loadRecordsForMonth gets an
        // answer.
        new DateSelectDialog(getActivity()).newBuilder(getActivity()).setOnClickListener(new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          if (which == 0) {
                              dialog.dismiss();
                          } else if (1 == which) {
                              loadRecordsForMonth(dialog);
                          }
                      }
                  }

        ).create().show();

    }

    private void loadRecordsForMonth(final DialogInterface dialog) {

        // The month comes from the static DateSelectDialog.getSelectedText(), not from the dialog
        // passed in.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.gameCenterRecord + "?year_month=" + DateSelectDialog.getSelectedText()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After a failure the picker stays open.
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GameCenterEntry.DataBean dataBean = JSON.parseObject(response, GameCenterEntry.class).getData();
                        if (dataBean != null && dataBean.getList() != null) {
                            // An empty month falls back to a pos=up query for the same month.
                            if (dataBean.getList().size() == 0) {
                                loadRecordsForCurrentMonth();
                            } else {

                                records.clear();

                                List<GameCenterEntry.DataBean.ListBean> list = dataBean.getList();

                                for (int i = 0; i < list.size(); i++) {
                                    records.add(buildEntry(new GameCenterBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                                }

                                adapter.notifyDataSetChanged();

                                // Same 12-row rule as showRecords, but a short page also binds
                                // footer state 1 here.
                                if (records.size() < 12) {
                                    noMoreData = true;
                                    footerHelper.bindData(1);
                                } else {
                                    noMoreData = false;
                                    footerHelper.bindData(3);
                                }
                                // The month list replaces all rows, so paging state is reset and
                                // the list scrolls to the top.
                                isLoadingMore = false;
                                listView.setSelection(0);

                            }
                        }
                        // Closed after every answer that parses, including the fallback branch
                        // before that second request has answered.
                        dialog.dismiss();
                    }
                });

    }

    private void loadRecordsForCurrentMonth() {

        // Only missing data or a missing list shows the no-data toast; an empty list leaves the
        // rows unchanged without any message.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.gameCenterRecord + "?year_month=" + DateSelectDialog.getSelectedText() + "&pos=up").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GameCenterEntry.DataBean dataBean = JSON.parseObject(response, GameCenterEntry.class).getData();
                        if (dataBean == null || dataBean.getList() == null) {
                            ToastUtils.showShortToast("暂无相关数据");
                        } else {
                            if (dataBean.getList().size() != 0) {

                                records.clear();

                                List<GameCenterEntry.DataBean.ListBean> list = dataBean.getList();

                                for (int i = 0; i < list.size(); i++) {
                                    records.add(buildEntry(new GameCenterBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                                }

                                adapter.notifyDataSetChanged();

                                if (records.size() < 12) {
                                    noMoreData = true;
                                    footerHelper.bindData(1);
                                } else {
                                    noMoreData = false;
                                    footerHelper.bindData(3);
                                }
                                isLoadingMore = false;
                                listView.setSelection(0);
                            }
                        }
                    }
                });

    }

    @Override
    public void OnLoadingMore() {

        // Checked first, so the footer keeps the state that the last short page set.
        if (noMoreData) {
            return;
        }

        // Footer state 0 is bound on every reach of the list end while more data may exist, even
        // while a request is already pending.
        footerHelper.bindData(0);

        if (isLoadingMore) {
            return;
        }

        // Set before the delayed request, so list-end triggers during the 1 s wait and the request
        // itself are dropped.
        isLoadingMore = true;

        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // records is not empty here: the listener is attached only after a non-empty load,
                // and later loads replace rows only with non-empty lists.
                OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.gameCenterRecord + "?pos=down&kid=" + records.get(records.size() - 1).getListBean().getKid()).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request is treated like the last page, so paging stops
                                // until a reload.
                                updateLoadMoreState(true);
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                boolean isLoadAll = false;

                                GameCenterEntry.DataBean dataBean = JSON.parseObject(response, GameCenterEntry.class).getData();
                                if (dataBean == null || dataBean.getList() == null || dataBean.getList().size() == 0) {
                                    isLoadAll = true;
                                } else {

                                    List<GameCenterEntry.DataBean.ListBean> list = dataBean.getList();

                                    for (int i = 0; i < list.size(); i++) {
                                        records.add(buildEntry(new GameCenterBeanEntry(), list.get(i), dataBean.getMonth_stat()));
                                    }

                                    adapter.notifyDataSetChanged();

                                    // A page of 12 keeps paging on; one of 11 ends it.
                                    if (list.size() < 12)
                                        isLoadAll = true;

                                }

                                updateLoadMoreState(isLoadAll);
                            }
                        });
            }
        }, 1000);

    }

    /**
     * When isAll is true, isLoadingMore stays true. The noMoreData check in OnLoadingMore returns
     * first anyway, and reloads reset both flags.
     */
    private void updateLoadMoreState(boolean isAll) {

        if (isAll) {
            noMoreData = true;
            footerHelper.bindData(1);
        } else {
            isLoadingMore = false;
            footerHelper.bindData(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; showRecords, finishRefresh and the first-load error path check
        // for that before touching them.
        unbinder.unbind();
    }

    private int dpToPx(float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates: 0.5 dp at density 3.0 is
        // 1.5 px and becomes 1.
        return (int) TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
    }

    /**
     * Calls without the refresh flag do nothing. Otherwise both pull directions are ended, and the
     * null check covers answers that arrive after onDestroyView.
     */
    public void finishRefresh(boolean isRefresh) {

        if (isRefresh) {
            if (mPullToRefreshStickyListView != null) {
                mPullToRefreshStickyListView.onPullDownRefreshComplete();
                mPullToRefreshStickyListView.onPullUpRefreshComplete();
            }
        }
    }

    /**
     * Carries the refresh flag of one loadRecords call into its asynchronous result.
     */
    private class GameCenterRecordCallback extends StringCallback {
        private boolean isRefresh;

        private GameCenterRecordCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed first load shows the no-records message; a failed refresh only ends the
            // indicator.
            if (isRefresh) {
                finishRefresh(true);
            } else if (mLvNoGameCenterRecordMsg != null) {
                mLvNoGameCenterRecordMsg.setVisibility(View.VISIBLE);
                mPullToRefreshStickyListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // The ok node is checked before parsing; on failure the reason node goes to
            // ResponceErrHandleUtil and the indicator ends.
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (!ok) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                finishRefresh(isRefresh);
            } else {
                showRecords(response, isRefresh);
            }
        }
    }
}
