/*
 * Runs the first step of confirming an email before the bound mobile number is changed: the page
 * shows the email passed in the arguments, lets the user request a code and lets them submit it.
 * Both actions post JSON bodies through OkHttpUtils with the shared header map. Each reply goes to
 * a small callback that either hands the server's reason to ResponceErrHandleUtil or continues. A
 * successful send starts a 119-second countdown on the request button, and a successful verify
 * saves the returned token and posts an EventBus step event. Watching the text enables submit only
 * for a five-digit code and toggles the clear button.
 */
package com.dravilix.flowminer.fragment.validateEmailBindMobile;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.ValidateEmailBindMobileStep;
import com.dravilix.flowminer.bean.verification.EmailVerification;
import com.dravilix.flowminer.bean.verification.PhoneEmailSafeVerfication;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于修改绑定 第一步填写邮箱验证码
 */
public class ValidateEmailBindMobileFragmentFirst extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.edt_validate_email_bind_mobile_account_first)
    TextView mEdtValidateEmailBindMobileAccountFirst;
    @BindView(R.id.edt_validate_email_bind_mobile_verification_first)
    EditText mEdtValidateEmailBindMobileVerificationFirst;
    @BindView(R.id.btn_validate_email_bind_mobile_verification_clear_first)
    ImageButton mBtnValidateEmailBindMobileVerificationClearFirst;
    @BindView(R.id.btn_validate_email_bind_mobile_get_verification_first)
    Button mBtnValidateEmailBindMobileGetVerificationFirst;
    @BindView(R.id.btn_validate_email_bind_mobile_first)
    Button mBtnValidateEmailBindMobileFirst;
    /**
     * Delays the countdown start by one second; it is kept so onDestroyView can cancel a start
     * that is still waiting.
     */
    private Timer timer;

    /**
     * Created in initData, so startCountDown depends on initData having run first.
     */
    private VerificationCountDownTimer countDownTimer;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_validate_email_bind_mobile_first,container,false);
        // The annotated fields stay null until this bind runs, so initData and initListener depend
        // on it.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData() {
        // 119000 ms in total with a tick every 1000 ms, so the button label counts down from about
        // 119 to 0 before onFinish restores it.
        countDownTimer = new VerificationCountDownTimer(1000 * 119, 1000);
        // getArguments() must be non-null here; a missing or empty email leaves the account
        // field's layout text in place.
        String email = getArguments().getString("ValidateEmail");
        if(!StringUtils.isEmptyOrNull(email)){
            mEdtValidateEmailBindMobileAccountFirst.setText(email);
        }
    }

    @Override
    public void initListener() {
        // Every edit re-runs the clear-button and submit-button checks in onTextChanged.
        mEdtValidateEmailBindMobileVerificationFirst.addTextChangedListener(this);
        // Registered, but onFocusChange does nothing, so a focus change alone does not update the
        // clear button.
        mEdtValidateEmailBindMobileVerificationFirst.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.btn_validate_email_bind_mobile_verification_clear_first, R.id.btn_validate_email_bind_mobile_get_verification_first,
            R.id.btn_validate_email_bind_mobile_first})
    public void onClick(View v) {
        // One handler serves all three buttons wired in the view binding; any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.btn_validate_email_bind_mobile_verification_clear_first:
                mEdtValidateEmailBindMobileVerificationFirst.getText().clear();
                break;
            case R.id.btn_validate_email_bind_mobile_get_verification_first:
                sendVerificationCode();
                break;
            case R.id.btn_validate_email_bind_mobile_first:
                submitVerification();
                break;
        }
    }

    private void submitVerification() {
        // Sends the typed code untrimmed, with the "email_safe" kind; submit is only enabled while
        // the trimmed text is exactly five digits.
        OkHttpUtils.postString().url(Constant.mobileEmailSafeVerify).headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(new Gson().toJson(new PhoneEmailSafeVerfication(mEdtValidateEmailBindMobileVerificationFirst.getText().toString(), "email_safe")))
                .build().execute(new SafeVerifyCallback());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButtonVisibility();
        // Example: "1234" or "12a45" disables submit, while "12345" and " 12345 " (trimmed) enable
        // it; six digits fail the anchored pattern.
        if (RegUtil.startCheck("^[0-9]{5}$", mEdtValidateEmailBindMobileVerificationFirst.getText().toString().trim())) {
            mBtnValidateEmailBindMobileFirst.setEnabled(true);
            mBtnValidateEmailBindMobileFirst.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnValidateEmailBindMobileFirst.setEnabled(false);
            mBtnValidateEmailBindMobileFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * 根据内容，显示或隐藏[清除]按钮
     */
    public void updateClearButtonVisibility() {
        // A non-empty field without focus matches neither branch, so the button keeps whatever
        // visibility it had.
        if (mEdtValidateEmailBindMobileVerificationFirst.getText().toString().length() == 0) { // 隐藏[清除]按钮
            mBtnValidateEmailBindMobileVerificationClearFirst.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateEmailBindMobileVerificationFirst.hasFocus() && (mEdtValidateEmailBindMobileVerificationFirst.getText().toString().length() != 0)) {
            // 显示[清除]按钮
            mBtnValidateEmailBindMobileVerificationClearFirst.setVisibility(View.VISIBLE);
        }

    }

    private void sendVerificationCode() {
        // getCurrentFocus() is null when no view has focus; the check avoids dereferencing it
        // before hiding the keyboard.
        if (getActivity().getCurrentFocus() != null) {
            UiUtils.getInputMethodManager().
                    hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The reply goes to SendCodeCallback, which starts the countdown only when the response's
        // ok node is true.
        OkHttpUtils.postString().url(Constant.YzmUrl).headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(new Gson().toJson(new EmailVerification("", "email_safe")))
                .build().execute(new SendCodeCallback());

    }

    private void onSendCodeSuccess() {
        // This label shows only until the countdown's first tick replaces it with the remaining
        // seconds.
        mBtnValidateEmailBindMobileGetVerificationFirst.setText("获取成功");
        startCountDown();
    }

    private void onVerifySuccess(String body) {
        try {
            // If the reply has no token, org.json's getString throws JSONException, which skips
            // both saving and the step event and leaves the user on this step.
            JSONObject contentJO = ResponceHandleUtil.parserJSONObjectNode(body, "data");
            SpUtils.putString(UiUtils.getContext(), "safe_token", contentJO.getString("token"));
            // Posted only after the token has been stored under "safe_token".
            EventBus.getDefault().post(new ValidateEmailBindMobileStep(true));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A new Timer is made on each call and overwrites the field, so onDestroyView cancels only the
     * latest one.
     */
    public void startCountDown() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs one second after startCountDown, on the Timer's own background thread.
                countDownTimer.start();
            }
        }, 1000);
    }


    @Override
    public void onDestroyView() {
        // Cancelling drops a delayed start that is still waiting, and purge removes cancelled
        // tasks from the queue; only the Timer is stopped here.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroyView();
    }

    /**
     * Drives the request button's label, enabled state and background during the code cooldown,
     * reading the enclosing fragment's button field.
     */
    class VerificationCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button field is set to null when the binding's unbind runs, so a late tick is
            // skipped instead of dereferencing null.
            if (mBtnValidateEmailBindMobileGetVerificationFirst != null) {
                // Example: with 57400 ms left, integer division shows "57".
                mBtnValidateEmailBindMobileGetVerificationFirst.setText(String.valueOf(millisUntilFinished / 1000));
                // Disabled again on every tick, which keeps the button unclickable for the whole
                // cooldown.
                mBtnValidateEmailBindMobileGetVerificationFirst.setEnabled(false);
                mBtnValidateEmailBindMobileGetVerificationFirst.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnValidateEmailBindMobileGetVerificationFirst != null) {
                // Restores the label, enablement and background so that a new code can be
                // requested.
                mBtnValidateEmailBindMobileGetVerificationFirst.setText("获取验证码");
                mBtnValidateEmailBindMobileGetVerificationFirst.setEnabled(true);
                mBtnValidateEmailBindMobileGetVerificationFirst.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);

            }
        }
    }

    /**
     * Handles the submit reply: a false ok node sends the server's reason to ResponceErrHandleUtil
     * with the host activity, and otherwise onVerifySuccess runs.
     */
    private class SafeVerifyCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception ex, int id) {
            // Transport failures only show a toast; the submit button is left as it was, so the
            // user can retry.
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleResponse(String body, int id) {
            boolean ok = ResponceHandleUtil.parserOkNode(body);
            if (!ok) {
                String reason = ResponceHandleUtil.parserReasonNode(body);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onVerifySuccess(body);
            }
        }
    }

    /**
     * Uses the same parsing as SafeVerifyCallback, but success only relabels the request button
     * and starts the countdown.
     */
    private class SendCodeCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception ex, int id) {
            // No countdown starts on failure, so the request button stays enabled.
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleResponse(String body, int id) {
            boolean ok = ResponceHandleUtil.parserOkNode(body);
            if (!ok) {
                String reason = ResponceHandleUtil.parserReasonNode(body);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onSendCodeSuccess();
            }
        }
    }
}
