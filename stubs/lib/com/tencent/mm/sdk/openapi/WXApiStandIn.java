/*
 * Stand-in for the WeChat client behind the old WeChat SDK: no WeChat app is installed here.
 */
package com.tencent.mm.sdk.openapi;

class WXApiStandIn implements IWXAPI {
    private String appId;

    WXApiStandIn(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return false;
    }
}
