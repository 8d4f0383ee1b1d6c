/*
 * Renders the detail screen of one bidding item and lets the user place bids on it. The item id
 * comes from the launching intent. requestDetail fetches the full record, and showDetail lays the
 * screen out for the END, WAITING or RUNNING status and starts a countdown. Meanwhile a background
 * Timer calls a lighter endpoint every 10 seconds, and showPeriodicDetail uses that reply to
 * refresh counts, prices and the bid list. A bid goes through checkBid, then the input dialog from
 * showBidDialog, then submitBid, which reloads the detail on success. Countdowns, the poll Timer
 * and the reload Timer are kept in fields so that onDestroy can cancel them.
 */
package com.dravilix.flowminer.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.JingJiaBidRecordAdapter;
import com.dravilix.flowminer.adapter.JingJiaPeriodicBidRecordAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.JingJiaBidCheack;
import com.dravilix.flowminer.bean.JingJiaDetailEntry;
import com.dravilix.flowminer.bean.JingJiaDetailPeriodicEntry;
import com.dravilix.flowminer.bean.jingjia.BidOffer;
import com.dravilix.flowminer.bean.jingjia.Gid;
import com.dravilix.flowminer.listener.EditTextWatcher;
import com.dravilix.flowminer.listener.InputDialogListener;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.SmartListView;
import com.dravilix.flowminer.view.dialog.JingJiaBidDialog;
import com.dravilix.flowminer.view.dialog.MessageDialog;
import com.dravilix.flowminer.view.dialog.SafeCenterDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 竞价-详情
 */
public class JingJiaDetailActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife from the layout returned by getLayoutId. The status-dependent
     * ones (time bar, bid button, end button, price line) are rewritten by both showDetail and
     * showPeriodicDetail, so a change to one display rule usually has to be made in both places.
     */
    @BindView(R.id.img_jingjia_detail_back)
    ImageButton mImgJingjiaDetailBack;
    @BindView(R.id.tv_jingjia_item_goods_detail_end_time)
    TextView mTvJingjiaDetailEndTime;
    @BindView(R.id.tv_jingjia_detail_bid_times_end)
    TextView mTvJingjiaDetailBidEnd;
    @BindView(R.id.tv_jingjia_detail_time_pretx)
    TextView mTvJingjiaDetailTimePretx;
    /**
     * Shows the live countdown. Its hashCode is also the single key under which the running
     * CountDownTimer is stored, so the begin and end countdowns replace each other instead of
     * running side by side.
     */
    @BindView(R.id.timeview_jingjia_item_detail_time)
    TextView mTvJingjiaDetailTiming;
    @BindView(R.id.rl_jingjia_detail_time_bar)
    RelativeLayout mRlJingjiaDetailBar;
    @BindView(R.id.tv_jingjia_detail_goods_title)
    TextView mTvJingjiaDetailGoodsTitle;
    @BindView(R.id.img_jjxq_duoci_icon)
    ImageView mImgJjxqDuociIcon;
    @BindView(R.id.tv_jingjia_detail_rule)
    TextView mTvJingjiaDetailRule;
    @BindView(R.id.tv_jingjia_detail_bid_times)
    TextView mTvJingjiaDetailBidTimes;
    @BindView(R.id.tv_jingjia_detail_bid_times_participants_num)
    TextView mTvJingjiaDetailBidTimesParticipants;
    @BindView(R.id.tv_jingjia_detail_bid_times_remainder)
    TextView mTvJingjiaDetailBidTimesRemainder;
    @BindView(R.id.ll_jingjia_detail_bid_times_noend)
    LinearLayout mLlJingjiaDetailBidTimesNoEnd;
    @BindView(R.id.tv_jingjia_detail_min_price)
    TextView mTvJingjiaDetailMinPrice;
    @BindView(R.id.tv_jingjia_detail_price_increase)
    TextView mTvJingjiaDetailPriceIncrease;
    @BindView(R.id.tv_jingjia_detail_goods_num)
    TextView mTvJingjiaDetailGoodsNum;
    @BindView(R.id.tv_jingjia_detail_chujia_record_no_data)
    TextView mTvJingjiaDetailChujiaRecordNoData;
    @BindView(R.id.lv_jingjia_detail_chujia_record)
    SmartListView mLvJingjiaDetailChujiaRecord;
    @BindView(R.id.tv_jingjia_detail_bid_record_max_bid_record_num)
    TextView mTvJingjiaDetailMaxBidRecordNum;
    @BindView(R.id.tv_jingjia_detail_goods_intro)
    TextView mTvJingjiaDetailGoodsIntro;
    @BindView(R.id.img_jingjia_detail_goods_img)
    ImageView mImgJingjiaDetailGoodsImg;
    @BindView(R.id.rl_jingjia_detail_back)
    RelativeLayout mRlJingjiaDetailBack;
    /**
     * Multi-purpose status line: the deal price when ended, the minimum bid when waiting, and the
     * current price, the n-th bidder's price or a shortfall notice when running.
     */
    @BindView(R.id.tv_jingjia_detail_deal_price)
    TextView mTvJingjiaDetailDealPrice;
    /**
     * The 我要出价 button. Its background and clickability follow the remaining bid count, and in
     * WAITING it is greyed and reads 即将开始.
     */
    @BindView(R.id.tv_jingjia_detail_bidding)
    TextView mTvJingjiaDetailBidding;
    /**
     * Upper bound, lower bound and step used by the plus and minus buttons of the bid dialog. No
     * code in this class assigns them after these initial values.
     */
    private double maxPrice = 1000000000;
    private double minPrice = 1.0;
    private double priceStep = 1.0;
    /**
     * Set once in initData from the g_id extra and reused by every request, including the delayed
     * reload and the bid submission.
     */
    private String goodsId;
    private Timer reloadTimer;//重新加载页面的计时器
    /**
     * Holds at most one entry, keyed by the countdown view's hashCode. It is created only when a
     * goods id is present, so code reading it must allow for null, as cancelTimers does.
     */
    private SparseArray<CountDownTimer> countdownTimers;
    private Timer pollTimer;//定期请求计时器

    @Override
    public int getLayoutId() {
        // Layout resource whose views the @BindView fields refer to.
        return R.layout.activity_jingjia_detail;
    }

    @Override
    public void initData() {
        // The time bar is drawn at 70% opacity whatever its later background colour.
        mRlJingjiaDetailBar.setAlpha(0.7f);
        goodsId = getIntent().getStringExtra("g_id");
        // Without an id, no request, poll or countdown map is set up; the screen stays unfilled
        // and only a toast is shown.
        if (StringUtils.isEmptyOrNull(goodsId)) {
            ToastUtils.showShortToast("无法获取商品ID");
        } else {
            requestDetail(goodsId);
            // Polling starts together with the first full request, so both kinds of reply can
            // arrive and rewrite the same views.
            startPeriodicPolling(goodsId);
            // The map is created after the requests are issued, but showDetail's countdown calls
            // need it. This relies on a response being delivered only after initData has returned.
            countdownTimers = new SparseArray<>();
        }
    }

    /**
     * 定期请求, 刷新页面
     */
    private void startPeriodicPolling(final String goodsId) {
        // The first poll fires 20 seconds after start, then every 10 seconds. The task runs on the
        // Timer's own thread and only issues the request. The Timer is kept in pollTimer so that
        // cancelTimers can stop it.
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestPeriodicDetail(goodsId);
            }
        }, 20 * 1000, 10 * 1000);
    }


    /**
     * Posts the goods id, wrapped in Gid and serialised by Gson, as JSON to the periodic-detail
     * endpoint with the shared headers. A transport error shows a toast; because the poll repeats,
     * a lasting network error shows it again on each run. A successful reply goes as a raw string
     * to showPeriodicDetail.
     */
    private void requestPeriodicDetail(String goods_id) {
        OkHttpUtils.postString()
                .url(Constant.getJingJiaDetailPeriodic)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new Gid(goods_id)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // parserOkNode decides success. On failure, parserReasonNode extracts the
                        // reason and ResponceErrHandleUtil handles it with this activity as
                        // context.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(JingJiaDetailActivity.this, reason);
                        } else {
                            showPeriodicDetail(response);
                        }
                    }
                });
    }

    /**
     * 网络请求详情页, 之后需启动计时器
     */
    private void requestDetail(String goods_id) {
        // Same request shape as requestPeriodicDetail, but against the full-detail endpoint. It is
        // called on start, 2 seconds after the end countdown finishes, and after a successful bid,
        // and each time the whole screen is re-rendered through showDetail.
        OkHttpUtils.postString()
                .url(Constant.getJingJiaDetail)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new Gid(goods_id)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(JingJiaDetailActivity.this, reason);
                        } else {
                            showDetail(response);
                        }
                    }
                });
    }

    /**
     * 显示数据, 并启动计时器, 自动更新时间显示
     */
    private void showDetail(String response) {
        // Parses the reply with fastjson and fills every section from it. The status decides the
        // top block: END shows the end time and the result, WAITING a begin countdown and the
        // minimum bid, RUNNING an end countdown and the current price. A shared tail then sets the
        // title, rule, prices, counts, bid records and the HTML-rendered intro. Each call builds a
        // fresh list adapter.
        final JingJiaDetailEntry entry = JSON.parseObject(response, JingJiaDetailEntry.class);
        final JingJiaDetailEntry.DataBean.GoodsBean goods = entry.getData().getGoods();
        final String bg_status = entry.getData().getBg_status();
        // The image loads through Glide with the context from UiUtils, center-cropped into the
        // goods image view.
        Glide.with(UiUtils.getContext()).load(goods.getImg()).centerCrop().into(mImgJingjiaDetailGoodsImg);
        if ("END".equals(bg_status)) {//竞价已结束
            // In the ended layout the remaining-count row is hidden and the end button takes its
            // place.
            mRlJingjiaDetailBar.setBackgroundColor(getResources().getColor(R.color.button_gray));
            mLlJingjiaDetailBidTimesNoEnd.setVisibility(View.GONE);
            mTvJingjiaDetailBidEnd.setVisibility(View.VISIBLE);
            mTvJingjiaDetailTimePretx.setText("结束时间: ");
            mTvJingjiaDetailTiming.setVisibility(View.GONE);//隐藏倒计时显示
            mTvJingjiaDetailEndTime.setVisibility(View.VISIBLE);//显示普通字体
            // end_time is formatted by TimerFormatUtil.timeStampToData7. The countdown code treats
            // the same field as seconds since the epoch.
            mTvJingjiaDetailEndTime.setText(TimerFormatUtil.timeStampToData7(entry.getData().getEnd_time()));
            // An own entry anywhere in the bid records enables the end button, whose click opens
            // JingJiaOrderActivity. Otherwise the button is disabled, so it delivers no click, and
            // reads 已结束.
            if (hasSelfBid(entry.getData().getBid_record())) {
                mTvJingjiaDetailBidEnd.setEnabled(true);
                mTvJingjiaDetailBidEnd.setText("您已中标, 请前往我的订单确认");
                mTvJingjiaDetailBidEnd.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
            } else {
                mTvJingjiaDetailBidEnd.setEnabled(false);
                mTvJingjiaDetailBidEnd.setBackgroundResource(R.color.button_gray);
                mTvJingjiaDetailBidEnd.setText("已结束");
            }
            // Fake bold thickens the glyphs of the deal-price line without switching typeface.
            mTvJingjiaDetailDealPrice.getPaint().setFakeBoldText(true);
            // The deal price string is shown as sent by the server, followed by 个LLT.
            mTvJingjiaDetailDealPrice.setText("竞价已成交, 成交价: ".concat(entry.getData().getGoods().getDeal_price()).concat("个LLT"));
        } else {//进行中或等待中
            // Every status other than END takes this branch. A status that is neither WAITING nor
            // RUNNING gets the running layout, but no label change and no countdown.
            mRlJingjiaDetailBar.setBackgroundColor(getResources().getColor(R.color.blue));
            mLlJingjiaDetailBidTimesNoEnd.setVisibility(View.VISIBLE);
            mTvJingjiaDetailBidEnd.setVisibility(View.GONE);
            mTvJingjiaDetailTiming.setVisibility(View.VISIBLE);//显示倒计时
            mTvJingjiaDetailEndTime.setVisibility(View.GONE);//隐藏普通显示
            // In WAITING, bidding is blocked and the price line shows the minimum bid instead of a
            // current price.
            if (("WAITING").equals(bg_status)) {
                mTvJingjiaDetailTimePretx.setText("距离竞价开始仅剩: ");
                mTvJingjiaDetailBidding.setBackgroundResource(R.color.button_gray);
                mTvJingjiaDetailBidding.setClickable(false);
                mTvJingjiaDetailBidding.setText("即将开始");
                String priceTx = "最低出价: ".concat(entry.getData().getGoods().getMin_price()).concat("个LLT");
                SpannableStringBuilder priceTextBuild = new SpannableStringBuilder(priceTx);
                // Red colour and a 20dp size cover index 5 up to the 个 of the suffix. For example,
                // in 最低出价: 10个LLT the range is 5 to 8, which takes in the space before the number
                // and the number itself.
                priceTextBuild.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red)), 5, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceTextBuild.setSpan(new AbsoluteSizeSpan(20, true), 5, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvJingjiaDetailDealPrice.setText(priceTextBuild);
                // Counts down to begin_time. When it reaches zero, it switches to the end
                // countdown using the same entry.
                startBeginCountdown(entry);
            } else if (("RUNNING").equals(bg_status)) {
                mTvJingjiaDetailTimePretx.setText("距离竞价结束仅剩: ");
                // Remaining bids = max_bid_count - user_bid_count. For example, 3 allowed and 3
                // used gives 0, so the button is greyed and made unclickable.
                if (goods.getMax_bid_count() - entry.getData().getUser_bid_count() <= 0) {//可出价次数是否为0
                    mTvJingjiaDetailBidding.setBackgroundResource(R.color.button_gray);
                    mTvJingjiaDetailBidding.setClickable(false);
                } else {
                    mTvJingjiaDetailBidding.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                    mTvJingjiaDetailBidding.setClickable(true);
                }
                // The text is set even when the button is disabled, so in RUNNING it always reads
                // 我要出价.
                mTvJingjiaDetailBidding.setText("我要出价");
                //当前竞拍次数
                int time = entry.getData().getGoods().getBit_count();
                // time is the item's total bid count and cnt its sell count; together they choose
                // which price the line shows.
                int cnt = entry.getData().getGoods().getSell_count();
                if (time == 0) {
                    mTvJingjiaDetailDealPrice.setText("当前未出价");
                } else if (time >= 1) {
                    if (cnt == 1) {//单次竞拍
                        String priceTx = "当前价: ".concat(entry.getData().getGoods().getCurr_price()).concat("个LLT");
                        SpannableStringBuilder priceTextBuild = new SpannableStringBuilder(priceTx);
                        // For 当前价: the fixed start 5 equals the prefix length, so only the number
                        // is styled. For example, 当前价: 12个LLT styles just 12.
                        priceTextBuild.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red)), 5, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceTextBuild.setSpan(new AbsoluteSizeSpan(20, true), 5, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvJingjiaDetailDealPrice.setText(priceTextBuild);
                    } else if (cnt >= 2) {//多人竞拍
                        // With several items on sale, the cnt-th bid record's price is shown once
                        // at least cnt bids exist. For example, 3 items and 5 bids shows record
                        // index 2. This relies on bid_record holding at least cnt entries.
                        if (cnt <= entry.getData().getGoods().getBit_count()) {
                            // By operator precedence, the concat chain runs on 人出价: first, and 第
                            // and cnt are prepended afterwards. The result reads like 第3人出价:
                            // 12个LLT.
                            String priceTx = "第" + cnt + "人出价: ".concat(entry.getData().getBid_record().get(cnt - 1).getPrice()).concat("个LLT");
                            SpannableStringBuilder priceTextBuild = new SpannableStringBuilder(priceTx);
                            // The start is found with indexOf(价) rather than a fixed offset
                            // because the digits of cnt shift it. For 第3人出价: 12个LLT the styled
                            // range runs from 5 to 9, colon and space included.
                            priceTextBuild.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red)), priceTx.indexOf("价") + 1, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceTextBuild.setSpan(new AbsoluteSizeSpan(20, true), priceTx.indexOf("价") + 1, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvJingjiaDetailDealPrice.setText(priceTextBuild);
                        } else {//出价人数不足
                            // Fewer bids than items: for example, 3 items and 2 bids gives
                            // 当前不足3人出价. A cnt below 1 matches no branch and leaves the line's
                            // earlier text.
                            mTvJingjiaDetailDealPrice.setText("当前不足" + String.valueOf(cnt) + "人出价");
                        }
                    }
                }
                // Counts down to end_time. On finish the page reloads 2 seconds later, and that
                // reload is how the screen reaches the END layout.
                startEndCountdown(entry);
            }
            //竞拍次数
            mTvJingjiaDetailBidTimesParticipants.setText(String.valueOf(entry.getData().getUser_bid_count()));
            //剩余次数
            mTvJingjiaDetailBidTimesRemainder.setText(String.valueOf(goods.getMax_bid_count() - entry.getData().getUser_bid_count()));
        }
        //总次数
        mTvJingjiaDetailBidTimes.setText(String.valueOf(goods.getBit_count()).concat("次"));
        //标题
        mTvJingjiaDetailGoodsTitle.setText(goods.getTitle());
        //多次竞拍图标
        if (goods.getSell_count() > 1) {
            // The multi-item icon shows only when more than one item is on sale.
            mImgJjxqDuociIcon.setVisibility(View.VISIBLE);
        } else {
            mImgJjxqDuociIcon.setVisibility(View.GONE);
        }
        //规则
        mTvJingjiaDetailRule.setText("竞拍规则: ".concat(goods.getRule()));
        //最低价
        mTvJingjiaDetailMinPrice.setText(goods.getMin_price());
        //递增价
        mTvJingjiaDetailPriceIncrease.setText(goods.getInc_price());
        //竞拍商品个数
        mTvJingjiaDetailGoodsNum.setText(String.valueOf(goods.getSell_count()));
        //最多可展示出价记录条数
        mTvJingjiaDetailMaxBidRecordNum.setText("最多展示近".concat(String.valueOf(entry.getData().getBid_record_max())).concat("条记录"));
        //出价记录
        if (entry.getData().getBid_record().isEmpty()) {//出价记录无数据
            // An empty record list swaps the list view for the no-data text. A non-empty one gets
            // a new JingJiaBidRecordAdapter built from the whole entry.
            mTvJingjiaDetailChujiaRecordNoData.setVisibility(View.VISIBLE);
            mLvJingjiaDetailChujiaRecord.setVisibility(View.GONE);
        } else {
            mLvJingjiaDetailChujiaRecord.setVisibility(View.VISIBLE);
            mTvJingjiaDetailChujiaRecordNoData.setVisibility(View.GONE);
            mLvJingjiaDetailChujiaRecord.setAdapter(new JingJiaBidRecordAdapter(JingJiaDetailActivity.this, entry));
        }
        //商品介绍
        mTvJingjiaDetailGoodsIntro.setText(Html.fromHtml(goods.getIntro()));
    }

    /**
     * 定期更新显示
     */
    private void showPeriodicDetail(String response) {
        // Applies the lighter poll reply. Only RUNNING redraws the time bar and the bid button,
        // using the same rules as showDetail's RUNNING branch, while counts, prices, the
        // multi-item icon and the bid list are refreshed for any status. It starts no countdown
        // and leaves image, title, rule and intro alone, so a move to END reaches the screen
        // through the reload that the end countdown triggers.
        final JingJiaDetailPeriodicEntry entry = JSON.parseObject(response, JingJiaDetailPeriodicEntry.class);
        final JingJiaDetailPeriodicEntry.DataBean.GoodsBean goods = entry.getData().getGoods();
        final String bg_status = entry.getData().getBg_status();
        // The RUNNING label is reset on each poll, which also replaces a WAITING label still on
        // screen.
        if (("RUNNING").equals(bg_status)) {
            mRlJingjiaDetailBar.setBackgroundColor(getResources().getColor(R.color.blue));
            mLlJingjiaDetailBidTimesNoEnd.setVisibility(View.VISIBLE);
            mTvJingjiaDetailBidEnd.setVisibility(View.GONE);
            mTvJingjiaDetailTiming.setVisibility(View.VISIBLE);//显示倒计时
            mTvJingjiaDetailEndTime.setVisibility(View.GONE);//隐藏普通显示
            mTvJingjiaDetailTimePretx.setText("距离竞价结束仅剩: ");
            // Same remaining-bid rule as in showDetail: zero or fewer bids left disables the
            // button.
            if (goods.getMax_bid_count() - entry.getData().getUser_bid_count() <= 0) {//可出价次数是否为0
                mTvJingjiaDetailBidding.setBackgroundResource(R.color.button_gray);
                mTvJingjiaDetailBidding.setClickable(false);
            } else {
                mTvJingjiaDetailBidding.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                mTvJingjiaDetailBidding.setClickable(true);
            }
            mTvJingjiaDetailBidding.setText("我要出价");
            //当前竞拍次数
            int time = entry.getData().getGoods().getBit_count();
            // The price line is chosen as in showDetail: none yet, the current price, the cnt-th
            // bidder's price, or the shortfall notice.
            int cnt = entry.getData().getGoods().getSell_count();
            if (time == 0) {
                mTvJingjiaDetailDealPrice.setText("当前未出价");
            } else if (time >= 1) {
                if (cnt == 1) {//单次竞拍
                    String priceTx = "当前价: ".concat(entry.getData().getGoods().getCurr_price()).concat("个LLT");
                    SpannableStringBuilder priceTextBuild = new SpannableStringBuilder(priceTx);
                    priceTextBuild.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red)), 5, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceTextBuild.setSpan(new AbsoluteSizeSpan(20, true), 5, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvJingjiaDetailDealPrice.setText(priceTextBuild);
                } else if (cnt >= 2) {//多人竞拍
                    // Reads bid_record.get(cnt - 1) from the poll reply, so that list must hold at
                    // least cnt entries.
                    if (cnt <= entry.getData().getGoods().getBit_count()) {
                        String priceTx = "第" + cnt + "人出价: ".concat(entry.getData().getBid_record().get(cnt - 1).getPrice()).concat("个LLT");
                        SpannableStringBuilder priceTextBuild = new SpannableStringBuilder(priceTx);
                        priceTextBuild.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red)), priceTx.indexOf("价") + 1, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceTextBuild.setSpan(new AbsoluteSizeSpan(20, true), priceTx.indexOf("价") + 1, priceTx.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvJingjiaDetailDealPrice.setText(priceTextBuild);
                    } else {//出价人数不足
                        mTvJingjiaDetailDealPrice.setText("当前不足" + String.valueOf(cnt) + "人出价");
                    }
                }
            }

        }
        //竞拍次数
        mTvJingjiaDetailBidTimesParticipants.setText(String.valueOf(entry.getData().getUser_bid_count()));
        //剩余次数
        mTvJingjiaDetailBidTimesRemainder.setText(String.valueOf(goods.getMax_bid_count() - entry.getData().getUser_bid_count()));
        //总次数
        mTvJingjiaDetailBidTimes.setText(String.valueOf(goods.getBit_count()).concat("次"));
        // From here on, fields are updated whatever the status, so a WAITING or END reply still
        // rewrites the counters and prices.
        if (goods.getSell_count() > 1) {
            mImgJjxqDuociIcon.setVisibility(View.VISIBLE);
        } else {
            mImgJjxqDuociIcon.setVisibility(View.GONE);
        }
        //最低价
        mTvJingjiaDetailMinPrice.setText(goods.getMin_price());
        //递增价
        mTvJingjiaDetailPriceIncrease.setText(goods.getInc_price());
        //竞拍商品个数
        mTvJingjiaDetailGoodsNum.setText(String.valueOf(goods.getSell_count()));
        //出价记录
        if (entry.getData().getBid_record().isEmpty()) {//出价记录无数据
            // The list gets a JingJiaPeriodicBidRecordAdapter, the adapter that takes the poll
            // reply type, not the one used by showDetail.
            mTvJingjiaDetailChujiaRecordNoData.setVisibility(View.VISIBLE);
            mLvJingjiaDetailChujiaRecord.setVisibility(View.GONE);
        } else {
            mLvJingjiaDetailChujiaRecord.setVisibility(View.VISIBLE);
            mTvJingjiaDetailChujiaRecordNoData.setVisibility(View.GONE);
            mLvJingjiaDetailChujiaRecord.setAdapter(new JingJiaPeriodicBidRecordAdapter(JingJiaDetailActivity.this, entry));
        }
    }

    /**
     * 是否存在自己的出价记录
     */
    private boolean hasSelfBid(List<JingJiaDetailEntry.DataBean.BidRecordBean> bid_record) {
        // Linear scan that stops at the first record flagged as self; an empty list gives false.
        boolean result = false;
        for (int i = 0; i < bid_record.size(); i++) {
            if (bid_record.get(i).isSelf()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 启动倒计时, 倒计时结束后会结束刷新时间显示, 并对多个倒计时进行判断, 视其为一个倒计时任务
     */
    private void startBeginCountdown(final JingJiaDetailEntry entry) {
        // Cancels whatever countdown is stored for the timing view first, so a repeated showDetail
        // never leaves two timers writing the same text.
        CountDownTimer ctd = countdownTimers.get(mTvJingjiaDetailTiming.hashCode());
        if (null != ctd) ctd.cancel();
        // begin_time is compared in whole seconds, and the difference is turned into milliseconds.
        // For example, a start 1000 s ahead gives a 1,000,000 ms timer ticking once a second. If
        // the start has already passed, no timer is created and the timing view keeps its last
        // text.
        long currentTime = System.currentTimeMillis() / 1000;
        long remainTime = entry.getData().getBegin_time() - currentTime;
        remainTime = remainTime * 1000;
        if (remainTime > 0) {
            ctd = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick renders the remaining whole seconds as HTML through
                    // formatCountdown.
                    mTvJingjiaDetailTiming.setText(Html.fromHtml(formatCountdown(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // Switches to the end phase in place, without a request: the label changes and
                    // the end countdown starts from the same entry's end_time. The bid button
                    // keeps its WAITING look until a RUNNING poll or a reload redraws it.
                    mTvJingjiaDetailTimePretx.setText("距离竞价结束仅剩: ");
                    startEndCountdown(entry);
                }
            };
            ctd.start();
            // put overwrites the entry under the same key, so the map keeps only the newest timer.
            countdownTimers.put(mTvJingjiaDetailTiming.hashCode(), ctd);
        }
    }


    /**
     * 启动倒计时, 倒计时结束后会结束刷新时间显示, 并对多个倒计时进行判断, 视其为一个倒计时任务
     */
    private void startEndCountdown(final JingJiaDetailEntry entry) {
        // Mirrors startBeginCountdown, but targets end_time and reloads on finish. When end_time
        // has already passed, nothing is scheduled.
        CountDownTimer ctd = countdownTimers.get(mTvJingjiaDetailTiming.hashCode());
        if (null != ctd) ctd.cancel();
        long currentTime = System.currentTimeMillis() / 1000;
        long remainTime = entry.getData().getEnd_time() - currentTime;
        remainTime = remainTime * 1000;
        if (remainTime > 0) {
            ctd = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvJingjiaDetailTiming.setText(Html.fromHtml(formatCountdown(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // The reload comes 2 seconds after the countdown reaches zero, through
                    // scheduleReload.
                    scheduleReload();
                }
            };
            ctd.start();
            countdownTimers.put(mTvJingjiaDetailTiming.hashCode(), ctd);
        }
    }


    /**
     * 2秒后重新加载页面
     */
    private void scheduleReload() {
        // Each call makes a new Timer and stores it in reloadTimer, replacing the reference to any
        // earlier one. Its single task runs requestDetail on that Timer's thread after 2000 ms.
        reloadTimer = new Timer();
        reloadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestDetail(goodsId);
            }
        }, 2000);
    }


    /**
     * One handler for four views. Both back views go to handleBackPressed, the bid button starts
     * the bid check, and the end button opens the order screen. The end button only reaches here
     * while showDetail has it enabled for an own bid.
     */
    @OnClick({R.id.rl_jingjia_detail_back, R.id.img_jingjia_detail_back, R.id.tv_jingjia_detail_bidding, R.id.tv_jingjia_detail_bid_times_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jingjia_detail_back:
            case R.id.img_jingjia_detail_back:
                handleBackPressed();
                break;
            case R.id.tv_jingjia_detail_bidding:
                checkBid();//出价检测
                break;
            case R.id.tv_jingjia_detail_bid_times_end:
                ActivityUtil.toAnotherActivity(this, JingJiaOrderActivity.class);
                break;

        }
    }

    /**
     * 请求出价检测
     */

    private void checkBid() {
        // Asks the server whether this user may bid before any dialog opens.
        if (StringUtils.isEmptyOrNull(goodsId)) {
            ToastUtils.showShortToast("无法获取商品ID");
        } else {
            OkHttpUtils.postString()
                    .url(Constant.jingJiaBidCheck)
                    .headers(HeadUtil.getHeadMap())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new Gid(goodsId)))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (!ResponceHandleUtil.parserOkNode(response)) {
                                String reason = ResponceHandleUtil.parserReasonNode(response);
                                // Both the dialog's link and its 确 定 button open
                                // SafeCenterActivity.
                                if ("ERR_NOMOBILE".equals(reason)) {//需要绑定手机号
                                    new SafeCenterDialog.Builder(JingJiaDetailActivity.this).setTitle("温馨提示")
                                            .setLinkListener(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ActivityUtil.toAnotherActivity(JingJiaDetailActivity.this, SafeCenterActivity.class);
                                                }
                                            })
                                            .setButton("确 定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Skipped while the activity is finishing, so a
                                                    // closing screen neither dismisses the dialog nor
                                                    // navigates.
                                                    if (!isFinishing()) {
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                        ActivityUtil.toAnotherActivity(JingJiaDetailActivity.this, SafeCenterActivity.class);
                                                    }
                                                }
                                            })
                                            .create()
                                            .show();
                                } else {
                                    ResponceErrHandleUtil.parserErrDoc(JingJiaDetailActivity.this, reason);
                                }
                            } else {
                                // The check reply itself carries the data shown in the bid dialog.
                                showBidDialog(response);
                            }
                        }
                    });

        }
    }

    /**
     * 出价检测通过, 显示出价对话框, 并处理数据显示
     */
    private void showBidDialog(final String response) {
        // Parses the check reply into JingJiaBidCheack for the dialog. It then attaches a watcher
        // that normalises the price field and a listener that routes the dialog's buttons. Only
        // the price EditText is filtered by the watcher.
        final JingJiaBidCheack cheack = JSON.parseObject(response, JingJiaBidCheack.class);
        new JingJiaBidDialog.JingJiaBidDialogBuilder(JingJiaDetailActivity.this)
                .setBidData(cheack)
                .setTextListener(new EditTextWatcher() {
                    @Override
                    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                        // Keeps the price field a plain decimal with at most two places.
                        switch (editText.getId()) {
                            case R.id.edt_jingjia_detail_bit_dialog_give_price:
                                if (s.toString().contains(".")) {
                                    // Digits after the point = length - 1 - index of the point.
                                    // For example, 12.345 has 3, so it is cut to 12.34 and the
                                    // caret is moved to the end.
                                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                        editText.setText(s);
                                        editText.setSelection(s.length());
                                    }
                                }
                                // A leading point is turned into 0., and the caret is placed after
                                // the point.
                                if (s.toString().startsWith(".")) {
                                    s = "0" + s;
                                    editText.setText(s);
                                    editText.setSelection(2);
                                }
                                // A leading zero followed by anything but a point is cut back to
                                // 0; for example, 05 becomes 0. The return skips the rest of the
                                // handler.
                                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                    if (!s.toString().substring(1, 2).equals(".")) {
                                        editText.setText(s.subSequence(0, 1));
                                        editText.setSelection(1);
                                        return;
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void afterTextChanged(EditText editText, Editable s) {
                        switch (editText.getId()) {
                            case R.id.edt_jingjia_detail_bit_dialog_give_price:
                                String s1 = s.toString();
                                // A lone 0 is cleared after the change. With the rules above, a
                                // value starting with 0 can only be reached by typing the point
                                // first, which gives 0. and then, for example, 0.5.
                                if (s.toString().length() == 1 && s1.equals("0")) {
                                    s.clear();
                                }
                                break;
                        }
                    }
                })
                .setActionListener(new InputDialogListener() {
                    @Override
                    public void onInputDialogConfirm(Dialog dialog, View view, EditText edt1, EditText edt2, EditText edt3, TextView text) {
                        // Dispatches on the clicked view: exit closes, minus and plus step the
                        // price, forgot-password opens the trade-password screen, and offer
                        // submits.
                        switch (view.getId()) {
                            case R.id.rl_jingjia_detail_bit_dialog_exit:
                            case R.id.ibg_jingjia_detail_bit_dialog_exit:
                                dialog.dismiss();
                                break;
                            case R.id.btn_jingjia_detail_bit_dialog_minus_price:
                                if (edt1 != null) {
                                    edt1.clearFocus();
                                    // An empty price field counts as 0.
                                    double curPrice = 0;
                                    if (!StringUtils.isEmptyOrNull(edt1.getText().toString())) {
                                        curPrice = Double.parseDouble(edt1.getText().toString());
                                    }
                                    // The bound is tested on the value before the step. For
                                    // example, 5.5 with the default step becomes 4.5, formatted by
                                    // DataFormatUtil.twoDecimalFormat, while 1.0 stays as it is.
                                    if (curPrice > minPrice) {
                                        String afterPrice = DataFormatUtil.twoDecimalFormat(curPrice - priceStep);
                                        edt1.setText(afterPrice);
                                        edt1.setSelection(afterPrice.length());
                                    }
                                }
                                break;
                            case R.id.btn_jingjia_detail_bit_dialog_plus_price:
                                if (edt1 != null) {
                                    edt1.clearFocus();
                                    double curPrice = 0;
                                    if (!StringUtils.isEmptyOrNull(edt1.getText().toString())) {
                                        curPrice = Double.parseDouble(edt1.getText().toString());
                                    }
                                    // Plus adds priceStep while the current value is below
                                    // maxPrice. For example, an empty field becomes 0 + 1.0.
                                    if (curPrice < maxPrice) {
                                        String afterPrice = DataFormatUtil.twoDecimalFormat(curPrice + priceStep);
                                        edt1.setText(afterPrice);
                                        edt1.setSelection(afterPrice.length());
                                    }
                                }
                                break;
                            case R.id.tv_jingjia_detail_bit_dialog_jiaohuan_pwd_forget:
                                dialog.dismiss();
                                ActivityUtil.toAnotherActivity(JingJiaDetailActivity.this, ChangeTradePasswordActivity.class);
                                break;
                            // The dialog closes before submitBid runs, so any validation toast
                            // there appears with no dialog left open.
                            case R.id.btn_jingjia_detail_bit_dialog_offer:
                                dialog.dismiss();
                                submitBid(edt1, edt2);//提交出价
                                break;
                        }
                    }
                })
                .create().show();
    }


    /**
     * 提交出价
     *
     * @param edt1 出价
     * @param edt2 交换密码
     */

    private void submitBid(final EditText edt1, final EditText edt2) {

        // Does nothing without a goods id or either field. An empty price or an empty password
        // stops with a toast before any request is made.
        if (!StringUtils.isEmptyOrNull(goodsId) && edt1 != null && edt2 != null) {
            String price = edt1.getText().toString();
            String exchange_password = edt2.getText().toString();
            if (StringUtils.isEmptyOrNull(price)) {
                ToastUtils.showShortToast("出价不能为空");
            } else if (StringUtils.isEmptyOrNull(exchange_password)) {
                ToastUtils.showShortToast("交换密码不能为空");
            } else {
                // Posts a BidOffer built from the id, the price text as entered, and the password.
                OkHttpUtils.postString()
                        .url(Constant.jingJiaBidSubmit)
                        .headers(HeadUtil.getHeadMap())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(new Gson().toJson(new BidOffer(goodsId, price, exchange_password)))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortToast("网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (!ResponceHandleUtil.parserOkNode(response)) {
                                    String reason = ResponceHandleUtil.parserReasonNode(response);
                                    // Two reasons get their own message dialog: bidding already
                                    // ended, and a price already refreshed. All other reasons go
                                    // to the shared error handler.
                                    if (reason.equals("ERR_BID_IS_OVER") || reason.equals("ERR_PRICE_EXIST")) {
                                        String msg = "";
                                        switch (reason) {
                                            case "ERR_BID_IS_OVER":
                                                msg = "出价失败，竞价已结束!";
                                                break;
                                            case "ERR_PRICE_EXIST":
                                                msg = "出价失败，当前价格已刷新!";
                                                break;
                                        }
                                        // The message dialog only dismisses itself. The page is
                                        // not reloaded here, so fresh prices appear after the next
                                        // poll or reload.
                                        new MessageDialog.Builder(JingJiaDetailActivity.this).setTitle("温馨提示").setMessage(msg)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (!isFinishing()) {
                                                            dialog.dismiss();
                                                        }

                                                    }
                                                })
                                                .create().show();
                                    } else {
                                        ResponceErrHandleUtil.parserErrDoc(JingJiaDetailActivity.this, reason);
                                    }
                                } else {
                                    // Success reloads the full detail, which rebuilds the counts
                                    // and restarts the countdown, while the confirmation dialog is
                                    // shown.
                                    requestDetail(goodsId);
                                    new MessageDialog.Builder(JingJiaDetailActivity.this).setTitle("温馨提示").setMessage("出价成功, 请留意您的竞价结果!")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (!isFinishing()) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            })
                                            .create().show();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Builds the countdown as HTML. Every number is wrapped in the same font tag and followed by
     * 天, 时, 分 or 秒, and each part below 10 gets a leading 0. Under a day the form is HH时MM分SS秒,
     * with hours 00 under an hour. From a day on, an unpadded day count is put in front.
     */
    private String formatCountdown(long remainTime) {
        String result = "";
        // Under 10 seconds: for example, 7 gives 00时00分07秒.
        if (remainTime < 10) {
            result = "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "时"
                    + "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "分"
                    + "<font color=\"#FBFF00\" size=\"30\">" + "0" + remainTime + "</font>" + "秒";
        } else //10 - 59
            if (remainTime < 60) {
                // Seconds are shown as they are: for example, 42 gives 00时00分42秒.
                result = "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "时"
                        + "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "分"
                        + "<font color=\"#FBFF00\" size=\"30\">" + remainTime + "</font>" + "秒";
            } else //60 - 3599
                if (remainTime < 60 * 60) {
                    // minute = remainTime / 60, and second is the rest. For example, 125 gives 2
                    // and 5, shown as 00时02分05秒.
                    long minute = remainTime / 60;
                    long second = remainTime - minute * 60;
                    if (minute < 10) {
                        if (second < 10) {
                            result = "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "时"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                        } else {
                            result = "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "时"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                        }
                    } else {
                        if (second < 10) {
                            result = "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "时"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                        } else {
                            result = "<font color=\"#FBFF00\" size=\"30\">" + "00" + "</font>" + "时"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                    + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                        }
                    }
                } else //3600 - 86399
                    if (remainTime < 60 * 60 * 24) {
                        // For example, 3725 gives minute = 62 % 60 = 2, hour = 1 and second = 3725
                        // - 3600 - 120 = 5, shown as 01时02分05秒.
                        long minute = remainTime / 60 % 60;
                        long hour = (remainTime / 60) / 60;
                        long second = remainTime - hour * 60 * 60 - minute * 60;
                        if (hour < 10) {
                            if (minute < 10) {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            } else {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            }
                        } else {
                            if (minute < 10) {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            } else {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            }
                        }
                    } else {
                        // For example, 90061 is 25 whole hours, so day is 1 and hour is 1. minute
                        // = 1501 % 60 = 1, and second = 90061 - 60 - 90000 = 1. The result shows
                        // as 1天01时01分01秒.
                        long hour = remainTime / (60 * 60) % 24;
                        long minute = remainTime / 60 % 60 % 60;
                        long second = remainTime - minute * 60 - (remainTime / (60 * 60)) * 60 * 60;
                        long day = (remainTime / (60 * 60)) / 24;
                        if (hour < 10) {
                            if (minute < 10) {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            } else {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            }
                        } else {
                            if (minute < 10) {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            } else {
                                if (second < 10) {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + "0" + second + "</font>" + "秒";
                                } else {
                                    result = "<font color=\"#FBFF00\" size=\"30\">" + day + "</font>" + "天"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + hour + "</font>" + "时"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + minute + "</font>" + "分"
                                            + "<font color=\"#FBFF00\" size=\"30\">" + second + "</font>" + "秒";
                                }
                            }
                        }
                    }
        // Every long falls into one of the five ranges, so the initial empty string is never
        // returned.
        return result;
    }

    /**
     * Timers are cancelled before the base teardown, so no further tick, poll or reload is
     * scheduled for the destroyed screen.
     */
    @Override
    public void onDestroy() {
        cancelTimers();
        super.onDestroy();
    }

    /**
     * 对所有定时器进行取消
     */
    public void cancelTimers() {
        // Each holder is null-checked because initData skips the setup when the goods id is
        // missing, and reloadTimer exists only after an end countdown has finished.
        if (null != pollTimer) {
            pollTimer.cancel();
        }
        if (null != reloadTimer) {
            reloadTimer.cancel();
        }
        if (null != countdownTimers) {
            // Logs the map size under the tag TAG. With the single-key scheme the size is 0 or 1.
            Log.e("TAG", "size :  " + countdownTimers.size());
            // Entries are cancelled but not removed, so the count read before the loop stays valid
            // throughout.
            for (int i = 0, count = countdownTimers.size(); i < count; i++) {
                CountDownTimer ctd = countdownTimers.get(countdownTimers.keyAt(i));
                if (null != ctd) ctd.cancel();
            }
        }
    }

}
