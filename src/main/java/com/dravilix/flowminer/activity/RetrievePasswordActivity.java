/*
 * Shows the password recovery web page inside a WebView. initData configures the view first and
 * then loads the page, falling back to a bundled asset page when no network is available. The
 * WebViewClient keeps followed links inside the WebView, except one address that closes the screen
 * instead. Back presses walk the WebView history before leaving the screen.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.listener.FileDownloadListener;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;

/**
 * 找回密码页面
 */

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.img_retrieve_back)
    ImageButton mImgRetrieveBack;
    @BindView(R.id.retrieve_back)
    RelativeLayout mRetrieveBack;
    @BindView(R.id.h5_retrieve_password)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initData() {
        configureWebView(mWebView);
        /**
         * 加载找回密码页面
         */
        loadPage(Constant.retrievePasswordUrl);

    }

    private void loadPage(String url) {
        // With no network available, shows a toast and loads a local asset page instead of the
        // remote address. The token headers are sent only on the network path.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            mWebView.loadUrl("file:///android_asset/demo2.html");
        } else {
            // The headers from SpUtils.getUrlToken apply to this request only. Links followed
            // later through loadUrl(url) in the WebViewClient are loaded without extra headers.
            mWebView.loadUrl(url, SpUtils.getUrlToken());
        }
    }

    private void configureWebView(WebView webView) {
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setDownloadListener(new FileDownloadListener(this));
        WebSettings settings = webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // Keeps the default user agent and appends a fixed suffix after a slash.
        settings.setUserAgentString(userAgentString + "/ExampleMiner");
        // JavaScript and DOM storage are enabled for the loaded page's scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setNeedInitialFocus(false);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        // The cache mode is chosen once, here. On Wi-Fi, the cache follows normal HTTP rules.
        // Otherwise, cached copies are used even when expired, and the network is used only when
        // nothing is cached.
        if (NetworkUtil.isWifiStatus(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching this exact address, trailing slash included, closes the screen instead of
                // loading it.
                if ("https://passport.example/".equals(url)) {
                    finish();
                } else {
                    mWebView.loadUrl(url);
                }
                // Returning true stops the WebView from loading the url itself; the branch above
                // either loads it explicitly or finishes the activity.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts go to the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @OnClick({R.id.retrieve_back, R.id.img_retrieve_back})
    public void onClick(View view) {
        // Both ids lead to the overridden handleBackPressed below, so a tap first steps back
        // through the web history.
        switch (view.getId()) {
            case R.id.retrieve_back:
                handleBackPressed();
                break;
            case R.id.img_retrieve_back:
                handleBackPressed();
                break;
        }
    }

    /**
     * Back steps through the WebView history first, and the activity's own back runs only when no
     * history is left.
     */
    @Override
    public void handleBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
