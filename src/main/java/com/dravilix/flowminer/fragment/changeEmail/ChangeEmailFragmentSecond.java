/*
 * Runs the second step of changing the bound email: the user enters a new address, asks for a code
 * to be sent to it, then submits the address and the code. The fragment is the text watcher and
 * focus listener for both inputs, so every edit re-evaluates both buttons and the clear icons.
 * When the server confirms the code was sent, a one-second Timer starts a countdown of about two
 * minutes. While the countdown runs, the counting flag keeps text edits from re-enabling the code
 * button. Submitting posts the address, the code and the stored safe token, and on success the
 * host activity chosen by type is told to go back.
 */
package com.dravilix.flowminer.fragment.changeEmail;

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
import com.dravilix.flowminer.activity.ValidateEmailChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateMobileChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeEmailActivity;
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

public class ChangeEmailFragmentSecond extends BaseFragment
        implements TextWatcher, View.OnFocusChangeListener {

    private Unbinder unbinder;
    /**
     * Built in initData with 119000 ms in total and 1000 ms ticks; it is started only from
     * startCountDown, after that method's one-second delay.
     */
    private VerificationCountDown verificationTimer;
    @BindView(R.id.edt_change_email_second_new_email) EmailAutoCompleteTextView mEdtChangeEmailSecondNewEmail;
    @BindView(R.id.btn_change_email_second_new_email_clear) ImageButton mBtnChangeEmailSecondNewEmailClear;
    @BindView(R.id.edt_change_email_second_verification) EditText mEdtChangeEmailSecondVerification;
    @BindView(R.id.btn_change_email_second_verification_clear) ImageButton mBtnChangeEmailSecondVerificationClear;
    @BindView(R.id.btn_change_email_second_get_verification) Button mBtnChangeEmailSecondGetVerification;
    @BindView(R.id.btn_change_email_second) Button mBtnChangeEmailSecond;
    /**
     * Holds the one-second delay before the countdown starts; onDestroy cancels it so that a
     * pending start does not fire after the fragment is gone.
     */
    private Timer timer;
    /**
     * Set when the delayed task starts the countdown and cleared in onFinish; while it is true,
     * the email checks in both watcher methods never enable the code button.
     */
    private boolean counting = false;
    private int type;//bundle中传过来的标记
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_change_email_second, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument takes the type 0
        // branch in onBindSuccess.
        type = getArguments().getInt("type");
        verificationTimer = new VerificationCountDown(119000, 1000);

        mEdtChangeEmailSecondNewEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // dpToPx(0) converts zero dp, so both drop-down offsets come out as 0 px.
        int dpwidth = dpToPx(0);
        int dpheight = dpToPx(0);
        // The suggestion drop-down spans the full screen width and a third of the screen height;
        // on a 1080x1920 px screen that is 1080 px wide and 640 px high.
        int Deswidth = DisplayUtils.getWidthPx(getActivity());
        int Desheight = DisplayUtils.getHeightPx(getActivity());


        mEdtChangeEmailSecondNewEmail.setDropDownHorizontalOffset(dpwidth);
        mEdtChangeEmailSecondNewEmail.setDropDownVerticalOffset(dpheight);
        mEdtChangeEmailSecondNewEmail.setDropDownWidth(Deswidth);
        mEdtChangeEmailSecondNewEmail.setDropDownHeight(Desheight / 3);
    }

    @Override
    public void initListener() {
        // Both fields share this one watcher, so editing either field reruns the checks for both
        // buttons.
        mEdtChangeEmailSecondNewEmail.addTextChangedListener(this);
        mEdtChangeEmailSecondVerification.addTextChangedListener(this);
        mEdtChangeEmailSecondNewEmail.setOnFocusChangeListener(this);
        mEdtChangeEmailSecondVerification.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only ever enables the code button and never disables it; disabling is left to
     * afterTextChanged, which runs after this method for the same edit and so decides the final
     * state.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButtons();
        //只有获取验证码的按钮会在等待计时阶段不可用
        if (RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$", mEdtChangeEmailSecondNewEmail.getText().toString().trim()) && !counting) {
            mBtnChangeEmailSecondGetVerification.setEnabled(true);
            mBtnChangeEmailSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A field holding only spaces counts as empty here, although updateClearButtons looks at
        // its raw length; because this runs last, the icon ends up hidden.
        if ("".equals(mEdtChangeEmailSecondNewEmail.getText().toString().trim())) {
            mBtnChangeEmailSecondNewEmailClear.setVisibility(View.INVISIBLE);
        }
        if ("".equals(mEdtChangeEmailSecondVerification.getText().toString().trim())) {
            mBtnChangeEmailSecondVerificationClear.setVisibility(View.INVISIBLE);
        }
        // The code button is enabled with the blue selector only when the address matches and no
        // countdown runs; otherwise it is disabled and given the grey 0xffb6b6b6 background.
        if (RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$", mEdtChangeEmailSecondNewEmail.getText().toString().trim()) && !counting) {
            mBtnChangeEmailSecondGetVerification.setEnabled(true);
            mBtnChangeEmailSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {
            mBtnChangeEmailSecondGetVerification.setEnabled(false);
            mBtnChangeEmailSecondGetVerification.setBackgroundColor(0xffb6b6b6);
        }

        boolean emailIsMatch = RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$", mEdtChangeEmailSecondNewEmail.getText().toString().trim());
        boolean verificationIsMatch = RegUtil.startCheck("^[0-9]{5}$", mEdtChangeEmailSecondVerification.getText().toString().trim());
        if (emailIsMatch && verificationIsMatch) {
            mBtnChangeEmailSecond.setEnabled(true);
            mBtnChangeEmailSecond.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnChangeEmailSecond.setEnabled(false);
            mBtnChangeEmailSecond.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    /**
     * Shows a field's clear icon only when that field is focused and not empty, and hides it when
     * empty; a non-empty field without focus keeps whatever onFocusChange last set.
     */
    public void updateClearButtons() {
        if (mEdtChangeEmailSecondNewEmail.getText().toString().length() == 0) {
            mBtnChangeEmailSecondNewEmailClear.setVisibility(View.INVISIBLE);
        } else {
            if (mEdtChangeEmailSecondNewEmail.hasFocus() && mEdtChangeEmailSecondNewEmail.getText().toString().length() != 0) {
                mBtnChangeEmailSecondNewEmailClear.setVisibility(View.VISIBLE);
            }
        }
        if (mEdtChangeEmailSecondVerification.getText().toString().length() == 0) {
            mBtnChangeEmailSecondVerificationClear.setVisibility(View.INVISIBLE);
        } else {
            if (mEdtChangeEmailSecondVerification.hasFocus() && mEdtChangeEmailSecondVerification.getText().toString().length() != 0) {
                mBtnChangeEmailSecondVerificationClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the two inputs register this listener. Leaving a field always hides its clear icon,
        // and entering a field shows the icon only when the field holds text.
        switch (v.getId()) {
            case R.id.edt_change_email_second_new_email:
                if (hasFocus && mEdtChangeEmailSecondNewEmail.getText().toString().length() != 0) {
                    mBtnChangeEmailSecondNewEmailClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnChangeEmailSecondNewEmailClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_change_email_second_verification:
                if (hasFocus && mEdtChangeEmailSecondVerification.getText().toString().length() != 0) {
                    mBtnChangeEmailSecondVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnChangeEmailSecondVerificationClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so callbacks arriving later must check for null, as
        // onSendCodeSuccess and the countdown do.
        unbinder.unbind();
    }

    //请求获取验证码 请求发送
    private void requestVerificationCode() {
        // The keyboard is hidden only when some view has focus, because the window token is taken
        // from that focused view.
        if (getActivity().getCurrentFocus() != null){
            UiUtils.getInputMethodManager()
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Posts JSON holding the trimmed address and the purpose value "bind_email"; the reply is
        // handled by SendCodeCallback.
        OkHttpUtils.postString()
                .url(Constant.YzmUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new EmailVerification(mEdtChangeEmailSecondNewEmail.getText().toString().trim(), "bind_email")))
                .build()
                .execute(new SendCodeCallback());
    }

    /**
     * The clear buttons empty their field, which fires the watcher and so disables the buttons
     * that depend on it. The code button sends a request without checking counting, relying on the
     * button being disabled while the countdown runs.
     */
    @OnClick({R.id.btn_change_email_second_new_email_clear, R.id.btn_change_email_second_verification_clear, R.id.btn_change_email_second_get_verification, R.id.btn_change_email_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_email_second_new_email_clear:
                mEdtChangeEmailSecondNewEmail.getText().clear();
                break;
            case R.id.btn_change_email_second_verification_clear:
                mEdtChangeEmailSecondVerification.getText().clear();
                break;
            case R.id.btn_change_email_second_get_verification:
                requestVerificationCode();
                break;
            case R.id.btn_change_email_second:
                //根据不同方式 执行不同操作
                submitBindEmail();
                break;
        }
    }

    //请求发送获取
    private class SendCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSendCodeResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure only shows the network toast; the button text is unchanged and
            // no countdown starts.
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleSendCodeResponse(String response, int id) {
            // A reply without the ok node is passed to the shared error handler along with its
            // reason; only an ok reply leads to the countdown.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reasonNode);
            } else {
                //获取成功
                onSendCodeSuccess();
            }
        }
    }


    private void onSendCodeSuccess() {
        // The view may already be unbound if the reply arrives after onDestroyView.
        if (mBtnChangeEmailSecondGetVerification != null) {
            mBtnChangeEmailSecondGetVerification.setText("获取成功");
        }
        startCountDown();//按钮才开始倒计时
    }

    //请求更改邮箱
    private void submitBindEmail() {
        // Passes the trimmed address, the trimmed code and the safe token read from SpUtils to
        // BindEmailEntry, in that order.
        OkHttpUtils.postString()
                .url(Constant.mSafeCenterBindEmail)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new BindEmailEntry(mEdtChangeEmailSecondNewEmail.getText().toString().trim(), mEdtChangeEmailSecondVerification.getText().toString().trim(), SpUtils.getSafeToken())))
                .build()
                .execute(new BindEmailCallback());
    }

    private class BindEmailCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleBindResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleBindResponse(String response, int id) {
            // A reply that arrives after the fragment has detached has no activity to show errors
            // in or to send back, so it is dropped.
            if (getActivity() == null) {
                return;
            }
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reasonNode);
            } else {
                //绑定成功
                onBindSuccess();
            }
        }
    }

    //按验证方式通知对应的页面
    private void onBindSuccess() {
        // Casts the host to the activity matching type, so the fragment must be hosted by that
        // activity or the cast throws ClassCastException; a type outside 0 to 2 sends no activity
        // back but still shows the success toast.
        if (type == 0) {
            //邮箱
            ((ValidateEmailChangeEmailActivity) getActivity()).onBackPressedSupport();

        } else if (type == 1) {
            ((ValidateMobileChangeEmailActivity) getActivity()).onBackPressedSupport();
            //手机
        } else if (type == 2) {
            ((ValidateSecretChangeEmailActivity) getActivity()).onBackPressedSupport();
            //密保问题
        }
        ToastUtils.showShortToast("修改成功");
    }

    //延迟一秒后开始倒计时
    public void startCountDown() {
        // Creates a new Timer on each call. The task runs on the Timer's own thread after 1000 ms,
        // and counting becomes true only when it runs.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                verificationTimer.start();
                counting = true;
            }
        }, 1000);
    }

    /**
     * onTick shows the whole seconds left because the integer division truncates, e.g. 57400 ms
     * left shows "57". It keeps the button disabled on every tick.
     */
    class VerificationCountDown extends CountDownTimer {

        public VerificationCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnChangeEmailSecondGetVerification != null) {
                mBtnChangeEmailSecondGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnChangeEmailSecondGetVerification.setEnabled(false);
                mBtnChangeEmailSecondGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button for any non-empty address, without the email pattern used by
            // the watcher, and then clears counting; both steps are skipped if the view is already
            // unbound.
            if (mBtnChangeEmailSecondGetVerification != null) {
                mBtnChangeEmailSecondGetVerification.setText("获取验证码");
                if (!StringUtils.isEmptyOrNull(mEdtChangeEmailSecondNewEmail.getText().toString().trim())) {
                    mBtnChangeEmailSecondGetVerification.setEnabled(true);
                    mBtnChangeEmailSecondGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
                } else {
                    mBtnChangeEmailSecondGetVerification.setEnabled(false);
                    mBtnChangeEmailSecondGetVerification.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
                }
                counting = false;
            }
        }
    }

    /**
     * The cast truncates the float pixel value toward zero, e.g. 1.5 px becomes 1.
     */
    private int dpToPx(int dp) {
        return (int) dpToPxFloat(dp);
    }

    private float dpToPxFloat(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroy() {

        // cancel stops the delayed start if it is still pending, and purge removes cancelled tasks
        // from the Timer's queue.
        if (timer != null) {
            timer.cancel();//释放
            timer.purge();//释放
        }
        super.onDestroy();
    }
}
