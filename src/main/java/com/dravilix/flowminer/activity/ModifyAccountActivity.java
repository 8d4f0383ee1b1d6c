/*
 * Shows a web page for renaming the login account. The page URL is the modify-account URL plus
 * three query parameters read from the launching intent, and back presses step through the page
 * history before the screen closes.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.view.HTML5CustomWebView;

/**
 * 修改登录名: 登录回复 ERR_MOBILE_USERNAME (账号名是手机号格式) 时打开, 网页里改成新的登录名.
 * 调用方给 "u" (data.user_id), "p" (密码), "n" (登录时输入的账号), 作为网页的参数.
 */
public class ModifyAccountActivity extends BaseActivity {

    @BindView(R.id.rl_modify_account_back)
    RelativeLayout mRlModifyAccountBack;
    @BindView(R.id.img_modify_account_back)
    ImageButton mImgModifyAccountBack;
    @BindView(R.id.h5_modify_account_back)
    HTML5CustomWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Uri.Builder encodes each value. The "u" extra is read as an int, so a missing value is
        // sent as 0.
        String url = Uri.parse(Constant.modifyAccountUrl).buildUpon()
                .appendQueryParameter("u", String.valueOf(intent.getIntExtra("u", 0)))
                .appendQueryParameter("p", intent.getStringExtra("p"))
                .appendQueryParameter("n", intent.getStringExtra("n"))
                .build().toString();
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.rl_modify_account_back, R.id.img_modify_account_back})
    public void onClick(View view) {
        // Both back views call the overridden handleBackPressed below, so a tap first steps back
        // inside the web page.
        handleBackPressed();
    }

    // 先在网页历史里后退, 没有历史时关闭
    @Override
    public void handleBackPressed() {
        // The null check covers a call made before the view is bound.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
