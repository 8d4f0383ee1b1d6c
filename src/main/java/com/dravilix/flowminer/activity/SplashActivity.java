/*
 * Picks the first screen at launch from stored values, then finishes itself so it never stays in
 * the back stack.
 */
package com.dravilix.flowminer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.SpUtils;

/**
 * 启动页: 首次安装进引导页, 已登录进首页, 否则进登录页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide flag defaults to true, so an install with no stored value shows the guide even
        // if a token exists. The token check is reached only once the guide flag is false.
        if (SpUtils.getBoolean(this, "isNeedGuide", true)) {
            ActivityUtil.toAnotherActivity(this, GuideActivity.class);
        } else if (TextUtils.isEmpty(SpUtils.getToken())) {
            ActivityUtil.toAnotherActivity(this, LoginActivity.class);
        } else {
            ActivityUtil.toAnotherActivity(this, HomeActivity.class);
        }
        finish();
    }
}
