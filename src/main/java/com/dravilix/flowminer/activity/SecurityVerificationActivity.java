/*
 * Collects the second-factor code after login and submits it. initView reads the two extras to
 * show the account and pick the hint text, and initListener wires the back views and the submit
 * button. submitCode posts the code as a MessageVerification of type login. A response that passes
 * the ok check opens HomeActivity and clears the activity stack; any other response goes to
 * ResponceErrHandleUtil.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.MessageVerification;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 登录安全验证: 登录后的安全检查 (mSecurityCheckUrl?type=login) 回复 ERR_NEED_SAFE_AUTH 时打开.
 * "SecurityInfo" 是该回复原文, 其 data.auth_type 为 "google" (谷歌验证码) 或 "mobile" (短信验证码,
 * 安全检查时已发到绑定的手机); "Account" 是登录的账号. 提交 SecurityLoginUrl {"type":"login","code"}
 * (Token 已由登录存下), 通过后进入首页.
 */
public class SecurityVerificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in initView and read on each submit.
     */
    private EditText codeInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_verification;
    }

    @Override
    public void initView() {
        codeInput = (EditText) findViewById(R.id.edt_security_verification_code);
        TextView accountText = (TextView) findViewById(R.id.tv_security_verification_account);
        TextView tipText = (TextView) findViewById(R.id.tv_security_verification_tip);
        accountText.setText("账号: " + getIntent().getStringExtra("Account"));
        // The data node of the passed response decides the hint. parserJSONObjectNode may yield
        // null, which the next check allows for.
        JSONObject data = ResponceHandleUtil.parserJSONObjectNode(getIntent().getStringExtra("SecurityInfo"), "data");
        // Only an auth_type of exactly "google" selects the authenticator hint. "mobile", any
        // other value, a missing field or a missing data node all show the SMS hint.
        if (data != null && "google".equals(data.optString("auth_type"))) {
            tipText.setText("请输入谷歌验证器中的验证码");
        } else {
            tipText.setText("验证码已发送到您绑定的手机, 请输入短信验证码");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_security_verification_back).setOnClickListener(this);
        findViewById(R.id.img_security_verification_back).setOnClickListener(this);
        findViewById(R.id.btn_security_verification).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_security_verification_back:
            case R.id.img_security_verification_back:
                handleBackPressed();
                break;
            case R.id.btn_security_verification:
                submitCode();
                break;
        }
    }

    /**
     * Trims the input and rejects an empty code before any request, so a blank or all-space entry
     * never reaches the server.
     */
    private void submitCode() {
        String code = codeInput.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(code)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // The body is the Gson form of MessageVerification with type "login" and the trimmed code,
        // sent with the header map from HeadUtil.
        OkHttpUtils.postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.SecurityLoginUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new MessageVerification("login", code)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            ResponceErrHandleUtil.parserErrDoc(SecurityVerificationActivity.this,
                                    ResponceHandleUtil.parserReasonNode(response));
                        } else {
                            // 验证通过: 进入首页, 关闭登录流程的界面
                            ActivityUtil.toAnotherActivity(SecurityVerificationActivity.this, HomeActivity.class);
                            // HomeActivity is started before the stack is cleared, so the launch
                            // is issued while this activity is still alive to start it.
                            ActivityStack.getInstance().killAllActivity();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport error the screen stays open and the code is kept, so the
                        // user can submit again.
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }
                });
    }
}
