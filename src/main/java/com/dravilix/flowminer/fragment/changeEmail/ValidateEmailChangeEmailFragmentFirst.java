/*
 * Runs the email check that opens the change-email flow. It loads the account's verification info,
 * shows the email with part of it masked, sends a five-digit code to it, and posts the entered
 * code to obtain a safe token. initData starts the info request, and its reply fills mobile, email
 * and questions, which later decide what the switch-method dialog offers. Clicks arrive through
 * onClick. A successful code request starts a 119-second countdown on the send button after a
 * one-second delay, and a verified code stores the token and posts a step event. View fields are
 * null after onDestroyView, so async callbacks check them before touching the UI.
 */
package com.dravilix.flowminer.fragment.changeEmail;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravilix.flowminer.activity.ValidateMobileChangeEmailActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeEmailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.VerifyInfoEntry;
import com.dravilix.flowminer.bean.eventBean.ChangeEmailType0Step;
import com.dravilix.flowminer.bean.verification.EmailVerification;
import com.dravilix.flowminer.bean.verification.PhoneEmailSafeVerfication;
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

/**
 * 邮箱修改流程的第一个验证界面
 */

public class ValidateEmailChangeEmailFragmentFirst extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.edt_validate_email_change_email_account_first)
    TextView mEdtValidateEmailChangeEmailAccountFirst;//显示帐户的TextView
    @BindView(R.id.edt_validate_email_change_email_verification_first)
    EditText mEdtValidateEmailChangeEmailVerificationFirst;//验证码输入框
    @BindView(R.id.btn_validate_email_change_email_verification_clear_first)
    ImageButton mBtnValidateEmailChangeEmailVerificationClearFirst;//验证码清除按钮
    @BindView(R.id.btn_validate_email_change_email_get_verification_first)
    Button mBtnValidateEmailChangeEmailGetVerificationFirst;//获取验证码按钮
    @BindView(R.id.btn_validate_email_change_email_first)
    Button mBtnValidateEmailChangeEmailFirst;//下一步按钮
    @BindView(R.id.tv_validate_email_change_email_other)
    TextView mEdtValidateEmailChangeEmailOther;// 其他验证按钮
    private Unbinder unbinder;
    /**
     * Built once in initData and started again after each successful send request.
     */
    private SendCodeTimer countDownTimer;
    /**
     * Filled by bindVerifyInfo and read by the dialog to decide whether to offer question
     * verification.
     */
    private List<String> questions;
    private String mobile;
    private String email;
    /**
     * One-shot Timer that delays the countdown start by one second; cancelled in onDestroy.
     */
    private Timer timer;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View viewRoot = inflater.inflate(R.layout.fragment_validate_email_change_email_first, container, false);
        unbinder = ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void initData() {
        // 119 000 ms in total with a 1000 ms interval, so the button counts down just under two
        // minutes in whole seconds.
        countDownTimer = new SendCodeTimer(1000 * 119, 1000);
        //请求用户信息接口
        requestVerifyInfo();
    }

    private void requestVerifyInfo() {
        // GET with the shared header map. If the ok node is false, the reason text goes to the
        // common error handler; otherwise the body is bound.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.getVerifyInfo).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                } else {
                    bindVerifyInfo(response);
                }
            }

        });
    }

    private void bindVerifyInfo(String response) {
        // Parsed with fastjson. The three fields are stored before the view check, so the dialog
        // can still use them if the views were unbound first.
        VerifyInfoEntry entry = JSON.parseObject(response, VerifyInfoEntry.class);
        VerifyInfoEntry.DataBean data = entry.getData();
        mobile = data.getMobile();
        email = data.getEmail();
        questions = data.getQuestions();
        // Views are null once onDestroyView has unbound them, and this reply can arrive after
        // that.
        if (mEdtValidateEmailChangeEmailAccountFirst == null) {
            return;
        }
        //以@的index为分割线,得到星号字符串
        int i = email.indexOf("@");
        String asteriks = email.substring(i / 2, i);
        StringBuilder sbAsteriks = new StringBuilder();
        for (int j = 0; j < asteriks.length(); j++) {
            sbAsteriks.append("*");
        }
        mEdtValidateEmailChangeEmailAccountFirst.setText(email.substring(0, i / 2) + sbAsteriks + email.substring(i));
        //判断是否隐藏切换验证方式按钮
        if (StringUtils.isEmptyOrNull(mobile) && questions.size() == 0) {
            mEdtValidateEmailChangeEmailOther.setVisibility(View.GONE);
        } else {
            mEdtValidateEmailChangeEmailOther.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        //注册监听
        mEdtValidateEmailChangeEmailVerificationFirst.addTextChangedListener(this);
        mEdtValidateEmailChangeEmailVerificationFirst.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.btn_validate_email_change_email_verification_clear_first, R.id.btn_validate_email_change_email_get_verification_first, R.id.btn_validate_email_change_email_first, R.id.tv_validate_email_change_email_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_email_change_email_verification_clear_first://清除验证码输入框的按钮
                mEdtValidateEmailChangeEmailVerificationFirst.getText().clear();
                break;
            case R.id.btn_validate_email_change_email_get_verification_first://获取验证码
                requestVerifyCode();
                break;
            case R.id.btn_validate_email_change_email_first:// 进行安全验证
                submitVerification();
                break;
            case R.id.tv_validate_email_change_email_other:
                showVerifyTypeDialog();
                break;
            default:
                break;

        }
    }

    //显示一个dialog对话框选择验证方式
    private void showVerifyTypeDialog() {
        //准备列表数据
        List<String> items = new ArrayList<>();
        items.add("邮箱验证");
        if (!StringUtils.isEmptyOrNull(mobile)) {
            items.add("手机验证");
        }
        if (questions != null && questions.size() != 0) {
            items.add("密保验证");
        }
        //创建对话框构造者
        ListDialog.Builder dialogBuilder = new ListDialog.Builder(getActivity());
        //设置相关属性
        dialogBuilder.setItems(items).setTitle("选择验证方式").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses only while the host activity is not finishing.
                if (!getActivity().isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                // Index 0 (email) needs no action, since this screen already verifies by email.
                // Index 1 means questions when no mobile item was added.
                if (1 == which) {
                    if (StringUtils.isEmptyOrNull(mobile)) {
                        goToSecretVerify();
                    } else {
                        goToMobileVerify();
                    }
                }
                if (2 == which) {
                    goToSecretVerify();
                }
            }
        });
        dialogBuilder.create().show();
    }

    //进入手机验证
    private void goToMobileVerify() {
        // The current activity is finished after the switch, so this email step is not left behind
        // it.
        ActivityUtil.toAnotherActivity(getActivity(), ValidateMobileChangeEmailActivity.class);
        getActivity().finish();
    }

    //进入密保验证
    private void goToSecretVerify() {
        ActivityUtil.toAnotherActivity(getActivity(), ValidateSecretChangeEmailActivity.class);
        getActivity().finish();
    }

    private void submitVerification() {
        // Posts the typed code as JSON with type "email_safe". The Next button is enabled only for
        // a five-digit code, so the post normally carries exactly that.
        OkHttpUtils.postString().url(Constant.mobileEmailSafeVerify).headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneEmailSafeVerfication(mEdtValidateEmailChangeEmailVerificationFirst.getText().toString(), "email_safe")))
                .build().execute(new SafeVerifyCallback());

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit. It refreshes the clear button, then enables Next only for exactly
        // five digits after trimming: "12345" enables it, while "1234" or "123456" disables it.
        updateClearButton();
        //和正则表达式对比是否按要求填写
        boolean verifyCode = RegUtil.startCheck("^[0-9]{5}$", mEdtValidateEmailChangeEmailVerificationFirst.getText().toString().trim());
        if (verifyCode) {
            mBtnValidateEmailChangeEmailFirst.setEnabled(true);
            mBtnValidateEmailChangeEmailFirst.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnValidateEmailChangeEmailFirst.setEnabled(false);
            mBtnValidateEmailChangeEmailFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onFocusChange(View view, boolean b) {
    }

    public void updateClearButton() {
        // When there is text but the field lacks focus, neither branch runs and the button keeps
        // its current visibility.
        if (mEdtValidateEmailChangeEmailVerificationFirst.getText().toString().length() == 0) {//没有内容不显示清除按钮
            mBtnValidateEmailChangeEmailVerificationClearFirst.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateEmailChangeEmailVerificationFirst.hasFocus() && mEdtValidateEmailChangeEmailVerificationFirst.getText().toString().length() != 0) {
            mBtnValidateEmailChangeEmailVerificationClearFirst.setVisibility(View.VISIBLE);
        }
    }

    private void requestVerifyCode() {
        // Hides the keyboard first, but only when some view holds focus, since getCurrentFocus can
        // return null.
        if (getActivity().getCurrentFocus() != null) {
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), 2);
        }
        //通过邮箱获取验证码,类型为email_safe
        OkHttpUtils.postString().url(Constant.YzmUrl).headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new EmailVerification("", "email_safe"))).build().execute(new SendCodeCallback());
    }

    @Override
    public void onDestroyView() {
        // Nulls every bound view. Callbacks that arrive later depend on their own null checks.
        unbinder.unbind();
        super.onDestroyView();
    }

    //验证码已发送
    private void onCodeSent() {
        // Guards against a reply that lands after the views were unbound.
        if (mBtnValidateEmailChangeEmailGetVerificationFirst == null) {
            return;
        }
        // This label shows for about a second, until the delayed countdown replaces it with the
        // seconds left.
        mBtnValidateEmailChangeEmailGetVerificationFirst.setText("获取成功");
        startCountDown();
    }

    //保存下一步操作的安全token，并且修改第一个步骤为验证成功，以作出相应操作。
    private void saveSafeToken(String responce) {
        try {
            // Reads data.token from the reply and saves it as safe_token for the next step. A
            // missing field throws JSONException, which is only printed, so no step event is
            // posted.
            JSONObject dataJson = ResponceHandleUtil.parserJSONObjectNode(responce, "data");
            SpUtils.putString(UiUtils.getContext(), "safe_token", dataJson.getString("token"));
            // Tells listeners of ChangeEmailType0Step that this first step passed.
            EventBus.getDefault().post(new ChangeEmailType0Step(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the send button while a code is pending. On each tick the button is disabled and
     * shows the seconds left; on finish it is enabled with the request label.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Views may already be unbound when a tick fires.
            if (mBtnValidateEmailChangeEmailGetVerificationFirst != null) {
                // Whole seconds left: for example, 45500 ms shows "45".
                mBtnValidateEmailChangeEmailGetVerificationFirst.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnValidateEmailChangeEmailGetVerificationFirst.setEnabled(false);
                mBtnValidateEmailChangeEmailGetVerificationFirst.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnValidateEmailChangeEmailGetVerificationFirst != null) {
                mBtnValidateEmailChangeEmailGetVerificationFirst.setText("获取验证码");
                mBtnValidateEmailChangeEmailGetVerificationFirst.setEnabled(true);
                mBtnValidateEmailChangeEmailGetVerificationFirst.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            }
        }
    }

    public void startCountDown() {
        //一秒后开始获取验证码按钮的倒计时
        timer = new Timer();
        // Fires once after 1000 ms on the Timer's own thread, then starts the CountDownTimer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        }, 1000);

    }

    /**
     * 发送验证码的回调
     */
    private class SendCodeCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            // Only a true ok node counts as sent. Any other reply goes with its reason to the
            // shared error handler.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                onCodeSent();
            }
        }


    }

    /**
     * 安全验证的回调,成功保存下一步的安全token;错误处理;
     */
    private class SafeVerifyCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            // On success the reply goes to saveSafeToken; failures are handled the same way as the
            // other requests.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
            } else {
                saveSafeToken(response);
            }
        }


    }

    @Override
    public void onDestroy() {
        // Cancels a delayed start that is still pending. timer stays null until a code has been
        // sent.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }
}
