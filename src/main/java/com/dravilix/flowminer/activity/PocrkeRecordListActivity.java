/*
 * Shows a paged list of pocket records fetched over HTTP, with pull-down refresh and load-more
 * paging. initData fetches page 1 through loadRecords, and PocketRecordCallback parses the reply.
 * When the server reports failure, the callback falls back to a locally cached copy. It hands the
 * result to showRecords, which switches between the empty view and the list and records the page
 * count. OnLoadingMore then fetches page 2 onward after a 1000 ms delay, appending rows and
 * advancing currentPage, while pull-down refresh reloads page 1 and resets paging; isLoading,
 * isLastPage, currentPage and totalPage are the state these paths share.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.PocketRecordAdapter;
import com.dravilix.flowminer.adapter2.LoadMoreItemView;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.PocketRecordMsgBean;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyBase;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 简介：    口袋快币资产记录
 */
public class PocrkeRecordListActivity extends BaseActivity implements StickyListHeadersListView.OnLoadingMoreLinstener, PullToRefreshStickyBase.OnRefreshListener<StickyListHeadersListView> {
    /**
     * These views are filled in by PocrkeRecordListActivity_ViewBinding, which also nulls them on
     * unbind; the two back controls route to onClick.
     */
    @BindView(R.id.img_pocket_record_list)
    ImageButton mImgPocketRecordList;
    @BindView(R.id.rl_pocket_record_list)
    RelativeLayout mRlPocketRecordList;
    @BindView(R.id.rl_has_pocket_record_list)
    RelativeLayout mRlHasPocketRecordList;
    /**
     * Pull-to-refresh wrapper; initView takes the inner sticky-header list from it as listView.
     */
    @BindView(R.id.lv_has_pocket_record_list)
    PullToRefreshStickyListView mLvHasPocketRecordList;
    @BindView(R.id.ll_no_pocket_record_list)
    LinearLayout mLlNoPocketRecordList;
    /**
     * Page count from the latest page-1 reply; load-more stops once currentPage passes it.
     */
    private int totalPage;
    /**
     * Points at the same list object the adapter was built from, since records and latestRecords
     * both take the reply's list, so load-more appends here and then notifies the adapter.
     */
    private List<PocketRecordMsgBean.DataBean.ListBean> records;
    private PocketRecordAdapter adapter;
    /**
     * Footer row built once by footerHelper and added to the list on the first non-empty load; its
     * state is switched through bindData.
     */
    private View footerView;

    private LoadMoreItemView footerHelper;
    private StickyListHeadersListView listView;
    private List<PocketRecordMsgBean.DataBean.ListBean> latestRecords;
    /**
     * Set while a delayed load-more request is pending, so OnLoadingMore never queues a second one
     * on top of it.
     */
    private boolean isLoading = false;
    /**
     * Once true, OnLoadingMore does nothing until a refresh computes it again from a new first
     * page.
     */
    private boolean isLastPage = false;
    /**
     * Next page to request; page 1 comes from loadRecords, so paging starts at 2, and a refresh
     * with rows sets it back to 2.
     */
    private int currentPage = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pocket_record_list;
    }

    @Override
    public void initData() {
        footerHelper = new LoadMoreItemView();
        footerView = footerHelper.createView();
        // The first load passes false, so an empty or failed result shows the empty view rather
        // than ending a refresh.
        loadRecords(false);
    }

    /**
     * Always requests page 1 with 12 rows, the same page size OnLoadingMore uses and isLastPage
     * tests against. isRefresh only decides how the result or an error updates the screen.
     */
    private void loadRecords(boolean isRefresh) {
        OkHttpUtils
                .get()
                .url(Constant.pocketRecordMsgListUrl + "?page=1&per_page=12")
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new PocketRecordCallback(isRefresh));
    }

    /**
     * Handles a page-1 reply; isRefresh picks between ending the pull-down animation and toggling
     * the empty and list views.
     */
    private class PocketRecordCallback extends StringCallback {
        private boolean isRefresh;

        private PocketRecordCallback(boolean isRefresh) {
            this.isRefresh=isRefresh;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            // On a network error a refresh only ends its animation and leaves the current rows on
            // screen, while a first load shows the empty view.
            if (isRefresh){
                stopRefresh(true);
            }else {
                mLlNoPocketRecordList.setVisibility(View.VISIBLE);
                mRlHasPocketRecordList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        public void parseResponse(String response, int id) {
            PocketRecordMsgBean bean;
            // When the reply's ok node is false, the server reason goes to the shared error
            // handler and the last saved bean is shown instead, so a failed request can still
            // display earlier data.
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (!ok) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(PocrkeRecordListActivity.this, reason);

                String localCache = CallBackSaveUtil.getLocalCache("pocketRecordMsgBean");
                bean = JSON.parseObject(localCache, PocketRecordMsgBean.class);
            } else {
                bean = JSON.parseObject(response, PocketRecordMsgBean.class);
            }
            // Only a non-null bean reaches showRecords; if nothing was parsed the screen is left
            // as it is.
            if (bean != null) {
                showRecords(bean, isRefresh);
            }
        }
    }

    @Override
    public void initView() {
        listView = mLvHasPocketRecordList.getRefreshableView();
        // Dividers use the line colour at 0.5 dp, converted to pixels by dip2px.
        listView.setDivider(getResources().getDrawable(R.color.line_background));
        listView.setDividerHeight(dip2px(this, 0.5f));
        //添加刷新数据监听
        mLvHasPocketRecordList.setOnRefreshListener(this);
    }

    private void showRecords(PocketRecordMsgBean bean, boolean isRefresh) {
        // A reply without a data node returns before caching, so the cache keeps the last reply
        // that had one.
        if (bean.getData() == null) return;
        // Every reply shown is saved, including one read back from cache, under the same key that
        // parseResponse reads on failure.
        CallBackSaveUtil.saveBeanLocalCache(bean, "pocketRecordMsgBean");
        totalPage = bean.getData().getTotal_page();
        //列表数据
        records = bean.getData().getList();
        if (bean.getData().getList() != null) {
            if (bean.getData().getList().size() == 0) {
                // On an empty refresh the old adapter and rows stay; only the pull animation is
                // stopped.
                if (isRefresh) {
                    stopRefresh(true);
                } else {
                    mLlNoPocketRecordList.setVisibility(View.VISIBLE);
                    mRlHasPocketRecordList.setVisibility(View.GONE);
                }
            } else {
                latestRecords = bean.getData().getList();
                // A short page means no more pages: 7 rows marks the last page. Exactly 12 does
                // not, so OnLoadingMore will still ask for page 2.
                isLastPage = latestRecords.size() < 12;
                // This branch needs the footer and listener set up by an earlier first load.
                if (isRefresh) {
                    stopRefresh(true);
                    // Resetting isLoading and currentPage here lets load-more start again from
                    // page 2, even after an earlier load-more ended with isLoading still set.
                    isLoading = false;
                    currentPage = 2;
                    adapter = new PocketRecordAdapter(latestRecords);
                    listView.setAdapter(adapter);
                } else {
                    mLlNoPocketRecordList.setVisibility(View.GONE);
                    mRlHasPocketRecordList.setVisibility(View.VISIBLE);
                    // Footer and loading-more listener are set up only here, on the first
                    // load that returns rows.
                    adapter = new PocketRecordAdapter(latestRecords);
                    listView.addFooterView(footerView);
                    listView.setAdapter(adapter);
                    listView.setLoadingMoreListener(this);
                }
                // Both branches end by setting footer state 3, the same state handleLoadMoreEnd
                // sets when totalPage is 1.
                footerHelper.bindData(3);
            }
        }
    }

    @OnClick({R.id.rl_pocket_record_list, R.id.img_pocket_record_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pocket_record_list:
            case R.id.img_pocket_record_list:
                // Both back controls lead to the same handleBackPressed call.
                handleBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnLoadingMore() {
        // Calls after the last page are ignored; calls made while a request is pending only set
        // the footer to state 0.
        if (!isLastPage) {
            footerHelper.bindData(0);
            if (!isLoading) {
                isLoading = true;
                // The page request is posted to run after a 1000 ms delay.
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // currentPage < totalPage + 1 means currentPage <= totalPage. With
                        // totalPage 3, pages 2 and 3 are fetched, then currentPage 4 fails the
                        // test and handleLoadMoreEnd runs.
                        if (currentPage < totalPage + 1) {
                            OkHttpUtils
                                    .get()
                                    .url(Constant.pocketRecordMsgListUrl + "?page=" + currentPage + "&per_page=12")
                                    .headers(HeadUtil.getHeadMap())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onResponse(String response, int id) {
                                            parseLoadMoreResponse(response, id);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // A failed page also ends paging until the next
                                            // refresh.
                                            handleLoadMoreEnd();
                                        }

                                        public void parseLoadMoreResponse(String response, int id) {
                                            PocketRecordMsgBean bean = JSON.parseObject(response, PocketRecordMsgBean.class);
                                            // A null bean, data node or list counts the same as an
                                            // empty page and ends paging.
                                            List<PocketRecordMsgBean.DataBean.ListBean> list = (bean == null || bean.getData() == null) ? null : bean.getData().getList();
                                            if (list == null || list.size() == 0) {
                                                handleLoadMoreEnd();
                                            } else {
                                                // Rows go onto the shared list, and currentPage
                                                // advances only when a page brings rows.
                                                records.addAll(list);
                                                currentPage++;
                                                finishLoadMore();
                                            }
                                        }
                                    });

                        } else {
                            handleLoadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Left empty; further pages are requested from OnLoadingMore instead.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshStickyBase<StickyListHeadersListView> refreshView) {
        // The label shows the refresh time, passed as seconds since the epoch.
        mLvHasPocketRecordList.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
        // Page 1 is reloaded after a 1500 ms delay. It passes true, so the refreshed page
        // replaces the rows shown and paging starts again after it.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRecords(true);
            }
        }, 1500);
    }

    /**
     * Marks paging finished: footer state 3 for a single page, 1 for several, and no change when
     * totalPage is 0. isLoading stays set, so only a refresh, which clears it, lets load-more run
     * again.
     */
    private void handleLoadMoreEnd() {
        if (totalPage == 1) {
            footerHelper.bindData(3);
        } else if (totalPage > 1) {
            footerHelper.bindData(1);
        }
        isLastPage = true;
    }

    /**
     * Clears isLoading, so the next OnLoadingMore call may request the following page.
     */
    public void finishLoadMore() {
        // The footer goes back to state 0 and the adapter redraws with the rows appended to
        // records.
        footerHelper.bindData(0);
        isLoading = false;
        adapter.notifyDataSetChanged();
    }

    public void stopRefresh(boolean isRefresh) {
        if (isRefresh) {
            // The null check covers calls after unbind, which clears this field in the view
            // binding.
            if (mLvHasPocketRecordList != null) {
                mLvHasPocketRecordList.onPullDownRefreshComplete();
                mLvHasPocketRecordList.onPullUpRefreshComplete();// 将ListView的header恢复初始值
            }
        }
    }
}
