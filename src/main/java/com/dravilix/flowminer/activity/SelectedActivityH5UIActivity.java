/*
 * Hosts a web page whose URL comes from the SelectedActivityUrl extra, loaded together with the
 * stored URL token. Back presses step through the page history before the screen closes.
 */
package com.dravilix.flowminer.activity;

import android.view.View;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.view.HTML5CustomWebView;

/**
 * 精选活动 H5 页面: shows the page of the "SelectedActivityUrl" extra with the Token header.
 */
public class SelectedActivityH5UIActivity extends BaseActivity implements View.OnClickListener {

    private HTML5CustomWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_activity_h5;
    }

    @Override
    public void initView() {
        mWebView = (HTML5CustomWebView) findViewById(R.id.h5_selected_activity);
        findViewById(R.id.rl_selected_activity_h5_back).setOnClickListener(this);
        findViewById(R.id.img_selected_activity_h5_back).setOnClickListener(this);
        // The page loads in initView, right after the view is found. The second argument is the
        // token from SpUtils.getUrlToken.
        mWebView.loadUrl(getIntent().getStringExtra("SelectedActivityUrl"), SpUtils.getUrlToken());
    }

    @Override
    public void onClick(View v) {
        // Both registered views are back controls, so the handler does not check which one was
        // tapped.
        handleBackPressed();
    }

    @Override
    public void handleBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
