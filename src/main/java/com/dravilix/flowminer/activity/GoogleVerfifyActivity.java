/*
 * Lets the user submit a verification code that sets an auth tool on their account. initData
 * starts an asynchronous request for the account info and shows the returned username. It also
 * stores the "auth_type" and "need_setAuth" Intent extras for later use. Clicks are throttled to
 * at most one per second. The submit click posts the trimmed code, together with the two stored
 * extras, as JSON. VerifySubmitCallback either reports the error or shows a success toast and goes
 * back.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.bean.requestEntry.SetAuthTool;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;

public class GoogleVerfifyActivity extends BaseActivity {


    @BindView(R.id.img_google_verify_back)
    ImageButton mImgGoogleVerifyBack;
    @BindView(R.id.rl_google_verify_back)
    RelativeLayout mRlGoogleVerifyBack;
    @BindView(R.id.tv_google_verify_dravilix_account)
    TextView mTvGoogleVerifyDravilixAccount;
    @BindView(R.id.edt_google_verify_password)
    EditText mEdtGoogleVerifyPassword;
    @BindView(R.id.btn_submit_google_verify)
    Button mBtnSubmitGoogleVerify;

    /**
     * Read from the "auth_type" extra and sent as the request's type field. needSetAuth comes from
     * "need_setAuth" and is sent as auth_tool.
     */
    private String authType;
    private String needSetAuth;
    /**
     * Holds the time of the last click that was accepted. Starting at 0 means the first click
     * always passes the one-second check.
     */
    private long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_google_verify;
    }

    @Override
    public void initData() {
        // The account request runs asynchronously, and the two extras are only used later on
        // submit, so this order has no effect on them.
        loadAccountInfo();
        authType = getIntent().getStringExtra("auth_type");
        needSetAuth = getIntent().getStringExtra("need_setAuth");
    }

    private void loadAccountInfo() {
        OkHttpUtils.get().url(Constant.userAccountInfoUrl).headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response whose ok node is false has its reason handed to
                        // ResponceErrHandleUtil. Only an ok response is parsed into
                        // UserAccountInfo.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(GoogleVerfifyActivity.this, reason);
                        } else {
                            UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
                            // The username from the data node is appended to the fixed label
                            // prefix.
                            mTvGoogleVerifyDravilixAccount.setText("蓝鲸账号: "
                                    .concat(userAccountInfo.getData().getUsername()));
                        }
                    }
                });
    }

    @OnClick({R.id.rl_google_verify_back, R.id.img_google_verify_back, R.id.btn_submit_google_verify})
    public void onClick(View v) {
        // A click is accepted only if more than 1000 ms have passed since the last accepted click.
        // Rejected clicks leave lastClickTime unchanged. For example, after a click accepted at
        // 4000, a click at 4800 is ignored and a click at 5001 is accepted. This throttle also
        // applies to the back views.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
        } else {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_google_verify_back:
            case R.id.img_google_verify_back:
                handleBackPressed();
                break;
            case R.id.btn_submit_google_verify:
                submitVerifyCode(authType);
                break;
        }
    }

    private void submitVerifyCode(String authType) {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // before any request is made.
        String code = mEdtGoogleVerifyPassword.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(code)) {
            ToastUtils.showShortToast("验证码不能为空");
            return;
        }
        // Gson serializes the three SetAuthTool values into the JSON body, using field names that
        // follow the bean.
        SetAuthTool setAuthTool = new SetAuthTool();
        setAuthTool.setType(authType);
        setAuthTool.setAuth_tool(needSetAuth);
        setAuthTool.setCode(code);
        Gson jsonConverter = new Gson();
        // The body is posted as a string with a UTF-8 JSON media type, sent with the same shared
        // headers as the account request.
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap())
                .url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonConverter.toJson(setAuthTool))
                .build()
                .execute(new VerifySubmitCallback());
    }


    /**
     * Handles the result of the set-auth request.
     */
    private class VerifySubmitCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                try {
                    String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                    // ERR_ERROR_COUNT_EXCEED gets its own message. Any other reason goes to the
                    // shared error handler.
                    switch (reasonNode) {
                        case "ERR_ERROR_COUNT_EXCEED":
                            // The wait time comes from data.time. A reply with
                            // {"data":{"time":5}}, for example, produces a toast saying to retry
                            // after 5 minutes.
                            ToastUtils.showShortToast(" 错误次数过多，请"
                                    + ResponceHandleUtil.parserJSONObjectNode(response, "data").getInt("time")
                                    + "分钟后重试");
                            break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(GoogleVerfifyActivity.this, reasonNode);
                            break;
                    }
                } catch (JSONException e) {
                    // If the data node or its time value cannot be read, the exception is only
                    // printed and the user sees no message.
                    e.printStackTrace();
                }

            } else {
                // On success the screen confirms the change and closes through handleBackPressed.
                ToastUtils.showShortToast("设置成功");
                handleBackPressed();
            }
        }

    }
}
