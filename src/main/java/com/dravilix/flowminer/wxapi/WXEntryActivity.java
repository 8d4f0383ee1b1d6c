/*
 * Receives WeChat SDK callbacks for authorization and sharing, and turns an authorization code
 * into an app login or an account binding. handleIntent hands the current intent to the shared API
 * in MinerApplicationLike, which calls back onReq or onResp. For an authorization, the stored
 * loginOrBindWeChat flag chooses between a login POST answered by ThirdLoginCallback and a bind
 * POST answered by BindCallback. A login then continues through handleLoginResponse, a
 * security-check GET and LoginCallback. Results reach other screens as EventBus posts, and onResp
 * requests finish() on every path, so the HTTP callbacks run after that request.
 */
package com.dravilix.flowminer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.dravilix.flowminer.activity.HomeActivity;
import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.activity.SecurityVerificationActivity;
import com.dravilix.flowminer.activity.ThirdLoginActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.errorLog.ErrorLog;
import com.dravilix.flowminer.bean.eventBean.BindWeChatMessage;
import com.dravilix.flowminer.bean.eventBean.LoginDismissDialog;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.ReportErrorLog;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
    /**
     * Set by handleLoginResponse before the security check and read by handleLoginFailure, so it
     * holds a value only after a login response has been parsed.
     */
    private String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleIntent, which reads getIntent(), sees the new
        // callback rather than the first one.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        MinerApplicationLike.mWeChatApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXEntryActivity", "微信回调了onReq");
        // Every request type falls to default, so requests are only logged.
        switch (baseReq.getType()) {
            default:
                return;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            Bundle extras = getIntent().getExtras();
            // The code is read from a response rebuilt from this activity's intent extras, not
            // from the object passed in.
            SendAuth.Resp resp = new SendAuth.Resp(extras);
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    String code = resp.code;
                    if (MinerApplicationLike.mWeChatApi.isWXAppSupportAPI()) {
                        // A missing flag reads as an empty string. Any value other than forLogin
                        // or forBind sends nothing, and the activity just finishes below.
                        switch (SpUtils.getString(UiUtils.getContext(),"loginOrBindWeChat","")) {
                            case "forLogin":
                                //发送服务端登陆
                                SpUtils.putInt(UiUtils.getContext(), "THIRD_LOGIN_TYPE", 1);
                                OkHttpUtils.postString()
                                        .url(Constant.WeChatLoginUrl)
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content("\n" +
                                                "{\"code\":\"" + code + "\"}")
                                        .build()
                                        .execute(new ThirdLoginCallback());
                                break;
                            case "forBind":
                                //发送服务端绑定到用户信息,但需要携带token
                                String clientToken = SpUtils.getString(UiUtils.getContext(), "Token", "");
                                OkHttpUtils.postString()
                                        .url(Constant.WeChatBindUrl)
                                        .addHeader("Token",clientToken)
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content("\n" +
                                                "{\"code\":\"" + code + "\"}")
                                        .build()
                                        .execute(new BindCallback());
                                break;
                        }

                    } else {
                        // The installed WeChat reports no API support, so the waiting dialog is
                        // dismissed instead of the code being sent.
                        if (!isFinishing()) {
                            EventBus.getDefault().post(new LoginDismissDialog());
                            finish();
                        }
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (!isFinishing()) {
                        EventBus.getDefault().post(new LoginDismissDialog());
                        finish();
                    }
                    break;
                default:
                    // Any other error code is reported with its value and a timestamp in whole
                    // seconds before the activity closes.
                    ReportErrorLog.reportErrorLog(new ErrorLog("", "", "onResp", "result: " + baseResp.errCode, (int) (System.currentTimeMillis() / 1000)));
                    if (!isFinishing()) {
                        EventBus.getDefault().post(new LoginDismissDialog());
                        finish();
                    }
            }
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            Bundle extras = getIntent().getExtras();
            SendAuth.Resp resp = new SendAuth.Resp(extras);
            // Share results only show a toast. ERR_AUTH_DENIED and every unlisted code give the
            // same message.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    WXEntryActivity.this.setTitle("分享成功");
                    ToastUtils.showShortToast("成功分享");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShortToast("取消分享");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShortToast("分享被拒绝");
                    break;
                default:
                    ToastUtils.showShortToast("分享被拒绝");
                    break;
            }


        }
        // Every path reaches this point. Branches that already called finish() are skipped by the
        // isFinishing() check.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Handles the reply to the security-check GET sent by handleLoginResponse.
     */
    private class LoginCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            onLoginResult(response, id);
        }

        public void onLoginResult(String response, int id) {
            // A response without the ok node goes to handleLoginFailure, which may open security
            // verification.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                handleLoginFailure(response);
            } else {
                startActivity(new Intent(WXEntryActivity.this, HomeActivity.class));
                // LoginActivity is removed from the activity stack after HomeActivity starts, so
                // going back does not return to the login screen.
                ActivityStack.getInstance().killTargetActivity(LoginActivity.class);

            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Posted whether or not the activity is finishing, so the waiting dialog always closes
            // on a network failure.
            EventBus.getDefault().post(new LoginDismissDialog());
            if (!isFinishing()) {
                finish();
            }
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }
    }


    private void handleLoginResponse(String response) {
        // An "unbind" reason saves the returned bind_token and passes the whole response to
        // ThirdLoginActivity.
        if ("unbind".equals(ResponceHandleUtil.parserReasonNode(response))) {
            JSONObject dataNode = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            try {
                SpUtils.putString(this, "bind_token", dataNode.getString("bind_token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, ThirdLoginActivity.class);
            intent.putExtra("ThirdUserInfo", response);
            ActivityUtil.toAnotherActivityForIntent(WXEntryActivity.this, intent);
            finish();
        } else {
            JSONObject dataNode = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            try {
                // The token is saved under the same Token key the bind flow reads, then sent with
                // the security-check request.
                String token = dataNode.getString("token");
                username = dataNode.getString("username");
                SpUtils.putString(this, "Token",token);
                // type=login selects the login security check; LoginCallback handles its reply.
                String url = Constant.mSecurityCheckUrl + "?type=login";
                OkHttpUtils
                        .get()
                        .addHeader("Token", token)
                        .url(url)
                        .build()
                        .execute(new LoginCallback());
            } catch (JSONException e) {
                // If token or username is missing, no security check is sent and no dismiss event
                // is posted.
                e.printStackTrace();
            }
        }
    }

    private class ThirdLoginCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            onThirdLoginResult(response, id);
        }

        /**
         * A failed third-party login only dismisses the dialog; its reason is not shown.
         */
        public void onThirdLoginResult(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                EventBus.getDefault().post(new LoginDismissDialog());
            } else {
                handleLoginResponse(response);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            EventBus.getDefault().post(new LoginDismissDialog());
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }
    }

    private void handleLoginFailure(String response) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        EventBus.getDefault().post(new LoginDismissDialog());
        // reason comes from the response's reason node. ERR_NEED_SAFE_AUTH opens
        // SecurityVerificationActivity with the raw response and the username saved earlier; any
        // other reason goes to the shared error handler.
        switch (reason) {
            case "ERR_NEED_SAFE_AUTH":
                //需要异地验证
                Intent intent = new Intent(this, SecurityVerificationActivity.class);
                intent.putExtra("SecurityInfo", response);
                intent.putExtra("Account", username);
                ActivityUtil.toAnotherActivityForIntent(this, intent);
                break;
            default:
                ResponceErrHandleUtil.parserErrDoc(this, reason);
                break;
        }
    }


    private class BindCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            onBindResult(response, id);
        }

        /**
         * 绑定账号的回调
         */
        public void onBindResult(String response, int id) {
            // The raw response is posted whether or not the binding succeeded, so subscribers
            // decide success from its content.
            EventBus.getDefault().post(new BindWeChatMessage(response));
            if (!isFinishing()) {
                EventBus.getDefault().post(new LoginDismissDialog());
                finish();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The error is only printed. No dismiss event is posted here, though onResp has
            // already requested finish().
            e.printStackTrace();
        }

    }
}
