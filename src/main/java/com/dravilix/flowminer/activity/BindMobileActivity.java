/*
 * Collects a mobile number and a verification code and binds the number. Both fields share one
 * TextWatcher and one focus listener; these re-check both fields against regexes to enable the
 * "get code" and "bind" buttons and to show the clear buttons. Requesting a code posts a JSON
 * PhoneVerification to Constant.YzmUrl. On an OK reply, a CountDownTimer starts after a one-second
 * delay and locks the button while it counts down. timerRunning is the state the timer and the
 * text callbacks share, so typing cannot re-enable the button during the countdown. Binding posts
 * a BindMobileEntry to Constant.mSafeCenterBindMobile and leaves the screen on success; server
 * failures go to ResponceErrHandleUtil.
 */
package com.dravilix.flowminer.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.BindMobileEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.verification.PhoneVerification;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindMobileActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.img_bind_mobile_back)
    ImageButton mImgBindMobileBack;
    @BindView(R.id.rl_bind_mobile_back)
    RelativeLayout mRlBindMobileBack;
    @BindView(R.id.edt_bind_mobile_account)
    EditText mEdtBindMobileAccount;
    @BindView(R.id.btn_bind_mobile_account_clear)
    ImageButton mBtnBindMobileAccountClear;
    @BindView(R.id.edt_bind_mobile_verification)
    EditText mEdtBindMobileVerification;
    @BindView(R.id.btn_bind_mobile_verification_clear)
    ImageButton mBtnBindMobileVerificationClear;
    @BindView(R.id.btn_bind_mobile_get_verification)
    Button mBtnBindMobileGetVerification;
    @BindView(R.id.btn_bind_mobile)
    Button mBtnBindMobile;
    /**
     * Created once in initData and reused by every countdown; it is cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Set true when the countdown actually starts and false in onFinish; while it is true, no text
     * change enables the "get code" button.
     */
    private boolean timerRunning = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initData() {
        // 119000 ms total with 1000 ms ticks; each tick shows whole seconds left, e.g. 45600 ms
        // remaining displays "45".
        countDownTimer = new CodeCountDownTimer(119000L, 1000L);
        mEdtBindMobileAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only and at most 11 characters, the length the phone regex demands, so no longer
        // input can ever be typed.
        mEdtBindMobileAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    public void initListener() {
        // Both fields share the same watcher, so the callbacks ignore the passed CharSequence and
        // read both fields every time.
        mEdtBindMobileAccount.addTextChangedListener(this);
        mEdtBindMobileVerification.addTextChangedListener(this);
        mEdtBindMobileAccount.setOnFocusChangeListener(this);
        mEdtBindMobileVerification.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.rl_bind_mobile_back, R.id.img_bind_mobile_back,
            R.id.btn_bind_mobile_account_clear, R.id.btn_bind_mobile_verification_clear,
            R.id.btn_bind_mobile_get_verification, R.id.btn_bind_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_mobile_back:
            case R.id.img_bind_mobile_back:
                handleBackPressed();
                break;
            case R.id.btn_bind_mobile_account_clear:
                // Clearing the text fires the watcher, which hides the clear button and disables
                // the buttons again.
                mEdtBindMobileAccount.getText().clear();
                break;
            case R.id.btn_bind_mobile_verification_clear:
                mEdtBindMobileVerification.getText().clear();
                break;
            case R.id.btn_bind_mobile_get_verification:
                requestVerificationCode();
                break;
            case R.id.btn_bind_mobile:
                // 绑定手机号码
                submitBind();
                break;
        }
    }

    //TextWatcher接口方法
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButtons();
        // 如果计时未开始,不为空则设置可点击状态
        if (RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtBindMobileAccount.getText().toString().trim()) && !timerRunning) {
            mBtnBindMobileGetVerification.setEnabled(true);
            mBtnBindMobileGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only hides clear buttons for empty fields; showing them is left to updateClearButtons
        // and onFocusChange, which also require focus.
        if ("".equals(mEdtBindMobileAccount.getText().toString().trim())) {
            mBtnBindMobileAccountClear.setVisibility(View.INVISIBLE);
        }
        if ("".equals(mEdtBindMobileVerification.getText().toString().trim())) {
            mBtnBindMobileVerificationClear.setVisibility(View.INVISIBLE);
        }
        // 如果计时未开始,不为空则设置可点击状态,否则不可点击状态
        if (RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtBindMobileAccount.getText().toString().trim()) && !timerRunning) {
            mBtnBindMobileGetVerification.setEnabled(true);
            mBtnBindMobileGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {
            mBtnBindMobileGetVerification.setEnabled(false);
            mBtnBindMobileGetVerification.setBackgroundColor(0xffb6b6b6);
        }
        //手机号码以及验证码匹配以后可绑定
        boolean cellPhoneRegCheck = RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtBindMobileAccount.getText().toString().trim());
        // The code must be exactly five digits: "12345" passes, while "1234" or "123456" fail.
        boolean codeRegCheck = RegUtil.startCheck("^[0-9]{5}$", mEdtBindMobileVerification.getText().toString().trim());
        // Binding needs both checks to pass, so editing either field can disable the bind button
        // again.
        if (cellPhoneRegCheck && codeRegCheck) {
            mBtnBindMobile.setEnabled(true);
            mBtnBindMobile.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnBindMobile.setEnabled(false);
            mBtnBindMobile.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    //OnFocusChangeListener接口方法
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear button is shown only while its field has focus and holds text, so at most the
        // focused field shows one.
        switch (v.getId()) {
            case R.id.edt_bind_mobile_account:
                if (hasFocus && mEdtBindMobileAccount.getText().toString().length() != 0) {
                    mBtnBindMobileAccountClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnBindMobileAccountClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_bind_mobile_verification:
                if (hasFocus && mEdtBindMobileVerification.getText().toString().length() != 0) {
                    mBtnBindMobileVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnBindMobileVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * 更新清除按钮
     */
    public void updateClearButtons() {
        // An empty field always hides its button. A non-empty field shows it only when focused; an
        // unfocused non-empty field keeps its current visibility.
        if (mEdtBindMobileAccount.getText().toString().length() == 0) {
            mBtnBindMobileAccountClear.setVisibility(View.INVISIBLE);
        } else if (mEdtBindMobileAccount.hasFocus() && mEdtBindMobileAccount.getText().toString().length() != 0) {
            mBtnBindMobileAccountClear.setVisibility(View.VISIBLE);
        }
        if (mEdtBindMobileVerification.getText().toString().length() == 0) {
            mBtnBindMobileVerificationClear.setVisibility(View.INVISIBLE);
        } else if (mEdtBindMobileVerification.hasFocus() && mEdtBindMobileVerification.getText().toString().length() != 0) {
            mBtnBindMobileVerificationClear.setVisibility(View.VISIBLE);
        }
    }

    private void requestVerificationCode() {
        // The keyboard is hidden before the request; flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (getCurrentFocus() != null) {
            UiUtils.getInputMethodManager()
                    .hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 2); // 隐藏键盘
        }
        // The body is the trimmed phone number plus the purpose string "bind_mobile"; the reply is
        // handled by SendCodeCallback.
        OkHttpUtils.postString()
                .url(Constant.YzmUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(
                        new Gson().toJson(new PhoneVerification(mEdtBindMobileAccount.getText()
                                .toString().trim(), "bind_mobile")))
                .build().execute(new SendCodeCallback());
    }


    private class SendCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleCodeResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        /**
         * 验证码的状态
         */
        public void handleCodeResponse(String response, int id) {
            // A reply counts as success only when parserOkNode accepts it; otherwise the reason
            // node text goes to the shared error handler with this activity as context.
            if (ResponceHandleUtil.parserOkNode(response)) {
                onCodeSent();
            } else {
                // 请求失败
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(BindMobileActivity.this, reason);
            }
        }
    }

    private void onCodeSent() {
        // This label stays for about a second, until the delayed countdown's first tick replaces
        // it with the seconds left.
        mBtnBindMobileGetVerification.setText("获取成功");
        startCountdown();
    }

    /**
     * 启动计时
     */
    public void startCountdown() {
        // The countdown starts from a Timer thread after 1000 ms. timerRunning stays false until
        // then, so text callbacks in that second still follow only the phone check.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
                timerRunning = true;
            }
        };
        timer.schedule(task, 1000);
    }

    /**
     * 计时器
     */
    class CodeCountDownTimer extends CountDownTimer {
        // millisInFuture millisecond为单位；countDownInterval为millisecond为单位
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        } // 参数依次为总时长,和计时的时间间隔

        @Override
        public void onFinish() { // 计时完毕时触发
            // Restores the label and the enabled look, and clearing timerRunning lets the text
            // callbacks control the button again.
            mBtnBindMobileGetVerification.setText("获取验证码");
            mBtnBindMobileGetVerification.setEnabled(true);
            mBtnBindMobileGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            timerRunning = false; // 关闭计时
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            mBtnBindMobileGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
            // Re-applied on every tick, so the button stays disabled and styled as sending for the
            // whole countdown.
            mBtnBindMobileGetVerification.setEnabled(false);
            mBtnBindMobileGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle); // 设置按钮背景
        }
    }

    private void submitBind() {
        // Sends the trimmed phone number, the trimmed code and an empty third value as JSON; the
        // reply goes to BindMobileCallback.
        OkHttpUtils.postString()
                .url(Constant.mSafeCenterBindMobile)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(
                        new BindMobileEntry(mEdtBindMobileAccount.getText()
                                .toString().trim(), mEdtBindMobileVerification
                                .getText().toString().trim(), "")))
                .build()
                .execute(new BindMobileCallback());
    }

    private class BindMobileCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleBindResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleBindResponse(String response, int id) {
            if (ResponceHandleUtil.parserOkNode(response)) {
                // On success the screen closes through the same back path as the back buttons,
                // then the toast confirms the binding.
                handleBackPressed();
                ToastUtils.showShortToast("绑定手机成功");
            } else {
                // 请求失败
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(BindMobileActivity.this, reason);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or a finish from touching views after the activity is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
