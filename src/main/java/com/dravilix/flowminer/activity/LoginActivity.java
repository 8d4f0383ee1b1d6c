/*
 * Drives the sign-in screen. It takes an email and password, or starts a QQ, WeChat or Weibo
 * authorization, and posts the credentials or access token to the server. Account login runs
 * loginWithAccount → LoginCallback → saveLoginInfo, and QQ and Weibo tokens run ThirdLoginCallback
 * → handleLoginData. Both paths store the returned token under "Token" and then run
 * SecurityCheckCallback, which either opens HomeActivity and finishes or sends the user to
 * verification or error handling. One LoadingDialog instance is added before requests and
 * dismissed on failures, each time guarded by isAdded and isFinishing. Text, focus and touch
 * listeners keep the clear buttons, the resend-email row and the soft keyboard in step with the
 * inputs.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.LoginUserAccountInfo;
import com.dravilix.flowminer.bean.UserAccount;
import com.dravilix.flowminer.bean.eventBean.LoginDismissDialog;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.CookieUtis;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.EmailAutoCompleteTextView;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own text watcher, click listener and focus listener, so each callback below
 * dispatches on the id of the view that fired it.
 */
public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    private EmailAutoCompleteTextView emailInput;
    private EditText passwordInput;
    private ImageButton accountClearButton;
    private ImageButton passwordClearButton;
    private LinearLayout sendEmailLayout;
    private TextView sendEmailText;
    private Button loginButton;
    private TextView retrievePasswordText;
    private TextView registerText;
    private ImageView qqLoginButton;
    private ImageView wechatLoginButton;
    private ImageView weiboLoginButton;

    /**
     * True for 2000 ms after the first back press; a second press inside that window exits.
     */
    private boolean exitPressed;
    /**
     * A single dialog instance serves every login attempt, and each add is skipped while it is
     * already added, so repeated taps do not stack fragments.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set only by loginWithAccount from the trimmed input; sendVerificationEmail and the
     * ERR_MOBILE_USERNAME branch use the value from the last attempt rather than reading the field
     * again.
     */
    private String email;
    private String password;
    /**
     * Filled from the server's login data and passed to SecurityVerificationActivity as "Account"
     * when the security check asks for extra verification.
     */
    private String username;
    /**
     * Static, so the Tencent client created on the first initData is kept and reused by later
     * instances of this screen.
     */
    public static Tencent tencent;
    private SsoHandler ssoHandler;
    /**
     * Static flag that loginWithQQ reads; it is cleared when a QQ login starts through the first
     * two branches or is cancelled.
     */
    private static boolean needReLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        emailInput = (EmailAutoCompleteTextView) findViewById(R.id.txt_auto_email);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        accountClearButton = (ImageButton) findViewById(R.id.btn_account_clear);
        passwordClearButton = (ImageButton) findViewById(R.id.btn_password_clear);
        sendEmailLayout = (LinearLayout) findViewById(R.id.ll_send_email);
        sendEmailText = (TextView) findViewById(R.id.txt_send_email);
        loginButton = (Button) findViewById(R.id.btn_login);
        retrievePasswordText = (TextView) findViewById(R.id.tv_retrieve_password);
        registerText = (TextView) findViewById(R.id.tv_register);
        qqLoginButton = (ImageView) findViewById(R.id.img_qq_login);
        wechatLoginButton = (ImageView) findViewById(R.id.img_wechat_login);
        weiboLoginButton = (ImageView) findViewById(R.id.img_sinaweibo_login);
        // Every add site uses the same tag, "mLoginDialog", for this instance.
        loadingDialog = LoadingDialog.newInstance("登录中");
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
    }

    @Override
    public void initData() {
        if (tencent == null){
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        if (ssoHandler == null){
            ssoHandler = new SsoHandler(this);
        }

        // Sizes the email suggestion dropdown; 307 and 10 go through dip2px, and the negative
        // horizontal offset shifts the popup left of the field's edge.
        int width = dip2px(this, 307);
        int offset = dip2px(this, -52);
        int verticalOffset = dip2px(this, 10);
        emailInput.setDropDownHorizontalOffset(offset);
        emailInput.setDropDownVerticalOffset(verticalOffset);
        emailInput.setDropDownWidth(width);
    }

    @Override
    public void initListener() {
        // Both inputs share this watcher, so onTextChanged runs for edits in either field and
        // afterTextChanged checks the email field every time.
        passwordInput.addTextChangedListener(this);
        emailInput.addTextChangedListener(this);
        sendEmailText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
        emailInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        retrievePasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
        weiboLoginButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // CookieUtis.removeCookie runs each time the screen starts or restarts, ahead of the base
        // class's handling.
        CookieUtis.removeCookie();
        super.onStart();
    }

    @Override
    protected void onRestart() {
        CookieUtis.removeCookie();
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        // Only views registered in initListener reach this switch; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.btn_password_clear:
                passwordInput.getText().clear();
                // toggleSoftInput flips the keyboard's current state rather than forcing it
                // hidden.
                UiUtils.getInputMethodManager().toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.txt_send_email:
                sendVerificationEmail();
                break;
            case R.id.btn_login:
                loginWithAccount();
                break;
            case R.id.tv_register:
                goToRegister();
                break;
            case R.id.tv_retrieve_password:
                goToRetrievePassword();
                break;
            case R.id.img_qq_login:
                loginWithQQ();
                break;
            case R.id.img_wechat_login:
                loginWithWeChat();
                break;
            case R.id.img_sinaweibo_login:
                loginWithWeibo();
                break;
            default:
                break;
        }
    }

    /**
     * The authorization result returns through onActivityResult, which hands it to ssoHandler and
     * so to WeiboAuthListener.
     */
    private void loginWithWeibo() {
        ssoHandler.authorize(new WeiboAuthListener());
    }

    private void sendVerificationEmail() {
        // The body is built by concatenation from email as last set by loginWithAccount. The
        // resend row only becomes visible after a login attempt returns ERR_EMAIL_NOT_VERIFIED, so
        // email then holds that attempt's address.
        OkHttpUtils.postString()
                .url(Constant.sendEmailUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"email\":\"" + email + "\"}")
                .build()
                .execute(new SendEmailCallback());
    }

    private void goToRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // RegisterActivity receives the extra "registerOrBind" set to "register".
        intent.putExtra("registerOrBind", "register");
        startActivity(intent);
    }

    private void goToRetrievePassword() {
        Intent intent = new Intent(this, RetrievePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * The loading dialog is added only when SSO login is supported. A valid session is always
     * logged out first and a new login then starts. needReLogin is cleared
     * whenever a login starts.
     */
    private void loginWithQQ() {

        if (tencent.isSupportSSOLogin(this) &&!isFinishing() && !loadingDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(loadingDialog, "mLoginDialog");
            transaction.commitAllowingStateLoss();
        }
        // hideKeyboardAndClearFocus acts only on a field that has focus, so calling it for both
        // inputs is harmless.
        hideKeyboardAndClearFocus(emailInput);
        hideKeyboardAndClearFocus(passwordInput);

        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", tencentListener);
            needReLogin = false;
        } else {
            if (needReLogin) {
                tencent.logout(this);
                tencent.login(this, "all", tencentListener);
                needReLogin = false;
                return;
            }
            tencent.logout(this);
            tencent.login(this, "all", tencentListener);
        }
    }
   /**
    * One instance field is passed to every tencent.login call and to Tencent.onActivityResultData,
    * so each QQ result reaches this override, which forwards the response to loginWithQQToken.
    */
   IUiListener tencentListener = new BaseUiListener(){
       @Override
       protected void onLoginSuccess(JSONObject response) {
           loginWithQQToken(response);
       }
   };
    private void loginWithWeChat() {
        hideKeyboardAndClearFocus(emailInput);
        hideKeyboardAndClearFocus(passwordInput);
        // Application-wide WeChat API object. Unlike the QQ and account paths, the dialog is added
        // only after the support check passes, so the unsupported case shows just a toast.
        IWXAPI mWeChatApi = MinerApplicationLike.mWeChatApi;
        //判断是否安装了微信客户端
        if (!mWeChatApi.isWXAppSupportAPI()) {
            ToastUtils.showShortToast("未安装微信或安装的版本不支持");
        } else {
            if (!loadingDialog.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(loadingDialog, "mLoginDialog");
                transaction.commitAllowingStateLoss();
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            // The current time in milliseconds gives each request its own transaction value.
            req.transaction = String.valueOf(System.currentTimeMillis());
            mWeChatApi.sendReq(req);
            // Stores "forLogin" under "loginOrBindWeChat" once the request is sent; nothing in
            // this class reads it back.
            SpUtils.putString(UiUtils.getContext(), "loginOrBindWeChat", "forLogin");
        }
    }


    /**
     * Takes the QQ SDK response from tencentListener. An empty or null access_token posts nothing,
     * and a JSONException from getString is caught with any other exception. THIRD_LOGIN_TYPE is
     * set to 0 here, where the Weibo path uses 2, before the token goes to QQLoginUrl.
     */
    public void loginWithQQToken(JSONObject response) {
        try {
            String access_token = response.getString("access_token");
            if (!StringUtils.isEmptyOrNull(access_token)) {
                SpUtils.putInt(UiUtils.getContext(), "THIRD_LOGIN_TYPE", 0);
                OkHttpUtils.postString()
                        .url(Constant.QQLoginUrl)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content("\n" +
                                "{\"access_token\":" + "\"" + access_token + "\"" +
                                "}")
                        .build()
                        .execute(new ThirdLoginCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are forwarded to the Tencent SDK with tencentListener;
        // every result is also handed to ssoHandler and then to the base class.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }
        // SSO 授权回调
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shared by the QQ and Weibo paths. A non-OK answer and a network error both close the
     * loading dialog and notify the user.
     */
    private class ThirdLoginCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleThirdLoginResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleThirdLoginResponse(String response, int id) {
            // An OK reply goes on to handleLoginData, which leaves the dialog open while the bind
            // screen or the security check follows.
            if (ResponceHandleUtil.parserOkNode(response)) {
                handleLoginData(response);
            } else {
                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                ResponceErrHandleUtil.parserErrDoc(LoginActivity.this, ResponceHandleUtil.parserReasonNode(response));
            }
        }
    }

    /**
     * A reason of "unbind" stores the server's bind_token and passes the whole response to
     * ThirdLoginActivity. Otherwise the data's token and username are stored the same way as in
     * saveLoginInfo, and the security check runs.
     */
    private void handleLoginData(String response) {
        if ("unbind".equals(ResponceHandleUtil.parserReasonNode(response))) {
            JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            try {
                SpUtils.putString(this, "bind_token", data.getString("bind_token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, ThirdLoginActivity.class);
            intent.putExtra("ThirdUserInfo", response);
            startActivity(intent);
        }else {
            JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            try {
                String token = data.getString("token");
                username = data.getString("username");
                SpUtils.putString(this, "Token", token);
                // Same check URL and query as saveLoginInfo, here built by joining "?type=" and
                // "login".
                String url = Constant.mSecurityCheckUrl + "?type=" + "login";
                OkHttpUtils.get()
                        .addHeader("Token", token)
                        .url(url)
                        .build()
                        .execute(new SecurityCheckCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The trimmed values are saved to the email and password fields before validation. The account
     * is checked first, so when both are empty only the account prompt shows.
     */
    private void loginWithAccount() {
        hideKeyboardAndClearFocus(emailInput);
        hideKeyboardAndClearFocus(passwordInput);
        email = emailInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(email)) {
            ToastUtils.showShortToast("请输入账号");
        } else if (StringUtils.isEmptyOrNull(password)) {
            ToastUtils.showShortToast("请输入密码");
        } else {
            if (!loadingDialog.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(loadingDialog, "mLoginDialog");
                transaction.commitAllowingStateLoss();
            }
            // Hiding the resend row here means it only reappears if this attempt again fails with
            // ERR_EMAIL_NOT_VERIFIED.
            if (sendEmailLayout.getVisibility() == View.VISIBLE) {
                sendEmailLayout.setVisibility(View.INVISIBLE);
            }
            // UserAccount is serialized with Gson, unlike the hand-built JSON bodies of the other
            // requests.
            OkHttpUtils.postString()
                    .url(Constant.LOGIN)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new UserAccount(email, password)))
                    .build()
                    .execute(new LoginCallback());
        }
    }

    /**
     * Result of sendVerificationEmail. This path never adds the loading dialog, so it only shows
     * toasts or hands the reason to ResponceErrHandleUtil.
     */
    private class SendEmailCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleSendEmailResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleSendEmailResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                handleSendEmailError(response);
            } else {
                ToastUtils.showShortToast("发送成功, 请登陆邮箱激活");
            }
        }
    }

    private void handleSendEmailError(String response) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        ResponceErrHandleUtil.parserErrDoc(this, reason);
    }

    /**
     * Result of the email and password post. A non-OK reply goes to handleLoginError, which
     * dismisses the dialog; an OK reply keeps it up through saveLoginInfo and the security check.
     */
    private class LoginCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleLoginResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleLoginResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                handleLoginError(response);
            } else {
                saveLoginInfo(response);
            }
        }
    }

    /**
     * Dispatches on the server's reason string. Every branch reaches the dismissal after the
     * switch, so the dialog closes whatever the reason.
     */
    private void handleLoginError(String response) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        switch (reason) {
            case "ERR_EMAIL_NOT_VERIFIED":
                sendEmailLayout.setVisibility(View.VISIBLE);
                break;
            case "ERR_USER_DANGER":
                ToastUtils.showShortToast("您的账号存在安全风险, 请联系客服QQ: 123456789");
                break;
            case "ERR_WAITING":
                // Stays 0 when "data" is missing or not an int, and formatWaitMinutes(0) returns
                // an empty string, so the toast then shows no number.
                int waitMinutes = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    waitMinutes = jsonObject.getInt("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtils.showShortToast("密码错误次数过多, 请" + formatWaitMinutes(waitMinutes) + "分钟后重试");
                break;
            case "ERR_MOBILE_USERNAME":
                JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                // Stays 0 if data has no user_id; the modify screen receives it along with this
                // attempt's password and email.
                int userId = 0;
                try {
                    userId = data.getInt("user_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, ModifyAccountActivity.class);
                intent.putExtra("u", userId);
                intent.putExtra("p", password);
                intent.putExtra("n", email);
                startActivity(intent);
                break;
            default:
                ResponceErrHandleUtil.parserErrDoc(this, reason);
                break;
        }
        if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Turns the server's wait value into a minute count, adding one after integer division: 150
     * gives 150/60 + 1 = 3, and 60 gives 2. Values of 0 or below, or 300 and above, give an empty
     * string.
     */
    private String formatWaitMinutes(int waitUntil) {
        String waitString = "";
        if (waitUntil > 0) {
            if (waitUntil < 300) {
                int waitMinutes = waitUntil / 60 + 1;
                waitString = waitMinutes + "";
            }
        }
        return waitString;
    }

    /**
     * The raw response is stored under "LoginUserAccountInfo" before parsing. The token is then
     * stored under "Token" and also sent as the Token header of the security check.
     */
    private void saveLoginInfo(String response) {
        SpUtils.putString(this, "LoginUserAccountInfo", response);
        LoginUserAccountInfo info = JSON.parseObject(response, LoginUserAccountInfo.class);
        username = info.getData().getUsername();
        String token = info.getData().getToken();
        SpUtils.putString(this, "Token", token);
        OkHttpUtils.get()
                .addHeader("Token",token)
                .url(Constant.mSecurityCheckUrl + "?type=login")
                .build()
                .execute(new SecurityCheckCallback());
    }

    /**
     * Final step for both account and third-party logins. Success opens HomeActivity and finishes
     * this screen, and the dialog is not dismissed on that path.
     */
    private class SecurityCheckCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleSecurityCheckResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            // A network failure clears the stored token, so the one saved just before the check
            // does not stay behind.
            SpUtils.putString(LoginActivity.this, "Token", "");
            ToastUtils.showShortToast("网络不可用, 请稍后重试");
        }

        public void handleSecurityCheckResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                handleSecurityCheckError(response);
            } else {
                ActivityUtil.toAnotherActivity(LoginActivity.this, HomeActivity.class);
                finish();
            }
        }
    }

    private void handleSecurityCheckError(String response) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        switch (reason) {
            case "ERR_NEED_SAFE_AUTH":
                // 重要，关闭加载流程
                if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing()){
                    loadingDialog.dismiss();
                }
                // The full check response and the username from the login data go to
                // SecurityVerificationActivity.
                Intent intent = new Intent(LoginActivity.this, SecurityVerificationActivity.class);
                intent.putExtra("SecurityInfo", response);
                intent.putExtra("Account", username);
                ActivityUtil.toAnotherActivityForIntent(LoginActivity.this, intent);
                break;
            default:
                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                ResponceErrHandleUtil.parserErrDoc(this, reason);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for edits in either field because both share this watcher; see
        // updatePasswordClearButton.
        updatePasswordClearButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the email field is emptied, or holds only whitespace, the resend-email row is
        // hidden.
        if ("".equals(emailInput.getText().toString().trim())) {
            sendEmailLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the two inputs register this listener, and hasFocus is true when the field gains
        // focus.
        switch (v.getId()) {
            case R.id.edt_password:
                updateUserPasswordText(hasFocus);
                break;
            case R.id.txt_auto_email:
                updateAccountText(hasFocus);
                break;
        }
    }

    /**
     * The parameter is true when the email field gains focus: the account clear button then shows
     * only if the field has text, and it always hides when focus leaves.
     */
    private void updateAccountText(boolean isLostFocus) {
        if (isLostFocus) {
            if (emailInput.getText().toString().length() != 0) {
                accountClearButton.setVisibility(View.VISIBLE);
            } else {
                accountClearButton.setVisibility(View.INVISIBLE);
            }
        } else {
            accountClearButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same rule as updateAccountText to the password field and its clear button.
     */
    private void updateUserPasswordText(boolean isLostFocus) {
        if (isLostFocus) {
            if (passwordInput.getText().toString().length() != 0) {
                passwordClearButton.setVisibility(View.VISIBLE);
            } else {
                passwordClearButton.setVisibility(View.INVISIBLE);
            }
        } else {
            passwordClearButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the clear button when the password is empty. With text present, it is shown only while
     * the password field has focus and otherwise left as it was; typing in the email field while
     * the password holds text leaves the button unchanged.
     */
    public void updatePasswordClearButton() {
        if (passwordInput.getText().toString().length() == 0) {
            passwordClearButton.setVisibility(View.INVISIBLE);
        } else {
            handlePasswordClearButtonStatus();
        }
    }

    private void handlePasswordClearButtonStatus() {
        if (passwordInput.hasFocus()) {
            if (passwordInput.getText().toString().length() != 0) {
                passwordClearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, a tap outside the focused EditText hides the keyboard before normal
        // dispatch continues; focus itself is not cleared here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window and then to onTouchEvent, matching the base Activity's
        // handling of events that are not touch-downs.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns false when the focused view is null or not an EditText. The bounds come from
     * getLocationInWindow and are tested with strict inequalities, so a touch exactly on an edge
     * counts as outside: with left 40 and width 200, x = 240 is outside while 239 is inside.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean isTouchOutsideEditText = false;
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0], top = l[1];
            int bottom = top + view.getHeight(), right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isTouchOutsideEditText = false;
            } else {
                isTouchOutsideEditText = true;
            }
        }
        return isTouchOutsideEditText;
    }

    @Override
    public void handleBackPressed() {
        // The first press sets the flag and schedules its reset after 2000 ms; a second press
        // inside that window cancels the pending toast and exits through the base handler.
        if (!exitPressed) {
            exitPressed = true;
            ToastUtils.showShortToast("再按一次退出程序");
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000L);
            return;
        }
        ToastUtils.cancle();
        super.handleBackPressed();
    }

    /**
     * 隐藏键盘并释放焦点
     */
    private void hideKeyboardAndClearFocus(EditText view) {
        // Acts only on a field that has focus. After clearFocus the keyboard is hidden through
        // whichever view now holds focus, and it is left alone if none does.
        if (view.hasFocus()) {
            view.clearFocus();
            if (getCurrentFocus() != null) {
                UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog's onDestroy is called only when the activity is destroyed without finishing,
        // as on a configuration change; a normal finish skips it.
        if(loadingDialog != null && !isFinishing()){
            loadingDialog.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Any non-null LoginDismissDialog event closes the loading dialog, so a poster of this event
     * can end the loading state.
     */
    @Subscribe
    public void getLoginResult(LoginDismissDialog dismissDialog) {
        if (dismissDialog != null) {
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * onComplete passes only non-null, non-empty JSON responses to onLoginSuccess, which does
     * nothing unless overridden as tencentListener does. A null or empty response is only logged
     * and leaves the dialog open. Errors and cancels dismiss the dialog, and a cancel also clears
     * needReLogin.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Log.d("LoginActivity", "返回为空, 登录失败");
            } else {
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse.length() == 0) {
                    Log.d("LoginActivity", "返回为空, 登录失败");
                } else {
                    onLoginSuccess((JSONObject) response);
                }
            }
        }

        protected void onLoginSuccess(JSONObject jsonObject) {
        }

        @Override
        public void onError(UiError e) {
            if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing()){
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel() {
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            if (needReLogin) {
                needReLogin = false;
            }
        }
    }

    /**
     * Wraps the Weibo access token in a JSON body but posts it only when the token's session is
     * valid; THIRD_LOGIN_TYPE 2 marks this path, and ThirdLoginCallback handles the reply. Cancel
     * and failure show long toasts and leave the loading dialog alone, which this path never adds.
     */
    private class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(Oauth2AccessToken token) {
            String access_token = token.getToken();
            String post_arg = "{" + "\"" + "access_token" + "\"" + ":" + "\"" + access_token + "\"" + "}";
            if (token.isSessionValid()) {
                SpUtils.putInt(UiUtils.getContext(), "THIRD_LOGIN_TYPE", 2);
                OkHttpUtils.postString()
                        .url(Constant.WeiBoLoginUrl)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(post_arg)
                        .build()
                        .execute(new ThirdLoginCallback());
            }
        }

        @Override
        public void cancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_LONG).show();
        }
    }

}
