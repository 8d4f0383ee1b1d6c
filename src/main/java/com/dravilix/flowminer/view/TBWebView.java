/*
 * Configures an X5 WebView once, in its constructor, for pages that need script and local storage,
 * using a wide-viewport layout scaled to fit the screen.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 内核（TBS）的WebView，用于常见问题页面
 * 打开 JavaScript 和 DOM storage，链接在本控件里打开。
 * 没有 X5 内核时 TBS 自动用系统 WebView。加载和后退用继承来的 loadUrl/canGoBack/goBack。
 */
public class TBWebView extends WebView {

    public TBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        // Together these two settings lay the page out at its viewport width and zoom it out to
        // fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open in this view rather than in a browser.
        setWebViewClient(new WebViewClient());
    }
}
