/*
 * Binds a new mobile number to the account. The user types a number and a five-digit code, asks
 * the server to send the code, then submits the number, the code and a saved safety token. Text
 * and focus listeners on both fields keep the clear buttons and the enabled state of the two
 * action buttons in step with the input. After a successful code request, a countdown disables the
 * request button, and the isCounting flag links that countdown to the text listeners. A successful
 * bind closes the host screen chosen by the "type" argument.
 */
package com.dravilix.flowminer.fragment.changeMobile;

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
import com.dravilix.flowminer.activity.ValidateEmailChangeMobileActivity;
import com.dravilix.flowminer.activity.ValidateMobileChangeMobileActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeMobileActivity;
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

/**
 * Acts as the TextWatcher and focus listener for both input fields, so each callback rereads both
 * fields rather than relying on which field fired.
 */
public class ChangeMobileFragmentSecond extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.edt_change_mobile_second_new_mobile)
    EditText mEdtChangeMobileSecondNewMobile;
    @BindView(R.id.btn_change_mobile_second_new_mobile_clear)
    ImageButton mBtnChangeMobileSecondNewMobileClear;
    @BindView(R.id.edt_change_mobile_second_new_mobile_verification)
    EditText mEdtChangeMobileSecondNewMobileVerification;
    @BindView(R.id.btn_change_mobile_second_new_mobile_verification_clear)
    ImageButton mBtnChangeMobileSecondNewMobileVerificationClear;
    @BindView(R.id.btn_change_mobile_second_new_mobile_get_verification)
    Button mBtnChangeMobileSecondNewMobileGetVerification;
    @BindView(R.id.btn_change_mobile_second)
    Button mBtnChangeMobileSecond;
    /**
     * Created once in initData and started only from the delayed task in startCountDown, never
     * directly when the code request succeeds.
     */
    private VerificationCountDown verifyTimer;
    /**
     * Holds the one-shot delay task and is cancelled in onDestroy; each successful code request
     * replaces it with a new Timer.
     */
    private Timer timer;
    /**
     * True from about one second after a successful code request until the countdown finishes;
     * while it is true the text listeners never re-enable the request button.
     */
    private boolean isCounting = false;
    private Unbinder unbinder;
    /**
     * Read from the arguments in initData; 0, 1 or 2 picks which host activity is closed after a
     * successful bind.
     */
    private int type;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_validate_mobile_change_mobile_second, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * The countdown runs 119000 ms with 1000 ms ticks, so the button counts down from about 119 to
     * 0 seconds. getArguments() must be non-null here, and a missing "type" key yields 0.
     */
    @Override
    public void initData() {
        type = getArguments().getInt("type");
        //倒计时初始化
        verifyTimer = new VerificationCountDown(119000, 1000);
        mEdtChangeMobileSecondNewMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Number-only input capped at 11 characters, the length the phone pattern requires.
        mEdtChangeMobileSecondNewMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    public void initListener() {
        // Both fields share this object's callbacks, which is why each callback rechecks both
        // fields on every change.
        mEdtChangeMobileSecondNewMobile.addTextChangedListener(this);
        mEdtChangeMobileSecondNewMobileVerification.addTextChangedListener(this);
        mEdtChangeMobileSecondNewMobile.setOnFocusChangeListener(this);
        mEdtChangeMobileSecondNewMobileVerification.setOnFocusChangeListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //手机号，验证码
        updateClearButtons();
        // Enables the request button as soon as the number becomes valid; afterTextChanged then
        // sets the final state, including disabling it.
        if (RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtChangeMobileSecondNewMobile.getText().toString().trim()) && !isCounting) {
            mBtnChangeMobileSecondNewMobileGetVerification.setEnabled(true);
            mBtnChangeMobileSecondNewMobileGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A field holding only spaces gets a clear button from updateClearButtons in
        // onTextChanged, which uses the untrimmed length, and then loses it here, because
        // afterTextChanged runs last.
        if ("".equals(mEdtChangeMobileSecondNewMobile.getText().toString().trim())) {
            mBtnChangeMobileSecondNewMobileClear.setVisibility(View.INVISIBLE);
        }
        if ("".equals(mEdtChangeMobileSecondNewMobileVerification.getText().toString().trim())) {
            mBtnChangeMobileSecondNewMobileVerificationClear.setVisibility(View.INVISIBLE);
        }
        // Example: 13912345678 (11 characters starting with 1) with no countdown running enables
        // the blue button; 1391234567, or a running countdown, turns it gray and disabled.
        if (RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtChangeMobileSecondNewMobile.getText().toString().trim()) && !isCounting) {
            mBtnChangeMobileSecondNewMobileGetVerification.setEnabled(true);
            mBtnChangeMobileSecondNewMobileGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {
            mBtnChangeMobileSecondNewMobileGetVerification.setEnabled(false);
            mBtnChangeMobileSecondNewMobileGetVerification.setBackgroundColor(0xffb6b6b6);
        }
        // The submit button depends only on the two patterns, not on whether a code was requested:
        // a valid number plus exactly five digits enables it, so 12345 enables it and 1234 does
        // not.
        boolean phoneRight = RegUtil.startCheck("^1[3|4|5|6|7|8|9][0-9]{9}$", mEdtChangeMobileSecondNewMobile.getText().toString().trim());
        boolean verificationRight = RegUtil.startCheck("^[0-9]{5}$", mEdtChangeMobileSecondNewMobileVerification.getText().toString().trim());
        if (phoneRight && verificationRight) {
            mBtnChangeMobileSecond.setEnabled(true);
            mBtnChangeMobileSecond.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnChangeMobileSecond.setEnabled(false);
            mBtnChangeMobileSecond.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    /**
     * Shows a field's clear button only while the field has focus and text, and always hides it
     * when the field is empty. A non-empty field without focus keeps its current visibility, which
     * onFocusChange manages.
     */
    public void updateClearButtons() {
        if (mEdtChangeMobileSecondNewMobile.getText().toString().length() == 0) {
            mBtnChangeMobileSecondNewMobileClear.setVisibility(View.INVISIBLE);
        } else if (mEdtChangeMobileSecondNewMobile.hasFocus() && mEdtChangeMobileSecondNewMobile.getText().toString().length() != 0) {
            mBtnChangeMobileSecondNewMobileClear.setVisibility(View.VISIBLE);
        }

        if (mEdtChangeMobileSecondNewMobileVerification.getText().toString().length() == 0) {
            mBtnChangeMobileSecondNewMobileVerificationClear.setVisibility(View.INVISIBLE);
        } else if (mEdtChangeMobileSecondNewMobileVerification.hasFocus() && mEdtChangeMobileSecondNewMobileVerification.getText().toString().length() != 0) {
            mBtnChangeMobileSecondNewMobileVerificationClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same focus-and-text rule as updateClearButtons, but also hides the button when
     * focus leaves the field.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_change_mobile_second_new_mobile:
                if (hasFocus && mEdtChangeMobileSecondNewMobile.getText().toString().length() != 0) {
                    mBtnChangeMobileSecondNewMobileClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnChangeMobileSecondNewMobileClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_change_mobile_second_new_mobile_verification:
                if (hasFocus && mEdtChangeMobileSecondNewMobileVerification.getText().toString().length() != 0) {
                    mBtnChangeMobileSecondNewMobileVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnChangeMobileSecondNewMobileVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the countdown callbacks null-check the request button
        // because they can still fire after this.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_change_mobile_second_new_mobile_clear,
            R.id.btn_change_mobile_second_new_mobile_verification_clear,
            R.id.btn_change_mobile_second_new_mobile_get_verification,
            R.id.btn_change_mobile_second})
    public void onClick(View view) {
        // Clearing a field fires the text watcher, which then updates the clear and action
        // buttons.
        switch (view.getId()) {
            case R.id.btn_change_mobile_second_new_mobile_clear:
                mEdtChangeMobileSecondNewMobile.getText().clear();
                break;
            case R.id.btn_change_mobile_second_new_mobile_verification_clear:
                mEdtChangeMobileSecondNewMobileVerification.getText().clear();
                break;
            case R.id.btn_change_mobile_second_new_mobile_get_verification:
                requestVerificationCode();
                break;
            case R.id.btn_change_mobile_second:
                submitBindMobile();
                break;
        }
    }

    /**
     * 拉取验证码
     */
    private void requestVerificationCode() {
        //请求验证码
        if (getActivity().getCurrentFocus() != null) {
            // 隐藏键盘
            InputMethodManager manager = UiUtils.getInputMethodManager();
            // 隐藏软键盘
            manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Sends the trimmed number and the "bind_mobile" purpose as JSON, and VerificationCallback
        // handles the reply. Nothing here disables the button, so the countdown begins only after
        // the server answers OK.
        OkHttpUtils.postString()
                .url(Constant.YzmUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneVerification(mEdtChangeMobileSecondNewMobile.getText().toString().trim(), "bind_mobile")))
                .build()
                .execute(new VerificationCallback());
    }

    /**
     * Runs on success: it labels the button, then schedules the countdown. The null check covers a
     * response that arrives after the views were unbound.
     */
    private void onVerificationSent() {
        if (mBtnChangeMobileSecondNewMobileGetVerification != null) {
            mBtnChangeMobileSecondNewMobileGetVerification.setText("获取成功");
        }
        startCountDown();
    }


    /**
     * 提交绑定手机
     */
    private void submitBindMobile() {

        // Submits the trimmed number, the trimmed code and the token from SpUtils.getSafeToken()
        // as JSON, and BindMobileCallback handles the reply.
        OkHttpUtils.postString()
                .url(Constant.mSafeCenterBindMobile)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new BindMobileEntry(mEdtChangeMobileSecondNewMobile.getText().toString().trim(), mEdtChangeMobileSecondNewMobileVerification.getText().toString().trim(), SpUtils.getSafeToken())))
                .build()
                .execute(new BindMobileCallback());
    }

    /**
     * Waits 1000 ms on a java.util.Timer thread before starting verifyTimer, so the success label
     * stays visible for about a second before the countdown replaces it.
     */
    public void startCountDown() {
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            public void run() {
                verifyTimer.start();
                ChangeMobileFragmentSecond.this.isCounting = true;
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Stops a delayed start that is still pending if the fragment goes away within that
        // second.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

    /**
     * Drives the request button's countdown label and turns the button back on when time runs out.
     */
    class VerificationCountDown extends CountDownTimer {
        public VerificationCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnChangeMobileSecondNewMobileGetVerification != null) {
                // Shows whole seconds left (118500 ms displays 118) and keeps the button disabled
                // on every tick.
                mBtnChangeMobileSecondNewMobileGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnChangeMobileSecondNewMobileGetVerification.setEnabled(false);
                mBtnChangeMobileSecondNewMobileGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnChangeMobileSecondNewMobileGetVerification != null) {
                mBtnChangeMobileSecondNewMobileGetVerification.setText("获取验证码");
                // Re-enables the button for any non-empty number, not only a valid one; the next
                // text change reapplies the pattern check.
                if (!StringUtils.isEmptyOrNull(mEdtChangeMobileSecondNewMobile.getText().toString().trim())) {
                    mBtnChangeMobileSecondNewMobileGetVerification.setEnabled(true);
                    mBtnChangeMobileSecondNewMobileGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
                } else {
                    mBtnChangeMobileSecondNewMobileGetVerification.setEnabled(false);
                    mBtnChangeMobileSecondNewMobileGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                }

                // Reset only while the views are still bound; otherwise isCounting stays true.
                isCounting = false;
            }

        }
    }

    /**
     * Handles the code-request reply: a network failure shows a toast, a non-OK reply goes to the
     * error handler, and OK starts the countdown.
     */
    private class VerificationCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleVerifyResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleVerifyResponse(String response, int id) {
            // parserOkNode decides success; on failure, the reason taken from the same response
            // goes to parserErrDoc with the current activity.
            boolean node = ResponceHandleUtil.parserOkNode(response);
            if (!node) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onVerificationSent();
            }
        }


    }

    /**
     * Handles the bind reply; a network error only shows a toast and leaves the form as it is.
     */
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
            // Skips handling once the fragment is detached, since both the error path and the
            // navigation need the activity.
            if (getActivity() == null) {
                return;
            }
            boolean bindMobilenode = ResponceHandleUtil.parserOkNode(response);
            if (!bindMobilenode) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                // type must match the host: 0, 1 and 2 cast to three different activities, and a
                // mismatch fails the cast. Any other value skips navigation but still shows the
                // success toast.
                if (type == 0) {
                    ((ValidateMobileChangeMobileActivity) getActivity()).onBackPressedSupport();
                } else if (type == 1) {
                    ((ValidateEmailChangeMobileActivity) getActivity()).onBackPressedSupport();
                } else if (type == 2) {
                    ((ValidateSecretChangeMobileActivity) getActivity()).onBackPressedSupport();
                }
                ToastUtils.showShortToast("修改成功");
            }
        }


    }
}
