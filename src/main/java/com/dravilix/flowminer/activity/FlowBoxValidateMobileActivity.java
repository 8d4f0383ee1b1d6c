/*
 * Confirms a flow-box booking with an SMS code. On start it reads sp_id and p_sn from the
 * launching intent, then fetches the account to show the username and a masked mobile number. The
 * send button requests a code; on success a delayed countdown starts and keeps that button
 * disabled until it ends. The submit button posts the two ids with the typed code to the booking
 * endpoint, and text and focus callbacks keep the clear and submit buttons in step with the input.
 * A successful booking returns the raw response as the activity result and closes the screen, and
 * onDestroy cancels both timers.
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
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.bean.requestEntry.BookFlowboxEntry;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;

/**
 * The activity registers itself in initListener as the TextWatcher and focus listener of the code
 * field, so afterTextChanged and onFocusChange below act only on that field.
 */
public class FlowBoxValidateMobileActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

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
     * Taken from the sp_id extra, or -1 when that extra is absent; it is sent unchanged in the
     * booking request.
     */
    private int spId;
    /**
     * Taken from the p_sn extra, null when absent; it is sent alongside spId in the booking
     * request.
     */
    private String pSn;

    /**
     * Created once in initData and reused for every countdown; its onTick and onFinish drive the
     * send button's text, enabled state and background.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Holds the one-shot Timer that delays the countdown start, so onDestroy can cancel a start
     * that is still pending.
     */
    private Timer countDownStartTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_mobile;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        spId = intent.getIntExtra("sp_id", -1);
        pSn = intent.getStringExtra("p_sn");
        // Runs for 119000 ms with a tick each 1000 ms; each tick shows millisUntilFinished / 1000,
        // so 45500 ms left shows as 45.
        countDownTimer = new CodeCountDownTimer(119000, 1000);
        requestAccountInfo();
    }

    private void requestAccountInfo() {
        GetBuilder userAccountInfoBuilder = OkHttpUtils.get().url(Constant.userAccountInfoUrl);
        userAccountInfoBuilder.headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAccountResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    public void handleAccountResponse(String response, int id) {
                        // A response whose ok node is false goes to the shared error handler with
                        // its reason string; only successful responses reach showAccountInfo.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errDoc = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxValidateMobileActivity.this, errDoc);
                        } else {
                            showAccountInfo(response);
                        }
                    }
                });
    }

    private void showAccountInfo(String response) {
        // Parses the whole response with fastjson into UserAccountInfo; only the username and
        // mobile inside its data are used.
        UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
        String username = userAccountInfo.getData().getUsername();
        String mobile = userAccountInfo.getData().getMobile();
        mTvValidateMobileDravilixAccount.setText("示例账号: ".concat(username));
        // Keeps characters 0 to 3 and everything from index 8 on, so an 11-digit number such as
        // 12345678901 is shown as 1234****901.
        mTxtValidateMobilePhone.setText(mobile.substring(0, 4).concat("****").concat(mobile.substring(8)));
    }

    @Override
    public void initListener() {
        mEdtValidateMobileVerification.addTextChangedListener(this);
        mEdtValidateMobileVerification.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.img_validate_mobile_back, R.id.rl_validate_mobile_back, R.id.btn_validate_mobile_verification_clear, R.id.btn_validate_mobile_get_verification, R.id.btn_validate_mobile_submit})
    public void onClick(View view) {
        // Both back views share one branch. Clearing the field fires afterTextChanged, which hides
        // the clear button and disables submit.
        switch (view.getId()) {

            case R.id.rl_validate_mobile_back:
            case R.id.img_validate_mobile_back:
                handleBackPressed();
                break;

            case R.id.btn_validate_mobile_verification_clear:
                mEdtValidateMobileVerification.getText().clear();
                break;

            case R.id.btn_validate_mobile_get_verification:
                requestSendCode();
                break;

            case R.id.btn_validate_mobile_submit:
                submitVerification();
                break;
        }
    }

    private void requestSendCode() {
        // A plain GET that carries only the common headers from HeadUtil and no parameters of its
        // own.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                .url(Constant.sendMsgUrl)
                .build()
                .execute(new SendCodeCallback());
    }

    /**
     * 发送验证码后的回调处理
     */
    private class SendCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSendCodeResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        public void handleSendCodeResponse(String response, int id) {
            // A failure whose reason is ERR_ERROR_COUNT_EXCEED first gets a toast with the wait in
            // minutes, read from data.time. Every reason, including that one, is then handed to
            // parserErrDoc.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                try {
                    String errDoc = ResponceHandleUtil.parserReasonNode(response);
                    switch (errDoc) {
                        case "ERR_ERROR_COUNT_EXCEED":
                            ToastUtils.showShortToast("验证码输入错误次数过多,请"
                                    + ResponceHandleUtil.parserJSONObjectNode(response, "data").getInt("time")
                                    + "分钟后重试");
                            break;

                        default:
                            break;
                    }
                    ResponceErrHandleUtil.parserErrDoc(FlowBoxValidateMobileActivity.this, errDoc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                onSendCodeSuccess();
            }
        }
    }

    private void submitVerification() {
        // The text is trimmed before sending. Submit is enabled only while the trimmed text is
        // exactly five digits, so that is the form normally posted.
        String verificationCode = mEdtValidateMobileVerification.getText().toString().trim();
        PostStringBuilder submitPostStrBuilder = OkHttpUtils.postString().url(Constant.bookProductUrl);
        // Posts a JSON body that Gson builds from BookFlowboxEntry(spId, pSn, code); a success
        // hands the whole response string to onSubmitSuccess.
        submitPostStrBuilder.headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new BookFlowboxEntry(spId, pSn, verificationCode)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSubmitResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用");
                    }

                    public void handleSubmitResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errDoc = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxValidateMobileActivity.this, errDoc);
                        } else {
                            onSubmitSuccess(response);
                        }
                    }
                });
    }

    private void onSendCodeSuccess() {
        // This label stays only until the countdown's first tick replaces it with the seconds
        // left.
        mBtnGetValidateMobile.setText("发送成功");
        startCountDown();
    }

    /**
     * Starts countDownTimer 1000 ms later on a Timer thread, so the success label shows for about
     * a second before the numbers appear; the Timer is stored so onDestroy can cancel it.
     */
    public void startCountDown() {
        Timer timer = new Timer();
        countDownStartTimer = timer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        };
        timer.schedule(task, 1000);
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick rewrites the label and keeps the button disabled with the send background,
            // so no new code can be requested mid-countdown.
            mBtnGetValidateMobile.setText(String.valueOf(millisUntilFinished / 1000));
            mBtnGetValidateMobile.setEnabled(false);
            mBtnGetValidateMobile.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
        }

        @Override
        public void onFinish() {
            // Restores the original label, enabled state and clickable background so another code
            // can be requested.
            mBtnGetValidateMobile.setText("获取验证码");
            mBtnGetValidateMobile.setEnabled(true);
            mBtnGetValidateMobile.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is hidden when the field is empty and shown when it has text and focus;
        // with text but no focus its visibility is left as it was.
        if (mEdtValidateMobileVerification.getText().toString().length() == 0) {
            mBtnValidateMobileVerificationClear.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateMobileVerification.hasFocus()) {
            if (mEdtValidateMobileVerification.getText().toString().length() != 0) {
                mBtnValidateMobileVerificationClear.setVisibility(View.VISIBLE);
            }
        }
        // Submit is enabled only for exactly five digits after trimming: 12345 enables it, while
        // 1234, 123456 or 12a45 disable it.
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
        switch (v.getId()) {
            case R.id.edt_validate_mobile_verification:
                // Gaining focus with text shows the clear button; losing focus, or an empty field,
                // hides it.
                if (hasFocus && mEdtValidateMobileVerification.getText().toString().length() != 0) {
                    mBtnValidateMobileVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnValidateMobileVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    /**
     * Hands the raw server response back under "response", with FlowBoxActivity.bookRequestCode as
     * the result code. The result is set before handleBackPressed so the caller receives it.
     */
    private void onSubmitSuccess(String response) {
        setResult(FlowBoxActivity.bookRequestCode, new Intent().putExtra("response", response));
        handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending start and then any running countdown, so neither fires callbacks after
        // the activity is destroyed.
        if (countDownStartTimer != null) {
            countDownStartTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
