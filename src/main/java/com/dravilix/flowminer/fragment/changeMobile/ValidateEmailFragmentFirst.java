/*
 * Runs the email step of changing the bound mobile number: it loads the account's verification
 * info, shows the email partly masked, requests an email code and posts the typed code for
 * verification. initData fetches the bound mobile, email and security questions into fields that
 * the method-choice dialog reads later. A successful code request starts a countdown, one second
 * later, that keeps the get-code button disabled while it runs. The text watcher enables the
 * confirm button only for a five-digit code; a successful verification stores the returned token
 * and posts a step event on EventBus. Choosing another method in the dialog opens a different
 * activity and finishes this one.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ValidateMobileChangeMobileActivity;
import com.dravilix.flowminer.activity.ValidateSecretChangeMobileActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.VerifyInfoEntry;
import com.dravilix.flowminer.bean.eventBean.ChangeMobileType1Step;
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
 * The TextWatcher callbacks drive the confirm button and the clear button from the code field's
 * text; the focus listener is registered but does nothing.
 */
public class ValidateEmailFragmentFirst extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.edt_validate_email_change_mobile_account_first)
    TextView mEdtValidateEmailBindMobileAccountFirst;
    @BindView(R.id.edt_validate_email_change_mobile_verification_first)
    EditText mEdtValidateEmailBindMobileVerificationFirst;
    @BindView(R.id.btn_validate_email_change_mobile_verification_clear_first)
    ImageButton mBtnValidateEmailBindMobileVerificationClearFirst;
    @BindView(R.id.btn_validate_email_change_mobile_get_verification_first)
    Button mBtnValidateEmailBindMobileGetVerificationFirst;
    @BindView(R.id.btn_validate_email_change_mobile_first)
    Button mBtnValidateEmailBindMobileFirst;
    @BindView(R.id.tv_validate_email_change_mobile_other)
    TextView mTvChangeMobileFirstOther;
    /**
     * Used only to delay the countdown start by one second; kept in a field so onDestroyView can
     * cancel a start that is still pending.
     */
    private Timer t;
    /**
     * Built once in initData and started again by each successful code request through
     * startCountDown.
     */
    private VerifyCountDownTimer countDownTimer;
    /**
     * Read by showVerifyMethodDialog to decide which choices to list and whether the other-method
     * link stays visible.
     */
    private String mobile;
    private String email;
    private List<String> questions;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_validate_email_change_mobile_first, container, false);
        // 初始化黄油刀
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initData() {
        // 119000 ms in total with 1000 ms ticks, so the button counts down from about 118 or 119
        // seconds; the timer is only created here, not started.
        countDownTimer = new VerifyCountDownTimer(119000, 1000);
        // mobile, email and questions stay null until this request succeeds.
        // Until then showVerifyMethodDialog offers no security question option.
        requestVerifyInfo();
    }

    /**
     * 发送获取安全验证信息请求
     * 接口：getVerifyInfo
     * 功能：获取已绑定的手机号、邮箱地址和密保问题
     */
    private void requestVerifyInfo() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getVerifyInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only an ok response is parsed; any other response passes the server's
                        // reason node to the shared error handler together with the activity.
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            showVerifyInfo(response);
                        } else {
                            String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), reasonNode);
                        }
                    }
                });
    }

    /**
     * 获取邮箱地址成功后解析并显示出来(部分隐藏)
     *
     * @param response
     */
    private void showVerifyInfo(String response) {
        // fastjson maps the whole response into the entry; its data node supplies all three bound
        // values.
        VerifyInfoEntry verifyInfoEntry = JSON.parseObject(response, VerifyInfoEntry.class);
        VerifyInfoEntry.DataBean data = verifyInfoEntry.getData();
        this.mobile = data.getMobile();
        this.email = data.getEmail();
        this.questions = data.getQuestions();
        int length = email.indexOf("@");
        //do xxxx****xxxx not is xx***..
        String s = email.substring(length / 2, length);
        StringBuilder xxx = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            xxx.append("*");
        }
        mEdtValidateEmailBindMobileAccountFirst.setText(email.substring(0, length / 2) + xxx + email.substring(length));
    }

    @Override
    public void initListener() {
        mEdtValidateEmailBindMobileVerificationFirst.addTextChangedListener(this);
        mEdtValidateEmailBindMobileVerificationFirst.setOnFocusChangeListener(this);
    }

    /**
     * One handler serves four views; the bindings class forwards each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.btn_validate_email_change_mobile_verification_clear_first,
            R.id.btn_validate_email_change_mobile_get_verification_first,
            R.id.btn_validate_email_change_mobile_first,
            R.id.tv_validate_email_change_mobile_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate_email_change_mobile_verification_clear_first:
                // Clearing the text fires onTextChanged, which hides the clear button and disables
                // the confirm button because empty text fails the five-digit check.
                mEdtValidateEmailBindMobileVerificationFirst.getText().clear();
                break;
            case R.id.btn_validate_email_change_mobile_get_verification_first:
                requestVerificationCode();
                break;
            case R.id.btn_validate_email_change_mobile_first:
                sendSafeVerify();
                break;
            case R.id.tv_validate_email_change_mobile_other:
                showVerifyMethodDialog();
                break;
        }
    }

    /**
     * 提示验证手机还是都密保验证的dialog
     */
    private void showVerifyMethodDialog() {
        // Mobile is always the first choice, so position 0 always opens the mobile screen; the
        // later positions shift with which optional items are present.
        List<String> items = new ArrayList<>();
        items.add("手机验证");
        if (!StringUtils.isEmptyOrNull(email)) {
            items.add("邮箱验证");
        }
        if (questions != null && questions.size() != 0) {
            items.add("密保验证");
        }
        new ListDialog.Builder(getActivity())
                .setItems(items)
                .setTitle("选择验证方式")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!getActivity().isFinishing()) {
                            if (dialog != null)
                                dialog.dismiss();
                        }
                        if (which == 0) {
                            toMobileVerify();
                        }
                        // With no email, position 1 is the security-question item; with an email,
                        // position 1 is email verification, which is this screen, so nothing
                        // happens and the user stays here.
                        if (1 == which) {
                            if (StringUtils.isEmptyOrNull(email)) {// 没有安全邮箱
                                toSecretVerify();
                            }
                        }
                        // Position 2 exists only when both an email and questions are present, and
                        // in that case it is always the question item.
                        if (2 == which) {
                            toSecretVerify();
                        }
                    }
                })
                .create()
                .show();
        //判断是否没有绑定手机和密保问题
        if (StringUtils.isEmptyOrNull(mobile) && (questions == null || questions.size() == 0)) {
            mTvChangeMobileFirstOther.setVisibility(View.GONE);
        } else {
            mTvChangeMobileFirstOther.setVisibility(View.VISIBLE);
        }
    }

    //跳转密保验证
    private void toSecretVerify() {
        // The current activity is finished after the next one starts, so pressing back does not
        // return to the email step.
        ActivityUtil.toAnotherActivity(getActivity(),
                ValidateSecretChangeMobileActivity.class);
        getActivity().finish();
    }

    //跳转手机验证
    private void toMobileVerify() {
        ActivityUtil.toAnotherActivity(getActivity(),
                ValidateMobileChangeMobileActivity.class);
        getActivity().finish();
    }


    /**
     * 邮箱、手机、密保安全验证
     */
    private void sendSafeVerify() {
        // Gson turns the typed code and the "email_safe" type into the JSON body;
        // SafeVerifyCallback handles the reply.
        PhoneEmailSafeVerfication phoneEmailSafeVerfication = new PhoneEmailSafeVerfication(mEdtValidateEmailBindMobileVerificationFirst.getText().toString(), "email_safe");
        String jsonMap = new Gson().toJson(phoneEmailSafeVerfication);
        OkHttpUtils.postString()
                .url(Constant.mobileEmailSafeVerify)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonMap)
                .build()
                .execute(new SafeVerifyCallback());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateClearButton();
        //按钮状态的判断(可点击不可点击)
        if (RegUtil.startCheck("^[0-9]{5}$", mEdtValidateEmailBindMobileVerificationFirst.getText().toString().trim())) {
            mBtnValidateEmailBindMobileFirst.setEnabled(true);
            mBtnValidateEmailBindMobileFirst.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            mBtnValidateEmailBindMobileFirst.setEnabled(false);
            mBtnValidateEmailBindMobileFirst.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    /**
     * 编辑框无文字时清除按钮不可见,有文字且编辑框获得焦点时清除按钮可见
     */
    public void updateClearButton() {
        // Empty text always hides the button. Non-empty text shows it only while the field has
        // focus. Non-empty text without focus leaves it as it was, and because onFocusChange is
        // empty, a focus change alone never updates it.
        if (mEdtValidateEmailBindMobileVerificationFirst.getText().toString().length() == 0) {// 输入框无内容
            mBtnValidateEmailBindMobileVerificationClearFirst.setVisibility(View.INVISIBLE);
        } else if (mEdtValidateEmailBindMobileVerificationFirst.hasFocus()) {
            if (mEdtValidateEmailBindMobileVerificationFirst.getText().toString().length() != 0) {// 输入框有内容
                mBtnValidateEmailBindMobileVerificationClearFirst.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 发送获取验证码请求
     * 接口：Yzm
     */
    private void requestVerificationCode() {
        //拿到当前fragment依附的activity,获取正在获取焦点的view,收起软键盘
        if (getActivity().getCurrentFocus() != null) {
            // Takes the window token from whichever view currently has focus; the null check above
            // skips this when nothing is focused.
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Built with an empty first value and the same "email_safe" type that sendSafeVerify
        // sends.
        EmailVerification emailVerification = new EmailVerification("", "email_safe");
        String jsonMap = new Gson().toJson(emailVerification);
        OkHttpUtils.postString()
                .url(Constant.YzmUrl)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonMap)
                .build()
                .execute(new VerificationCodeCallback());
    }

    /**
     * 验证码发送成功
     */
    private void onCodeSent() {
        // This label shows until the first countdown tick, about one second later, replaces it
        // with the remaining seconds.
        mBtnValidateEmailBindMobileGetVerificationFirst.setText("获取成功");
        startCountDown();
    }


    /**
     * 安全验证成功后保存相关相应值到本地
     *
     * @param response
     */
    private void saveSafeToken(String response) {
        JSONObject data = null;
        try {
            data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            // The token is saved before the event is posted, so a subscriber reacting to the step
            // event can already read it. If the data node has no token, getString throws
            // JSONException, which is only printed: nothing is saved and no event is posted.
            SpUtils.putString(UiUtils.getContext(), "safe_token", data.getString("token"));
            EventBus.getDefault().post(new ChangeMobileType1Step(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // A new Timer is made on every call; its single task starts the countdown after 1000 ms,
        // so the success label stays visible for that second.
        t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        // This cancels only a delayed start that has not yet run; a countdown already running
        // keeps ticking, which is why its callbacks check the button for null.
        if (t != null) {
            t.cancel();
            t.purge();
        }
        super.onDestroyView();
    }

    /***
     * 获取验证时间的倒计时回调
     */
    class VerifyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总倒计时时间
         * @param countDownInterval 每次减少的时间
         */
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button field is nulled when the bindings are cleared, so ticks that arrive after
            // the view is gone skip all UI updates.
            if (mBtnValidateEmailBindMobileGetVerificationFirst != null) {
                // Integer division truncates the value, for example 118400 ms left shows "118".
                mBtnValidateEmailBindMobileGetVerificationFirst.setText(String.valueOf(millisUntilFinished / 1000));
                mBtnValidateEmailBindMobileGetVerificationFirst.setEnabled(false);
                mBtnValidateEmailBindMobileGetVerificationFirst.setBackgroundResource(R.drawable.shape_bg_btn_send_rectangle);
            }
        }

        @Override
        public void onFinish() {
            if (mBtnValidateEmailBindMobileGetVerificationFirst != null) {
                mBtnValidateEmailBindMobileGetVerificationFirst.setText("获取验证码");
                // Restores the original label, re-enables the button and sets the clickable
                // background, so a new code can be requested.
                mBtnValidateEmailBindMobileGetVerificationFirst.setEnabled(true);
                mBtnValidateEmailBindMobileGetVerificationFirst.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            }
        }
    }

    /**
     * 验证码请求返回
     */
    private class VerificationCodeCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            // On success the label changes and the countdown starts. On failure the error handler
            // gets the reason and the button stays enabled.
            if (ResponceHandleUtil.parserOkNode(response)) {
                onCodeSent();
            } else {
                String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reasonNode);
            }
        }
    }

    /**
     * 安全验证请求返回
     */
    private class SafeVerifyCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            // Only an ok response reaches saveSafeToken; any other response goes to the shared
            // error handler instead.
            if (ResponceHandleUtil.parserOkNode(response)) {
                saveSafeToken(response);
            } else {
                String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reasonNode);
            }
        }
    }


}
