/*
 * Stand-in for the API of the old WeChat SDK (com.tencent.mm.sdk): talks to the stand-in client of
 * WXStandIn. Its answers reach the app the way WeChat's do, as an Intent to the app's
 * wxapi.WXEntryActivity (sign-in) or wxapi.WXPayEntryActivity (payment).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiStandIn implements IWXAPI {
    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Nothing to register with: no WeChat service is reached. */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return WXStandIn.installed;
    }

    /** There is no client screen to open; true when a client is installed. */
    @Override
    public boolean openWXApp() {
        return WXStandIn.installed;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!WXStandIn.installed) {
            return false;
        }
        BaseResp resp;
        String activity;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            if (WXStandIn.authCode != null) {
                authResp.errCode = BaseResp.ErrCode.ERR_OK;
                authResp.code = WXStandIn.authCode;
            } else {
                authResp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
            resp = authResp;
            activity = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            resp = new PayResp();
            resp.errCode = WXStandIn.takePayResult();
            activity = ".wxapi.WXPayEntryActivity";
        } else {
            // Any other request, such as a share, is refused with false and gets no answer; WeChat
            // handles those.
            return false;
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String packageName = context.getPackageName();
        Intent intent = new Intent()
                .setClassName(packageName, packageName + activity)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        BaseResp resp;
        switch (BaseResp.typeOf(extras)) {
            case SendAuth.TYPE:
                resp = new SendAuth.Resp(extras);
                break;
            case SendMessageToWX.TYPE:
                resp = new SendMessageToWX.Resp();
                resp.fromBundle(extras);
                break;
            case PayResp.TYPE:
                resp = new PayResp();
                resp.fromBundle(extras);
                break;
            // Intents without a known answer type give false, and requests from the client never
            // reach onReq here, unlike the SDK.
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }
}
