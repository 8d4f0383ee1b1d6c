package com.dravilix.flowminer.manager;

import android.app.Application;

import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.UiUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 应用入口: 初始化工具类和微信 API
 */
public class MinerApplicationLike extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI mWeChatApi;

    @Override
    public void onCreate() {
        super.onCreate();
        UiUtils.init(this);
        Constant.init();
        mWeChatApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWeChatApi.registerApp(WX_APP_ID);
    }
}
