/*
 * Runs once at process start and prepares shared state before any screen opens: utilities, server
 * constants, the server's error texts and the static WeChat API handle.
 */
package com.dravilix.flowminer.manager;

import android.app.Application;

import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 应用入口: 初始化工具类, 服务器地址, 错误码文案和微信 API
 */
public class MinerApplicationLike extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI mWeChatApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // UiUtils.init goes first, since later helpers such as FileUtils.getSaveCacheDir take
        // their context from UiUtils.getContext.
        UiUtils.init(this);
        Constant.init();
        // Needs Constant.init to have run, because the request URL is read from
        // Constant.errDocUrl; the request is asynchronous, so onCreate does not wait for it.
        loadErrDocument();
        // Kept in a static field, so other classes reach it as MinerApplicationLike.mWeChatApi
        // once onCreate has run; before that it is null.
        mWeChatApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWeChatApi.registerApp(WX_APP_ID);
    }

    /**
     * 获取错误码文案, 成功时原样存入 SpUtils "ErrDoc" (ResponceErrHandleUtil 据此提示);
     * 失败时保留上次存的文案
     */
    private void loadErrDocument() {
        OkHttpUtils.get()
                .url(Constant.errDocUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            SpUtils.putString(MinerApplicationLike.this, "ErrDoc", response);
                        }
                    }
                });
    }
}
