/*
 * Second step of binding an email to the account: the user types an address and a five-digit code,
 * requests the code, then submits both. Each edit in either field runs the shared TextWatcher,
 * which toggles the clear buttons and enables the request and submit buttons through pattern
 * checks. A tap on the request button posts the address to Constant.YzmUrl. A success reply
 * changes the button text and, one second later, starts a 119-second countdown, and the
 * isCountingDown flag keeps the button disabled while it runs. A submit tap posts the address, the
 * code and the stored safe token, and a success reply cancels the timers and leaves the screen
 * through the host activity.
 */
package com.dravilix.flowminer.fragment.validateMobileBindEmail;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import com.dravilix.flowminer.activity.ValidateMobileBindEmailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.BindEmailEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.verification.EmailVerification;
import com.dravilix.flowminer.util.DisplayUtils;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.EmailAutoCompleteTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The fragment itself is the TextWatcher and the focus listener, so one instance serves both edit
 * fields and each callback rechecks both fields instead of using the changed text it is given.
 */
public class ValidateMobileBindEmailFragmentSecond extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.edt_validate_mobile_bind_email_account_second)
    EmailAutoCompleteTextView mEdtValidateMobileBindEmailAccountSecond;
    @BindView(R.id.btn_validate_mobile_bind_email_account_second_clear)
    ImageButton mBtnValidateMobileBindEmailAccountSecondClear;
    @BindView(R.id.edt_validate_mobile_bind_email_account_second_verification)
    EditText mEdtValidateMobileBindEmailAccountSecondVerification;
    @BindView(R.id.btn_validate_mobile_bind_email_account_second_verification_clear)
    ImageButton mBtnValidateMobileBindEmailAccountSecondVerificationClear;
    @BindView(R.id.btn_validate_mobile_bind_email_account_second_get_verification)
    Button mBtnValidateMobileBindEmailAccountSecondGetVerification;
    @BindView(R.id.btn_validate_mobile_bind_email_account_second)
    Button mBtnValidateMobileBindEmailAccountSecond;

    /**
     * Built once in initData with a 119000 ms total and 1000 ms ticks. The same instance is
     * started again for each resend.
     */
    private VerificationCountdownTimer countdownTimer;
    /**
     * Holds the one-shot delay that starts countdownTimer. onStop and onBindSuccess cancel it so
     * that a pending start does not run after they have been called.
     */
    private Timer timer;
    private Unbinder unbinder;

    /**
     * True from the moment the delayed task starts the countdown until onFinish. While it is true,
     * the text watchers do not re-enable the request button, even for a valid address.
     */
    private boolean isCountingDown = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_validate_mobile_bind_email_second, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views. After that, the
        // callbacks below find null buttons and return early.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initData() {
        // 119 * 1000 = 119000 ms in 1000 ms steps, so the button counts down from about 119
        // seconds.
        countdownTimer = new VerificationCountdownTimer(119 * 1000, 1000L);
        mEdtValidateMobileBindEmailAccountSecond.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // dpToPx(0) returns 0 at any density, so the dropdown sits flush under the field.
        int offsetX = dpToPx(0);
        int offsetY = dpToPx(0);
        int widthPx = DisplayUtils.getWidthPx(getActivity());
        int heightPx = DisplayUtils.getHeightPx(getActivity());
        mEdtValidateMobileBindEmailAccountSecond.setDropDownHorizontalOffset(offsetX);
        mEdtValidateMobileBindEmailAccountSecond.setDropDownVerticalOffset(offsetY);
        // The dropdown spans the full screen width and a third of its height; for example, a
        // screen 1920 px tall gives a 640 px dropdown.
        mEdtValidateMobileBindEmailAccountSecond.setDropDownWidth(widthPx);
        mEdtValidateMobileBindEmailAccountSecond.setDropDownHeight(heightPx / 3);
    }

    @Override
    public void initListener() {
        mEdtValidateMobileBindEmailAccountSecond.addTextChangedListener(this);
        mEdtValidateMobileBindEmailAccountSecondVerification.addTextChangedListener(this);
        mEdtValidateMobileBindEmailAccountSecond.setOnFocusChangeListener(this);
        mEdtValidateMobileBindEmailAccountSecondVerification.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This only ever enables the request button. Disabling happens in afterTextChanged, which
        // runs after this method for the same edit.
        updateClearButtons();
        if (RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$",
                mEdtValidateMobileBindEmailAccountSecond.getText().toString().trim()) && !isCountingDown) {
            mBtnValidateMobileBindEmailAccountSecondGetVerification.setEnabled(true);
            mBtnValidateMobileBindEmailAccountSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text is checked here, so a field holding only spaces hides its clear button.
        // updateClearButtons, by contrast, checks the raw length.
        if ("".equals(mEdtValidateMobileBindEmailAccountSecond.getText().toString().trim())) {
            mBtnValidateMobileBindEmailAccountSecondClear.setVisibility(View.INVISIBLE);
        }

        if ("".equals(mEdtValidateMobileBindEmailAccountSecondVerification.getText().toString().trim())) {
            mBtnValidateMobileBindEmailAccountSecondVerificationClear.setVisibility(View.INVISIBLE);
        }

        // Same check as in onTextChanged, plus an else branch: an invalid address or a running
        // countdown disables the button and greys it with 0xFFB6B6B6.
        if (RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$",
                mEdtValidateMobileBindEmailAccountSecond.getText().toString().trim()) && !isCountingDown) {
            mBtnValidateMobileBindEmailAccountSecondGetVerification.setEnabled(true);
            mBtnValidateMobileBindEmailAccountSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {
            mBtnValidateMobileBindEmailAccountSecondGetVerification.setEnabled(false);
            mBtnValidateMobileBindEmailAccountSecondGetVerification.setBackgroundColor(0xFFB6B6B6);
        }

        // The submit button needs both a valid address and a code of exactly five digits, whatever
        // the countdown state. For example, "12345" passes, while "1234" and "123456" fail.
        boolean checkAccount = RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$",
                mEdtValidateMobileBindEmailAccountSecond.getText().toString().trim());
        boolean checkCode = RegUtil.startCheck("^[0-9]{5}$", mEdtValidateMobileBindEmailAccountSecondVerification.getText().toString().trim());

        if (checkAccount && checkCode) {
            mBtnValidateMobileBindEmailAccountSecond.setEnabled(true);
            mBtnValidateMobileBindEmailAccountSecond.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnValidateMobileBindEmailAccountSecond.setEnabled(false);
            mBtnValidateMobileBindEmailAccountSecond.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    /**
     * Hides each clear button when its field is empty and shows it when the field is non-empty and
     * focused. A non-empty field without focus keeps whatever visibility its button already had.
     */
    public void updateClearButtons() {
        if (mEdtValidateMobileBindEmailAccountSecond.getText().toString().length() == 0) {
            mBtnValidateMobileBindEmailAccountSecondClear.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateMobileBindEmailAccountSecond.hasFocus() && mEdtValidateMobileBindEmailAccountSecond.getText().toString().length() != 0) {
            mBtnValidateMobileBindEmailAccountSecondClear.setVisibility(View.VISIBLE);
        }

        if (mEdtValidateMobileBindEmailAccountSecondVerification.getText().toString().length() == 0) {
            mBtnValidateMobileBindEmailAccountSecondVerificationClear.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateMobileBindEmailAccountSecondVerification.hasFocus() && mEdtValidateMobileBindEmailAccountSecondVerification.getText().toString().length() != 0) {
            mBtnValidateMobileBindEmailAccountSecondVerificationClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus on a non-empty field shows that field's clear button. Losing focus, or
        // gaining it on an empty field, hides the button.
        switch (view.getId()) {
            case R.id.edt_validate_mobile_bind_email_account_second:
                if (b && mEdtValidateMobileBindEmailAccountSecond.getText().toString().length() != 0) {
                    mBtnValidateMobileBindEmailAccountSecondClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnValidateMobileBindEmailAccountSecondClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_validate_mobile_bind_email_account_second_verification:
                if (b && mEdtValidateMobileBindEmailAccountSecondVerification.getText().toString().length() != 0) {
                    mBtnValidateMobileBindEmailAccountSecondVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnValidateMobileBindEmailAccountSecondVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, which is why onVerificationSent and the countdown
        // callbacks check the button for null before touching it.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_validate_mobile_bind_email_account_second_clear, R.id.btn_validate_mobile_bind_email_account_second_verification_clear,
            R.id.btn_validate_mobile_bind_email_account_second_get_verification, R.id.btn_validate_mobile_bind_email_account_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_mobile_bind_email_account_second_clear:
                // Clearing the text fires the watcher, which hides this button and re-evaluates
                // both action buttons.
                mEdtValidateMobileBindEmailAccountSecond.getText().clear();
                break;
            case R.id.btn_validate_mobile_bind_email_account_second_verification_clear:
                mEdtValidateMobileBindEmailAccountSecondVerification.getText().clear();
                break;
            case R.id.btn_validate_mobile_bind_email_account_second_get_verification:
                requestVerificationCode();
                break;
            case R.id.btn_validate_mobile_bind_email_account_second:
                submitBindEmail();
                break;
        }
    }

    private void requestVerificationCode() {
        // The soft keyboard is hidden only when some view has focus, because the window token is
        // taken from that view.
        if (getActivity().getCurrentFocus() != null)
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        // Posts the trimmed address with the purpose string bind_email as a JSON body with the
        // shared headers. VerificationCallback receives the reply.
        OkHttpUtils.postString()
                .url(Constant.YzmUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new EmailVerification(mEdtValidateMobileBindEmailAccountSecond.getText().toString().trim(), "bind_email")))
                .build().execute(new VerificationCallback());
    }

    private void onVerificationSent() {
        // The reply can arrive after onDestroyView has nulled the views, so the method stops at
        // that point.
        if (mBtnValidateMobileBindEmailAccountSecondGetVerification == null)
            return;
        mBtnValidateMobileBindEmailAccountSecondGetVerification.setText("获取成功");
        // The countdown does not start here but one second later, through the Timer in
        // startCountdown.
        startCountdown();
    }

    private void submitBindEmail() {
        // Sends the trimmed address, the trimmed code and SpUtils.getSafeToken() together as one
        // BindEmailEntry JSON body. The only gate before this call is the submit button being
        // enabled.
        OkHttpUtils.postString().url(Constant.mSafeCenterBindEmail).headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new BindEmailEntry(mEdtValidateMobileBindEmailAccountSecond.getText().toString().trim(),
                        mEdtValidateMobileBindEmailAccountSecondVerification.getText().toString().trim(), SpUtils.getSafeToken())))
                .build().execute(new BindEmailCallback());
    }

    private void onBindSuccess() {
        // Stops both the running countdown and any pending delayed start before leaving, so
        // neither touches the button afterwards.
        countdownTimer.cancel();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // Goes back only when the host is ValidateMobileBindEmailActivity. In any other host the
        // toast still shows, but the screen stays.
        if (getActivity() instanceof ValidateMobileBindEmailActivity) {
            ((ValidateMobileBindEmailActivity) getActivity()).onBackPressedSupport();
        }
        ToastUtils.showShortToast("绑定邮箱成功");
    }

    /**
     * Handles the reply to the code request. A transport failure only shows a toast, while an HTTP
     * reply is judged by its ok node.
     */
    private class VerificationCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleResponse(String response, int id) {
            // When the ok node check fails, the reason node is passed with the activity to
            // ResponceErrHandleUtil. Only a reply that passes starts the countdown.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onVerificationSent();
            }
        }
    }

    // Starts the resend countdown after a one-second delay
    public void startCountdown() {
        // Each call creates a new Timer. The field keeps only the latest one, and that is the one
        // onStop and onBindSuccess cancel.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread 1000 ms after scheduling. isCountingDown becomes
                // true only here, so during that first second a text edit can still enable the
                // request button.
                countdownTimer.start();
                isCountingDown = true;
            }
        }, 1000);
    }

    /**
     * Drives the request button's label: each tick shows the whole seconds left and keeps the
     * button disabled, and the finish restores it.
     */
    class VerificationCountdownTimer extends CountDownTimer {
        public VerificationCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnValidateMobileBindEmailAccountSecondGetVerification != null) {
                // Integer division drops the fraction; for example, 45300 ms left shows 45.
                mBtnValidateMobileBindEmailAccountSecondGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnValidateMobileBindEmailAccountSecondGetVerification.setEnabled(false);
                mBtnValidateMobileBindEmailAccountSecondGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnValidateMobileBindEmailAccountSecondGetVerification != null) {
                mBtnValidateMobileBindEmailAccountSecondGetVerification.setText("获取验证码");
                // At finish, the button is re-enabled for any non-blank address, not only one that
                // matches the address pattern. The next edit applies the pattern again through
                // afterTextChanged.
                if (!StringUtils.isEmptyOrNull(mEdtValidateMobileBindEmailAccountSecond.getText().toString().trim())) {
                    mBtnValidateMobileBindEmailAccountSecondGetVerification.setEnabled(true);
                    mBtnValidateMobileBindEmailAccountSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
                } else {
                    mBtnValidateMobileBindEmailAccountSecondGetVerification.setEnabled(false);
                    mBtnValidateMobileBindEmailAccountSecondGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                }
                // This line sits inside the null check, so the flag is reset only when the button
                // is still bound.
                isCountingDown = false;
            }
        }
    }

    private int dpToPx(int dp) {
        // The cast truncates toward zero; for example, 1.5 px becomes 1.
        return (int) dpToPxFloat(dp);
    }

    private float dpToPxFloat(int dp) {
        // Converts using the display density; for example, 10 dp at density 3.0 gives 30.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onStop() {
        // Cancels a pending delayed start when the fragment stops. A countdown that is already
        // running is left to continue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onStop();
    }

    /**
     * Handles the submit reply the same way as VerificationCallback and calls onBindSuccess on an
     * ok reply.
     */
    private class BindEmailCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onBindSuccess();
            }
        }
    }

}
