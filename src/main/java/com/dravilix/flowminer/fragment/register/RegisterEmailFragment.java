/*
 * Drives an email sign-up or account-binding form, built on widgets and helpers inherited from
 * RegisterFragment. initData fetches an image captcha and configures the fields, and one instance
 * acts as click, text and focus listener for them. Each edit recomputes the clear buttons and
 * whether the get-code and submit buttons are enabled. The captcha token held in imgVerify goes
 * with the email-code request, which on success starts a countdown. Submit posts a body chosen by
 * registerMode, and a returned token is stored before HomeActivity opens and every activity on the
 * stack is closed.
 */
package com.dravilix.flowminer.fragment.register;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.RegisterType;
import com.dravilix.flowminer.bean.eventBean.ToArgument;
import com.dravilix.flowminer.bean.register.EmailRegister;
import com.dravilix.flowminer.bean.register.RegisterImgVerfy;
import com.dravilix.flowminer.bean.verification.EmailVerification;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.Base64Util;
import com.dravilix.flowminer.util.DisplayUtils;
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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email注册或绑定
 */
public class RegisterEmailFragment extends RegisterFragment implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Last parsed captcha reply; null until the first load succeeds. sendVerifyCode refuses to
     * request a code while it is null, and its token pairs the typed captcha with the image shown.
     */
    private RegisterImgVerfy imgVerify;
    /**
     * Set in initData from the "registerOrBind" argument: 0 registers, 1 binds. It stays -1 before
     * that, and submitRegister's switch then assigns no new body.
     */
    private int registerMode = -1;
    /**
     * Only the switch in submitRegister assigns this body, and it keeps its value between submits.
     */
    private String requestJson;
    /**
     * True while the password is masked; showOrNotPassword flips it after each toggle.
     */
    boolean passwordHidden = true;

    @Override
    public void initData() {
        // The request is asynchronous, so the image arrives after the fields below have been
        // configured.
        loadImgVerify();
        // Needs fragment arguments to be set. Bundle.getInt returns 0 for a missing key, which
        // selects register mode.
        registerMode = getArguments().getInt("registerOrBind");
        switch (registerMode) {
            case 1:
                registerButton.setText("确定");
                break;
            case 0:
                registerButton.setText("注册");
                break;
        }

        //下边部分动态改变
        registerStyleText.setText("邮箱");
        accountEdit.setHint("输入邮箱地址");
        accountEdit.setHintTextColor(0xff999999);
        // Email keyboard for the account field.
        accountEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        imgVerificationEdit.setHint("输入图片验证码");
        imgVerificationEdit.setHintTextColor(0xff999999);
        // Digits only, at most four, which matches the length-4 check that gates the get-code
        // button.
        imgVerificationEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        imgVerificationEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        verifyStyleText.setText("邮箱验证");
        phoneVerificationEdit.setHint("输入邮箱验证码");
        phoneVerificationEdit.setHintTextColor(0xff999999);
        // The 6-16 range in the hint is the same range that passwordlengthPass enforces in
        // afterTextChanged.
        passwordEdit.setHint("请设置6-16位密码");
        passwordEdit.setHintTextColor(0xff999999);
        switchModeText.setText("使用手机注册");
        //下拉框
        int drawableRightPadding = dpToPixelInt(0);
        // The drop-down sits 8dp below the field and spans the screen width; at density 2.0, 8dp
        // becomes 16px.
        int vertical = dpToPixelInt(8);
        int width = DisplayUtils.getWidthPx(getActivity());
        accountEdit.setDropDownHorizontalOffset(drawableRightPadding);
        accountEdit.setDropDownVerticalOffset(vertical);
        accountEdit.setDropDownWidth(width);
    }

    private void loadImgVerify() {
        // GET with the shared header map. Transport errors are ignored, so imgVerify keeps its
        // previous value.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.registerImgVerifyUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A failed reply goes to the shared error handler with its reason text,
                        // and the image is left unchanged.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errDoc = ResponceHandleUtil.parserReasonNode(response);

                            ResponceErrHandleUtil.parserErrDoc(getActivity(), errDoc);

                        } else {
                            showVerifyImage(response);
                        }
                    }
                });
    }

    private void showVerifyImage(String response) {
        // This replaces the previous captcha, so the old token is no longer sent.
        imgVerify = JSON.parseObject(response, RegisterImgVerfy.class);
        //得到图片验证码图
        String img = imgVerify.getData().getImg();
        //显示图片
        Bitmap bitmap = null;
        try {
            // The Base64 image is decoded to a bitmap. On IOException the button keeps its old
            // image, although imgVerify already holds the new token.
            bitmap = Base64Util.decode2Bimap(img);
            changeImgVerificationButton.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // This instance is listener for every button, for text changes in all four fields, and for
        // focus on three of them; the captcha field has no focus listener.
        accountClearButton.setOnClickListener(this);
        imgVerificationClearButton.setOnClickListener(this);
        changeImgVerificationButton.setOnClickListener(this);
        getVerificationButton.setOnClickListener(this);
        verificationClearButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        switchModeText.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        accountEdit.addTextChangedListener(this);
        imgVerificationEdit.addTextChangedListener(this);
        phoneVerificationEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        accountEdit.setOnFocusChangeListener(this);
        phoneVerificationEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        showPasswordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.tv_recharge_wenan:
                //跳至有关充值文案
                EventBus.getDefault().post(new ToArgument());
                break;
            case R.id.btn_register_account_clear:
                //清空Acount
                accountEdit.getText().clear();
                break;
            case R.id.btn_change_img_verification:
                // Each tap on the image fetches a new captcha and token.
                loadImgVerify();
                break;
            case R.id.btn_verification_clear:
                //清空验证码
                phoneVerificationEdit.getText().clear();
                break;
            case R.id.btn_get_verification:
                //获取验证码
                sendVerifyCode();
                break;
            case R.id.btn_register_password_clear:
                //清空密码
                passwordEdit.getText().clear();
                break;
            case R.id.btn_register_show_or_not_password:
                //显示或不显示密码
                showOrNotPassword();
                break;
            case R.id.btn_register:
                //注册
                submitRegister(registerMode);
                break;
            case R.id.tv_use_phone_or_email_register:
                //使用手机注册
                EventBus.getDefault().post(new RegisterType(0));
                break;
        }
    }

    /**
     * 根据passwordHidden设置密码可见性
     */
    private void showOrNotPassword() {
        // When masked, switch to the visible variation; otherwise go back to a masked text field.
        if (passwordHidden == true) {
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_pressed);
            passwordEdit.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD |  EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
            passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable locEditable = passwordEdit.getText();                           //获取EditText的Text
        // Changing the input type can move the caret, so it is put back after the last character.
        Selection.setSelection(locEditable, locEditable.length());            //光标移到文本末尾
        passwordHidden = !passwordHidden;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This callback can only enable the get-code button. afterTextChanged runs after every
        // change and does the full enable/disable decision. Any edit also hides the error line.
        updateClearButtons();
        int imgVerficationLength = imgVerificationEdit.getText().toString().trim().length();
        if (RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$", accountEdit.getText().toString().trim()) && imgVerficationLength == 4 && !isCounting) {
            getVerificationButton.setEnabled(true);
            getVerificationButton.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
        yzmErrorLayout.setVisibility(View.INVISIBLE);

    }

    @Override
    public void afterTextChanged(Editable s) {
        //清空按钮状态
        if ("".equals(accountEdit.getText().toString().trim())) {
            accountClearButton.setVisibility(View.INVISIBLE);
        }
        if ("".equals(phoneVerificationEdit.getText().toString().trim())) {
            verificationClearButton.setVisibility(View.INVISIBLE);
        }
        if ("".equals(passwordEdit.getText().toString().trim())) {
            passwordClearButton.setVisibility(View.INVISIBLE);
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
            // Emptying the password re-masks it and resets the eye icon, though passwordHidden is
            // not changed.
            passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }

        //设置执行验证按钮岸状态
        int imgVerficationLength = imgVerificationEdit.getText().toString().trim().length();
        // Enabled only for a valid email, exactly four captcha characters and no running
        // countdown; in every other case it is disabled and greyed.
        if (RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$", accountEdit.getText().toString().trim()) && imgVerficationLength == 4 && !isCounting) {
            getVerificationButton.setEnabled(true);
            getVerificationButton.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {
            getVerificationButton.setEnabled(false);
            getVerificationButton.setBackgroundColor(0xFFB6B6B6);
        }

        //注册按钮可否点击判断
        //非空验证&密码长度验证
        boolean email = RegUtil.startCheck("^[a-z\\d]([a-z\\d_\\-\\.]*)@([a-z\\d][a-z\\d\\-\\_]*)?(([a-z\\d][a-z\\d\\-]*)\\.)+([a-z]{2,4}(\\.[a-z]{2})?)$", accountEdit.getText().toString().trim());
        // The email code must be exactly five digits.
        boolean tokenVerficationCode = RegUtil.startCheck("^[0-9]{5}$", phoneVerificationEdit.getText().toString().trim());
        int passwordLength = passwordEdit.getText().toString().trim().length();
        // Length is measured after trimming, so "  abc123 " counts as 6 and passes.
        boolean passwordlengthPass = (passwordLength >= 6 && passwordLength <= 16) ? true : false;

        // Submit needs all three checks; the captcha is not part of this gate.
        if (email && tokenVerficationCode && passwordlengthPass) {
            registerButton.setEnabled(true);
            registerButton.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            registerButton.setEnabled(false);
            registerButton.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }
    }

    /**
     * 根据edittext是否有焦点，清空按钮可否显示
     */
    public void updateClearButtons() {
        //AccountClearButton
        if (accountEdit.getText().toString().length() == 0) {                 //如果EditText的文本值为空，则将Button设置为隐藏
            accountClearButton.setVisibility(View.INVISIBLE);
        } else if (accountEdit.hasFocus() && !(accountEdit.getText().toString().length() == 0)) {  //如果EditText有焦点且文本长度不为0，则将Button设置为显示
            accountClearButton.setVisibility(View.VISIBLE);
        }
        //VerificationClearButton
        if (phoneVerificationEdit.getText().toString().length() == 0) {
            verificationClearButton.setVisibility(View.INVISIBLE);
        } else if (phoneVerificationEdit.hasFocus() && !(phoneVerificationEdit.getText().toString().length() == 0)) {
            verificationClearButton.setVisibility(View.VISIBLE);
        }
        //PasswordClearButton
        if (passwordEdit.getText().toString().length() == 0) {
            passwordClearButton.setVisibility(View.INVISIBLE);
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
            passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (passwordEdit.hasFocus() && !(passwordEdit.getText().toString().length() == 0)) {
            passwordClearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edittext获取焦点时，其清空按钮可否显现
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field shows its clear button only while it has focus and holds text; losing focus
        // hides it.
        final int viewId = v.getId();                                                 //定义变量ViewID，用于接收View的ID值
        switch (viewId) {
            //邮箱
            case R.id.edt_register_account:
                if (hasFocus && !(accountEdit.getText().toString().length() == 0)) {
                    accountClearButton.setVisibility(View.VISIBLE);
                } else {
                    accountClearButton.setVisibility(View.INVISIBLE);
                }
                break;
            //邮箱验证码
            case R.id.edt_register_phone_verification:
                if (hasFocus && !(phoneVerificationEdit.getText().toString().length() == 0)) {
                    verificationClearButton.setVisibility(View.VISIBLE);
                } else {
                    verificationClearButton.setVisibility(View.INVISIBLE);
                }
                break;
            //密码
            case R.id.edt_register_phone_password:
                if (hasFocus && !(passwordEdit.getText().toString().length() == 0)) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                } else {
                    passwordClearButton.setVisibility(View.INVISIBLE);
                    // Leaving the password field also re-masks it and resets the icon.
                    showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
                    passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
        }
    }

    /**
     * 邮箱验证码请求
     */
    public void sendVerifyCode() {
        // Hides any earlier error before a new attempt.
        if (yzmErrorLayout.getVisibility() == View.VISIBLE) {
            yzmErrorLayout.setVisibility(View.INVISIBLE);
        }
        // Closes the soft keyboard only when some view has focus, because getCurrentFocus returns
        // null otherwise.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = UiUtils.getInputMethodManager();
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Without a loaded captcha there is no token to send, so it shows a toast and retries the
        // image instead.
        if (imgVerify == null) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            loadImgVerify();
            return;
        }
        // The JSON body carries the trimmed email, the literal "reg", the typed captcha and the
        // captcha token; VerifyCodeCallback handles the reply.
        OkHttpUtils
                .postString()
                .url(Constant.YzmUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson()
                        .toJson(new EmailVerification(accountEdit.getText().toString().trim(), "reg", imgVerificationEdit.getText().toString().trim(), imgVerify.getData().getToken())))
                .build()
                .execute(new VerifyCodeCallback());
    }

    private void showCodeSentState() {
        // Runs only after the server accepts the request, then starts the inherited countdown.
        getVerificationButton.setText("获取成功");
        scheduleCodeTimer();
    }

    /**
     * 邮箱注册或绑定
     */
    public void submitRegister(int registerOrBind) {
        // focusEditText is called on each of the three fields, in this order, before the body is
        // built.
        focusEditText(accountEdit);
        focusEditText(phoneVerificationEdit);
        focusEditText(passwordEdit);
        switch (registerOrBind) {
            case 0:
                // Register body: email, password and email code, all trimmed.
                requestJson = new Gson().toJson(new EmailRegister(
                        accountEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim(),
                        phoneVerificationEdit.getText().toString().trim()
                ));
                break;
            case 1:
                // Bind mode also sends the token stored under "bind_token", or an empty string if
                // none is stored.
                String bindToken = SpUtils.getString(UiUtils.getContext(), "bind_token", "");
                requestJson = new Gson().toJson(new EmailRegister(
                        accountEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim(),
                        phoneVerificationEdit.getText().toString().trim(),
                        bindToken
                ));
                break;
        }

        // Both modes post to the same URL; only the body differs.
        OkHttpUtils
                .postString()
                .url(Constant.registerUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestJson)
                .build()
                .execute(new RegisterCallback());
    }

    private void showRegisterError(String response) {
        // The server's reason is shown in the same error line used for code errors, and the next
        // keystroke hides it again.
        String errDoc = ResponceHandleUtil.parserReasonNode(response);
        yzmErrorLayout.setVisibility(View.VISIBLE);
        yzmErrorText.setText(errDoc);
    }

    private void onRegisterSuccess(String response) {
        // Only a non-empty token leads on. It is stored under "Token", HomeActivity is started,
        // the stack is cleared and this activity finishes. An empty token leaves the form as it
        // is.
        JSONObject dataNode = ResponceHandleUtil.parserJSONObjectNode(response, "data");
        try {
            String token = dataNode.getString("token");
            if (!StringUtils.isEmptyOrNull(token)) {
                SpUtils.putString(UiUtils.getContext(), "Token", token);
                // HomeActivity is started before killAllActivity, so the app still has a screen
                // after the stack is cleared.
                ActivityUtil.toAnotherActivity(getActivity(), HomeActivity.class);
                ActivityStack.getInstance().killAllActivity();
                getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels with the screen density; at density 2.625, 8dp gives 21.0.
     */
    private float dpToPixelFloat(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int dpToPixelInt(int dp) {
        // The cast truncates, so 21.6 becomes 21.
        return (int) dpToPixelFloat(dp);
    }

    /**
     * Transport failures only show a toast. Server-side rejections arrive in onResponse and go to
     * showRegisterError.
     */
    private class RegisterCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                showRegisterError(response);
            } else {
                onRegisterSuccess(response);
            }
        }
    }

    private class VerifyCodeCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            // On rejection the reason is shown and a new captcha is fetched, so the next attempt
            // uses a fresh image and token.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String errDoc = ResponceHandleUtil.parserReasonNode(response);
                yzmErrorLayout.setVisibility(View.VISIBLE);
                yzmErrorText.setText(errDoc);
                loadImgVerify();//刷新图片验证码
            } else {
                showCodeSentState();
            }
        }
    }
}
