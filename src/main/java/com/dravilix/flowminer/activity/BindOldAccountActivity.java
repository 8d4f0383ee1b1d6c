/*
 * Binds an existing account by signing in with it: login() checks the two fields and posts the
 * account, the password and the stored bind_token, and the reply picks the next step. Failure
 * reasons can show the resend-email row, report a wait time or open ModifyAccountActivity. On
 * success, onLoginSuccess stores the reply, a salted password hash and the token, then requests a
 * login security check. That check either opens HomeActivity or hands off to
 * SecurityVerificationActivity. The account, password and username fields carry values from the
 * request into these later callbacks, and the text, focus and touch listeners only manage the
 * clear buttons, the email row and the keyboard.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.BindOldAccount;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.LoginUserAccountInfo;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class BindOldAccountActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.img_bind_oldaccount_back)
    ImageButton mImgBindOldaccountBack;
    @BindView(R.id.rl_bind_oldaccount_back)
    RelativeLayout mRlBindOldaccountBack;
    @BindView(R.id.edt_oldaccount_account)
    EditText mEdtOldaccountAccount;
    @BindView(R.id.btn_bind_oldaccount_account_clear)
    ImageButton mBtnOldAccountClear;
    @BindView(R.id.edt_oldaccount_password)
    EditText mEdtOldaccountPassword;
    @BindView(R.id.btn_bind_oldaccount_password_clear)
    ImageButton mBtnOldPasswordClear;
    @BindView(R.id.btn_oldaccount)
    Button mBtnOldaccount;
    @BindView(R.id.ll_show_send_email)
    LinearLayout mLlShowSendEmail;
    @BindView(R.id.tv_show_send_email)
    TextView mTvShowSendEmail;

    /**
     * Trimmed values from the most recent login attempt; the login callback, the send-email
     * request and the hash step read them rather than the live field text.
     */
    private String account;
    private String password;
    /**
     * Filled only after a successful login, from the parsed reply, and passed on to the security
     * verification screen.
     */
    private String username;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_oldaccount;
    }

    @Override
    public void initListener() {
        // Both fields share one watcher and one focus listener, so every callback re-checks both
        // clear buttons or switches on the view id.
        mEdtOldaccountAccount.addTextChangedListener(this);
        mEdtOldaccountPassword.addTextChangedListener(this);

        mEdtOldaccountAccount.setOnFocusChangeListener(this);
        mEdtOldaccountPassword.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.rl_bind_oldaccount_back, R.id.img_bind_oldaccount_back, R.id.btn_bind_oldaccount_account_clear, R.id.btn_bind_oldaccount_password_clear, R.id.tv_show_send_email, R.id.btn_oldaccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_oldaccount_back:
            case R.id.img_bind_oldaccount_back:
                handleBackPressed();
                break;
            case R.id.btn_bind_oldaccount_account_clear:
                mEdtOldaccountAccount.getText().clear();
                break;
            case R.id.btn_bind_oldaccount_password_clear:
                mEdtOldaccountPassword.getText().clear();
                break;
            case R.id.tv_show_send_email:
                sendVerificationEmail();
                break;
            case R.id.btn_oldaccount:
                login();
                break;
        }
    }

    private void sendVerificationEmail() {
        // Sends the account captured by the last login() call. Editing either field hides the row
        // holding this link, so while the link is visible that value still matches the field,
        // trimmed.
        OkHttpUtils.postString().url(Constant.sendEmailUrl).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("\n{\"email\":" + JSONObject.quote(account) + "}")
                .build().execute(new SendEmailCallback());
    }

    /**
     * The checks run in order: an empty account gets its own prompt, and the password is checked
     * only when an account is present; no request is sent unless both are non-empty after
     * trimming.
     */
    private void login() {
        //用户点击登陆时隐藏软键盘且去除输入框的焦点
        hideKeyboardAndClearFocus(mEdtOldaccountAccount);
        hideKeyboardAndClearFocus(mEdtOldaccountPassword);

        account = mEdtOldaccountAccount.getText().toString().trim();
        password = mEdtOldaccountPassword.getText().toString().trim();

        if (StringUtils.isEmptyOrNull(account)) {
            ToastUtils.showShortToast("请输入账号");
        } else if (StringUtils.isEmptyOrNull(password)) {
            ToastUtils.showShortToast("请输入密码");
        } else {
            // Hides any resend-email prompt from an earlier attempt before the new request, so it
            // reappears only if this reply asks for it again.
            if (mLlShowSendEmail.getVisibility() == View.VISIBLE) {
                mLlShowSendEmail.setVisibility(View.INVISIBLE);
            }
            // Falls back to an empty token when none was saved, and the request is still sent.
            String bindToken = SpUtils.getString(this, "bind_token", "");
            OkHttpUtils.postString().url(Constant.LOGIN).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new BindOldAccount(account, password, bindToken)))
                    .build().execute(new LoginCallback());
        }
    }



    /**
     * Network failures only show a toast; any reply without the ok flag goes to
     * handleLoginResponse, and a reply with it goes to onLoginSuccess.
     */
    private class LoginCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                handleLoginResponse(response);
            } else {
                onLoginSuccess(response);
            }
        }
    }

    /**
     * Handles three reasons specially, yet parserErrDoc still runs afterwards for every reason,
     * including those three and any unmatched one.
     */
    private void handleLoginResponse(String response) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        switch (reason) {
            case "ERR_EMAIL_NOT_VERIFIED":
                mLlShowSendEmail.setVisibility(View.VISIBLE);
                break;
            case "ERR_WAITING"://等待时间以秒为单位
                // Stays 0 when the data field is missing or not an int, and formatWaitMinutes then
                // gives an empty minute count.
                int waitSeconds = 0;
                try {
                    waitSeconds = new JSONObject(response).getInt("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtils.showShortToast("密码错误次数过多, 请" + formatWaitMinutes(waitSeconds) + "分钟后重试");
                break;
            case "ERR_MOBILE_USERNAME":
                // user_id defaults to 0 when the data object lacks it; the id, password and
                // account go to the next screen under the keys u, p and n.
                JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                int userId = 0;
                try {
                    userId = data.getInt("user_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, ModifyAccountActivity.class);
                intent.putExtra("u", userId);
                intent.putExtra("p", password);
                intent.putExtra("n", account);
                ActivityUtil.toAnotherActivityForIntent(this, intent);
                break;
        }
        ResponceErrHandleUtil.parserErrDoc(this, reason);
    }

    /**
     * Saves the raw reply first, then the password hash, then the token, and only then starts the
     * security check, which depends on that token.
     */
    private void onLoginSuccess(String response) {
        SpUtils.putString(this, "LoginUserAccountInfo", response);
        try {
            // 只存加盐的不可逆散列 (盐:散列), 不存可解出的密码
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit key length yields a 32-byte
            // hash.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // Stored as Base64(salt) + ":" + Base64(hash) with no line wraps. Any failure in
            // hashing is only printed, so login continues without updating this entry.
            SpUtils.putString(this, "MinerappPassWord", Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginUserAccountInfo loginUserAccountInfo = JSON.parseObject(response, LoginUserAccountInfo.class);
        username = loginUserAccountInfo.getData().getUsername();
        String token = loginUserAccountInfo.getData().getToken();
        // The same token is saved and sent as the Token header of the login-type security check
        // that follows.
        SpUtils.putString(this, "Token", token);
        //登陆成功后进行安全校验检测
        OkHttpUtils.get().addHeader("Token", token).url(Constant.mSecurityCheckUrl + "?type=login").build().execute(new SecurityCheckCallback());
    }

    /**
     * An ok reply opens HomeActivity, and only after that asks ActivityStack to kill all
     * activities; any other reply goes to handleSecurityCheck.
     */
    private class SecurityCheckCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                handleSecurityCheck(response);
            } else {
                ActivityUtil.toAnotherActivity(BindOldAccountActivity.this, HomeActivity.class);
                ActivityStack.getInstance().killAllActivity();
            }
        }

    }

    private void handleSecurityCheck(String response) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        switch (reason) {
            case "ERR_NEED_SAFE_AUTH":
                Intent intent = new Intent(this, SecurityVerificationActivity.class);
                // The whole check reply is passed through, together with the username from the
                // login reply.
                intent.putExtra("SecurityInfo", response);
                intent.putExtra("Account", username);
                ActivityUtil.toAnotherActivityForIntent(this, intent);
                break;
            default:
                // Any reason other than a safe-auth request is left to the shared error handler.
                ResponceErrHandleUtil.parserErrDoc(this, reason);
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of either field and re-evaluates both clear buttons, not only the one
        // being typed in.
        updateClearButtons();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the resend-email row, so it never shows next to an account that differs
        // from the one the server rejected.
        mLlShowSendEmail.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear button shows only while its field has focus and is non-empty; losing focus
        // always hides it.
        switch (v.getId()) {
            case R.id.edt_oldaccount_account:
                if (!hasFocus || mEdtOldaccountAccount.getText().toString().length() == 0) {
                    mBtnOldAccountClear.setVisibility(View.INVISIBLE);
                } else {
                    mBtnOldAccountClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.edt_oldaccount_password:
                if (!hasFocus || mEdtOldaccountPassword.getText().toString().length() == 0) {
                    mBtnOldPasswordClear.setVisibility(View.INVISIBLE);
                } else {
                    mBtnOldPasswordClear.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
    //更新清除按钮的显示隐藏
    public void updateClearButtons() {
        // Empty text hides the button, non-empty text with focus shows it, and non-empty text
        // without focus leaves its visibility unchanged, for example while the other field is
        // being edited.
        if (mEdtOldaccountAccount.getText().toString().length() == 0) {
            mBtnOldAccountClear.setVisibility(View.INVISIBLE);
        } else if (!mEdtOldaccountAccount.hasFocus() || mEdtOldaccountAccount.getText().toString().length() == 0) {
            //不操作
        } else {
            mBtnOldAccountClear.setVisibility(View.VISIBLE);
        }

        if (mEdtOldaccountPassword.getText().toString().length() == 0) {
            mBtnOldPasswordClear.setVisibility(View.INVISIBLE);
        } else if (!mEdtOldaccountPassword.hasFocus() || mEdtOldaccountPassword.getText().toString().length() == 0) {
            //不操作
        } else {
            mBtnOldPasswordClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed send goes to the shared error handler by reason; success tells the user to activate
     * the account through the email.
     */
    private class SendEmailCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        public void handleResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(BindOldAccountActivity.this, reason);
            } else {
                ToastUtils.showShortToast("发送成功, 请登陆邮箱激活");
            }
        }
    }

    /**
     * 格式化错误次数等待时间
     */
    private String formatWaitMinutes(int seconds) {
        // Rounds up to whole minutes only below 300 seconds: 90 gives 90/60+1 = 2, and 60 also
        // gives 2. Zero, negative values and 300 or more give an empty string.
        if (seconds > 0 && seconds < 5 * 60) {  //仅在 5 分钟之内时给出分钟数
            return (seconds / 60 + 1) + "";
        } else {
            return "";
        }
    }

    // 监听触摸事件以隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down that lands outside the focused input hides the keyboard. The event is
        // still dispatched normally, so the tapped view gets it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // 当用户点击除了输入框的其他区域时
            if (isTouchOutside(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken()
                            , 0); // 隐藏软键盘
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For every other action, the window gets the event first and the activity's onTouchEvent
        // runs only if nothing in the window used it, the same steps the framework dispatch takes.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断用户触摸Down事件位置是否在输入框区域之外
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText counts as inside, so the keyboard
        // is left alone.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取当前产生焦点的输入框的位置坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The bounds test uses strict comparisons, so a touch exactly on an edge counts as
            // outside: with left 40 and width 600, x = 640 is outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘去除焦点
     */
    private void hideKeyboardAndClearFocus(EditText edittext) {
        // Does nothing for a field that is not focused, so calling it for both fields affects only
        // the one the user was typing in.
        if (edittext.hasFocus()) {
            edittext.clearFocus();
            // Hides the keyboard only if some view still holds focus after the clear, and uses
            // that view's window token.
            if (getCurrentFocus() != null) {
                UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
