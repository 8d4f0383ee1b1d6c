/*
 * Drives the phone-number form of the registration screen. initData relabels the fields inherited
 * from RegisterFragment and fetches an image captcha. The text and focus listeners keep the clear
 * buttons, the SMS button and the register button enabled only while the inputs match their
 * patterns. A click on the SMS button requests an SMS code, and a click on the register button
 * sends the registration request. The parsed captcha in imgVerifyData is the state that links the
 * two requests, because its token must travel with the typed image code. A successful registration
 * saves the returned token and replaces the activity stack with HomeActivity.
 */
package com.dravilix.flowminer.fragment.register;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.RegisterType;
import com.dravilix.flowminer.bean.eventBean.ToArgument;
import com.dravilix.flowminer.bean.register.PhoneRegister;
import com.dravilix.flowminer.bean.register.RegisterImgVerfy;
import com.dravilix.flowminer.bean.verification.PhoneVerification;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.Base64Util;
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
 * One instance serves as click, text and focus listener for every field, so each callback checks
 * the view id or rechecks all the fields rather than only the one that changed.
 */
public class RegisterFragment2 extends RegisterFragment implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Holds the last parsed captcha response. It stays null until the first load succeeds, and
     * sendSmsCode checks for that before it sends anything.
     */
    private RegisterImgVerfy imgVerifyData;
    /**
     * 0代表注册，1代表手机绑定注册
     */
    private int registerType = -1;
    /**
     * Request body built by register on each tap and then posted as the registration content.
     */
    private String registerJson;
    /**
     * True while the password field is masked. togglePasswordVisible is the only code that flips
     * it.
     */
    boolean passwordHidden = true;

    @Override
    public void initData() {
        // The captcha request starts before the form is relabelled. Its response arrives
        // asynchronously in showImgVerify.
        loadImgVerify();
        //根据点击类型刷新，用于区分注册或绑定
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing registerOrBind means plain
        // registration. Any value other than 0 or 1 leaves the button text from the layout.
        registerType = arguments.getInt("registerOrBind");
        switch (registerType) {
            case 0:
                registerButton.setText("注册");
                break;
            case 1:
                registerButton.setText("确定");
                break;
        }

        registerStyleText.setText("手机");
        accountEdit.setHint("输入手机号");
        accountEdit.setHintTextColor(0xFF999999);
        // A numeric keyboard plus the 11-character filter below match the 11-digit phone pattern
        // checked in the text watchers.
        accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        imgVerificationEdit.setHint("输入图片验证码");
        imgVerificationEdit.setHintTextColor(0xFF999999);
        imgVerificationEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Four characters, which is the exact length the watchers require before they enable the
        // SMS button.
        imgVerificationEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        verifyStyleText.setText("短信验证");
        phoneVerificationEdit.setHint("输入短信验证码");
        phoneVerificationEdit.setHintTextColor(0xFF999999);
        passwordEdit.setHint("请设置6-16位密码");
        passwordEdit.setHintTextColor(0xFF999999);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
        switchModeText.setText("使用邮箱注册");
    }

    /**
     * 加载图片验证码
     */
    private void loadImgVerify() {
        // Reloading replaces imgVerifyData, so the code typed in imgVerificationEdit must be for the
        // newest image, whose token is sent with it. Network errors are ignored and the old image
        // stays.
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
                        handleImgVerifyResponse(response, id);
                    }

                    // A failed response goes to the shared error handler with the server's reason
                    // text. Only an ok response replaces the captcha.
                    public void handleImgVerifyResponse(String response, int id) {
                        boolean ok = ResponceHandleUtil.parserOkNode(response);
                        if (!ok) {
                            String message = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(getActivity(), message);
                        } else {
                            showImgVerify(response);
                        }
                    }
                });
    }

    /**
     * 显示图片验证码
     */
    private void showImgVerify(String body) {
        // fastjson maps the whole body. The img field is Base64 image data, and the token stays in
        // imgVerifyData for the SMS request.
        imgVerifyData = JSON.parseObject(body, RegisterImgVerfy.class);
        String img = imgVerifyData.getData().getImg();
        try {
            // A decode failure is only logged, and the button keeps the bitmap it had before.
            Bitmap bitmap = Base64Util.decode2Bimap(img);
            changeImgVerificationButton.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. An id without a case does nothing.
        switch (v.getId()) {
            case R.id.btn_register_account_clear:
                accountEdit.getText().clear();
                break;
            case R.id.btn_change_img_verification:
                //点击更换图片验证码按钮
                loadImgVerify();
                break;
            // Posts a ToArgument event to EventBus and leaves the handling to whatever subscribes
            // to it.
            case R.id.tv_recharge_wenan:
                EventBus.getDefault().post(new ToArgument());
                break;
            case R.id.btn_verification_clear:
                phoneVerificationEdit.getText().clear();
                break;
            case R.id.btn_get_verification:
                sendSmsCode();
                break;
            case R.id.btn_register_password_clear:
                passwordEdit.getText().clear();
                break;
            case R.id.btn_register_show_or_not_password:
                togglePasswordVisible();
                break;
            // Uses the registerType that initData read from the arguments.
            case R.id.btn_register:
                register(registerType);
                break;
            // Posts RegisterType(1). The label set on this text in initData offers email
            // registration.
            case R.id.tv_use_phone_or_email_register:
                EventBus.getDefault().post(new RegisterType(1));
                break;
        }
    }


    /**
     * 设置密码可见性
     */
    private void togglePasswordVisible() {
        // The masked branch sets class text plus the password variation, the same value that
        // initData and the watchers use to re-mask the field.
        if (passwordHidden) {
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_pressed);
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable etext = passwordEdit.getText();
        // Puts the cursor at the end of the text after the input type changes, so typing continues
        // after the last character.
        Selection.setSelection(etext, etext.length());
        passwordHidden = !passwordHidden;
    }

    @Override
    public void initListener() {
        // Every clickable view shares onClick, which tells them apart by view id.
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

        // Only these three fields get focus handling. The image code field has none.
        accountEdit.setOnFocusChangeListener(this);
        phoneVerificationEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);

        showPasswordButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for each of the four watched fields, so it reads every field again instead of using s.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshClearButtons();
        String editString = imgVerificationEdit.getText().toString().trim();
        // The pattern is 1, then a digit from 3 to 9, then nine more digits, 11 characters in all.
        // For example, 13900000000 passes and 12900000000 fails on its second digit.
        String numericRegex = "^1[3|4|5|6|7|8|9][0-9]{9}$";
        boolean check = RegUtil.startCheck(numericRegex, accountEdit.getText().toString().trim());
        int length = editString.length();
        // This only ever enables the button. While isCounting, which comes from RegisterFragment,
        // is true, the button is not enabled here.
        if (check && length == 4 & !isCounting) {
            getVerificationButton.setEnabled(true);
            getVerificationButton.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        }
        // Any edit hides the error row that showError or a failed SMS request made visible.
        yzmErrorLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses trim, so a field holding only spaces counts as empty here, while
        // refreshClearButtons checks the raw length.
        if ("".equals(accountEdit.getText().toString().trim())) {
            accountClearButton.setVisibility(View.INVISIBLE);
        }
        if ("".equals(phoneVerificationEdit.getText().toString().trim())) {
            verificationClearButton.setVisibility(View.INVISIBLE);
        }
        if ("".equals(passwordEdit.getText().toString().trim())) {
            passwordClearButton.setVisibility(View.INVISIBLE);
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        String editString = imgVerificationEdit.getText().toString().trim();
        String numericRegex = "^1[3|4|5|6|7|8|9][0-9]{9}$";
        boolean check = RegUtil.startCheck(numericRegex, accountEdit.getText().toString().trim());
        int length = editString.length();

        // Same condition as in onTextChanged, but here the else branch greys the button out.
        // Because this runs after onTextChanged for the same edit, it decides the button's final
        // state.
        if (check && length == 4 & !isCounting) {
            getVerificationButton.setEnabled(true);
            getVerificationButton.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
        } else {

            getVerificationButton.setEnabled(false);
            getVerificationButton.setBackgroundColor(0xFFB6B6B6);
        }
        String phoneRegex = "^1[3|4|5|6|7|8|9][0-9]{9}$";
        boolean phoneValid = RegUtil.startCheck(phoneRegex, accountEdit.getText().toString().trim());
        // The SMS code must be exactly five digits. For example, 12345 passes, while 1234 and
        // 123456 fail.
        String smsRegex = "^[0-9]{5}$";
        boolean smsValid = RegUtil.startCheck(smsRegex, phoneVerificationEdit.getText().toString().trim());
        String accountString = passwordEdit.getText().toString().trim();//获取输入的密码
        int passwordLength = accountString.length();
        // The length is measured after trim, so leading and trailing spaces don't count toward the
        // 6 to 16 range. For example, " abcde " is length 5 and fails.
        boolean passwordValid = passwordLength >= 6 && passwordLength <= 16;
        // The image code is not part of this check, because only the SMS request uses it.
        if (phoneValid && smsValid && passwordValid) {
            registerButton.setEnabled(true);
            registerButton.setBackgroundResource(R.drawable.selector_bg_btn);
        } else {
            registerButton.setEnabled(false);
            registerButton.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        }

    }

    /**
     * 焦点变化
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_register_account:
                // On gaining focus, the clear button shows only if the field has text. On losing
                // focus it always hides.
                if (hasFocus) {
                    //此处判断字符串长度来确定是否显示清除按钮。
                    if (accountEdit.getText().toString().length() == 0) {
                        accountClearButton.setVisibility(View.INVISIBLE);
                    } else {
                        accountClearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    accountClearButton.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_register_phone_verification:
                if (hasFocus) {
                    if (phoneVerificationEdit.getText().toString().length() == 0) {
                        verificationClearButton.setVisibility(View.INVISIBLE);
                    } else {
                        verificationClearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    verificationClearButton.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edt_register_phone_password:
                // An empty password that gains focus is re-masked and gets the normal eye icon
                // again.
                if (hasFocus) {
                    //此处判断字符串长度来确定是否显示清除按钮。
                    if (passwordEdit.getText().toString().length() == 0) {
                        passwordClearButton.setVisibility(View.INVISIBLE);
                        showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        passwordClearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Leaving the password field always hides its clear button and masks the text
                    // again.
                    passwordClearButton.setVisibility(View.INVISIBLE);
                    showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

        }
    }

    /**
     * 根据（文本，焦点状态）刷新清除按钮
     */
    public void refreshClearButtons() {
        //此处判断字符串长度来确定是否显示清除按钮。
        if (accountEdit.getText().toString().length() == 0) {
            accountClearButton.setVisibility(View.INVISIBLE);
        } else if (accountEdit.hasFocus()) {
            accountClearButton.setVisibility(View.VISIBLE);
        }
        //此处判断字符串长度来确定是否显示清除按钮。
        if (phoneVerificationEdit.getText().toString().length() == 0) {
            verificationClearButton.setVisibility(View.INVISIBLE);
        } else if (phoneVerificationEdit.hasFocus()) {
            verificationClearButton.setVisibility(View.VISIBLE);
        }
        //此处判断字符串长度来确定是否显示清除按钮。
        if (passwordEdit.getText().toString().length() == 0) {
            // An empty password is always returned to masked mode with the normal eye icon.
            passwordClearButton.setVisibility(View.INVISIBLE);
            showPasswordButton.setBackgroundResource(R.mipmap.show_password_normal);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (passwordEdit.hasFocus()) {
            passwordClearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode() {

        // Clears any earlier error message before the new request goes out.
        if (yzmErrorLayout.getVisibility() == View.VISIBLE) {
            yzmErrorLayout.setVisibility(View.INVISIBLE);
        }

        //如果当前页面获得焦点的View不为空，则关闭软键盘
        if (getActivity().getCurrentFocus() != null) {
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Without a captcha token the request can't be built, so the user gets a network message
        // and a new captcha load starts.
        if (imgVerifyData == null) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
            loadImgVerify();
            return;
        }
        // The body carries the phone number, the purpose "reg", the typed image code and the
        // captcha token. SendCodeCallback handles the reply.
        OkHttpUtils
                .postString()
                .url(Constant.YzmUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new PhoneVerification(
                                accountEdit.getText().toString().trim(),//手机号码
                                "reg",//用途
                                imgVerificationEdit.getText().toString().trim(),//图形验证码
                                imgVerifyData.getData().getToken()//图形验证码的令牌
                        ))
                )
                .build()
                .execute(new SendCodeCallback());
    }


    public void register(int registerType) {
        // focusEditText comes from RegisterFragment and is called on the three fields before their
        // text is read.
        focusEditText(accountEdit);
        focusEditText(phoneVerificationEdit);
        focusEditText(passwordEdit);
        // Case 0 builds a three-field PhoneRegister. Case 1 adds the value stored under
        // bind_token, read through SpUtils with an empty string as the default.
        switch (registerType) {
            case 0:
                registerJson = new Gson().toJson(new PhoneRegister(
                                accountEdit.getText().toString().trim(),
                                passwordEdit.getText().toString().trim(),
                                phoneVerificationEdit.getText().toString().trim()
                        )
                );
                break;
            case 1:
                String bindToken = SpUtils.getString(UiUtils.getContext(), "bind_token", "");
                registerJson = new Gson().toJson(new PhoneRegister(
                                accountEdit.getText().toString().trim(),
                                passwordEdit.getText().toString().trim(),
                                phoneVerificationEdit.getText().toString().trim(),
                                bindToken
                        )
                );
                break;
        }
        // The fields are sent trimmed, which matches what afterTextChanged validated before it
        // enabled the button.
        OkHttpUtils
                .postString()
                .url(Constant.registerUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(registerJson)
                .build()
                .execute(new RegisterResponseCallback());
    }

    /**
     * 短信验证码发送成功
     */
    private void onSendCodeSuccess() {
        // Shows that the code was sent, then hands over to scheduleCodeTimer from
        // RegisterFragment.
        getVerificationButton.setText("获取成功");
        scheduleCodeTimer();
    }

    /**
     * 显示异常信息
     */
    private void showError(String body) {
        // The server's reason text goes into the same error row that SMS failures use.
        String message = ResponceHandleUtil.parserReasonNode(body);
        yzmErrorLayout.setVisibility(View.VISIBLE);
        yzmErrorText.setText(message);
    }


    /**
     * 注册成功
     */
    private void onRegisterSuccess(String body) {
        // Registration finishes only when data carries a non-empty token. Otherwise nothing
        // visible happens.
        JSONObject data = ResponceHandleUtil.parserJSONObjectNode(body, "data");
        try {
            String token = data.getString("token");
            if (!StringUtils.isEmptyOrNull(token)) {
                // The token is saved under the key Token before HomeActivity starts and the stack
                // is cleared.
                SpUtils.putString(UiUtils.getContext(), "Token", token);
                ActivityUtil.toAnotherActivity(getActivity(), HomeActivity.class);
                // The stack is cleared after HomeActivity has been started, then this activity is
                // finished as well.
                ActivityStack.getInstance().killAllActivity();
                getActivity().finish();
            }
        } catch (JSONException e) {
            // A missing token key lands here and is only logged.
            e.printStackTrace();
        }
    }


    /**
     * Handles the SMS request. A network error shows a toast, and a failed body shows its reason
     * and fetches a new captcha.
     */
    private class SendCodeCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            handleSendCodeResponse(response, id);
        }

        public void handleSendCodeResponse(String body, int id) {
            boolean ok = ResponceHandleUtil.parserOkNode(body);
            if (!ok) {
                String message = ResponceHandleUtil.parserReasonNode(body);
                yzmErrorLayout.setVisibility(View.VISIBLE);
                yzmErrorText.setText(message);
                //刷新图形验证码
                loadImgVerify();
            } else {
                onSendCodeSuccess();
            }
        }
    }

    /**
     * A network error is only logged. A failed body goes to showError, and an ok body goes to
     * onRegisterSuccess.
     */
    public class RegisterResponseCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            handleRegisterResponse(response, id);
        }

        public void handleRegisterResponse(String body, int id) {
            boolean ok = ResponceHandleUtil.parserOkNode(body);
            if (!ok) {
                // The qualified call reaches the fragment's showError from inside this inner
                // class.
                RegisterFragment2.this.showError(body);
            } else {
                onRegisterSuccess(body);
            }
        }
    }
}
