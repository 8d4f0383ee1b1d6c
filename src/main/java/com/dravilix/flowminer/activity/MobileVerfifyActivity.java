/*
 * Drives an SMS verification screen: it fetches the account to show the username and a masked
 * mobile number, then lets the user request a code and submit it with two auth values taken from
 * the intent. Every request goes out through OkHttpUtils with the shared header map. Each reply is
 * first checked with ResponceHandleUtil.parserOkNode, and failure reasons go to
 * ResponceErrHandleUtil.parserErrDoc unless a branch handles them itself. The single
 * VerifyCountDownTimer made in initData is shared three ways: a successful send starts it, a
 * failed send calls its onFinish to reset the button, and onDestroy cancels it. A successful
 * submit closes the screen.
 */
package com.dravilix.flowminer.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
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
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.bean.requestEntry.SetAuthTool;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;

/**
 * Clicks reach onClick through the binding class, which forwards taps on the bound clickable
 * views.
 */
public class MobileVerfifyActivity extends BaseActivity {

    @BindView(R.id.img_mobile_verify_back)
    ImageButton mImgMobileVerifyBack;
    @BindView(R.id.rl_mobile_verify_back)
    RelativeLayout mRlMobileVerifyBack;
    @BindView(R.id.tv_mobile_verify_dravilix_account)
    TextView mTvMobileVerifyDravilixAccount;
    @BindView(R.id.txt_mobile_verify_phone)
    TextView mTxtMobileVerifyPhone;
    @BindView(R.id.edt_mobile_verify_verification)
    EditText mEdtMobileVerifyVerification;
    @BindView(R.id.img_mobile_verify_verification_clear)
    ImageButton mImgMobileVerifyVerificationClear;
    @BindView(R.id.btn_mobile_verify_get_verification)
    Button mBtnMobileVerifyGetVerification;
    @BindView(R.id.btn_mobile_verify)
    Button mBtnMobileVerify;

    /**
     * Built once with a 119-second span and reused for every send; both its tick and finish
     * callbacks rewrite the get-code button.
     */
    private VerifyCountDownTimer countDownTimer; // 倒计时功能
    private String verifyCode; // 验证码
    private long lastClickTime = 0L; // 记录上一次点击的时间
    /**
     * Value of the auth_type intent extra, sent unchanged as the type field of the submit body;
     * null if the extra is absent.
     */
    private String authType;
    /**
     * Value of the need_setAuth intent extra, sent as the auth_tool field of the submit body.
     */
    private String needSetAuth;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_verify;
    }

    @Override
    public void initData() {
        // 119000 ms with a 1000 ms step; onTick shows millisUntilFinished / 1000, so the label
        // counts down in whole seconds, e.g. 58400 ms left reads 58.
        countDownTimer = new VerifyCountDownTimer(119000, 1000);
        loadAccountInfo();
        // Reading the extras after the account request starts is fine, because that request is
        // asynchronous and these values are used only when the user submits.
        authType = getIntent().getStringExtra("auth_type");
        needSetAuth = getIntent().getStringExtra("need_setAuth");
    }

    /**
     * 初始化用户信息
     */
    private void loadAccountInfo() {
        // Asynchronous GET. The callback fills the two text views only on an ok reply; a network
        // failure just shows a toast and leaves the labels as laid out.
        OkHttpUtils.get()
                .url(Constant.userAccountInfoUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAccountInfo(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    public void handleAccountInfo(String response, int id) {
                        // A failed ok check sends the server's reason to parserErrDoc, with this
                        // activity as context.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String msg = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(MobileVerfifyActivity.this, msg);
                        } else {
                            // fastjson maps the whole reply, with the account fields under data.
                            UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
                            mTvMobileVerifyDravilixAccount.setText("示例账号: ".concat(userAccountInfo.getData().getUsername()));
                            String mobile = userAccountInfo.getData().getMobile();
                            // Keeps characters 0-3 and everything from index 8 on, hiding the four
                            // in between: 12345678901 becomes 1234****901.
                            mTxtMobileVerifyPhone.setText(mobile.substring(0, 4) + "****" + mobile.substring(8));
                        }
                    }
                });
    }


    @OnClick({R.id.rl_mobile_verify_back, R.id.img_mobile_verify_back, R.id.img_mobile_verify_verification_clear, R.id.btn_mobile_verify_get_verification, R.id.btn_mobile_verify})
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Clicks within 1000 ms of the last accepted one are dropped, and a dropped click does not
        // move lastClickTime: after an accepted click at 5000 ms, one at 5800 is ignored and one
        // at 6100 passes.
        if (nowTime - lastClickTime > 1000) {
            lastClickTime = nowTime;

            switch (v.getId()) {
                case R.id.rl_mobile_verify_back:
                case R.id.img_mobile_verify_back:
                    handleBackPressed();
                    break;
                case R.id.btn_mobile_verify_get_verification:
                    requestVerifyCode();
                    break;
                case R.id.btn_mobile_verify:
                    submitVerifyCode(authType);
                    break;
            }
        }
    }

    /**
     * 提交验证码
     */
    private void submitVerifyCode(String authType) {
        // The input is trimmed, so input of only spaces counts as empty and is rejected before any
        // request.
        verifyCode = mEdtMobileVerifyVerification.getText().toString().trim();

        if (StringUtils.isEmptyOrNull(verifyCode)) {
            ToastUtils.showShortToast("验证码不能为空");
        } else {
            // Body fields are type from auth_type, auth_tool from need_setAuth and code from the
            // input; Gson by default leaves null fields out of the JSON.
            SetAuthTool setAuthTool = new SetAuthTool();
            setAuthTool.setType(authType);
            setAuthTool.setAuth_tool(needSetAuth);
            setAuthTool.setCode(verifyCode);

            // POSTs the JSON with the shared headers, and SubmitCallback handles the reply.
            OkHttpUtils.postString()
                    .headers(HeadUtil.getHeadMap())
                    .url(Constant.setAuthTool)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(setAuthTool))
                    .build()
                    .execute(new SubmitCallback());
        }
    }

    /**
     * 向服务端请求验证码
     */
    private void requestVerifyCode() {
        // GET with only the shared headers; SendCodeCallback then chooses between onVerifyCodeSent
        // and onSendCodeFailed.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                .url(Constant.sendMsgUrl)
                .build()
                .execute(new SendCodeCallback());
    }

    /**
     * 发送验证码服务器返回成功后回调
     */
    private void onVerifyCodeSent() {
        // Set before the countdown begins. Because startCountdown waits one second, this text
        // stays visible until the first tick overwrites it with the seconds left.
        mBtnMobileVerifyGetVerification.setText("获取成功");
        startCountdown();
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // 延时1秒后自动启动倒计时计时器
        Timer timer = new Timer();
        // The TimerTask runs on the Timer's own thread after 1000 ms and then starts the shared
        // countdown.
        timer.schedule(new TimerTask() {
            public void run() {
                countDownTimer.start();
            }
        }, 1000);
    }

    /**
     * 失败时的回调函数
     */
    private void onSendCodeFailed() {
        // 失败后更改按钮文字
        mBtnMobileVerifyGetVerification.setClickable(false);
        // While unclickable, the button gets gray text and the send background.
        mBtnMobileVerifyGetVerification.setText("发送失败");
        mBtnMobileVerifyGetVerification.setTextColor(Color.parseColor("#999999"));
        mBtnMobileVerifyGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
        // 1秒后恢复按钮状态
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on a background thread, so the view reset is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Calls the timer's onFinish directly to reuse its reset of text, enabled
                        // state and blue background; this does not cancel a countdown that is
                        // running.
                        countDownTimer.onFinish();
                        mBtnMobileVerifyGetVerification.setClickable(true);
                    }
                });
            }
        }, 1000);
        ToastUtils.showShortToast("发送失败，请稍后再试");
    }

    /**
     * 获取验证码 点击后 按钮执行倒记时
     */
    class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-applied on each tick, so the button stays disabled with the send background for
            // the whole countdown.
            mBtnMobileVerifyGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
            mBtnMobileVerifyGetVerification.setEnabled(false);
            mBtnMobileVerifyGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);

        }

        @Override
        public void onFinish() {
            // Also reached from onSendCodeFailed, so it must leave the button usable whether or
            // not a countdown ran.
            mBtnMobileVerifyGetVerification.setText("获取验证码");
            mBtnMobileVerifyGetVerification.setEnabled(true);
            mBtnMobileVerifyGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    /**
     * 提交验证码后，服务器返回结果的回调
     */
    private class SubmitCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleSubmitResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure only logs and shows a toast; the entered code stays in the field
            // for another try.
            e.printStackTrace();
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }


        public void handleSubmitResponse(String response, int id) {
            // On non-ok replies, the rate-limit reason gets its own toast using data.time in
            // minutes, and other reasons go to parserErrDoc. A JSONException in this block is
            // printed and swallowed, so no message appears.
            if (!ResponceHandleUtil.parserOkNode(response)) {

                try {
                    String msg = ResponceHandleUtil.parserReasonNode(response);
                    switch (msg) {
                        case "ERR_ERROR_COUNT_EXCEED":
                            // e.g. data {"time": 5} gives a toast asking the user to retry after 5
                            // minutes.
                            int time = ResponceHandleUtil.parserJSONObjectNode(response, "data").getInt("time");
                            ToastUtils.showShortToast(" 错误次数过多，请" + time + "分钟后重试");
                            break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(MobileVerfifyActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Success shows the toast, then closes the screen through handleBackPressed.
                ToastUtils.showShortToast("设置成功");
                handleBackPressed();
            }
        }
    }

    /**
     * 发送验证码后，服务器返回结果的回调
     */
    private class SendCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSendCodeResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            onSendCodeFailed();
        }

        public void handleSendCodeResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                // onSendCodeFailed runs first for every non-ok reply, so whatever the reason, the
                // button shows the failure state and recovers after one second.
                onSendCodeFailed();
                try {
                    String msg = ResponceHandleUtil.parserReasonNode(response);
                    switch (msg) {
                        case "ERR_ERROR_COUNT_EXCEED":
                            int time = ResponceHandleUtil.parserJSONObjectNode(response, "data").getInt("time");
                            ToastUtils.showShortToast("验证码输入错误次数过多,请" + time + "分钟后重试");
                            break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(MobileVerfifyActivity.this, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                onVerifyCodeSent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the countdown no longer updates the button once the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
