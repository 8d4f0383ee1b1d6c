/*
 * Collects a phone number and a five-digit verification code, asks the server to send a code for
 * that number, then posts the number, the code and the token from SpUtils.getSafeToken() to bind
 * it. Text watchers and focus listeners on both fields keep the clear buttons, the request button
 * and the submit button in step with what has been typed. A successful code request starts a
 * 119-second countdown after a one-second delay, and while the counting flag is set the request
 * button stays disabled and shows the seconds left. Both network calls use OkHttpUtils string
 * callbacks that check the fragment is still attached before touching views, and a successful bind
 * leaves this screen through the host activity.
 */
package com.dravilix.flowminer.fragment.validateEmailBindMobile;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ValidateEmailBindMobileActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.BindMobileEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.verification.PhoneVerification;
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

public class ValidateEmailBindMobileFragmentSecond extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.edt_validate_email_bind_mobile_account_second)
    EditText mEdtValidateEmailBindMobileAccountSecond;
    @BindView(R.id.btn_validate_email_bind_mobile_account_second_clear)
    ImageButton mBtnValidateEmailBindMobileAccountSecondClear;
    @BindView(R.id.edt_validate_email_bind_mobile_account_second_verification)
    EditText mEdtValidateEmailBindMobileAccountSecondVerification;
    @BindView(R.id.btn_validate_email_bind_mobile_account_second_verification_clear)
    ImageButton mBtnValidateEmailBindMobileAccountSecondVerificationClear;
    @BindView(R.id.btn_validate_email_bind_mobile_account_second_get_verification)
    Button mBtnValidateEmailBindMobileAccountSecondGetVerification;
    @BindView(R.id.btn_validate_email_bind_mobile_account_second)
    Button mBtnValidateEmailBindMobileAccountSecond;

    private Unbinder unbinder;

    /**
     * Countdown for the request button, built once in initData with a 119 s length and 1 s ticks,
     * and started by startTimer after a code has been sent.
     */
    private VerificationTimer countDownTimer;
    /**
     * One-shot java.util.Timer used only to delay the countdown start by one second; it is kept in
     * a field so onDestroy can cancel a start that is still pending.
     */
    private Timer timer;

    /**
     * True from the moment the countdown starts until onFinish; while it is true the text watchers
     * never enable the request button, so typing cannot cut the wait short.
     */
    private boolean counting = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_validate_email_bind_mobile_second, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        // 119 * 1000 = 119000 ms with a tick every 1000 ms, so the button text counts down from
        // about 118 or 119 to 1 before onFinish restores it.
        countDownTimer = new VerificationTimer(119 * 1000, 1000);
        mEdtValidateEmailBindMobileAccountSecond.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A numeric keyboard plus an 11-character cap matches the 11 digits that the phone pattern
        // requires; longer pasted text is cut to 11 characters.
        mEdtValidateEmailBindMobileAccountSecond.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    public void initListener() {
        // The fragment itself is the watcher and focus listener for both fields, so every callback
        // below rechecks both fields rather than only the one that changed.
        mEdtValidateEmailBindMobileAccountSecond.addTextChangedListener(this);
        mEdtValidateEmailBindMobileAccountSecondVerification.addTextChangedListener(this);
        mEdtValidateEmailBindMobileAccountSecond.setOnFocusChangeListener(this);
        mEdtValidateEmailBindMobileAccountSecondVerification.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButtons();
        // Only enables the button here; disabling it for a bad number is left to afterTextChanged,
        // which runs right after this for the same edit.
        if (RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtValidateEmailBindMobileAccountSecond.getText().toString().trim()) && !counting) {
            mBtnValidateEmailBindMobileAccountSecondGetVerification.setEnabled(true);
            mBtnValidateEmailBindMobileAccountSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Hides a clear button once its field is empty after trimming, which also covers
        // whitespace-only text that updateClearButtons measures untrimmed.
        if ("".equals(mEdtValidateEmailBindMobileAccountSecond.getText().toString().trim())) {
            mBtnValidateEmailBindMobileAccountSecondClear.setVisibility(View.INVISIBLE);
        }
        if ("".equals(mEdtValidateEmailBindMobileAccountSecondVerification.getText().toString().trim())) {
            mBtnValidateEmailBindMobileAccountSecondVerificationClear.setVisibility(View.INVISIBLE);
        }
        // The request button is usable only for a well-formed number while no countdown runs; for
        // example "13800138000" enables it, while the 10-digit "1380013800" leaves it disabled and
        // grey.
        if (RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtValidateEmailBindMobileAccountSecond.getText().toString().trim()) && !counting) {
            mBtnValidateEmailBindMobileAccountSecondGetVerification.setEnabled(true);
            mBtnValidateEmailBindMobileAccountSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {
            mBtnValidateEmailBindMobileAccountSecondGetVerification.setEnabled(false);
            mBtnValidateEmailBindMobileAccountSecondGetVerification.setBackgroundColor(0xffb6b6b6);
        }
        boolean phoneCorrect = RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtValidateEmailBindMobileAccountSecond.getText().toString().trim());
        // The code must be exactly five digits, so "12345" passes while "1234" or "123456" fails.
        boolean verificationCorrect = RegUtil.startCheck("^[0-9]{5}$", mEdtValidateEmailBindMobileAccountSecondVerification.getText().toString().trim());

        // Submit needs both checks to pass; it does not require that a code was requested on this
        // screen.
        if (phoneCorrect && verificationCorrect) {
            mBtnValidateEmailBindMobileAccountSecond.setEnabled(true);
            mBtnValidateEmailBindMobileAccountSecond.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnValidateEmailBindMobileAccountSecond.setEnabled(false);
            mBtnValidateEmailBindMobileAccountSecond.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    /**
     * A clear button becomes visible only when its field has focus and holds text; a non-empty
     * field without focus keeps whatever visibility it had, which onFocusChange sets when focus is
     * lost.
     */
    public void updateClearButtons() {
        if (mEdtValidateEmailBindMobileAccountSecond.getText().toString().length() == 0) {
            mBtnValidateEmailBindMobileAccountSecondClear.setVisibility(View.INVISIBLE);
        } else {
            if (mEdtValidateEmailBindMobileAccountSecond.hasFocus() && mEdtValidateEmailBindMobileAccountSecond.getText().toString().length() != 0) {
                mBtnValidateEmailBindMobileAccountSecondClear.setVisibility(View.VISIBLE);
            }
        }

        if (mEdtValidateEmailBindMobileAccountSecondVerification.getText().toString().length() == 0) {
            mBtnValidateEmailBindMobileAccountSecondVerificationClear.setVisibility(View.INVISIBLE);
        } else {
            if (mEdtValidateEmailBindMobileAccountSecondVerification.hasFocus() && mEdtValidateEmailBindMobileAccountSecondVerification.getText().toString().length() != 0) {
                mBtnValidateEmailBindMobileAccountSecondVerificationClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows a field's clear button when the field gains focus with text in it, and hides it as
        // soon as the field loses focus.
        switch (v.getId()) {
            case R.id.edt_validate_email_bind_mobile_account_second:
                if (hasFocus && mEdtValidateEmailBindMobileAccountSecond.getText().toString().length() != 0) {
                    mBtnValidateEmailBindMobileAccountSecondClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnValidateEmailBindMobileAccountSecondClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_validate_email_bind_mobile_account_second_verification:
                if (hasFocus && mEdtValidateEmailBindMobileAccountSecondVerification.getText().toString().length() != 0) {
                    mBtnValidateEmailBindMobileAccountSecondVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnValidateEmailBindMobileAccountSecondVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views; network callbacks and the countdown may still run after this,
        // which is why they check for a detached fragment or a null button.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_validate_email_bind_mobile_account_second_clear, R.id.btn_validate_email_bind_mobile_account_second_get_verification, R.id.btn_validate_email_bind_mobile_account_second_verification_clear
            , R.id.btn_validate_email_bind_mobile_account_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_email_bind_mobile_account_second_clear:
                // Clearing the Editable fires the text watchers, which then hide this clear button
                // and disable the buttons that depend on the field.
                mEdtValidateEmailBindMobileAccountSecond.getText().clear();
                break;
            case R.id.btn_validate_email_bind_mobile_account_second_verification_clear:
                mEdtValidateEmailBindMobileAccountSecondVerification.getText().clear();
                break;
            case R.id.btn_validate_email_bind_mobile_account_second_get_verification:
                requestVerification();
                break;
            case R.id.btn_validate_email_bind_mobile_account_second:
                submitBind();
                break;
            default:
                break;
        }
    }

    private void requestVerification() {
        // Hides the soft keyboard only when some view has focus, because the window token is taken
        // from that view.
        if (getActivity().getCurrentFocus() != null) {
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Sends the trimmed phone number with the purpose "bind_mobile" as a JSON body; the
        // request button is enabled only when the number matches the phone pattern.
        OkHttpUtils.postString().url(Constant.YzmUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneVerification(mEdtValidateEmailBindMobileAccountSecond.getText().toString().trim(),
                        "bind_mobile")))
                .build()
                .execute(new VerificationCallback());
    }

    /**
     * Handles the reply to a code request; onError only shows a network-unavailable toast and
     * leaves the button state unchanged.
     */
    private class VerificationCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleVerificationResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleVerificationResponse(String response, int id) {
            // Drops the reply when the fragment is detached or its views are unbound, because the
            // next steps use the activity and the request button.
            if (getActivity() == null || mBtnValidateEmailBindMobileAccountSecondGetVerification == null) {
                return;
            }
            // A reply that is not ok has its reason passed to ResponceErrHandleUtil; only an ok
            // reply starts the countdown.
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (!ok) {
                String resultMessage = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), resultMessage);
            } else {
                onVerificationSent();
            }
        }
    }

    /**
     * Marks the button as sent; the countdown replaces this text with seconds about one second
     * later.
     */
    private void onVerificationSent() {
        mBtnValidateEmailBindMobileAccountSecondGetVerification.setText("获取成功");
        startTimer();
    }

    /**
     * Posts the trimmed phone number, the typed code and the token from SpUtils.getSafeToken() as
     * JSON; the submit button is enabled only once both fields match their patterns.
     */
    private void submitBind() {
        OkHttpUtils.postString().url(Constant.mSafeCenterBindMobile)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new BindMobileEntry(mEdtValidateEmailBindMobileAccountSecond.getText().toString().trim(),
                        mEdtValidateEmailBindMobileAccountSecondVerification.getText().toString().trim(), SpUtils.getSafeToken())))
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
            // Only the activity is checked here, because both the error path and the success path
            // go through it rather than through bound views.
            if (getActivity() == null) {
                return;
            }
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (!ok) {
                String resultMessage = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), resultMessage);
            } else {
                ((ValidateEmailBindMobileActivity) getActivity()).onBackPressedSupport();
                ToastUtils.showShortToast("绑定手机成功");
            }
        }
    }


    /**
     * Drives the request button during the wait: each tick shows the whole seconds left and keeps
     * the button disabled, and onFinish restores the button.
     */
    class VerificationTimer extends CountDownTimer {
        /*
       * params:  millisInFuture 倒计时时间总长度
       *          countDownInterval 倒计时间隔
       */
        public VerificationTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {    //计时过程中
            if (mBtnValidateEmailBindMobileAccountSecondGetVerification != null) {
                // Integer division rounds down, so 118600 ms left shows "118".
                mBtnValidateEmailBindMobileAccountSecondGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnValidateEmailBindMobileAccountSecondGetVerification.setEnabled(false);
                mBtnValidateEmailBindMobileAccountSecondGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {                                    //计时完成后
            if (mBtnValidateEmailBindMobileAccountSecondGetVerification != null) {
                mBtnValidateEmailBindMobileAccountSecondGetVerification.setText("获取验证码");
                // After the wait the button comes back for any non-empty number, without applying
                // the phone pattern again; the next text edit applies the pattern.
                if (!StringUtils.isEmptyOrNull(mEdtValidateEmailBindMobileAccountSecond.getText().toString().trim())) {
                    mBtnValidateEmailBindMobileAccountSecondGetVerification.setEnabled(true);
                    mBtnValidateEmailBindMobileAccountSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
                } else {
                    mBtnValidateEmailBindMobileAccountSecondGetVerification.setEnabled(false);
                    mBtnValidateEmailBindMobileAccountSecondGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                }
                // Reset inside the null check, so the flag changes only while the views are still
                // bound.
                counting = false;
            }
        }
    }

    /**
     * Each call replaces the timer field; counting becomes true only when the delayed task runs,
     * one second after this call.
     */
    public void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
                counting = true;
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer drops a countdown start that is still waiting out its one-second
        // delay, and purge removes the cancelled task from the queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }
}
