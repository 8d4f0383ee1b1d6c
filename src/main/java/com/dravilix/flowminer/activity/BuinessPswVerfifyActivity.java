/*
 * Submits a verification code to set an auth tool for the account. initData starts loading the
 * account name for display and reads auth_type and need_setAuth from the intent. A tap on submit
 * builds a SetAuthTool request from those two extras and the trimmed code, then posts it with the
 * shared headers. SetAuthCallback shows an error, a wait time, or success and then goes back.
 * Every click first passes a one-second throttle kept in lastClickTime.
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
import org.json.JSONObject;

public class BuinessPswVerfifyActivity extends BaseActivity {
    @BindView(R.id.img_buiness_psw_verify_back)
    ImageButton mImgBuinessPswVerifyBack;
    @BindView(R.id.rl_buiness_psw_verify_back)
    RelativeLayout mRlBuinessPswVerifyBack;
    @BindView(R.id.tv_buiness_psw_verify_dravilix_account)
    TextView mTvBuinessPswVerifyDravilixAccount;
    @BindView(R.id.edt_buiness_psw_verify)
    EditText mEdtBuinessPswVerify;
    @BindView(R.id.btn_submit_verify)
    Button mBtnSubmitVerify;
    /**
     * authType and needSetAuth come from intent extras in initData and are null when those extras
     * are missing. They fill type and auth_tool in the request.
     */
    private String authType;
    private String needSetAuth;
    private String code;

    //用于防止重复点击
    private long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buiness_psw_verify;
    }


    @Override
    public void initData() {
        // The account request runs asynchronously, so the extras below are read before its reply
        // arrives. The two steps do not depend on each other.
        loadUserAccount();
        authType = getIntent().getStringExtra("auth_type");
        needSetAuth = getIntent().getStringExtra("need_setAuth");

    }


    /**
     * 加载账号信息
     */
    private void loadUserAccount() {
        OkHttpUtils.get()
                .url(Constant.userAccountInfoUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    public void handleResponse(String response, int id) {
                        // On failure the label keeps its layout text and the reason goes to the
                        // shared handler. On success the username is shown after a fixed prefix.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(BuinessPswVerfifyActivity.this, reason);
                        } else {
                            UserAccountInfo userAccountInfo = JSON.parseObject(response, UserAccountInfo.class);
                            mTvBuinessPswVerifyDravilixAccount.setText("示例账号: ".concat(userAccountInfo.getData().getUsername()));
                        }

                    }

                });

    }

    @OnClick({R.id.rl_buiness_psw_verify_back, R.id.img_buiness_psw_verify_back, R.id.btn_submit_verify})
    public void onClick(View view) {
        //判断快速点击事件,屏蔽后面的点击
        long currentTime = Calendar.getInstance().getTimeInMillis();
        //做短时间之内的判断
        if (currentTime - lastClickTime > 1000) {
            // A click counts only if more than 1000 ms have passed since the last counted click.
            // For example, clicks at 0, 800 and 1200 ms run the first and third. Back clicks are
            // throttled the same way as submit.
            lastClickTime = currentTime;
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_buiness_psw_verify_back:
            case R.id.img_buiness_psw_verify_back:
                handleBackPressed();
                break;
            case R.id.btn_submit_verify:
                // The field is passed as the argument, so the parameter of submitVerifyCode hides
                // the field but holds the same value.
                submitVerifyCode(authType);
                break;

        }
    }

    /**
     * 提交验证码&进行上传
     */
    private void submitVerifyCode(String authType) {
        code = mEdtBuinessPswVerify.getText().toString().trim();
        // An empty or space-only code shows a prompt and sends nothing.
        if (StringUtils.isEmptyOrNull(code)) {
            ToastUtils.showShortToast("验证码不能为空");
        } else {
            //构建请求的json
            SetAuthTool setAuthTool = new SetAuthTool();
            // The request maps authType to type, needSetAuth to auth_tool and the input to code,
            // and Gson then writes it as the JSON body.
            setAuthTool.setType(authType);
            setAuthTool.setAuth_tool(needSetAuth);
            setAuthTool.setCode(code);
            OkHttpUtils.postString().headers(HeadUtil.getHeadMap()).url(Constant.setAuthTool)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(setAuthTool))
                    .build()
                    .execute(new SetAuthCallback());
        }
    }


    private class SetAuthCallback extends StringCallback {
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
                // The JSONException catch covers reading time from data. If that read fails, the
                // error is only printed and no message is shown.
                try {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    switch (reason) {
                        case "ERR_ERROR_COUNT_EXCEED":  //错误次数过多
                            JSONObject data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                            int time = data.getInt("time");
                            // time from data is put into the message directly as minutes, with no
                            // conversion.
                            ToastUtils.showShortToast(" 错误次数过多，请" + time + "分钟后重试");
                            break;
                        default:
                            ResponceErrHandleUtil.parserErrDoc(BuinessPswVerfifyActivity.this, reason);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShortToast("设置成功");
                // On success the screen closes right after the toast.
                handleBackPressed();
            }

        }
    }
}
