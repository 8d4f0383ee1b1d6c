/*
 * First step of changing the account email: the user proves ownership with a code sent to the
 * account's mobile. initData fetches verify info, and a successful reply fills the masked number
 * and keeps the mobile and security-question list that the method-choice dialog reads. Typing in
 * the code field enables submit only for five digits. The get-code button posts a code request
 * whose success starts a 119-second countdown on that button. Submitting posts the code, and on
 * success a token is saved to preferences and a step event is posted on EventBus; view fields
 * become null after unbind, so late callbacks check them first.
 */
package com.dravilix.flowminer.fragment.changeEmail;

import android.content.DialogInterface;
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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ValidateEmailChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeEmailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.VerifyInfoEntry;
import com.dravilix.flowminer.bean.eventBean.ChangeEmailType1Step;
import com.dravilix.flowminer.bean.verification.PhoneEmailSafeVerfication;
import com.dravilix.flowminer.bean.verification.PhoneVerification;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ListDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*修改邮箱，第一步手机号验证 + 验证码*/
public class ValidateMobileChangeEmailFragmentFirst extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.edt_validate_mobile_change_email_account_first)
    TextView mEdtValidateMobileChangeEmailAccountFirst;
    @BindView(R.id.edt_validate_mobile_change_email_verification_first)
    EditText mEdtValidateMobileChangeEmailVerificationFirst;
    @BindView(R.id.btn_validate_mobile_change_email_verification_clear_first)
    ImageButton mBtnValidateMobileChangeEmailVerificationClearFirst;
    @BindView(R.id.btn_validate_mobile_change_email_get_verification_first)
    Button mBtnValidateMobileChangeEmailGetVerificationFirst;
    @BindView(R.id.btn_validate_mobile_change_email_first)
    Button mBtnValidateMobileChangeEmailFirst;
    @BindView(R.id.tv_validate_mobile_change_email_other)
    TextView mTvValidateMobileChangeEmailOther;
    private Unbinder unbinder;
    /**
     * Built once in initData with a 119-second span and 1-second ticks; started only from
     * startCountDown after a code request succeeds.
     */
    private VerificationCountDown countDownTimer;
    /**
     * Created anew by each startCountDown call and cancelled in onDestroy; it only delays the
     * start of the countdown.
     */
    private Timer timer;
    /**
     * Set only by fillAccountInfo; until that reply arrives it is null, which
     * showVerifyMethodDialog treats as no mobile.
     */
    private String mobile;
    /**
     * Also filled from the verify-info reply; a null or empty list leaves the security-question
     * choice out of the dialog.
     */
    private List<String> questions;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_validate_mobile_change_email_first, container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Millisecond arguments: 119 * 1000 = 119000 total and a tick every 1000, so the button
        // counts down from about 119 to 1.
        countDownTimer = new VerificationCountDown(  119 * 1000, 1000);
        loadVerifyInfo();
    }

    /**
     * Asynchronous GET with the shared headers; a network error only shows a toast, and a reply
     * whose ok node is false is passed with its reason to the shared error handler.
     */
    private void loadVerifyInfo() {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getVerifyInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleVerifyInfoResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    public void handleVerifyInfoResponse(String response, int id) {
                        boolean is_ok = ResponceHandleUtil.parserOkNode(response);
                        if (!is_ok) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        } else {
                            fillAccountInfo(response);
                        }
                    }
                });
    }

    /**
     * Parses the whole reply with fastjson and reads its data node, so mobile and questions are
     * set even if the view is already unbound.
     */
    private void fillAccountInfo(String response) {
        VerifyInfoEntry verifyInfoEntry = JSON.parseObject(response, VerifyInfoEntry.class);
        VerifyInfoEntry.DataBean data = verifyInfoEntry.getData();
        mobile = data.getMobile();
        questions = data.getQuestions();
        if (mEdtValidateMobileChangeEmailAccountFirst != null) {
            // Masks the middle digits: "13812345678" becomes "1381" + "****" + "678", keeping the
            // first four characters and everything from index 8 on.
            mEdtValidateMobileChangeEmailAccountFirst.setText(mobile.substring(0, 4) + "****" + mobile.substring(8));
        }
    }

    @Override
    public void initListener() {
        mEdtValidateMobileChangeEmailVerificationFirst.addTextChangedListener(this);
        mEdtValidateMobileChangeEmailVerificationFirst.setOnFocusChangeListener(this);
    }

    /**
     * One handler for all four clickable views; the binding class forwards each debounced click
     * here by view id.
     */
    @OnClick({R.id.btn_validate_mobile_change_email_verification_clear_first, R.id.btn_validate_mobile_change_email_get_verification_first, R.id.btn_validate_mobile_change_email_first, R.id.tv_validate_mobile_change_email_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_mobile_change_email_verification_clear_first:
                mEdtValidateMobileChangeEmailVerificationFirst.getText().clear();
                break;
            case R.id.btn_validate_mobile_change_email_get_verification_first:
                requestVerificationCode();
                break;
            case R.id.btn_validate_mobile_change_email_first:
                submitVerification();
                break;
            case R.id.tv_validate_mobile_change_email_other:
                showVerifyMethodDialog();
                break;
        }
    }

    /**
     * The list always starts with email, then adds mobile and security questions only when their
     * data is present, so the position the user picks depends on which entries were added.
     */
    private void showVerifyMethodDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("邮箱验证");
        if (!StringUtils.isEmptyOrNull(mobile)) {
            strings.add("手机验证");
        }
        if (questions != null && questions.size() != 0) {
            strings.add("密保验证");
        }

        ListDialog.Builder builder = new ListDialog.Builder(getActivity());
        builder.setItems(strings)
                .setTitle("选择验证方式")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed first unless the host activity is
                                // already finishing; the chosen action then runs either way.
                                if (!getActivity().isFinishing() && dialog != null) {
                                    dialog.dismiss();
                                }
                                if (0 == which) {
                                    toEmailVerify();
                                }
                                // Index 1 means security questions only when mobile is empty,
                                // because then that entry moved up to second place; with a mobile
                                // present, index 1 is the mobile choice and no branch fires, so
                                // the user stays on this page.
                                if (1 == which && StringUtils.isEmptyOrNull(mobile)) {
                                    toSecretVerify();
                                }

                                // Index 2 exists only when both mobile and questions were added,
                                // and it is then the security-question entry.
                                if (2 == which) {
                                    toSecretVerify();
                                }
                            }
                        });
        builder.create().show();
    }

    /**
     * Opens the security-question screen and finishes the host activity, so back does not return
     * here.
     */
    private void toSecretVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateSecretChangeEmailActivity.class);
        getActivity().finish();
    }

    private void toEmailVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateEmailChangeEmailActivity.class);
        getActivity().finish();
    }

    /**
     * Sends the raw text of the code field, untrimmed, with the "mobile_safe" type as JSON,
     * authenticated by the stored token; the outcome is handled by SafeVerifyCallback.
     */
    private void submitVerification() {
        OkHttpUtils
                .postString()
                .url(Constant.mobileEmailSafeVerify)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneEmailSafeVerfication(mEdtValidateMobileChangeEmailVerificationFirst.getText().toString(),
                        "mobile_safe")))
                .build()
                .execute(new SafeVerifyCallback());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is refreshed on every edit, before the code is checked.
        updateClearButtonVisibility();
        String vericition = mEdtValidateMobileChangeEmailVerificationFirst.getText().toString().trim();
        // The input is trimmed before the check, so "12345" enables submit while "1234", "123456"
        // or "12a45" disable it and grey it out.
        boolean isMobileCodeRight = RegUtil.startCheck("^[0-9]{5}$", vericition);//验证码须为5位数字
        if (isMobileCodeRight) {
            mBtnValidateMobileChangeEmailFirst.setEnabled(true);
            mBtnValidateMobileChangeEmailFirst.setBackgroundResource(R.drawable.selector_bg_btn);

        } else {
            mBtnValidateMobileChangeEmailFirst.setEnabled(false);
            mBtnValidateMobileChangeEmailFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Empty text always hides the button; non-empty text shows it only while the field has focus,
     * and non-empty text without focus leaves the current visibility unchanged.
     */
    public void updateClearButtonVisibility() {
        if (mEdtValidateMobileChangeEmailVerificationFirst.getText().toString().length() == 0) {
            mBtnValidateMobileChangeEmailVerificationClearFirst.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateMobileChangeEmailVerificationFirst.hasFocus() && mEdtValidateMobileChangeEmailVerificationFirst.getText().toString().length() != 0) {
            mBtnValidateMobileChangeEmailVerificationClearFirst.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the soft keyboard if something has focus, then posts a code request whose first
     * argument is an empty string and whose type is "mobile_safe"; the reply goes to
     * VerificationCodeCallback.
     */
    private void requestVerificationCode() {
        if (getActivity().getCurrentFocus() != null) {
            //隐藏软键盘
            UiUtils.getInputMethodManager()
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        //发送验证码请求
        OkHttpUtils
                .postString()
                .url(Constant.YzmUrl)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneVerification("", "mobile_safe")))
                .build()
                .execute(new VerificationCodeCallback());
    }

    /**
     * Returns silently when views are already unbound, so a reply that arrives after the view is
     * gone starts no countdown.
     */
    private void onCodeSent() {
        if (mBtnValidateMobileChangeEmailGetVerificationFirst == null) {
            return;
        }
        mBtnValidateMobileChangeEmailGetVerificationFirst.setText("获取成功");
        startCountDown();
    }

    /**
     * Reads data.token from the reply and stores it under "safe_token"; the step event is posted
     * only after that store, and a JSON failure just prints the trace and posts nothing.
     */
    private void saveSafeToken(String response) {
        try {
            JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            SpUtils.putString(UiUtils.getContext(), "safe_token", data.getString("token"));
            EventBus.getDefault().post(new ChangeEmailType1Step(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
       * 验证码倒计时类
       * */
    class VerificationCountDown extends CountDownTimer {

        public VerificationCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows whole seconds left: 118500 ms remaining displays "118". The button stays disabled
         * with the sending background for the whole run.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnValidateMobileChangeEmailGetVerificationFirst != null) {
                mBtnValidateMobileChangeEmailGetVerificationFirst.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnValidateMobileChangeEmailGetVerificationFirst.setEnabled(false);
                mBtnValidateMobileChangeEmailGetVerificationFirst.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnValidateMobileChangeEmailGetVerificationFirst != null) {
                mBtnValidateMobileChangeEmailGetVerificationFirst.setText("获取验证码");
                mBtnValidateMobileChangeEmailGetVerificationFirst.setEnabled(true);
                mBtnValidateMobileChangeEmailGetVerificationFirst.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            }
        }
    }

    /**
     * Schedules the start one second later on the Timer's own thread; if the activity is finishing
     * by then, the countdown is cancelled instead of started.
     */
    public void startCountDown() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!getActivity().isFinishing()) {
                    countDownTimer.start();
                } else {
                    //如果页面已关闭,就停止倒计时
                    countDownTimer.cancel();
                }
            }
        }, 1000);
    }

    /**
     * Unbinding nulls every bound view field, which is why the callbacks and timer ticks check for
     * null before touching views.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Stops only the delaying Timer; a countdown that has already started is not cancelled here.
     */
    @Override
    public void onDestroy() {
        //销毁计时器
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

    /**
     * Handles the code-request reply: a failed ok node goes to the shared error handler, and
     * success starts the button countdown.
     */
    private class VerificationCodeCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleCodeResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleCodeResponse(String response, int id) {
            boolean is_ok = ResponceHandleUtil.parserOkNode(response);
            if (!is_ok) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onCodeSent();
            }
        }
    }

    /**
     * Handles the submit reply: a failed ok node goes to the shared error handler, and success
     * saves the safe token and signals the next step.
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
            boolean is_ok = ResponceHandleUtil.parserOkNode(response);
            if (!is_ok) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                saveSafeToken(response);
            }
        }
    }
}
