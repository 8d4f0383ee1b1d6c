/*
 * Runs the first step of changing the account's mobile number: it proves control of the current
 * number with an SMS code, or hands off to email or security-question verification. initData
 * builds the countdown and fetches the verification info. The reply shows the masked number and
 * fills email and questions, which the choice dialog reads later. Tapping "get code" posts a code
 * request, and a success reply starts the resend countdown. Once a five-digit code is typed, the
 * submit button posts it, and a success reply stores the returned token and posts an EventBus step
 * event.
 */
package com.dravilix.flowminer.fragment.changeMobile;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ValidateEmailChangeMobileActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeMobileActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.VerifyInfoEntry;
import com.dravilix.flowminer.bean.eventBean.ChangeMobileType0Step;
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
import com.dravilix.flowminer.view.dialog.ShowListDialog;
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

/**
 * Acts as its own TextWatcher so each edit of the code field re-checks the submit button; the
 * focus listener is registered but does nothing.
 */
public class ValidateMobileFragmentFirst extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.btn_change_mibile_first)
    Button mBtnChangeMibileFirst;
    @BindView(R.id.btn_change_mibile_old_mobile_get_verification)
    Button mBtnChangeMibileOldMobileGetVerification;
    @BindView(R.id.edt_change_mibile_old_mobile_verification)
    EditText mEdtChangeMibileOldMobileVerification;
    @BindView(R.id.edt_change_mibile_old_mobile_verification_clear)
    ImageButton mEdtChangeMibileOldMobileVerificationClear;
    @BindView(R.id.rl_change_mibile_old_mibile_bule)
    RelativeLayout mRlChangeMibileOldMibileBule;
    @BindView(R.id.tv_change_mibile_new_mobile_gray)
    TextView mTvChangeMibileNewMobileGray;
    @BindView(R.id.tv_change_mibile_old_mibile_bule)
    TextView mTvChangeMibileOldMibileBule;
    @BindView(R.id.tv_change_mibile_old_mobile)
    TextView mTvChangeMibileOldMobile;
    @BindView(R.id.tv_validate_mobile_change_mobile_other)
    TextView mTvChangeMobileFirstOther;
    /**
     * Set from the verify-info reply and read by the choice dialog; until that reply arrives the
     * dialog offers only mobile verification.
     */
    private String email;
    /**
     * One-shot java.util.Timer that delays the countdown start by one second; held so onDestroy
     * can cancel a pending task.
     */
    private Timer refreshTimer;
    /**
     * Created in initData, so startCountDown must not run before initData.
     */
    private SendCodeTimer codeTimer;
    private List<String> questions;
    private Unbinder mUnbinder;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_validate_mobile_change_mobile_first, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        // 119 000 ms total with a tick every 1000 ms, so the resend button stays disabled for just
        // under two minutes.
        codeTimer = new SendCodeTimer(119 * 1000, 1000);
        //顯示手機號（手機+郵箱）
        loadVerifyInfo();
    }

    private void loadVerifyInfo() {
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.getVerifyInfo)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply whose ok node fails is routed to the shared error handler with
                        // its reason text, and the number is not shown.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                        } else {
                            showVerifyInfo(response);
                        }

                    }
                });
    }

    /**
     * Masks the number by keeping characters 0–3 and 8 onward, e.g. "13812345678" becomes
     * "1381****678".
     */
    private void showVerifyInfo(String response) {
        VerifyInfoEntry info = JSON.parseObject(response, VerifyInfoEntry.class);
        VerifyInfoEntry.DataBean dataBean = info.getData();
        String mobile = dataBean.getMobile();
        email = dataBean.getEmail();
        questions = dataBean.getQuestions();
        // The reply is asynchronous, so the view may already be unbound; email and questions are
        // still saved above so the dialog can use them.
        if (mTvChangeMibileOldMobile == null) {
            return;
        }
        mTvChangeMibileOldMobile.setText(mobile.substring(0, 4) + "****" + mobile.substring(8));
        // The "other method" link is hidden only when there is neither an email nor any security
        // question.
        if (StringUtils.isEmptyOrNull(email) && questions.size() == 0) {
            mTvChangeMobileFirstOther.setVisibility(View.GONE);
        } else {
            mTvChangeMobileFirstOther.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        mEdtChangeMibileOldMobileVerification.addTextChangedListener(this);
        mEdtChangeMibileOldMobileVerification.setOnFocusChangeListener(this);
    }


    @OnClick({R.id.edt_change_mibile_old_mobile_verification_clear, R.id.btn_change_mibile_old_mobile_get_verification, R.id
            .btn_change_mibile_first, R.id.tv_validate_mobile_change_mobile_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_change_mibile_old_mobile_verification_clear:
                mEdtChangeMibileOldMobileVerification.getText().clear();
                break;
            case R.id.btn_change_mibile_old_mobile_get_verification:
                requestVerifyCode();
                break;
            case R.id.btn_change_mibile_first:
                submitSafeVerify();
                break;
            case R.id.tv_validate_mobile_change_mobile_other:
                showVerifyChoiceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 选择验证！
     */
    private void showVerifyChoiceDialog() {
        // List positions depend on what exists: 0 is always mobile, 1 is email if present,
        // otherwise questions, and 2 is questions only when both exist.
        List<String> items = new ArrayList<String>();
        items.add("手机验证");
        if (!StringUtils.isEmptyOrNull(email)) {
            items.add("邮箱验证");
        }
        if (questions != null && questions.size() != 0) {
            items.add("密保验证");
        }
        new ShowListDialog.Builder(getActivity())
                .setItems(items)
                .setTitle("选择验证方式")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!getActivity().isFinishing() && dialog != null) {
                            dialog.dismiss();

                        }
                        // 选择邮箱验证！
                        if (1 == which) {
                            if (StringUtils.isEmptyOrNull(email)) {
                                jumpToSecretVerify();
                            } else {
                                jumpToEmailVerify();
                            }
                        }
                        // 選擇密保驗證！
                        if (2 == which) {
                            jumpToSecretVerify();
                        }
                    }
                }).create().show();
    }

    /**
     * Finishing the host activity after starting the next one removes this screen from the back
     * stack.
     */
    private void jumpToEmailVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateEmailChangeMobileActivity.class);
        getActivity().finish();
    }

    private void jumpToSecretVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateSecretChangeMobileActivity.class);
        getActivity().finish();
    }

    /**
     * Posts the typed code as JSON under the "mobile_safe" type with the stored token header;
     * SafeVerifyCallback handles the reply.
     */
    private void submitSafeVerify() {
        OkHttpUtils.postString().url(Constant.mobileEmailSafeVerify)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneEmailSafeVerfication(mEdtChangeMibileOldMobileVerification.getText()
                        .toString(), "mobile_safe")))
                .build()
                .execute(new SafeVerifyCallback());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The submit button is enabled only when the trimmed input is exactly five digits, e.g.
     * "12345" enables it and "1234" or "12a45" disables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButton();
        if (RegUtil.startCheck("^[0-9]{5}$", mEdtChangeMibileOldMobileVerification.getText()
                .toString()
                .trim())) {
            mBtnChangeMibileFirst.setEnabled(true);
            mBtnChangeMibileFirst.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnChangeMibileFirst.setEnabled(false);
            mBtnChangeMibileFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Empty text hides the clear button, and focused non-empty text shows it; non-empty text
     * without focus leaves its visibility unchanged.
     */
    public void updateClearButton() {
        if (mEdtChangeMibileOldMobileVerification.getText().toString().length() == 0) {
            mEdtChangeMibileOldMobileVerificationClear.setVisibility(View.INVISIBLE);
        }

        if (mEdtChangeMibileOldMobileVerification.hasFocus() && mEdtChangeMibileOldMobileVerification
                .getText().toString().length() != 0) {
            mEdtChangeMibileOldMobileVerificationClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the soft keyboard if any view has focus, then posts a "mobile_safe" code request with
     * an empty phone value and the stored token.
     */
    private void requestVerifyCode() {
        //        取消软键盘
        if (getActivity().getCurrentFocus() != null) {
            UiUtils.getInputMethodManager()
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }

        OkHttpUtils.postString().url(Constant.YzmUrl)
                .addHeader("Token", SpUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneVerification("", "mobile_safe")))
                .build()
                .execute(new SendCodeCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the async callbacks and timer
        // ticks check for null before touching views.
        mUnbinder.unbind();
    }

    /**
     * Shows the success text, then starts the countdown that disables resending.
     */
    private void onCodeSent() {
        if (mBtnChangeMibileOldMobileGetVerification == null) {
            return;
        }
        mBtnChangeMibileOldMobileGetVerification.setText("获取成功");
        startCountDown();
    }

    /**
     * Stores data.token under "safe_token" before posting the step event, so subscribers can read
     * the token. If parsing fails, the error is only printed and no event is sent.
     */
    private void saveSafeToken(String response) {
        try {
            JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            SpUtils.putString(UiUtils.getContext(), "safe_token", data.getString("token"));
            EventBus.getDefault().post(new ChangeMobileType0Step(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The one-second delay keeps the success text visible before the first tick replaces it with
     * seconds left; if the activity is finishing by then, the countdown is cancelled instead of
     * started.
     */
    public void startCountDown() {
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!getActivity().isFinishing()) {
                    codeTimer.start();
                } else {
                    codeTimer.cancel();
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancels and purges the delay timer so a pending start task does not run after the
        // fragment is destroyed.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
        super.onDestroy();
    }

    /**
     * Drives the resend button while the countdown runs: each tick shows the remaining whole
     * seconds and keeps the button disabled.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnChangeMibileOldMobileGetVerification != null) {
                // Integer division drops the fraction, e.g. 45 300 ms left shows "45".
                mBtnChangeMibileOldMobileGetVerification.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnChangeMibileOldMobileGetVerification.setEnabled(false);
                mBtnChangeMibileOldMobileGetVerification.setBackgroundResource(R.drawable
                        .shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnChangeMibileOldMobileGetVerification != null) {
                mBtnChangeMibileOldMobileGetVerification.setText("获取验证码");
                mBtnChangeMibileOldMobileGetVerification.setEnabled(true);
                mBtnChangeMibileOldMobileGetVerification.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            }
        }
    }

    /**
     * Handles the code-request reply: a failed ok node goes to the error handler, and success
     * starts the countdown through onCodeSent.
     */
    private class SendCodeCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onCodeSent();
            }

        }
    }

    /**
     * Handles the code-check reply: a failed ok node goes to the error handler, and success saves
     * the token and advances the flow.
     */
    private class SafeVerifyCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                saveSafeToken(response);
            }

        }
    }


}
