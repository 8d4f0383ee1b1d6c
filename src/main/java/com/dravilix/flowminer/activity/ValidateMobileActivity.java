/*
 * Asks the signed-in user to confirm a five-digit SMS code before continuing to a screen chosen by
 * the caller. On start it reads the FromActivity extra, builds a 119-second countdown and fetches
 * the account so it can show the username and a masked phone number. The get-code button requests
 * an SMS. On success the countdown starts a second later and keeps that button disabled while it
 * runs. Text and focus listeners toggle the clear button and enable submit only for five digits. A
 * successful submit routes by FromActivity, forwards the caller's extras and finishes this screen.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.MessageVerification;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.bean.record.KbDealRecordEntry;
import com.dravilix.flowminer.bean.responseEntry.ExchangeRechargeEnrty;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机号页面
 */
public class ValidateMobileActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    /**
     * The generated binding class fills these view fields after layout inflation, and its unbind
     * sets them back to null.
     */
    @BindView(R.id.img_validate_mobile_back)
    ImageButton mImgValidateMobileBack;
    @BindView(R.id.rl_validate_mobile_back)
    RelativeLayout mRlValidateMobileBack;
    @BindView(R.id.tv_validate_mobile_dravilix_account)
    TextView mTvValidateMobileDravilixAccount;
    @BindView(R.id.txt_validate_mobile_phone)
    TextView mTxtValidateMobilePhone;
    @BindView(R.id.edt_validate_mobile_verification)
    EditText mEdtValidateMobileVerification;
    @BindView(R.id.btn_validate_mobile_verification_clear)
    ImageButton mBtnValidateMobileVerificationClear;
    @BindView(R.id.btn_validate_mobile_get_verification)
    Button mBtnGetValidateMobile;
    @BindView(R.id.btn_validate_mobile_submit)
    Button mBtnValidateMobileSubmit;

    /**
     * The launching intent is kept so that navigateAfterVerify can copy the caller's extras
     * onward. One case declares a local named intent that shadows this field, which is why the
     * other cases write this.intent.
     */
    private Intent intent;
    /**
     * Names the calling screen and picks the destination after a successful check.
     */
    private String fromActivity;
    /**
     * Built once in initData, reused for every resend and cancelled in onDestroy.
     */
    private VerifyCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_mobile;
    }

    @Override
    public void initData() {
        intent = getIntent();
        fromActivity = intent.getStringExtra("FromActivity");

        // Runs for 119 000 ms and ticks every 1000 ms. Each tick shows millisUntilFinished / 1000,
        // so the button counts down whole seconds until onFinish re-enables it.
        countDownTimer = new VerifyCountDownTimer(1000 * 119, 1000);

        // The request is asynchronous, so the account and phone labels stay empty until a reply
        // arrives.
        loadUserInfo();
    }

    @OnClick({R.id.rl_validate_mobile_back, R.id.img_validate_mobile_back, R.id.btn_validate_mobile_verification_clear,
              R.id.btn_validate_mobile_get_verification, R.id.btn_validate_mobile_submit})
    public void onClick(View view) {
        // Both back views share one path. Clearing the code field triggers afterTextChanged, which
        // hides the clear button and disables submit.
        switch (view.getId()) {
            case R.id.rl_validate_mobile_back:
            case R.id.img_validate_mobile_back:
                handleBackPressed();
                break;

            case R.id.btn_validate_mobile_verification_clear:
                mEdtValidateMobileVerification.getText().clear();
                break;

            case R.id.btn_validate_mobile_get_verification:
                requestVerificationCode();
                break;

            case R.id.btn_validate_mobile_submit:
                submitVerification();
                break;
        }
    }

    @Override
    public void initListener() {
        // The activity itself is both the watcher and the focus listener, so the clear button and
        // submit state follow every edit and focus change.
        mEdtValidateMobileVerification.addTextChangedListener(this);
        mEdtValidateMobileVerification.setOnFocusChangeListener(this);
    }

    private void loadUserInfo() {
        OkHttpUtils.get().url(Constant.userAccountInfoUrl).headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Non-OK replies pass their reason code to the shared error handler, and OK
                // replies are parsed for display.
                if (!ResponceHandleUtil.parserOkNode(response)) {  //返回有错误信息
                    String reasonStr = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(ValidateMobileActivity.this, reasonStr);
                } else {// 返回成功
                    showUserInfo(response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast and leaves the labels empty.
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }
        });
    }

    private void showUserInfo(String response) {
        // fastjson maps the reply into UserAccountInfo, whose data node must carry username and
        // mobile.
        UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
        String username = userAccountInfo.getData().getUsername();
        String phone = userAccountInfo.getData().getMobile();
        mTvValidateMobileDravilixAccount.setText("蓝鲸账号: ".concat(username));

        // Keeps the first four characters, masks the next four and keeps everything from index 8,
        // so 12345678901 becomes 1234****901. The mobile needs at least 8 characters, or substring
        // throws.
        String encryptedPhone = phone.substring(0, 4) + "****" + phone.substring(8);
        mTxtValidateMobilePhone.setText(encryptedPhone);
    }

    /**
     * 发送验证码
     */
    private void requestVerificationCode() {
        // A GET with only the shared headers; no phone number or body is sent from here.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.sendMsgUrl)
                .build()
                .execute(new SendCodeCallback());
    }

    /**
     * 提交验证码
     */
    private void submitVerification() {

        String verificationStr;
        MessageVerification messageVerification;
        // Trimmed so that stray spaces do not reach the server. Submit is only enabled once this
        // text matches five digits.
        verificationStr = mEdtValidateMobileVerification.getText().toString().trim();           //验证码
        messageVerification = new MessageVerification("cash", verificationStr);

        // Posts the MessageVerification, serialized by Gson, as a UTF-8 JSON body to the security
        // endpoint. SubmitCodeCallback decides what follows.
        OkHttpUtils.postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.SecurityLoginUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(messageVerification))
                .build()
                .execute(new SubmitCodeCallback());
    }

    /**
     * Handles the send-code reply. Success starts the resend countdown, and failure shows the
     * server's reason.
     */
    private class SendCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSendCodeResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure leaves the button enabled and the countdown unstarted, so the
            // user can tap again.
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleSendCodeResponse(String response, int id) {
            // For ERR_ERROR_COUNT_EXCEED the wait in minutes is read from data.time, so a time of
            // 5 asks the user to retry in 5 minutes. Every reason, this one included, then goes to
            // parserErrDoc. A JSONException while reading time skips parserErrDoc and only prints
            // the stack trace.
            if (!ResponceHandleUtil.parserOkNode(response)) {  //如果返回有错误信息
                String reasonStr;
                try {
                    reasonStr = ResponceHandleUtil.parserReasonNode(response);
                    switch (reasonStr) {      //根据返回的错误类型做出相应错误提示
                        case "ERR_ERROR_COUNT_EXCEED":
                            //验证码输入错误次数过多
                            JSONObject timeObj = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                            int time = timeObj.getInt("time");
                            ToastUtils.showShortToast("验证码输入错误次数过多,请" + time + "分钟后重试");
                            break;
                        default:
                            break;
                    }
                    //统一错误处理
                    ResponceErrHandleUtil.parserErrDoc(ValidateMobileActivity.this, reasonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {         //验证码发送成功
                onCodeSent();
            }
        }
    }

    private void onCodeSent() {
        // This label stays until the delayed countdown's first tick replaces it with the seconds
        // left.
        mBtnGetValidateMobile.setText("发送成功");
        startCountDown();
    }

    //启动倒计时
    public void startCountDown() {
        // A java.util.Timer delays countDownTimer.start() by 1000 ms, so the success text shows
        // for about a second. The task's run executes on the Timer's own thread, not the UI
        // thread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        };
        timer.schedule(timerTask, 1000);
    }

    /**
     * 验证码输入框变化监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Empty text hides the clear button. Non-empty text shows it only while the field has focus,
     * and non-empty text on an unfocused field leaves it unchanged. Submit is enabled only when
     * the trimmed text is exactly five digits: 12345 enables it, while 1234 or 123456 disables it
     * and swaps in the unclickable background.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //当EditText内容为空时，不显示清除按钮
        //当EditText获得焦点，并且内容不为空时，显示清除按钮
        if (mEdtValidateMobileVerification.getText().toString().length() == 0) {
            mBtnValidateMobileVerificationClear.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateMobileVerification.hasFocus() && mEdtValidateMobileVerification.getText().toString().length() != 0) {
            mBtnValidateMobileVerificationClear.setVisibility(View.VISIBLE);
        }

        //验证码EditText内容有效性验证
        if (RegUtil.startCheck("^[0-9]{5}$", mEdtValidateMobileVerification.getText().toString().trim())) {
            mBtnValidateMobileSubmit.setEnabled(true);
            mBtnValidateMobileSubmit.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnValidateMobileSubmit.setEnabled(false);
            mBtnValidateMobileSubmit.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the code field registers this listener. Gaining focus with text shows the clear
        // button, and every other case hides it, so it never lingers on an unfocused field.
        switch (v.getId()) {
            case R.id.edt_validate_mobile_verification:
                if (hasFocus && mEdtValidateMobileVerification.getText().toString().length() != 0) {
                    mBtnValidateMobileVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnValidateMobileVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Drives the get-code button. Each one-second tick shows the whole seconds left and keeps the
     * button disabled, and onFinish restores the label, enables the button and puts back the
     * clickable background.
     */
    class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4 700 ms left shows 4.
            mBtnGetValidateMobile.setText(String.valueOf(millisUntilFinished / 1000));
            mBtnGetValidateMobile.setEnabled(false);
            mBtnGetValidateMobile.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
        }

        @Override
        public void onFinish() {
            mBtnGetValidateMobile.setText("获取验证码");
            mBtnGetValidateMobile.setEnabled(true);
            mBtnGetValidateMobile.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    /**
     * Handles the submit reply with the same error branching as SendCodeCallback, and on success
     * hands off to navigateAfterVerify.
     */
    private class SubmitCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSubmitResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure keeps the user on this screen with the typed code intact.
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleSubmitResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {//验证失败
                String reasonStr;
                try {
                    reasonStr = ResponceHandleUtil.parserReasonNode(response);
                    switch (reasonStr) {
                        case "ERR_ERROR_COUNT_EXCEED":
                            JSONObject timeObj = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                            int time = timeObj.getInt("time");
                            ToastUtils.showShortToast(" 错误次数过多，请" + time + "分钟后重试");
                            break;
                        default:
                            break;
                    }
                    ResponceErrHandleUtil.parserErrDoc(ValidateMobileActivity.this, reasonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {  //正确
                navigateAfterVerify();
            }
        }
    }

    private void navigateAfterVerify() {
        // FromActivity must be non-null, because switching on a null String throws
        // NullPointerException. An unlisted value opens nothing and only finishes.
        switch (fromActivity) {
            case "RecordKbRechargeFragment":
                ActivityUtil.toAnotherActivity(ValidateMobileActivity.this, RechargeRecordDetailActivity.class);
                break;

            case "RechargeActivity":
                ActivityUtil.toAnotherActivity(ValidateMobileActivity.this, RechargeRecordActivity.class);
                break;

            case "ExchangeHallActivity":
                // Passes mForAsk on, with -1 when the caller did not supply it.
                Intent intent = new Intent(ValidateMobileActivity.this, ExchangeHallRecordActivity.class);
                intent.putExtra("mForAsk", getIntent().getIntExtra("mForAsk", -1));
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intent);
                break;

            case "ExchangeHallActivityItem":
                // Opens nothing yet. queryOrderDetail fetches the order, and its callback opens
                // the detail screen after this activity has already called finish.
                String orderNo = this.intent.getStringExtra("ExHallItemOrderNo");
                queryOrderDetail(orderNo);
                break;

            case "RecordKbDealFragment":
                // The caller must have put a Serializable ListBean under ItemListBean, and
                // openRecordDetail picks the screen from its order type.
                KbDealRecordEntry.DataBean.ListBean bean = (KbDealRecordEntry.DataBean.ListBean) this.intent.getSerializableExtra("ItemListBean");
                openRecordDetail(bean);
                break;

            case "SellKuaibiActivity":
                // Sell number, price and total are forwarded unchanged as strings.
                Intent intentOrderSellKuaibi = new Intent(ValidateMobileActivity.this, SellKuaibiConfirmOrderActivity.class);
                intentOrderSellKuaibi.putExtra("SellKuaiSellNum", this.intent.getStringExtra("SellKuaiSellNum"));
                intentOrderSellKuaibi.putExtra("SellKuaiSellPrice", this.intent.getStringExtra("SellKuaiSellPrice"));
                intentOrderSellKuaibi.putExtra("SellKuaiHeJi", this.intent.getStringExtra("SellKuaiHeJi"));
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intentOrderSellKuaibi);
                break;

            case "MobileRechargeActivity":
                Intent intentOrderMobile = new Intent(ValidateMobileActivity.this, RechargeConfirmOrderActivity.class);
                // The mobile, game and JD card cases share RechargeConfirmOrderActivity and differ
                // by RechargeType 0, 1 and 2 plus their own extras.
                intentOrderMobile.putExtra("RechargeType", 0);
                intentOrderMobile.putExtra("MobileRechargeSellWorth", this.intent.getStringExtra("MobileRechargeSellWorth"));
                intentOrderMobile.putExtra("MobileRechargeSellPrice", this.intent.getStringExtra("MobileRechargeSellPrice"));
                intentOrderMobile.putExtra("MobileRechargePhoneNum", this.intent.getStringExtra("MobileRechargePhoneNum"));
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intentOrderMobile);
                break;

            case "GameRechargeActivity":
                Intent intentOrderGame = new Intent(ValidateMobileActivity.this, RechargeConfirmOrderActivity.class);
                intentOrderGame.putExtra("RechargeType", 1);
                intentOrderGame.putExtra("GameRechargeAmount", this.intent.getStringExtra("GameRechargeAmount"));
                intentOrderGame.putExtra("GameRechargeSellPrice", this.intent.getStringExtra("GameRechargeSellPrice"));
                intentOrderGame.putExtra("GameRechargeShopid", this.intent.getStringExtra("GameRechargeShopid"));
                intentOrderGame.putExtra("GameRechargeAccount", this.intent.getStringExtra("GameRechargeAccount"));
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intentOrderGame);
                break;

            case "JDECardActivity":
                Intent intentOrderJDE = new Intent(ValidateMobileActivity.this, RechargeConfirmOrderActivity.class);
                intentOrderJDE.putExtra("RechargeType", 2);
                intentOrderJDE.putExtra("JDECardCardWorth", this.intent.getStringExtra("JDECardCardWorth"));
                intentOrderJDE.putExtra("JDECardRechargeSellPrice", this.intent.getStringExtra("JDECardRechargeSellPrice"));
                intentOrderJDE.putExtra("JDECardRechargeIsSendMsg", this.intent.getStringExtra("JDECardRechargeIsSendMsg"));
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intentOrderJDE);
                break;

            case "BuyKuaibiActivity":
                // The buy case goes to its own confirm screen but still sets RechargeType 3.
                Intent intentOrderBuyKuaibi = new Intent(ValidateMobileActivity.this, BuyKuaibiConfirmOrderActivity.class);
                intentOrderBuyKuaibi.putExtra("RechargeType", 3);
                intentOrderBuyKuaibi.putExtra("BuyKuaibiBuySum", this.intent.getStringExtra("BuyKuaibiBuySum"));
                intentOrderBuyKuaibi.putExtra("BuyKuaibiBuyPrice", this.intent.getStringExtra("BuyKuaibiBuyPrice"));
                intentOrderBuyKuaibi.putExtra("BuyKuaiHeJi", this.intent.getStringExtra("BuyKuaiHeJi"));
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intentOrderBuyKuaibi);
                break;
        }
        // Runs after every case, so this screen closes whether or not a destination was started.
        finish();
    }

    private void queryOrderDetail(String orderNumStr) {
        // The order number is appended as the order_num query parameter.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.exchangeGoodsOrderDetailUrl + "?order_num=" + orderNumStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleOrderDetailResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    public void handleOrderDetailResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reasonStr = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(ValidateMobileActivity.this, reasonStr);
                        } else {
                            openOrderDetail(response);
                        }
                    }
                });
    }

    private void openOrderDetail(String response) {
        ExchangeRechargeEnrty exchangeRechargeEnrty = JSON.parseObject(response, ExchangeRechargeEnrty.class);
        // The order's data.type picks the detail screen. Each screen receives the raw response and
        // OrderActivity set to ExchangeRecordActivity, and an unknown type only shows a toast.
        String type = exchangeRechargeEnrty.getData().getType();
        Intent intent;
        switch (type) {
            case "mobile_direct":
                intent = new Intent(ValidateMobileActivity.this, MobileRechargeOrderDetailActivity.class);
                intent.putExtra("MobileRechargeOrderDetailRes", response);
                intent.putExtra("OrderActivity", "ExchangeRecordActivity");
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intent);
                break;

            case "game":
                intent = new Intent(ValidateMobileActivity.this, GameRechargeOrederDetailActivity.class);
                intent.putExtra("GameRechargeOrderDetailRes", response);
                intent.putExtra("OrderActivity", "ExchangeRecordActivity");
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intent);
                break;

            case "jd_card":
                intent = new Intent(ValidateMobileActivity.this, JDECardOrderDetailActivity.class);
                intent.putExtra("JDECardOrderDetailRes", response);
                intent.putExtra("OrderActivity", "ExchangeRecordActivity");
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intent);
                break;

            default:
                ToastUtils.showShortToast("查询失败, 请稍后重试...");
                break;
        }
    }

    private void openRecordDetail(KbDealRecordEntry.DataBean.ListBean bean) {
        Intent intent;
        // Order type 1 opens the buy detail and 2 opens the sell detail, each receiving the bean
        // back. Any other value only shows a toast.
        switch (bean.getOrder_type()) {
            case 1:
                intent = new Intent(ValidateMobileActivity.this, BuyKuaibiOrderDetailActivity.class);
                intent.putExtra("OrderDetailActivity", "RecordKbDealFragment");
                intent.putExtra("ItemListBean", bean);
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intent);
                break;

            case 2:
                intent = new Intent(ValidateMobileActivity.this, SellKuaibiOrderDetailActivity.class);
                intent.putExtra("OrderDetailActivity", "RecordKbDealFragment");
                intent.putExtra("ItemListBean", bean);
                ActivityUtil.toAnotherActivityForIntent(ValidateMobileActivity.this, intent);
                break;

            default:
                ToastUtils.showShortToast("查询失败, 请稍后重试...");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish no longer touch this activity's views
        // after destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
