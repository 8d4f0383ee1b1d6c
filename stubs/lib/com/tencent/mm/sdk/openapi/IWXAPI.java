/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), a sign-in and payment service that can't be
 * had here: the API object the app gets from WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppSupportAPI();

    boolean openWXApp();

    boolean sendReq(BaseReq req);

    /** Turns an answer delivered to a wxapi activity into a handler.onResp call. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
