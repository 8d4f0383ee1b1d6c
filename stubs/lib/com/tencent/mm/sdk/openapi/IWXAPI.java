/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), a sign-in and payment service that can't be
 * had here: the API object the app gets from WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppSupportAPI();
}
