/*
 * Runs a verification step for the account's mobile number. The user requests a code, types it in,
 * and submits it; a successful submit stores the returned token under "safe_token" and posts
 * ValidateMobileBindEmailStep(true) on EventBus. A successful code request waits one second on a
 * Timer, then starts a 119-second CountDownTimer that shows the remaining seconds on the get-code
 * button and keeps it disabled. Both HTTP calls send the stored login token as a header. Their
 * callbacks go through one shared rule: an OK response goes on to the success handler, and any
 * other goes to ResponceErrHandleUtil. The bound views are nulled in onDestroyView, so code that
 * runs later checks the get-code button for null first.
 */
package com.dravilix.flowminer.fragment.validateMobileBindEmail;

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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.ValidateMobileBindEmailStep;
import com.dravilix.flowminer.bean.verification.PhoneEmailSafeVerfication;
import com.dravilix.flowminer.bean.verification.PhoneVerification;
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
 * Implements TextWatcher so the submit button is enabled only while the typed code is valid. The
 * focus listener is registered but does nothing.
 */
public class ValidateMobileBindEmailFragmentFirst extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {
    private Unbinder unbinder;

    /**
     * Replaced on each startCountDown call. It only delays the start of countDownTimer.
     */
    private Timer timer;
    /**
     * Created once in initData and reused, so each successful code request restarts the same 119 s
     * countdown.
     */
    private VerificationCountDown countDownTimer;

    @BindView(R.id.edt_validate_mobile_bind_email_account_first)
    TextView mEdtValidateMobileBindEmailAccountFirst;
    @BindView(R.id.edt_validate_mobile_bind_email_verification_first)
    EditText mEdtValidateMobileBindEmailVerificationFirst;
    @BindView(R.id.btn_validate_mobile_bind_email_verification_clear_first)
    ImageButton mBtnValidateMobileBindEmailVerificationClearFirst;
    @BindView(R.id.btn_validate_mobile_bind_email_get_verification_first)
    Button mBtnValidateMobileBindEmailGetVerificationFirst;
    @BindView(R.id.btn_validate_mobile_bind_email_first)
    Button mBtnValidateMobileBindEmailFirst;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_validate_mobile_bind_email_first, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // 119000 ms with a 1000 ms interval gives about 119 ticks, each shown as whole seconds
        // left.
        countDownTimer = new VerificationCountDown(119000, 1000);

        // The fragment must be created with arguments. A null or empty "ValidateMobile" leaves the
        // account field as the layout set it.
        String validateMobile = getArguments().getString("ValidateMobile");
        if(!StringUtils.isEmptyOrNull(validateMobile))
             mEdtValidateMobileBindEmailAccountFirst.setText(validateMobile);

    }

    @Override
    public void initListener() {
        mEdtValidateMobileBindEmailVerificationFirst.addTextChangedListener(this);
        mEdtValidateMobileBindEmailVerificationFirst.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.btn_validate_mobile_bind_email_verification_clear_first,
            R.id.btn_validate_mobile_bind_email_get_verification_first,
            R.id.btn_validate_mobile_bind_email_first})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_mobile_bind_email_verification_clear_first:
                // Clearing fires onTextChanged, which hides the clear button and disables submit.
                mEdtValidateMobileBindEmailVerificationFirst.getText().clear();
                break;
            case R.id.btn_validate_mobile_bind_email_get_verification_first:
                requestVerificationCode();
                break;
            case R.id.btn_validate_mobile_bind_email_first:
                submitSafeVerify();
                break;
        }
    }

    private void submitSafeVerify() {
        // Sends the typed code with the purpose "mobile_safe" as a JSON body. SafeVerifyCallback
        // handles the reply.
        OkHttpUtils.postString()
                .url(Constant.mobileEmailSafeVerify)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneEmailSafeVerfication(
                        mEdtValidateMobileBindEmailVerificationFirst.getText().toString(),
                        "mobile_safe")))
                .build().execute(new SafeVerifyCallback());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButtonVisibility();
        // The code must be exactly five digits after trimming. For example, "12345" enables
        // submit, while "1234", "123456" and "12a45" disable it.
        if (RegUtil.startCheck("^[0-9]{5}$",
                mEdtValidateMobileBindEmailVerificationFirst.getText().toString().trim())) {
            mBtnValidateMobileBindEmailFirst.setEnabled(true);
            mBtnValidateMobileBindEmailFirst.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnValidateMobileBindEmailFirst.setEnabled(false);
            mBtnValidateMobileBindEmailFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Empty text hides the button. Non-empty text shows it only while the field has focus.
     * Non-empty text without focus leaves it as it was.
     */
    public void updateClearButtonVisibility() {
        if (mEdtValidateMobileBindEmailVerificationFirst.getText().toString().length() == 0) {
            mBtnValidateMobileBindEmailVerificationClearFirst.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateMobileBindEmailVerificationFirst.hasFocus()
                && mEdtValidateMobileBindEmailVerificationFirst.getText().toString().length() != 0) {
            mBtnValidateMobileBindEmailVerificationClearFirst.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard before the request, using the window token of whichever view has focus.
     */
    private void requestVerificationCode() {
        //关闭软键盘
        if (getActivity().getCurrentFocus() != null)
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        // The body carries the "mobile_safe" purpose. SendCodeCallback handles the reply.
        OkHttpUtils.postString()
                .url(Constant.YzmUrl)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneVerification("", "mobile_safe")))
                .build().execute(new SendCodeCallback());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and detaches the click listeners.
        unbinder.unbind();
    }

    private void onCodeSent() {
        // The response can arrive after the view is destroyed, when the field is already null.
        if (mBtnValidateMobileBindEmailGetVerificationFirst == null)
            return;
        // This text stays until the first tick, about one second later.
        mBtnValidateMobileBindEmailGetVerificationFirst.setText("获取成功");
        startCountDown();
    }

    private void handleSafeTokenResponse(String result) {
        try {
            // Reads data.token. A missing node or key throws JSONException, which is only printed,
            // so no token is stored and no event is posted.
            JSONObject dataObject = ResponceHandleUtil.parserJSONObjectNode(result, "data");
            SpUtils.putString(UiUtils.getContext(), "safe_token", dataObject.getString("token"));
            // Posted only after the token is saved, so listeners can read "safe_token".
            EventBus.getDefault().post(new ValidateMobileBindEmailStep(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    class VerificationCountDown extends CountDownTimer {

        public VerificationCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnValidateMobileBindEmailGetVerificationFirst != null) {
                // Integer division truncates, so 118999 ms shows "118".
                mBtnValidateMobileBindEmailGetVerificationFirst.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnValidateMobileBindEmailGetVerificationFirst.setEnabled(false);
                mBtnValidateMobileBindEmailGetVerificationFirst.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnValidateMobileBindEmailGetVerificationFirst != null) {
                // Re-enables the button so a new code can be requested.
                mBtnValidateMobileBindEmailGetVerificationFirst.setText("获取验证码");
                mBtnValidateMobileBindEmailGetVerificationFirst.setEnabled(true);
                mBtnValidateMobileBindEmailGetVerificationFirst.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            }
        }

    }

    /**
     * One-shot task after 1000 ms. A new Timer is created on each call, and only the latest is
     * cancelled in onStop().
     */
    public void startCountDown() {
        timer = new Timer();
        //其中timer.schedule()的第一个参数是一个TimerTask对象，第二个参数比较好理解，就是时间，这里是1000ms，也就是1秒
        timer.schedule(new TimerTask() {
            public void run() {
                // Runs on the Timer's background thread. If the activity is finishing, the
                // countdown is cancelled instead of started.
                if (!getActivity().isFinishing())
                    countDownTimer.start();
                else countDownTimer.cancel();
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        // Cancels only a pending delayed start. A countdown that is already running keeps ticking.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onStop();
    }


    /**
     * Handles the code-request reply. Only an OK response starts the countdown.
     */
    private class SendCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSendCodeResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Any transport failure shows the same network toast.
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleSendCodeResponse(String response, int id) {
            // A non-OK body has its reason passed to the shared error handler with the activity.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String eRes = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), eRes);
            } else {
                onCodeSent();
            }
        }
    }

    /**
     * Handles the code-submit reply. Only an OK response leads to storing the token.
     */
    private class SafeVerifyCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSafeVerifyResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleSafeVerifyResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String eRes = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), eRes);
            } else {
                // The same response string is parsed again for its data node.
                handleSafeTokenResponse(response);
            }
        }
    }

}
