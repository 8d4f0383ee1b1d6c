/*
 * Runs the screen for selling kuaibi: the user picks a unit price and a count, sees the total, and
 * is routed through security checks before the order confirmation or trade record screen opens. On
 * every resume the account balance is fetched, and only after that succeeds is the daily sell
 * limit fetched; when the limit arrives, mHasLoadLimit turns on the balance, cash and limit checks
 * that gate the sell button. Text watchers and plus/minus buttons clamp the price and count
 * fields, and each change recomputes the total in refreshSellPrice. The sell and record clicks set
 * mOrderType and then share one chain: safe-center settings, a server security check, then a setup
 * dialog, a verification screen or the target screen. Price values also arrive as EventBus events.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.PriceRecordPagerAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.KuaibiTopPriceEntry;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.eventBean.CheckPrice;
import com.dravilix.flowminer.bean.eventBean.LatestKuaibiPriceDataBean;
import com.dravilix.flowminer.bean.responseEntry.SellKuaibiLimitResEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.WrapContentHeightViewPager;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshBase;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own listener for the price/record pager, the radio group above it and
 * pull-to-refresh on the scroll view, so initListener wires all three by passing this.
 */
public class SellKuaibiActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * These fields are resolved from the activity layout by ButterKnife, unlike the plain fields
     * below, which initView looks up on a separately inflated layout.
     */
    @BindView(R.id.rl_sell_kuaibi_back)
    RelativeLayout mRlSellKuaibiBack;
    @BindView(R.id.img_sell_kuaibi_back)
    ImageButton mImgSellKuaibiBack;
    @BindView(R.id.rl_sell_kuaibi_record)
    RelativeLayout mRlSellKuaibiRecord;
    @BindView(R.id.tv_sell_kuaibi_sell_price)
    TextView mTvSellKuaibiSellPrice;
    /**
     * This container and the text below are toggled by updateSubmitState so that one shows the
     * sell area and the other shows the reason selling is blocked.
     */
    @BindView(R.id.rl_sell_kuaibi_kuaibi_enough)
    RelativeLayout mRlSellKuaibiKuaibiEnough;
    @BindView(R.id.tv_sell_kuaibi_kuaibi_no_enough)
    TextView mTvSellKuaibiKuaibiNoEnough;
    @BindView(R.id.btn_sell_kuaibi_sell)
    Button mBtnSellKuaibiSell;
    @BindView(R.id.tv_sell_kuaibi_record)
    TextView mTvSellKuaibiRecord;
    @BindView(R.id.refresh_view_sell_kb)
    PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Set in initView from the inflated scroll content; none of them exist before that call.
     */
    private LinearLayout mLLlingqian;
    private TextView mTvLingqian;
    private LinearLayout mLLKeyongKuaibi;
    private TextView mTvKeyongKuaibi;
    private LinearLayout mLLFrozenKuaibi;
    private TextView mTvFrozenKuaibi;
    private Button mBtnPriceMinus;
    private EditText mEdtPrice;
    private Button mBtnPricePlus;
    private Button mBtnNumMinus;
    private EditText mEdtNum;
    private Button mBtnNumPlus;
    private TextView mTvTodayLimit;

    private RadioGroup mRgPriceAndRecod;
    private RadioButton mRgBtnLatestPrice;
    private RadioButton mRgBtnMyRecord;
    private WrapContentHeightViewPager mVpKbPriceAndRecord;
    /**
     * Stays false until the limit response arrives and is never reset here; while false,
     * updateSubmitState is skipped, so the balance and limit checks are not applied.
     */
    private boolean mHasLoadLimit = false;//判断换取配额信息是否加载完成
    /**
     * Lets only the first top-price event fill the price field, so later quotes do not overwrite
     * what the user typed.
     */
    private boolean mFirstPrice = true;//判断是否是初次请求交易价格
    /**
     * Kept as the server strings and parsed with Double.parseDouble on each check; null until the
     * balance response is handled.
     */
    private String mAvaiBalance;//可用快币
    private String mProfitBalance;//可提现余额
    /**
     * Today's remaining limit from the server; it is 0 before loading, but it is read only after
     * mHasLoadLimit turns true.
     */
    private int mOrderLimit;//每日配额
    /**
     * Filled in showSafetyDialog and read by the open methods its confirm buttons start.
     */
    private String mMobile;
    private String mEmail;
    /**
     * Sent as the "mForAsk" extra on the record path; nothing in this class changes it.
     */
    private int mForAsk = 1;//下单的类型
    /**
     * Set to 1 by the sell click and 2 by the record click before the async chain starts; the
     * callbacks read it later to pick a destination, and with -1 the open methods start nothing.
     */
    private int mOrderType = -1;//默认值

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_kuaibi;
    }

    @Override
    public void initView() {
        // The pull-to-refresh wrapper hosts a plain ScrollView, and the whole form is inflated as
        // one LinearLayout and added as its only child.
        ScrollView scrollView = mPullToRefreshScrollView.getRefreshableView();
        LinearLayout llSellKuaibi = (LinearLayout) View.inflate(this, R.layout.activity_sell_kuaibi_scroll_item_view, null);
        mLLlingqian = (LinearLayout) llSellKuaibi.findViewById(R.id.ll_sell_kuaibi_lingqian);
        mTvLingqian = (TextView) llSellKuaibi.findViewById(R.id.tv_sell_kuaibi_lingqian);
        mLLKeyongKuaibi = (LinearLayout) llSellKuaibi.findViewById(R.id.ll_sell_kuaibi_keyong_kuaibi);
        mTvKeyongKuaibi = (TextView) llSellKuaibi.findViewById(R.id.tv_sell_kuaibi_keyong_kuaibi);
        mLLFrozenKuaibi = (LinearLayout) llSellKuaibi.findViewById(R.id.ll_sell_kuaibi_frozen_kuaibi);
        mTvFrozenKuaibi = (TextView) llSellKuaibi.findViewById(R.id.tv_sell_kuaibi_frozen_kuaibi);
        mBtnPriceMinus = (Button) llSellKuaibi.findViewById(R.id.btn_sell_kuai_sell_price_minus);
        mEdtPrice = (EditText) llSellKuaibi.findViewById(R.id.edt_sell_kuai_sell_price);
        mBtnPricePlus = (Button) llSellKuaibi.findViewById(R.id.btn_sell_kuai_sell_price_plus);
        mBtnNumMinus = (Button) llSellKuaibi.findViewById(R.id.btn_sell_kuai_sell_num_minus);
        mEdtNum = (EditText) llSellKuaibi.findViewById(R.id.edt_sell_kuai_sell_num);
        mBtnNumPlus = (Button) llSellKuaibi.findViewById(R.id.btn_sell_kuai_sell_num_plus);
        mTvTodayLimit = (TextView) llSellKuaibi.findViewById(R.id.tv_sell_kuaibi_today_limit);
        mRgPriceAndRecod = (RadioGroup) llSellKuaibi.findViewById(R.id.rg_sell_kb_price_and_record);
        mRgBtnLatestPrice = (RadioButton) llSellKuaibi.findViewById(R.id.rbtn_sell_kb_price);
        mRgBtnMyRecord = (RadioButton) llSellKuaibi.findViewById(R.id.rbtn_sell_kb_record);
        mVpKbPriceAndRecord = (WrapContentHeightViewPager) llSellKuaibi.findViewById(R.id.vp_sell_kb_price_and_record);
        scrollView.addView(llSellKuaibi);
        //点击空白处，隐藏输入法
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard on any touch in the scroll area while a view has focus.
                if (getCurrentFocus() != null) {
                    UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus()
                            .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });
        //设置viewpager的adapter
        mVpKbPriceAndRecord.setAdapter(new PriceRecordPagerAdapter(getSupportFragmentManager()));
        //设置默认选中项
        mRgBtnLatestPrice.setChecked(true);
        mRgBtnMyRecord.setChecked(false);
        mRgBtnLatestPrice.setBackgroundColor(0xffe8f5ff);
        mRgPriceAndRecod.setBackgroundColor(0xffe6e6e6);
        //设置卖出数量默认显示
        mEdtNum.setText(String.valueOf(1));
    }

    @Override
    public void initListener() {

        // Each field has plus/minus buttons and a text watcher that clamp it and refresh the
        // total.
        setPriceListener();
        setNumListener();
        mPullToRefreshScrollView.setOnRefreshListener(this);
        mRgPriceAndRecod.setOnCheckedChangeListener(this);
        mVpKbPriceAndRecord.addOnPageChangeListener(this);
    }

    //下拉监听
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Only stamps the label with the current time in seconds; no data is requested on
        // pull-down.
        mPullToRefreshScrollView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis()
                / 1000));
        // Ends the refresh animation 1500 ms later, whatever the state of any request.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefreshing(true);
            }
        }, 1500);
    }

    //上拉监听
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * 停止下拉刷新
     *
     * @param isRefresh true or false
     */
    public void stopRefreshing(boolean isRefresh) {
        // With false nothing is stopped; with true both the pull-down and pull-up indicators are
        // completed.
        if (isRefresh) {
            mPullToRefreshScrollView.onPullDownRefreshComplete();
            mPullToRefreshScrollView.onPullUpRefreshComplete();
        }
    }

    //ViewPager与radioGroup联动
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps the pager and the tab highlight in step when the user taps a tab.
        switch (checkedId) {
            case R.id.rbtn_sell_kb_price://最新报价
                mRgBtnLatestPrice.setBackgroundColor(0xffe8f5ff);
                mRgBtnMyRecord.setBackgroundColor(0xffe6e6e6);
                // setCurrentItem triggers onPageSelected, which checks the button that is already
                // checked; that changes no state, so the two listeners do not loop.
                mVpKbPriceAndRecord.setCurrentItem(0);
                break;
            case R.id.rbtn_sell_kb_record://我的记录
                mRgBtnLatestPrice.setBackgroundColor(0xffe6e6e6);
                mRgBtnMyRecord.setBackgroundColor(0xffe8f5ff);
                mVpKbPriceAndRecord.setCurrentItem(1);
                break;
        }
    }

    //viewPager滚动监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //viewPager当前View监听
    @Override
    public void onPageSelected(int position) {
        // Reverse direction: swiping the pager checks the matching tab, which then runs
        // onCheckedChanged to recolour it.
        switch (position) {
            case 0:
                mRgBtnLatestPrice.setChecked(true);
                break;
            case 1:
                mRgBtnMyRecord.setChecked(true);
                break;
        }
    }

    //viewPager状态变化监听
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, for example after the confirmation screen, so
        // balances and limit are reloaded before the user sells again.
        getData();
        super.onResume();
    }

    /**
     * 请求用户信息
     */
    private void getData() {
        // First step of the load chain: balance, then in fetchUserData the daily limit, then the
        // sell check.
        GetBuilder builder = OkHttpUtils.get().url(Constant.accountBalanceUrl);
        builder.headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                // On a failed response the reason is handed to the shared error handler and the
                // chain stops, so the limit is not requested and mHasLoadLimit keeps its value.
                boolean isOK = ResponceHandleUtil.parserOkNode(response);
                if (!isOK) {
                    //解析错误码
                    String errStr = ResponceHandleUtil.parserReasonNode(response);
                    //处理错误信息
                    ResponceErrHandleUtil.parserErrDoc(SellKuaibiActivity.this, errStr);
                } else {
                    fetchUserData(response);
                }
            }
        });
    }

    /**
     * 获取用户数据
     */
    private void fetchUserData(String response) {
        // Assumes a non-null data object in a successful balance response.
        AccountBalance balance = JSON.parseObject(response, AccountBalance.class);
        // Both balances are stored as strings; hasEnoughKuaibi and hasEnoughCash parse them when
        // checking.
        mAvaiBalance = balance.getData().getKb_amount();
        mProfitBalance = balance.getData().getCash_amount();
        //显示可用快币
        mTvKeyongKuaibi.setText(mAvaiBalance);
        //显示冻结快币
        mTvFrozenKuaibi.setText(balance.getData().getKb_lock_amount());
        //显示可提现额度
        mTvLingqian.setText(mProfitBalance);
        //请求每日配额
        getProfession();
    }

    /**
     * 获取交易配额信息
     */
    private void getProfession() {
        // Fetches today's sell limit; only reached from fetchUserData after a successful balance
        // response.
        OkHttpUtils.get().url(Constant.getSellKuaibiLimit)
                .headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                boolean isOK = ResponceHandleUtil.parserOkNode(response);
                if (!isOK) {
                    //解析错误码
                    String errStr = ResponceHandleUtil.parserReasonNode(response);
                    //处理错误信息
                    ResponceErrHandleUtil.parserErrDoc(SellKuaibiActivity.this, errStr);
                } else {
                    //返回值转换为对应的实体类
                    SellKuaibiLimitResEntry sellKuaibiLimitResEntry = JSON.parseObject(response,
                            SellKuaibiLimitResEntry.class);
                    //当日累计总配额
                    int sumOrderLimit = sellKuaibiLimitResEntry.getData().getDay_order_limit();
                    //对mOrderLimit赋值
                    mOrderLimit = sellKuaibiLimitResEntry.getData().getToday_order_limit();
                    // Set before refreshSellPrice below, so that call already applies
                    // updateSubmitState.
                    mHasLoadLimit = true;
                    //显示每日配额
                    mTvTodayLimit.setText(String.valueOf(mOrderLimit));
                    // With an empty count field the check is skipped and the sell button keeps its
                    // state.
                    String sellNumStr = mEdtNum.getText().toString();
                    if (!StringUtils.isEmptyOrNull(sellNumStr)) {
                        //是否能够卖出判断
                        refreshSellPrice();
                    }
                }
            }
        });
    }

    /**
     * 改变领取按钮的状态
     */
    private void updateSubmitState(int sellNum) {
        // Checks run in a fixed order and the first failure wins. With balance "5", cash "100",
        // limit 10 and a count of 8, the kuaibi message shows even though the limit would pass;
        // with balance "20", cash "20", limit 10 and a count of 12, only the limit message shows.
        if (!hasEnoughKuaibi(sellNum)) {//可用快币不足
            mRlSellKuaibiKuaibiEnough.setVisibility(View.GONE);
            mTvSellKuaibiKuaibiNoEnough.setVisibility(View.VISIBLE);
            mTvSellKuaibiKuaibiNoEnough.setText("可用快币不足");
        } else if (!hasEnoughCash(sellNum)) {//可提现额度不足
            mRlSellKuaibiKuaibiEnough.setVisibility(View.GONE);
            mTvSellKuaibiKuaibiNoEnough.setVisibility(View.VISIBLE);
            mTvSellKuaibiKuaibiNoEnough.setText("可提现额度不足");
        } else if (exceedsDailyLimit(sellNum)) { // 超过每日配额
            mRlSellKuaibiKuaibiEnough.setVisibility(View.GONE);
            mTvSellKuaibiKuaibiNoEnough.setVisibility(View.VISIBLE);
            mTvSellKuaibiKuaibiNoEnough.setText("超过今日限额");
        } else {
            mRlSellKuaibiKuaibiEnough.setVisibility(View.VISIBLE);
            mTvSellKuaibiKuaibiNoEnough.setVisibility(View.GONE);
        }
        // The if/else chain above leaves exactly one of the two views VISIBLE, so exactly one of
        // the next two blocks runs and sets the button.
        if (mTvSellKuaibiKuaibiNoEnough.getVisibility() == View.VISIBLE) {
            mBtnSellKuaibiSell.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mBtnSellKuaibiSell.setEnabled(false);
        }
        if (mRlSellKuaibiKuaibiEnough.getVisibility() == View.VISIBLE) {
            mBtnSellKuaibiSell.setBackgroundResource(R.drawable.selector_bg_sell_now_enable);
            mBtnSellKuaibiSell.setEnabled(true);
        }
    }

    /**
     * EventBus获取最新的报价数据，并显示价格（只显示第一次请求数据）
     */
    @Subscribe
    public void getKuaibiTopPriMessage(LatestKuaibiPriceDataBean latestKuaibiPriceDataBean) {
        // Takes the first buy entry of the quote; the list must hold at least one entry.
        KuaibiTopPriceEntry.DataBean.BuyBean latestPriceEntry = latestKuaibiPriceDataBean.data.getBuy().get(0);
        String latestPriceStr;
        // A "--" price is replaced by the formatted 1.0 so the parse below gets a number.
        if ("--".equals(latestPriceEntry.getPrice())) {
            latestPriceStr = DataFormatUtil.twoDecimalFormat(1.0);
        } else {
            latestPriceStr = latestPriceEntry.getPrice();
        }
        // Only the first event writes the field; that setText also runs the price watcher, which
        // refreshes the total.
        if (mFirstPrice) {
            mEdtPrice.setText(latestPriceStr);
            mFirstPrice = false;
        }
        // The buttons follow the quoted price here rather than the field text; updatePriceButtons
        // also rewrites the field when the value is above 1.
        double price = Double.parseDouble(latestPriceStr);
        updatePriceButtons(price);
    }

    /**
     * 设置编辑金额的监听
     */
    private void setPriceListener() {
        mBtnPriceMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears focus first, so the keyboard's editing state does not compete with the
                // text set below.
                double price;
                //去除输入框焦点
                mEdtPrice.clearFocus();
                if (StringUtils.isEmptyOrNull(mEdtPrice.getText().toString())) {
                    price = 0.00;
                } else {
                    price = Double.parseDouble(mEdtPrice.getText().toString());
                }
                // The floor is 0.01: 0.50 becomes 0.49, while 0.01 and an empty field (read as 0)
                // stay unchanged.
                if (price > 0.01)
                    mEdtPrice.setText(DataFormatUtil.twoDecimalFormat(price - 0.01));
            }
        });
        mEdtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //小数点后限制位数
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: "0.123" has length 5 and the point at
                    // index 1, so 5 - 1 - 1 = 3, which is more than 2, and the text is cut to
                    // "0.12".
                    int pointNum = s.length() - 1 - s.toString().indexOf(".");
                    if (pointNum > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText inside the watcher runs the watcher again with the shorter text
                        // before this call continues.
                        mEdtPrice.setText(s);
                        mEdtPrice.setSelection(s.length());
                    }
                }
                //限制输入小数点开头
                if (s.toString().startsWith(".")) {
                    // ".5" becomes "0.5", and the cursor is placed at index 2, just after "0.".
                    s = "0" + s;
                    mEdtPrice.setText(s);
                    mEdtPrice.setSelection(2);
                }
                // Refreshes the total on every change, including the text rewritten above.
                refreshSellPrice();

                //限制输入0开头的数字
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEdtPrice.setText(s.subSequence(0, 1));
                        mEdtPrice.setSelection(1);
                        refreshSellPrice();
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is treated as 0, which enables both price buttons.
                if (StringUtils.isEmptyOrNull(s.toString())) {
                    updatePriceButtons(0);
                    return;
                }
                // Relies on the text being a number, which the cleanup in onTextChanged keeps for
                // digit-and-point input.
                double price = Double.parseDouble(s.toString());
                updatePriceButtons(price);
            }
        });
        mBtnPricePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears focus first, as the minus button does.
                double price;
                //去除输入框焦点
                mEdtPrice.clearFocus();
                if (StringUtils.isEmptyOrNull(mEdtPrice.getText().toString())) {
                    price = 0.00;
                } else {
                    price = Double.parseDouble(mEdtPrice.getText().toString());
                }
                // The ceiling is 1: 0.99 becomes 1.00, and 1 or more is left unchanged.
                if (price < 1)
                    mEdtPrice.setText(DataFormatUtil.twoDecimalFormat(price + 0.01));
            }
        });
    }

    /**
     * 设置编辑数量的监听
     */

    private void setNumListener() {
        mBtnNumMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears focus first, as the price buttons do.
                int num;
                //去除输入框焦点
                mEdtNum.clearFocus();
                if (StringUtils.isEmptyOrNull(mEdtNum.getText().toString())) {
                    num = 0;
                } else {
                    num = Integer.parseInt(mEdtNum.getText().toString());
                }
                // The floor is 1: 3 becomes 2, while 1 and an empty field (read as 0) stay
                // unchanged.
                if (num > 1) {
                    mEdtNum.setText(String.valueOf(--num));
                }
            }
        });
        mEdtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmptyOrNull(s.toString())) {
                    // Relies on the field holding only digits.
                    int num = Integer.parseInt(s.toString());
                    // Caps the count at 99999, so 123456 is replaced by 99999; the cursor is moved
                    // to the end whenever the text is not empty.
                    if (num > 99999) {
                        s = String.valueOf(99999);
                        mEdtNum.setText(s);
                    } else if (num > 0 && num < 1) {
                        s = String.valueOf(1);
                        mEdtNum.setText(s);
                    }
                    mEdtNum.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // A lone "0" is cleared, so zero cannot remain in the field; clear() runs the
                // watcher again with empty text.
                if (s.toString().length() == 1 && temp.equals("0")) {
                    s.clear();
                }
                int iNum;
                // Empty text counts as 0, which enables both count buttons and makes the total 0.
                if (!"".equals(s.toString())) {
                    iNum = Integer.parseInt(s.toString());
                } else {
                    iNum = 0;
                }
                // Button states are updated first, then the sell checks, which wait for the limit
                // to load, then the total.
                updateNumberButtons(iNum);
                if (mHasLoadLimit) {
                    updateSubmitState(iNum);
                }
                refreshSellPrice();
            }
        });
        mBtnNumPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num;
                //去除输入框焦点
                mEdtNum.clearFocus();
                if (StringUtils.isEmptyOrNull(mEdtNum.getText().toString())) {
                    num = 0;
                } else {
                    num = Integer.parseInt(mEdtNum.getText().toString());
                }
                // The ceiling is 99999: 99998 becomes 99999, and 99999 is left unchanged.
                if (num < 99999) {
                    mEdtNum.setText(String.valueOf(++num));
                }
            }
        });
    }

    /**
     * 检测可用快币是否足够
     *
     * @param sellNum 卖出数量
     * @return false or true
     */
    private boolean hasEnoughKuaibi(int sellNum) {
        // An empty or null balance gives false, so the "not enough kuaibi" message shows. With a
        // balance of "12.5", a count of 12 passes and 13 fails.
        boolean isEnough = false;
        if (!StringUtils.isEmptyOrNull(mAvaiBalance)) {
            isEnough = sellNum <= Double.parseDouble(mAvaiBalance);
        }
        return isEnough;
    }

    /**
     * 检测可提现额度是否足够
     *
     * @param sellNum 卖出数量
     * @return false or true
     */
    private boolean hasEnoughCash(int sellNum) {
        // Compares the count with the parsed cash amount in the same way; an empty or null amount
        // gives false.
        boolean isEnough = false;
        if (!StringUtils.isEmptyOrNull(mProfitBalance)) {
            isEnough = sellNum <= Double.parseDouble(mProfitBalance);
        }
        return isEnough;
    }

    /**
     * 检测每日配额是否足够
     *
     * @param sellNum 卖出数量
     * @return false or true
     */
    private boolean exceedsDailyLimit(int sellNum) {
        // A strict comparison, so a count equal to the limit is allowed: with limit 10, 10 passes
        // and 11 fails.
        return sellNum > mOrderLimit;
    }

    /**
     * 更新价格的显示状态
     *
     * @param price 输入框的价格
     */
    private void updatePriceButtons(double price) {
        // Maps price ranges to button states: 0 enables both; exactly 0.01 disables minus; values
        // between 0.01 and 1 enable both; exactly 1 disables plus; above 1 the field is reset to 1
        // and plus is disabled.
        if (price == 0) {
            mBtnPriceMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnPriceMinus.setTextColor(0xffffffff);
            mBtnPriceMinus.setEnabled(true);
            mBtnPricePlus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnPricePlus.setTextColor(0xffffffff);
            mBtnPricePlus.setEnabled(true);
        } else if (price == 0.01) {
            mBtnPriceMinus.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            mBtnPriceMinus.setTextColor(0xff000000);
            mBtnPriceMinus.setEnabled(false);
            mBtnPricePlus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnPricePlus.setTextColor(0xffffffff);
            mBtnPricePlus.setEnabled(true);
        } else if (price > 0.01 && price < 1) {
            mBtnPriceMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnPriceMinus.setTextColor(0xffffffff);
            mBtnPriceMinus.setEnabled(true);
            mBtnPricePlus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnPricePlus.setTextColor(0xffffffff);
            mBtnPricePlus.setEnabled(true);
        } else if (price == 1) {
            mBtnPriceMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnPriceMinus.setTextColor(0xffffffff);
            mBtnPriceMinus.setEnabled(true);
            mBtnPricePlus.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            mBtnPricePlus.setTextColor(0xff000000);
            mBtnPricePlus.setEnabled(false);
        } else if (price > 1) {
            // Rewrites the field with the formatted 1.0 and moves the cursor to its end; this
            // setText runs the price watcher again with the new text.
            String formatPrice = DataFormatUtil.twoDecimalFormat(1.0);
            mEdtPrice.setText(formatPrice);
            mEdtPrice.setSelection(formatPrice.length());
            mBtnPriceMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnPriceMinus.setTextColor(0xffffffff);
            mBtnPriceMinus.setEnabled(true);
            mBtnPricePlus.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            mBtnPricePlus.setTextColor(0xff000000);
            mBtnPricePlus.setEnabled(false);
        }
    }

    /**
     * 跟新数量的显示状态
     *
     * @param num 输入框的数量
     */
    private void updateNumberButtons(int num) {
        // Same range scheme for the count: 0 enables both, 1 disables minus, 99999 disables plus,
        // values in between enable both, and above 99999 the field is reset.
        if (num == 0) {
            mBtnNumMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnNumMinus.setTextColor(0xffffffff);
            mBtnNumMinus.setEnabled(true);
            mBtnNumPlus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnNumPlus.setTextColor(0xffffffff);
            mBtnNumPlus.setEnabled(true);
        } else if (num == 1) {
            mBtnNumMinus.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            mBtnNumMinus.setTextColor(0xff000000);
            mBtnNumMinus.setEnabled(false);
            mBtnNumPlus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnNumPlus.setTextColor(0xffffffff);
            mBtnNumPlus.setEnabled(true);
        } else if (num == 99999) {
            mBtnNumMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnNumMinus.setTextColor(0xffffffff);
            mBtnNumMinus.setEnabled(true);
            mBtnNumPlus.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            mBtnNumPlus.setTextColor(0xff000000);
            mBtnNumPlus.setEnabled(false);
        } else if (num > 1 && num < 99999) {
            mBtnNumMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnNumMinus.setTextColor(0xffffffff);
            mBtnNumMinus.setEnabled(true);
            mBtnNumPlus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnNumPlus.setTextColor(0xffffffff);
            mBtnNumPlus.setEnabled(true);
        } else if (num > 99999) {
            // Repeats the cap from the count watcher, so a count above 99999 is reset here as
            // well.
            String formatNum = String.valueOf(99999);
            mEdtNum.setText(formatNum);
            mEdtNum.setSelection(formatNum.length());
            mBtnNumMinus.setBackgroundResource(R.drawable.selector_bg_sell_kuaibi_plus_minus_enable);
            mBtnNumMinus.setTextColor(0xffffffff);
            mBtnNumMinus.setEnabled(true);
            mBtnNumPlus.setBackgroundResource(R.drawable.shape_bg_sell_kuaibi_plus_minus_disable);
            mBtnNumPlus.setTextColor(0xff000000);
            mBtnNumPlus.setEnabled(false);
        }
    }

    /**
     * 更新卖出价格
     */
    private void refreshSellPrice() {
        // Multiplies the two fields: price "0.25" and count "3" give a total of 0.75, shown with
        // two-decimal formatting.
        String priceStr = mEdtPrice.getText().toString();
        String numStr = mEdtNum.getText().toString();
        double price;
        int num;
        if (StringUtils.isEmptyOrNull(priceStr))
            price = 0.00;
        else
            price = Double.parseDouble(priceStr);
        if (StringUtils.isEmptyOrNull(numStr))
            num = 0;
        else
            num = Integer.parseInt(numStr);
        mTvSellKuaibiSellPrice.setText(DataFormatUtil.twoDecimalFormat(num * price));
        // A total of zero, from an empty or zero field, disables the sell button without checking
        // balances.
        if ((num * price) == 0) {
            mBtnSellKuaibiSell.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mBtnSellKuaibiSell.setEnabled(false);
        } else {
            // Before the limit loads, a nonzero total leaves the button state unchanged.
            if (mHasLoadLimit) {
                updateSubmitState(num);
            }
        }
    }

    @OnClick({R.id.btn_sell_kuaibi_sell, R.id.rl_sell_kuaibi_back, R.id.rl_sell_kuaibi_record, R.id.img_sell_kuaibi_back, R.id.tv_sell_kuaibi_record})
    public void onClick(View view) {
        // The back image and its container share one handler, as do the record text and its
        // container.
        switch (view.getId()) {
            case R.id.img_sell_kuaibi_back:
            case R.id.rl_sell_kuaibi_back://返回
                handleBackPressed();
                break;
            case R.id.tv_sell_kuaibi_record:
            case R.id.rl_sell_kuaibi_record://交易记录
                // mOrderType is set before the async chain because its callbacks decide later
                // which screen to open.
                mOrderType = 2;
                checkAndOpenRecord();
                break;
            case R.id.btn_sell_kuaibi_sell://卖出
                mOrderType = 1;
                checkAndSell();
                break;
        }
    }


    /**
     * 检测网络环境，可用则踏入下一步
     */
    private void checkAndOpenRecord() {
        // Runs the same steps as checkAndSell; the two paths differ only in the mOrderType set
        // before the call.
        boolean isNetworkAvaible = NetworkUtil.isNetworkAvailable(this);
        //当前网络不可用
        if (!isNetworkAvaible) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        } else {
            // Hides the keyboard for whichever field has focus before the network chain starts.
            hideKeyboardFor(mEdtNum);
            hideKeyboardFor(mEdtPrice);
            requestSafeCenter();
        }
    }

    /**
     * 检测网络环境，可卖，踏入下一步
     */
    private void checkAndSell() {
        boolean isNetworkAvaible = NetworkUtil.isNetworkAvailable(this);
        //当前网络不可用
        if (!isNetworkAvaible) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        } else {
            hideKeyboardFor(mEdtNum);
            hideKeyboardFor(mEdtPrice);
            requestSafeCenter();
        }
    }

    /**
     * 请求安全设置
     */
    private void requestSafeCenter() {
        // Starts the security chain; SafeCenterCallback parses the reply and passes it to
        // handleSafeCenter.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSafeCenter).build().execute(new SafeCenterCallback());
    }

    /**
     * 处理安全设置
     */
    private void handleSafeCenter(SafeCenterEntry safeCenterEntry) {
        // An empty cash_auth means no verification method is set for cash, so a setup dialog is
        // shown; any other value goes to the server check.
        String cash_auth = safeCenterEntry.getData().getAuth_setting().getCash_auth();
        if ("".equals(cash_auth)) {
            showSafetyDialog(safeCenterEntry);
        } else {
            checkSecurity(cash_auth);
        }
    }

    /**
     * 安全校验
     */
    private void checkSecurity(final String cash_auth) {
        // Asks the server whether a cash operation may go ahead without extra verification.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSecurityCheckUrl + "?type=cash").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                boolean isOK = ResponceHandleUtil.parserOkNode(response);
                if (!isOK) {
                    //解析错误码
                    String errStr = ResponceHandleUtil.parserReasonNode(response);
                    // ERR_NEED_SAFE_AUTH sends the user to the verification screen named by
                    // cash_auth; any other reason goes to the shared error handler.
                    switch (errStr) {
                        case "ERR_NEED_SAFE_AUTH":
                            openVerification(cash_auth);
                            break;
                        default:
                            //处理错误信息
                            ResponceErrHandleUtil.parserErrDoc(SellKuaibiActivity.this, errStr);
                            break;
                    }
                } else {
                    // When the check passes, the target screen opens with no verification step.
                    openNextScreen();
                }
            }
        });
    }

    private void openVerification(String validation) {
        // Only "google" and "mobile" open a screen; any other value does nothing.
        switch (validation) {
            case "google":
                openGoogleValidation();
                break;
            case "mobile":
                openMobileValidation();
                break;
        }
    }

    private void openNextScreen() {
        // The sell path passes the raw field text and the displayed total; the record path passes
        // mForAsk.
        if (mOrderType == 1) {
            Intent intent = new Intent(this, SellKuaibiConfirmOrderActivity.class);
            intent.putExtra("SellKuaiSellNum", mEdtNum.getText().toString());//卖出数量
            intent.putExtra("SellKuaiSellPrice", mEdtPrice.getText().toString());//卖出价格
            intent.putExtra("SellKuaiHeJi", mTvSellKuaibiSellPrice.getText().toString());//合计总额
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
        if (mOrderType == 2) {
            Intent intent = new Intent(this, ExchangeHallRecordActivity.class);
            intent.putExtra("mForAsk", mForAsk);
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        }
    }


    /**
     * 谷歌验证
     */
    private void openGoogleValidation() {
        // The FromActivity extra tells the validation screen which flow it came from; the sell
        // flow carries the same three order extras as openNextScreen.
        if (mOrderType == 1) {
            Intent intent0 = new Intent(this, ValidateGoogleActivity.class);
            intent0.putExtra("FromActivity", "SellKuaibiActivity");//区分从当前哪个页面跳过去
            intent0.putExtra("SellKuaiSellNum", mEdtNum.getText().toString());//卖出数量
            intent0.putExtra("SellKuaiSellPrice", mEdtPrice.getText().toString());//卖出价格
            intent0.putExtra("SellKuaiHeJi", mTvSellKuaibiSellPrice.getText().toString());//合计总额
            ActivityUtil.toAnotherActivityForIntent(this, intent0);
        }
        if (mOrderType == 2) {
            Intent intent0 = new Intent(this, ValidateGoogleActivity.class);
            intent0.putExtra("FromActivity", "ExchangeHallActivity");//区分从当前哪个页面跳过去
            intent0.putExtra("mForAsk", mForAsk);//购买还是卖出
            ActivityUtil.toAnotherActivityForIntent(this, intent0);
        }
    }

    /**
     * 手机号码验证
     */
    private void openMobileValidation() {
        // Mirrors openGoogleValidation but opens the mobile validation screen with the same
        // extras.
        if (mOrderType == 1) {
            Intent intent0 = new Intent(this, ValidateMobileActivity.class);
            intent0.putExtra("FromActivity", "SellKuaibiActivity");//区分从当前哪个页面跳过去
            intent0.putExtra("SellKuaiSellNum", mEdtNum.getText().toString());//卖出数量
            intent0.putExtra("SellKuaiSellPrice", mEdtPrice.getText().toString());//卖出价格
            intent0.putExtra("SellKuaiHeJi", mTvSellKuaibiSellPrice.getText().toString());//合计总额
            ActivityUtil.toAnotherActivityForIntent(this, intent0);
        }
        if (mOrderType == 2) {
            //手机号码验证登录界面
            Intent intent0 = new Intent(this, ValidateMobileActivity.class);
            intent0.putExtra("FromActivity", "ExchangeHallActivity");//区分从当前哪个页面跳过去
            intent0.putExtra("mForAsk", mForAsk);
            ActivityUtil.toAnotherActivityForIntent(this, intent0);
        }
    }

    /**
     * 显示安全设置的弹框
     *
     * @param safeCenterEntry safe center response entry
     */
    private void showSafetyDialog(SafeCenterEntry safeCenterEntry) {
        // Stores the mobile number and email in fields because the dialog buttons start screens
        // that need them after this method returns.
        SafeCenterEntry.DataBean.ToolInfoBean toolInfoBean = safeCenterEntry.getData().getTool_info();//手机号码和邮箱号
        mMobile = toolInfoBean.getMobile();//手机号码
        mEmail = toolInfoBean.getEmail();//邮箱地址
        SafeCenterEntry.DataBean.ToolSettingBean toolSettingBean = safeCenterEntry.getData().getTool_setting();
        boolean hasMobile = toolSettingBean.isMobile();//true 已绑定手机号码
        boolean hasTradePassword = toolSettingBean.isBusiness();//true is set the trade password
        boolean hasEmail = toolSettingBean.isEmail();//true is for the activate the email;false for not
        boolean hasGoogle = toolSettingBean.isGoogle();//true is for Google;false for not
        // Picks one prompt: with a mobile bound it offers SMS verification or, without a trade
        // password, setting one; without a mobile it goes by email activation, trade password and
        // Google settings.
        if (hasMobile) {
            if (hasTradePassword) {
                // Here the confirm action is attached through setNegativeButton and cancel through
                // setPositiveButton; the same pairing is used in every dialog below.
                new NoTitleTwoButtonDialog.Builder(this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only while the activity is not finishing, then starts the next
                        // step.
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        requestSetAuthTool();
                    }
                }).create().show();
            } else {
                new NoTitleTwoButtonDialog.Builder(this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        openSetTradePasswordMobile();
                    }
                }).create().show();
            }
        } else {
            // No mobile bound: an activated email allows the trade-password and Google paths;
            // without one, the user is sent to activate the email or bind a mobile.
            if (hasEmail) {
                if (hasTradePassword) {
                    if (hasGoogle) {
                        new NoTitleTwoButtonDialog.Builder(this)
                                .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                requestSetAuthTool();
                            }
                        }).create().show();
                    } else {
                        // Email activated with a trade password but no Google setting: the user is
                        // sent to bind a mobile through the email flow.
                        new NoTitleTwoButtonDialog.Builder(this)
                                .setMessage("您尚未绑定手机, 现在去绑定手机?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                openBindMobileFromEmail();
                            }
                        }).create().show();
                    }
                } else {
                    // Email activated without a trade password: the password is set through the
                    // email flow.
                    new NoTitleTwoButtonDialog.Builder(this)
                            .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            openSetTradePasswordEmail();
                        }
                    }).create().show();
                }
            } else {
                // The email is not activated: a non-empty address is offered activation, otherwise
                // the user is asked to bind a mobile.
                if (!StringUtils.isEmptyOrNull(mEmail)) {
                    new NoTitleTwoButtonDialog.Builder(this).setMessage("您的邮箱尚未激活, 现在去激活?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            openActivateEmail();
                        }
                    }).create().show();
                } else {
                    new NoTitleTwoButtonDialog.Builder(this).setMessage("您尚未绑定手机, 现在去绑定?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            openBindMobile();
                        }
                    }).create().show();
                }
            }
        }
    }

    /**
     * 启动手机设置交易密码界面
     */
    private void openSetTradePasswordMobile() {
        // Passes the stored mobile number to the trade-password screen under the extra key it
        // expects.
        Intent intent = new Intent(this, ValidateMobileSetTradePasswrodActivity.class);
        intent.putExtra("ValidateMobileSetTradePasswrod", mMobile);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 启动邮箱激活界面
     */
    private void openActivateEmail() {
        // Passes the stored email to the activation screen.
        Intent intent = new Intent(this, ActivateEmailActivity.class);
        intent.putExtra("NeedVerifyEmail", mEmail);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 启动邮箱设置交易密码页面
     */
    private void openSetTradePasswordEmail() {
        // Passes the stored email to the email-based trade-password screen.
        Intent intent = new Intent(this, ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", mEmail);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 邮箱绑定手机
     */
    private void openBindMobileFromEmail() {
        // Passes the stored email to the email-based mobile binding screen.
        Intent intent = new Intent(this, ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", mEmail);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }


    /**
     * 启动手机绑定界面
     */
    private void openBindMobile() {
        // Needs no extras, since this path is reached when no email address is stored.
        ActivityUtil.toAnotherActivity(this, BindMobileActivity.class);
    }

    /**
     * 用户为了兑换礼品的时候需要开启谷歌或者手机验证
     */
    private void requestSetAuthTool() {
        // Posts a JSON body that turns on verification for the cash type; on success the server's
        // "data" value chooses the verification screen.
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap()).url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"cash\"}")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //处理错误信息
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                boolean isOK = ResponceHandleUtil.parserOkNode(response);
                if (!isOK) {
                    //解析错误码
                    String errStr = ResponceHandleUtil.parserReasonNode(response);
                    //处理错误信息
                    ResponceErrHandleUtil.parserErrDoc(SellKuaibiActivity.this, errStr);
                } else {
                    handleAuthToolResponse(response);
                }
            }
        });
    }

    /**
     * handle response
     */
    private void handleAuthToolResponse(String response) {
        // "mobile" opens mobile validation and "google" opens Google validation; other values do
        // nothing, and both read mOrderType to choose the extras.
        String data = ResponceHandleUtil.parserStringNode(response, "data");
        switch (data) {
            case "mobile":
                openMobileValidation();
                break;
            case "google":
                openGoogleValidation();
                break;
        }
    }

    /**
     * 最新的报价
     *
     * @param checkPriceEvent check price event
     */
    @Subscribe
    public void getCheckPrice(CheckPrice checkPriceEvent) {
        // A "--" price is ignored; any other value replaces the field, and the watcher then clamps
        // it and refreshes the total.
        if (!"--".equals(checkPriceEvent.price)) {
            mEdtPrice.setText(checkPriceEvent.price);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboardFor(EditText editText) {
        // Acts only when the given field has focus, so calling it for both fields hides the
        // keyboard at most once per focused field.
        if (editText.hasFocus()) {
            editText.clearFocus();
            if (getCurrentFocus() != null)
                UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus()
                        .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Parses the safe-center reply: failures go to the shared error handler, and success is handed
     * to handleSafeCenter.
     */
    private class SafeCenterCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        public void parseResponse(String response, int id) {
            boolean isOK = ResponceHandleUtil.parserOkNode(response);
            if (!isOK) {
                //解析错误码
                String errStr = ResponceHandleUtil.parserReasonNode(response);
                //处理错误信息
                ResponceErrHandleUtil.parserErrDoc(SellKuaibiActivity.this, errStr);
            } else {
                //返回值转换为对应的实体类
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                handleSafeCenter(safeCenterEntry);
            }
        }
    }
}
