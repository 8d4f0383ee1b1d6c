/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk): hands out the stand-in API.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored here.
        return new WXApiStandIn(context);
    }
}
