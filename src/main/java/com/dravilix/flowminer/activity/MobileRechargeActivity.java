/*
 * Runs a mobile top-up screen. It fetches the account's two balances, the top-up amounts with a
 * remaining top-up count, and the account's own phone number, then lets the user pick an amount
 * and enter a number. The TextWatcher callbacks regroup the typed number as 3-4-4. At 13
 * characters they check a pattern and query the number's region, and that answer together with
 * remainingRechargeTimes decides whether the buy button is enabled. Tapping buy fetches the
 * security settings, then either opens a setup dialog or checks cash verification before starting
 * the order screen or a Google or SMS validation screen. The fields numberValid,
 * remainingRechargeTimes and selectedRechargeNum are read and written by several of these
 * asynchronous callbacks.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.MobileRechargeAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.CardRechargeEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.MobileRechargeTypeEntry;
import com.dravilix.flowminer.bean.NumberRegionEntry;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 手机充值
 */
public class MobileRechargeActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    @BindView(R.id.rl_mobile_recharge_back)
    RelativeLayout mRlMobileRechargeBack;//返回键
    @BindView(R.id.img_mobile_recharge_back)
    ImageButton mImgMobileRechargeBack;//返回键
    @BindView(R.id.tv_mobile_recharge_kuaibi)
    TextView mTvMobileRechargeKuaibi;//快币
    @BindView(R.id.tv_mobile_recharge_lingqian)
    TextView mTvMobileRechargeLingqian;//零钱
    /**
     * Holds the number with grouping spaces, as in "138 1234 5678"; every place that sends or
     * compares the number strips the spaces with replace first.
     */
    @BindView(R.id.edt_mobile_recharge_number)
    EditText mEdtMobileRechargeNumber;//手机输入框
    @BindView(R.id.img_mobile_recharge_phone_region)
    ImageView mImgMobileRechargePhoneRegion;//手机归属地图标
    @BindView(R.id.tv_mobile_recharge_phone_region)
    TextView mTvMobileRechargePhoneRegion;//手机归属地
    @BindView(R.id.img_mobile_recharge_clear_num)
    ImageView mImgMobileRechargeClearNum;//清除手机号码
    @BindView(R.id.gv_mobile_recharge)
    GridView mGvMobileRecharge;//充值列表
    @BindView(R.id.rl_mobile_recharge_have_entry)
    RelativeLayout mRlMobileRechargeHaveEntry;//有充值机会layout
    @BindView(R.id.rl_mobile_recharge_no_entry)
    RelativeLayout mRlMobileRechargeNoEntry;//超过限制layout
    @BindView(R.id.tv_mobile_recharge_recharge_time)
    TextView mTvMobileRechargeRechargeTime;//充值次数
    /**
     * The formatted price shown here is read back as text and passed on as MobileRechargeSellPrice
     * by all three screen-starting methods.
     */
    @BindView(R.id.tv_mobile_recharge_sell_price)
    TextView mTvSellPrice;//售价
    /**
     * In this code the button is enabled only by onItemClick and showNumberRegion, and both do so
     * only when remainingRechargeTimes is above zero; every other path that touches it disables
     * it.
     */
    @BindView(R.id.btn_mobile_recharge_buy_now)
    Button mBtnBuyNow;//立即购买按钮

    /**
     * Rebuilt from scratch on each entries response; its indexes match the grid positions, which
     * onItemClick relies on to read the picked amount and price.
     */
    private List<CardRechargeEntry> cardRechargeList;
    /**
     * Written only from the server's lc value in showRechargeEntries; until that response arrives,
     * the value -1 keeps showNumberRegion and onItemClick from enabling the button.
     */
    private int remainingRechargeTimes = -1;    //剩余可兑换次数，为0时不让兑换, 未赋值时为-1
    /**
     * Filled by showSecurityDialog from the tool info and read only by
     * goToSetTradePasswordByMobile.
     */
    private String mobileNumber;  //手机号码
    /**
     * Filled by showSecurityDialog; it also decides the unactivated-email branch there and is read
     * by the three email-based screen-starting methods.
     */
    private String email; //邮箱
    /**
     * Amount string of the chosen entry, reset to the first entry on every entries load and sent
     * as MobileRechargeSellWorth.
     */
    private String selectedRechargeNum;
    /**
     * Set true only in showNumberRegion after a non-empty area and provider with remaining count
     * above zero; onItemClick reads it to decide whether a new pick may re-enable the button.
     */
    private boolean numberValid = false;    //输入手机号码是否正确

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_recharge;
    }

    /**
     * Runs once to fetch the account's stored phone number and prefill the input.
     */
    @Override
    public void initData() {
        loadUserAccountInfo();
    }

    /**
     * Balances and entries are fetched on every resume, so returning from an order or validation
     * screen reloads the remaining count and resets selectedRechargeNum to the first entry.
     */
    @Override
    protected void onResume() {
        loadAccountBalance();//加载账户余额
        loadRechargeEntries();  //加载充值数据
        super.onResume();
    }

    /**
     * 加载账户余额
     */
    private void loadAccountBalance() {
        // GET with the shared headers; BalanceCallback fills the two balance texts on success.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.accountBalanceUrl)
                .build()
                .execute(new BalanceCallback());
    }

    /**
     * An ok node leads to showBalance; any other answer passes its reason node to the shared error
     * handler, and a transport failure only shows a toast.
     */
    private class BalanceCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleResponse(String response, int id) {
            if (ResponceHandleUtil.parserOkNode(response)) {
                showBalance(response);
            } else {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(MobileRechargeActivity.this, reason);
            }
        }
    }

    /**
     * 加载充值数据
     */
    private void loadRechargeEntries() {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mMobileRechargeEntry)
                .build()
                .execute(new RechargeEntryCallback());
    }

    /**
     * Same shape as BalanceCallback, but a successful body rebuilds the amount grid through
     * showRechargeEntries.
     */
    private class RechargeEntryCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleResponse(String response, int id) {
            if (ResponceHandleUtil.parserOkNode(response)) {
                showRechargeEntries(response);
            } else {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(MobileRechargeActivity.this, reason);
            }
        }
    }

    /**
     * The account-info reply prefills the phone field through fillMobileNumber; failures are
     * handled as in the other loaders.
     */
    private void loadUserAccountInfo() {
        OkHttpUtils
                .get()
                .url(Constant.userAccountInfoUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    public void handleResponse(String response, int id) {
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            fillMobileNumber(response);//填入手机号
                        } else {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(MobileRechargeActivity.this, reason);
                        }
                    }
                });
    }

    /**
     * setText fires this activity's TextWatcher, so a prefilled number goes through the same
     * grouping, pattern check and region lookup as typed input.
     */
    private void fillMobileNumber(String response) {
        UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
        String phoneNumber = userAccountInfo.getData().getMobile();
        if (!StringUtils.isEmptyOrNull(phoneNumber)) {
            mEdtMobileRechargeNumber.setText(phoneNumber);
            // The clear icon is shown directly here because updateClearButton shows it only while
            // the field has focus.
            mImgMobileRechargeClearNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two amounts are shown as parsed, with no local formatting.
     */
    private void showBalance(String response) {
        AccountBalance accountBalance = JSON.parseObject(response, AccountBalance.class);
        mTvMobileRechargeKuaibi.setText(accountBalance.getData().getKb_amount());//快币
        mTvMobileRechargeLingqian.setText(accountBalance.getData().getCash_amount());//零钱
    }

    /**
     * Converts each result item into a CardRechargeEntry holding amount and price as strings,
     * binds them to the grid and records lc as the remaining count. With a positive count the
     * first price is shown through twoDecimalFormat. With zero or less, the have-entry block is
     * hidden, the limit block is shown and the button is disabled.
     */
    private void showRechargeEntries(String response) {
        //解析并显示
        MobileRechargeTypeEntry mobileRechargeTypeEntry =
                JSON.parseObject(response, MobileRechargeTypeEntry.class);
        List<MobileRechargeTypeEntry.DataBean.ResultBean> result =
                mobileRechargeTypeEntry.getData().getResult();
        cardRechargeList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            CardRechargeEntry cardRechargeEntry =
                    new CardRechargeEntry(
                            String.valueOf(result.get(i).getAmount()),
                            String.valueOf(result.get(i).getPrice()));
            cardRechargeList.add(cardRechargeEntry);
        }
        mGvMobileRecharge.setAdapter(new MobileRechargeAdapter(cardRechargeList));
        // Set after the adapter so taps reach onItemClick, which indexes into the list built just
        // above.
        mGvMobileRecharge.setOnItemClickListener(this);
        remainingRechargeTimes = mobileRechargeTypeEntry.getData().getLc();//充值次数
        mTvMobileRechargeRechargeTime.setText(String.valueOf(remainingRechargeTimes));
        // A positive count leaves the layouts and button as they were, so the button keeps
        // whatever state the number checks gave it.
        if (remainingRechargeTimes > 0) { //充值次数大于0
            mTvSellPrice.setText(DataFormatUtil.
                    twoDecimalFormat(Double.parseDouble(cardRechargeList.get(0).cardRechargePrice)));
        } else {    //不能充值
            mRlMobileRechargeHaveEntry.setVisibility(View.GONE);
            mRlMobileRechargeNoEntry.setVisibility(View.VISIBLE);
            mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mBtnBuyNow.setEnabled(false);
        }
        // Together with the get(0) above, this requires the result list to hold at least one
        // entry.
        selectedRechargeNum = cardRechargeList.get(0).cardRechargeNum;//默认选中金额
    }

    @Override
    public void initListener() {
        // The activity itself is the watcher, so every edit runs onTextChanged and
        // afterTextChanged, including the setText calls made inside them.
        mEdtMobileRechargeNumber.addTextChangedListener(this);
    }

    @OnClick({R.id.rl_mobile_recharge_back, R.id.img_mobile_recharge_back,
            R.id.rl_mobile_recharge_number, R.id.img_mobile_recharge_clear_num,
            R.id.rl_mobile_recharge_beyond_limit, R.id.img_mobile_recharge_beyond_limit,
            R.id.btn_mobile_recharge_buy_now})
    public void onClick(View view) {
        // Both back targets share one handler, and both beyond-limit targets open the limit
        // dialog.
        switch (view.getId()) {
            case R.id.rl_mobile_recharge_back:
            case R.id.img_mobile_recharge_back://返回键
                handleBackPressed();
                break;
            case R.id.rl_mobile_recharge_number://手机号码布局
                focusNumberInput();
                break;
            case R.id.img_mobile_recharge_clear_num://清除手机号码
                clearNumberInput();
                break;
            case R.id.rl_mobile_recharge_beyond_limit:
            case R.id.img_mobile_recharge_beyond_limit:
                showLimitDialog();
                break;
            case R.id.btn_mobile_recharge_buy_now: //点击立即领取
                onBuyNowClick();
                break;
        }
    }

    /**
     * Shows a fixed informational message; the limit text is a literal and does not come from the
     * server's lc value.
     */
    private void showLimitDialog() {
        new NormalDialog.Builder(MobileRechargeActivity.this)
                .setMessage("手机充值限制：5次/天/ID")
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only while the activity is not finishing, and only for a
                        // non-null dialog.
                        if (!MobileRechargeActivity.this.isFinishing()) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * 输入手机号码
     */
    private void focusNumberInput() {
        // Does nothing if the field already has focus; otherwise it makes the field focusable,
        // focuses it and asks the input method service for the soft keyboard.
        if (!mEdtMobileRechargeNumber.hasFocus()) {
            //获取焦点并调出软键盘
            mEdtMobileRechargeNumber.setFocusable(true);
            mEdtMobileRechargeNumber.setFocusableInTouchMode(true);
            mEdtMobileRechargeNumber.requestFocus();
            InputMethodManager imm = (InputMethodManager) UiUtils.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEdtMobileRechargeNumber, 0);
            // The caret is moved to the end so further typing appends to the grouped number.
            int length = mEdtMobileRechargeNumber.getText().toString().length();
            mEdtMobileRechargeNumber.setSelection(length);
        }
    }

    /**
     * 清除手机号码
     */
    private void clearNumberInput() {
        // Clearing fires the watcher, which hides the clear icon, but afterTextChanged skips empty
        // text, so the validity flag, region views and button are reset by hand below.
        mEdtMobileRechargeNumber.getText().clear();
        numberValid = false;
        if (mImgMobileRechargePhoneRegion.getVisibility() == View.VISIBLE) {
            mImgMobileRechargePhoneRegion.setVisibility(View.INVISIBLE);
        }
        if (mTvMobileRechargePhoneRegion.getVisibility() == View.VISIBLE) {
            mTvMobileRechargePhoneRegion.setVisibility(View.INVISIBLE);
        }
        mBtnBuyNow.setEnabled(false);
        mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
        // Refocuses the field so the keyboard is up for a new number.
        focusNumberInput();
    }

    /**
     * 设置选中的金额，并且显示售价
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //刷新显示颜色
        for (int i = 0; i < parent.getCount(); i++) {
            // Repaints every cell: the tapped position gets the selected background and white
            // text, and all others get the unselected background and grey text.
            View v = parent.getChildAt(i);
            TextView numView = (TextView) v.findViewById(R.id.tv_mobileRechargeNum);
            TextView yuanView = (TextView) v.findViewById(R.id.tv_mobileRechargeYuan);
            TextView shouJiaView = (TextView) v.findViewById(R.id.tv_mobileRechargeShouJia);
            TextView priceView = (TextView) v.findViewById(R.id.tv_mobileRechargePrice);
            TextView kuaiBiView = (TextView) v.findViewById(R.id.tv_mobileRechargeKuaiBi);
            if (position == i) {//选中状态
                numView.setTextColor(Color.WHITE);
                yuanView.setTextColor(Color.WHITE);
                shouJiaView.setTextColor(Color.WHITE);
                priceView.setTextColor(Color.WHITE);
                kuaiBiView.setTextColor(Color.WHITE);
                v.setBackgroundResource(R.drawable.shape_bg_mobile_recharge_item_select);
            } else {
                v.setBackgroundResource(R.drawable.shape_bg_mobile_recharge_item_unselect);
                numView.setTextColor(Color.parseColor("#999999"));
                yuanView.setTextColor(Color.parseColor("#999999"));
                shouJiaView.setTextColor(Color.parseColor("#999999"));
                priceView.setTextColor(Color.parseColor("#999999"));
                kuaiBiView.setTextColor(Color.parseColor("#999999"));
            }
        }

        // Re-applies the button rule on each pick: with remaining count above zero the button
        // follows numberValid, otherwise the limit block replaces the price block and the button
        // is disabled.
        if (remainingRechargeTimes > 0) {
            mRlMobileRechargeHaveEntry.setVisibility(View.VISIBLE);
            mRlMobileRechargeNoEntry.setVisibility(View.GONE);
            if (numberValid) {
                mBtnBuyNow.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                mBtnBuyNow.setEnabled(true);
            } else {
                mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                mBtnBuyNow.setEnabled(false);
            }
        } else {
            mRlMobileRechargeHaveEntry.setVisibility(View.GONE);
            mRlMobileRechargeNoEntry.setVisibility(View.VISIBLE);
            mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mBtnBuyNow.setEnabled(false);
        }
        //选中的金额显示
        mTvSellPrice.setText(DataFormatUtil.
                twoDecimalFormat(Double.parseDouble(cardRechargeList.get(position).cardRechargePrice)));
        // The picked entry's price, formatted to two decimals, replaces the sell price, and its
        // amount becomes selectedRechargeNum; both go out in the intents later.
        selectedRechargeNum = cardRechargeList.get(position).cardRechargeNum;
    }

    /**
     * 点击立即兑换之后执行
     */
    private void onBuyNowClick() {
        // Hides the keyboard, then starts the chain loadSafeCenter, checkCashAuth, then either
        // showSecurityDialog or checkSecurityAuth.
        hideKeyboard(mEdtMobileRechargeNumber);//隐藏软键盘
        loadSafeCenter();
    }

    /**
     * 加载安全中心
     */
    private void loadSafeCenter() {
        // Fetches the security-center data; SafeCenterCallback parses it and passes it to
        // checkCashAuth.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSafeCenter)
                .build()
                .execute(new SafeCenterCallback());
    }

    /**
     * Only an ok node leads onward; any other reason goes to the shared error handler, and the
     * purchase stops there.
     */
    private class SafeCenterCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleResponse(String response, int id) {
            if (ResponceHandleUtil.parserOkNode(response)) {//解析并验证安全项
                SafeCenterEntry safeCenterEntry =
                        JSON.parseObject(response, SafeCenterEntry.class);
                checkCashAuth(safeCenterEntry);
            } else {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(MobileRechargeActivity.this, reason);
            }
        }
    }

    /**
     * 检测cash_auth 返回空或者google或者mobile
     *
     * @param safeCenterEntry
     */
    private void checkCashAuth(SafeCenterEntry safeCenterEntry) {
        // An empty cash_auth means no verification method is set for cash actions, so the user is
        // led through setup dialogs. Any other value goes to the server check and is kept for
        // choosing the validation screen later.
        String cash_auth = safeCenterEntry.getData().getAuth_setting().getCash_auth();
        if ("".equals(cash_auth)) { //返回空，跳转各个页面
            showSecurityDialog(safeCenterEntry);
        } else { //验证兑换安全项发送短信或者跳转google验证
            checkSecurityAuth(cash_auth); //走验证商品流程
        }
    }

    /**
     * 验证商品安全项
     *
     * @param cash_auth 返回cash_auth的值
     */
    private void checkSecurityAuth(final String cash_auth) {
        // Asks the server whether a cash action needs verification now. An ok answer goes straight
        // to the order screen, the reason ERR_NEED_SAFE_AUTH routes to the screen that matches
        // cash_auth, and other reasons go to the shared handler.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSecurityCheckUrl + "?type=" + "cash")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    public void handleResponse(String response, int id) {
                        if (ResponceHandleUtil.parserOkNode(response)) {//解析并验证安全项，成功则跳转下单界面
                            goToConfirmOrder();
                        } else {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            switch (reason) {
                                case "ERR_NEED_SAFE_AUTH":  //需要安全验证，跳转安全验证流程
                                    // cash_auth is final so this callback can use the value read
                                    // before the request was sent.
                                    validateByType(cash_auth);
                                    break;
                                default:
                                    ResponceErrHandleUtil.parserErrDoc(MobileRechargeActivity.this, reason);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 跳转安全验证流程
     *
     * @param securityAuth 验证方式
     */
    private void validateByType(String securityAuth) {
        // Only "google" and "mobile" lead anywhere; any other value leaves the user on this screen
        // without a message.
        switch (securityAuth) {
            case "google": //google验证
                goToGoogleValidate();
                break;
            case "mobile": //手机短信验证码
                goToMobileValidate();
                break;
        }
    }

    /**
     * 跳到下单界面
     */
    private void goToConfirmOrder() {
        // Passes the chosen amount, the displayed price text and the number with spaces removed,
        // for example "138 1234 5678" is sent as "13812345678".
        Intent intent = new Intent(this, RechargeConfirmOrderActivity.class);
        // RechargeType 0 is the value this screen sends from all three screen-starting methods.
        intent.putExtra("RechargeType", 0);
        intent.putExtra("MobileRechargeSellWorth", selectedRechargeNum);
        intent.putExtra("MobileRechargeSellPrice",
                mTvSellPrice.getText().toString());
        intent.putExtra("MobileRechargePhoneNum",
                mEdtMobileRechargeNumber.getText().toString().replace(" ", ""));//输入的手机号
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 跳转google验证页面
     */
    private void goToGoogleValidate() {
        Intent intent = new Intent(MobileRechargeActivity.this,
                ValidateGoogleActivity.class);
        // FromActivity carries this class's name; the other four extras are the same as in
        // goToConfirmOrder.
        intent.putExtra("FromActivity", "MobileRechargeActivity");
        intent.putExtra("RechargeType", 0);
        intent.putExtra("MobileRechargeSellWorth", selectedRechargeNum);
        intent.putExtra("MobileRechargeSellPrice",
                mTvSellPrice.getText().toString());
        intent.putExtra("MobileRechargePhoneNum",
                mEdtMobileRechargeNumber.getText().toString().replace(" ", ""));//输入的手机号
        ActivityUtil.toAnotherActivityForIntent(MobileRechargeActivity.this, intent);
    }

    /**
     * 跳转mobile验证页面
     */
    private void goToMobileValidate() {
        // Same extras as goToGoogleValidate; only the target screen differs.
        Intent intent = new Intent(MobileRechargeActivity.this,
                ValidateMobileActivity.class);
        intent.putExtra("FromActivity", "MobileRechargeActivity");
        intent.putExtra("RechargeType", 0);
        intent.putExtra("MobileRechargeSellWorth", selectedRechargeNum);
        intent.putExtra("MobileRechargeSellPrice",
                mTvSellPrice.getText().toString());
        intent.putExtra("MobileRechargePhoneNum",
                mEdtMobileRechargeNumber.getText().toString().replace(" ", ""));//输入的手机号
        ActivityUtil.toAnotherActivityForIntent(MobileRechargeActivity.this, intent);
    }

    /**
     * 显示设置弹窗
     */
    private void showSecurityDialog(SafeCenterEntry safeCenterEntry) {
        //获取相关的验证项值
        SafeCenterEntry.DataBean.ToolInfoBean toolInfo = safeCenterEntry.getData().getTool_info();
        // Stored in fields because the setup-screen methods started from these dialogs read them
        // later.
        mobileNumber = toolInfo.getMobile();//手机号
        email = toolInfo.getEmail();//邮箱
        SafeCenterEntry.DataBean.ToolSettingBean tool_setting =
                safeCenterEntry.getData().getTool_setting();
        // Four flags from tool_setting select one of seven dialogs below.
        boolean mobile_available = tool_setting.isMobile();
        boolean business_password_available = tool_setting.isBusiness();
        boolean email_available = tool_setting.isEmail();
        boolean google_available = tool_setting.isGoogle();
        // A bound mobile is checked first, then an activated email, then whether any email string
        // exists; the business-password and Google flags only refine those branches.
        if (mobile_available) { //绑定了手机
            if (business_password_available) { //有交易密码
                // In every dialog here the builder's positive slot carries the cancel label and
                // only dismisses, while the negative slot carries the confirm action.
                new NoTitleTwoButtonDialog.Builder(MobileRechargeActivity.this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //调用修改安全设置接口
                                setAuthTool();
                                // setAuthTool's request is already started here; its reply later
                                // opens a validation screen.
                                if (!MobileRechargeActivity.this.isFinishing()) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .create()
                        .show();

            } else { //没设置交易密码
                new NoTitleTwoButtonDialog.Builder(MobileRechargeActivity.this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This confirm action starts the trade-password screen and does
                                // not dismiss the dialog itself.
                                goToSetTradePasswordByMobile();
                            }
                        })
                        .create()
                        .show();
            }
        } else {
            if (email_available) { //激活邮箱
                if (business_password_available) { //有交易密码
                    // With an email and a trade password set, the Google flag chooses between
                    // enabling Google verification through setAuthTool and binding a mobile after
                    // email verification.
                    if (google_available) {
                        new NoTitleTwoButtonDialog.Builder(MobileRechargeActivity.this)
                                .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //调用修改安全设置接口
                                        setAuthTool();
                                        if (!MobileRechargeActivity.this.isFinishing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .create()
                                .show();//提示开启google验证
                    } else { //未激活谷歌验证 提示绑定手机
                        new NoTitleTwoButtonDialog.Builder(MobileRechargeActivity.this)
                                .setMessage("您尚未绑定手机, 现在去绑定手机?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        goToBindMobileByEmail();
                                        if (!MobileRechargeActivity.this.isFinishing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .create()
                                .show();
                    }
                } else { //激活邮箱，但是没设置交易密码
                    new NoTitleTwoButtonDialog.Builder(MobileRechargeActivity.this)
                            .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goToSetTradePasswordByEmail();
                                }
                            })
                            .create()
                            .show();
                }
            } else {
                // No activated email: a non-empty stored email leads to activation, and an empty
                // or null one leads to binding a mobile.
                if (!StringUtils.isEmptyOrNull(email)) { //显示邮箱，但未激活
                    new NoTitleTwoButtonDialog.Builder(MobileRechargeActivity.this)
                            .setMessage("您的邮箱尚未激活, 现在去激活?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goToActivateEmail();
                                    if (!MobileRechargeActivity.this.isFinishing()) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .create()
                            .show();
                } else { //没有手机号，没有邮箱，提示绑定手机
                    new NoTitleTwoButtonDialog.Builder(MobileRechargeActivity.this)
                            .setMessage("您尚未绑定手机, 现在去绑定?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goToBindMobile();
                                    if (!MobileRechargeActivity.this.isFinishing()) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .create()
                            .show();
                }
            }
        }
    }

    /**
     * Passes the stored mobile number under the ValidateMobileSetTradePasswrod key.
     */
    private void goToSetTradePasswordByMobile() {
        Intent intent = new Intent(MobileRechargeActivity.this,
                ValidateMobileSetTradePasswrodActivity.class);
        intent.putExtra("ValidateMobileSetTradePasswrod", mobileNumber);
        ActivityUtil.toAnotherActivityForIntent(MobileRechargeActivity.this, intent);
    }

    /**
     * Passes the stored email under NeedVerifyEmail.
     */
    private void goToActivateEmail() {
        //跳转激活邮箱
        Intent intent = new Intent(MobileRechargeActivity.this,
                ActivateEmailActivity.class);
        intent.putExtra("NeedVerifyEmail", email);//跳转验证邮箱中
        ActivityUtil.toAnotherActivityForIntent(MobileRechargeActivity.this, intent);
    }

    /**
     * 跳转邮箱验证并且设置交易密码
     */
    private void goToSetTradePasswordByEmail() {
        Intent intent = new Intent(MobileRechargeActivity.this,
                ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", email);//跳转激活邮箱并且设置交易密码
        ActivityUtil.toAnotherActivityForIntent(MobileRechargeActivity.this, intent);
    }

    /**
     * 跳转邮箱验证并且绑定手机
     */
    private void goToBindMobileByEmail() {
        Intent intent = new Intent(MobileRechargeActivity.this,
                ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", email);//跳转验证邮箱并且绑定手机页面
        ActivityUtil.toAnotherActivityForIntent(MobileRechargeActivity.this, intent);
    }

    /**
     * 跳转绑定手机页面
     */
    private void goToBindMobile() {
        //跳转绑定手机页面
        ActivityUtil.toAnotherActivity(MobileRechargeActivity.this, BindMobileActivity.class);
    }

    /**
     * 开启兑换安全验证
     */
    private void setAuthTool() {
        // POSTs the fixed JSON body {"type":"cash"} to switch on verification for cash actions; on
        // success handleAuthToolResult opens the matching validation screen.
        OkHttpUtils
                .postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"cash\"}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    public void handleResponse(String response, int id) {
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            //通过返回值判断，开启成功则进入安全验证流程
                            handleAuthToolResult(response);
                        } else {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(MobileRechargeActivity.this, reason);
                        }
                    }
                });
    }

    /**
     * The reply's data node names the method now in force; "mobile" and "google" open their
     * validation screens, and any other value does nothing.
     */
    private void handleAuthToolResult(String response) {
        String result = ResponceHandleUtil.parserStringNode(response, "data");
        switch (result) {
            case "mobile":
                goToMobileValidate();
                break;
            case "google":
                goToGoogleValidate();
                break;
        }
    }

    /**
     * Required by TextWatcher; no work is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //空
    }

    /**
     * Rebuilds the text into 3-4-4 groups and, if the result differs, writes it back and places
     * the caret. setText re-enters this method, but the second pass finds the text already grouped
     * and stops.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before the empty check so the clear icon also hides when the field becomes empty.
        updateClearButton();//更新清除按钮

        // There is nothing to group in empty text; afterTextChanged likewise skips it.
        if (s == null || s.length() == 0) return;
        //按 3-4-4 的格式插入空格
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Keeps every non-space character plus whatever sits at indexes 3 and 8, which are the
            // separator slots of "138 1234 5678"; spaces anywhere else are dropped.
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                // When the builder reaches 4 or 9 characters and the last one is not a space, a
                // space is inserted before it, so typing "1381" yields "138 1".
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(s.toString())) {
            // Caret example: typing the fourth digit into "138" gives start 3 and before 0, so
            // index starts at 4; sb.charAt(3) is the new space, so index becomes 5, the end of
            // "138 1". A deletion that lands on a space, or any one-character deletion elsewhere,
            // steps the index back to start.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            // Trimming drops a trailing separator, so "138 " is written back as "138".
            mEdtMobileRechargeNumber.setText(sb.toString().trim());
            mEdtMobileRechargeNumber.setSelection(index);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Drops a trailing space, then validates. A length other than 13 or a failed pattern
        // disables the button and clears numberValid, while a matching number starts a region
        // lookup that decides.
        String editable = s.toString();
        String trimNum = null;
        if (!StringUtils.isEmptyOrNull(editable)) {
            // A trailing space, for example after deleting the digit that followed "138 ", is
            // trimmed and written back with the caret at the end, and that setText re-enters the
            // watcher.
            if (' ' == editable.charAt(s.length() - 1)) {
                trimNum = editable.trim();
            }
            if (!StringUtils.isEmptyOrNull(trimNum)) {
                mEdtMobileRechargeNumber.setText(trimNum);
                mEdtMobileRechargeNumber.setSelection(trimNum.length());
            }
            String content = mEdtMobileRechargeNumber.getText().toString();
            // 13 characters is the full grouped form: 11 digits plus two spaces, as in "138 1234
            // 5678".
            if (content.length() == 13) {
                String inputMobileNumber = content.replace(" ", "");//去掉空格的手机号码
                // The pattern expects 11 characters beginning with 1, so the spaces are removed
                // first.
                boolean startcheck = RegUtil.
                        startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", inputMobileNumber);
                if (!startcheck) { //手机号码格式不正确，不让兑换
                    mImgMobileRechargePhoneRegion.setVisibility(View.VISIBLE);
                    mTvMobileRechargePhoneRegion.setVisibility(View.VISIBLE);
                    mImgMobileRechargePhoneRegion.setBackgroundResource(R.mipmap.wrong);
                    mTvMobileRechargePhoneRegion.setText("请输入正确的手机号");
                    mTvMobileRechargePhoneRegion.setTextColor(Color.RED);

                    mBtnBuyNow.setEnabled(false);
                    mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                    numberValid = false;
                } else { //对应的电话号码正确
                    queryNumberRegion(inputMobileNumber);
                }
            } else {
                // Any length other than 13 hides the region views and blocks buying.
                if (mImgMobileRechargePhoneRegion.getVisibility() == View.VISIBLE) {
                    mImgMobileRechargePhoneRegion.setVisibility(View.INVISIBLE);
                }
                if (mTvMobileRechargePhoneRegion.getVisibility() == View.VISIBLE) {
                    mTvMobileRechargePhoneRegion.setVisibility(View.INVISIBLE);
                }
                mBtnBuyNow.setEnabled(false);
                mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                numberValid = false;
            }
        }
    }

    /**
     * 查询号码所属地
     *
     * @param mobile
     */
    private void queryNumberRegion(final String mobile) {
        // Looks up the region and carrier for the 11-digit number; only a reply that still matches
        // the field is shown.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mNumberRegion + "?mobile=" + mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用， 请检查网络");
                    }

                    public void handleResponse(String response, int id) {
                        Log.d("QueryNumberRegion", response + "****");
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            // A reply can arrive after the user has edited the field; comparing
                            // with the current digits drops a stale reply so it cannot enable the
                            // button for a different number.
                            if (mobile.equals(mEdtMobileRechargeNumber.getText().toString().replace(" ", ""))) {
                                showNumberRegion(response);
                            }
                        } else {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(MobileRechargeActivity.this, reason);
                        }
                    }
                });
    }

    /**
     * 显示手机归属地
     *
     * @param response
     */
    private void showNumberRegion(String response) {
        // Both region views are made visible first; the icon and text then show either an error or
        // the area followed by the provider.
        mImgMobileRechargePhoneRegion.setVisibility(View.VISIBLE);
        mTvMobileRechargePhoneRegion.setVisibility(View.VISIBLE);
        NumberRegionEntry NumberRegionEntry =
                JSON.parseObject(response, NumberRegionEntry.class);
        String area = NumberRegionEntry.getData().getArea();//归属地
        String provider = NumberRegionEntry.getData().getProvider();//运营商
        // An empty area or provider is treated like a bad number: error icon, red message, button
        // disabled and numberValid false.
        if (StringUtils.isEmptyOrNull(area) || StringUtils.isEmptyOrNull(provider)) {
            //该地区没有手机，也不让兑换
            mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mImgMobileRechargePhoneRegion.setBackgroundResource(R.mipmap.wrong);
            mTvMobileRechargePhoneRegion.setText("请输入正确的手机号");
            mTvMobileRechargePhoneRegion.setTextColor(Color.RED);
            mBtnBuyNow.setEnabled(false);
            numberValid = false;
        } else {
            mImgMobileRechargePhoneRegion.setBackgroundResource(R.mipmap.mobile_change36);
            // concat joins area and provider directly, with no separator.
            mTvMobileRechargePhoneRegion.setText(area.concat(provider));
            mTvMobileRechargePhoneRegion.setTextColor(Color.parseColor("#999999"));
            //显示完地区判定是否可以进入下单流程
            if (remainingRechargeTimes > 0) {
                // Reached only with remaining count above zero; with zero or the unset -1 the else
                // branch disables the button and leaves numberValid as it was.
                mBtnBuyNow.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                mBtnBuyNow.setEnabled(true);
                numberValid = true;
            } else {
                mBtnBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                mBtnBuyNow.setEnabled(false);
            }
        }
    }

    /**
     * Hides the clear icon for empty text; for non-empty text it shows the icon only while the
     * field has focus and otherwise leaves its visibility unchanged.
     */
    public void updateClearButton() {
        if (mEdtMobileRechargeNumber.getText().toString().length() == 0) {
            mImgMobileRechargeClearNum.setVisibility(View.INVISIBLE);
        } else {
            if (mEdtMobileRechargeNumber.hasFocus()) {
                if (mEdtMobileRechargeNumber.getText().toString().length() == 0) {
                    mImgMobileRechargeClearNum.setVisibility(View.INVISIBLE);
                } else {
                    mImgMobileRechargeClearNum.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Acts only if the field has focus: focus is cleared, then the keyboard is hidden through the
     * window token of whatever view holds focus afterwards, if any.
     */
    private void hideKeyboard(EditText editText) {
        if (editText.hasFocus()) {
            editText.clearFocus();
            if (getCurrentFocus() != null) {
                UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().
                        getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
