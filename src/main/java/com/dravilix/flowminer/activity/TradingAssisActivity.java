/*
 * Shows a paged list of trading assistant messages, fetched over HTTP or read from a local cache
 * when offline or when a request fails, and uses the refresh layout's pull gesture to load further
 * pages. initData asks for page 1. loadPage's callbacks parse the reply into tradingMsg and pass
 * it to showMessages, which saves it to the cache, appends its items to messageList, recomputes
 * the date header positions and rebuilds the adapter. onLoadMore compares nextPage with
 * tradingMsg's total page count to decide whether to request another page. The click handler
 * routes the back views to handleBackPressed and the price-remind views to
 * TradingAssisPriceRemindActivity.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.TradingAssisAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.mssage.TradingAssisMsg;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.PullToRefreshListView;
import com.dravilix.flowminer.view.smartisanpull.SmartisanRefreshableLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 盯盘助手页面
 */
public class TradingAssisActivity extends BaseActivity implements PullToRefreshListView.PullToRefreshListener,
        SmartisanRefreshableLayout.SmartisanRefreshListener {

    /**
     * Each of these fields is assigned in TradingAssisActivity_ViewBinding's constructor and set
     * to null by its unbind, so none may be used after unbinding.
     */
    @BindView(R.id.img_trading_assis_back)
    ImageButton mImgTradingAssisBack;
    @BindView(R.id.rl_trading_assis_back)
    RelativeLayout mRlTradingAssisBack;
    @BindView(R.id.imgbtn_price_remind)
    ImageButton mImgbtnPriceRemind;
    @BindView(R.id.rl_price_remind)
    RelativeLayout mRlPriceRemind;
    @BindView(R.id.refreshable_view)
    SmartisanRefreshableLayout mSmartisanRefreshableLayout;
    @BindView(R.id.lv_trading_assis_msg)
    ListView mLvTradingAssisMsg;
    @BindView(R.id.ll_no_trading_assis_msg)
    LinearLayout mLlNoTradingAssisMsg;
    @BindView(R.id.fl_trading_assis_containor)
    FrameLayout mFlTradingAssisContainor;

    /**
     * initData requests page 1, so load-more starts at 2. It advances only when the server
     * accepts the request for that page.
     */
    private int nextPage = 2;
    /**
     * Latest parsed reply, or its cached fallback; onLoadMore reads its total page count and
     * refuses to page while it is null, which includes the offline start because that path never
     * assigns it.
     */
    private TradingAssisMsg tradingMsg;
    /**
     * Every shown page's items, appended in arrival order; showMessages never removes from it, so
     * the adapter always receives the full accumulated list.
     */
    private List<TradingAssisMsg.DataBean.ListBean> messageList;
    /**
     * Rebuilt from scratch on each showMessages call; holds positions counted from the end of
     * messageList where a new date begins.
     */
    private List<Integer> dateHeaderPositions = new ArrayList<>();
    /**
     * Survives between showMessages calls and is never reset, so the first item of a later pass
     * only gets a header if its date differs from the last date seen before.
     */
    private String lastDateText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_trading_assis;
    }

    /**
     * messageList is created here, so initData must run before any loadPage or showMessages call
     * or the append in showMessages fails.
     */
    @Override
    public void initData() {
        messageList = new ArrayList<>();
        if (NetworkUtil.isNetworkAvailable(TradingAssisActivity.this)) {
            loadPage(1);
        } else {
            // Offline, the last saved reply is shown as page 1; if nothing is cached, the screen
            // stays without data.
            String tradingAssisCacheJson = CallBackSaveUtil.getLocalCache("tradingAssisMsg");
            TradingAssisMsg cacheTradingAssisMsg = JSON.parseObject(tradingAssisCacheJson, TradingAssisMsg.class);
            if (cacheTradingAssisMsg != null) {
                showMessages(cacheTradingAssisMsg, 1);
            }
        }
    }

    @Override
    public void initListener() {
        mSmartisanRefreshableLayout.setOnRefreshListener(this);
    }

    /**
     * Each pair of ids, the container and its icon, shares one action, so tapping either part of a
     * control behaves the same.
     */
    @OnClick({R.id.rl_trading_assis_back, R.id.img_trading_assis_back, R.id.rl_price_remind, R.id.imgbtn_price_remind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_trading_assis_back:
            case R.id.img_trading_assis_back:
                handleBackPressed();
                break;

            case R.id.rl_price_remind:
            case R.id.imgbtn_price_remind:
                ActivityUtil.toAnotherActivity(this, TradingAssisPriceRemindActivity.class);
                break;
        }
    }

    /* 加载第page页的消息 */
    private void loadPage(int page) {
        GetBuilder getBuilder = OkHttpUtils.get();
        // Page size is fixed at 12 and the connection timeout is 1000 ms; a timeout goes to
        // onError like any other failure.
        getBuilder.url(Constant.tradingAssisListUrl + "?page=" + page + "&page_size=12")
                .headers(HeadUtil.getHeadMap())
                .build()
                .connTimeOut(1000)
                .execute(new StringCallback() {
                    // Always shows a toast, then falls back to the cache only for page 1 with a
                    // non-empty cached list; a failed load-more never shows cached data and just
                    // ends the refresh.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        ToastUtils.showShortToast("网络异常，请稍后重试");

                        String tradingAssisCacheJson = CallBackSaveUtil.getLocalCache("tradingAssisMsg");
                        TradingAssisMsg cacheTradingAssisMsg = JSON.parseObject(tradingAssisCacheJson, TradingAssisMsg.class);
                        if (page == 1 && cacheTradingAssisMsg != null && cacheTradingAssisMsg.getData().getList().size() != 0) {
                            showMessages(cacheTradingAssisMsg, page);
                        } else {
                            // Makes the refresh layout visible again even when no data is shown,
                            // so the user can still pull.
                            mSmartisanRefreshableLayout.setVisibility(View.VISIBLE);
                            if (page > 1) {
                                mSmartisanRefreshableLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // A reply that arrives but is not marked OK is reported through the error
                        // handler, and the cached reply replaces tradingMsg, which may leave it
                        // null.
                        if (!ResponceHandleUtil.parserOkNode(s)) {
                            String reasonNodeValue = ResponceHandleUtil.parserReasonNode(s);
                            ResponceErrHandleUtil.parserErrDoc(TradingAssisActivity.this, reasonNodeValue);

                            mSmartisanRefreshableLayout.setVisibility(View.VISIBLE);
                            String tradingAssisCacheJson = CallBackSaveUtil.getLocalCache("tradingAssisMsg");
                            tradingMsg = JSON.parseObject(tradingAssisCacheJson, TradingAssisMsg.class);
                        } else {
                            tradingMsg = JSON.parseObject(s, TradingAssisMsg.class);
                            // Only a successful reply for the page currently awaited advances the
                            // counter: page 1 leaves nextPage at 2, and a successful page 2 moves
                            // it to 3.
                            if (page == nextPage) {
                                nextPage++;
                            }
                        }

                        // When tradingMsg is null here, showMessages is skipped and finishRefresh
                        // is not called.
                        if (tradingMsg != null) {
                            showMessages(tradingMsg, page);
                        }
                    }
                });
    }

    /**
     * Saving happens before the emptiness check, so the cache always holds the latest page passed
     * in, not the accumulated list.
     */
    private void showMessages(TradingAssisMsg tradingMsg, int page) {
        CallBackSaveUtil.saveBeanLocalCache(tradingMsg, "tradingAssisMsg");
        List<TradingAssisMsg.DataBean.ListBean> tradingAssisPageMessage = tradingMsg.getData().getList();
        // The empty view appears only when the server reports zero pages and the page has no
        // items; otherwise even an empty page goes through the append path.
        if (tradingMsg.getData().getTotal_page() == 0 && tradingAssisPageMessage.size() == 0) {
            mLlNoTradingAssisMsg.setVisibility(View.VISIBLE);
            mSmartisanRefreshableLayout.setVisibility(View.INVISIBLE);
        } else {
            messageList.addAll(tradingAssisPageMessage);
            dateHeaderPositions.clear();
            //组装数据-- > 日期置顶
            for (int i = 0 + messageList.size() - 1; i >= 0; i--) {
                // createtime must be a numeric string, or Long.parseLong throws
                // NumberFormatException.
                String dateText = TimerFormatUtil.timeStampToData8(Long.parseLong(messageList.get(i).getCreatetime()));
                if (!dateText.equals(lastDateText)) {
                    //第一次进入 满足条件
                    dateHeaderPositions.add(0 + messageList.size() - 1 - i);
                    lastDateText = dateText;
                }
            }
            // A new adapter is built on every call rather than updating the old one, which resets
            // the list's scroll position and explains the setSelection calls that follow.
            TradingAssisAdapter tradingAdapter = new TradingAssisAdapter(messageList, dateHeaderPositions);
            mLvTradingAssisMsg.setAdapter(tradingAdapter);

            // Page 1 passes the list view's bottom coordinate as the selection; later pages select
            // the index equal to the new page's size minus one, for example 11 for a full page of
            // 12, and end the pull refresh.
            if (page == 1) {
                mLvTradingAssisMsg.setSelection(mLvTradingAssisMsg.getBottom());
            } else {
                if (messageList.size() != 0) {
                    mLvTradingAssisMsg.setSelection(tradingAssisPageMessage.size() - 1);
                }
                mSmartisanRefreshableLayout.finishRefresh();
            }
        }
    }

    /**
     * Blocks the calling thread for 1000 ms before the refresh proceeds; an interrupt only prints
     * the stack trace and returns early.
     */
    @Override
    public void waitBeforeRefresh() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // Without a network or a first reply there is no page count to compare against, so the
        // pull ends at once with a toast.
        if (!NetworkUtil.isNetworkAvailable(this) || tradingMsg == null) {
            ToastUtils.showShortToast("网络异常, 请稍后重试");
            mSmartisanRefreshableLayout.finishRefresh();
        } else {
            int totalPage = tradingMsg.getData().getTotal_page();
            // With total_page 3, nextPage values 2 and 3 trigger requests, and once it reaches 4
            // every pull shows the no-more toast.
            if (nextPage <= totalPage) {
                loadPage(nextPage);
            } else {
                ToastUtils.showShortToast("没有更多了...");
                mSmartisanRefreshableLayout.finishRefresh();
            }
        }
    }
}
