/*
 * A WebView set up for H5 pages, with JavaScript, DOM storage and database storage on, file access
 * allowed, wide viewport and overview mode on. It carries a 2 dp horizontal ProgressBar as a child
 * at its top-left corner. A WebChromeClient shows the bar while a page loads and hides it at 100.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 显示H5页面的WebView
 * 打开 JavaScript 和 DOM storage，链接在本控件里打开（不跳浏览器），顶部一条细进度条显示加载进度。
 * 加载和后退用 WebView 自己的方法：loadUrl(url)、loadUrl(url, headers)（带 Token 头）、canGoBack()/goBack()。
 */
@SuppressWarnings("deprecation")
public class HTML5CustomWebView extends WebView {

    private ProgressBar mProgressBar;

    public HTML5CustomWebView(Context context) {
        super(context);
        init(context);
    }

    public HTML5CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The offline fallback is file:///android_asset/demo2.html.
        settings.setAllowFileAccess(true);
        // Together with overview mode, the page uses its own viewport width and starts zoomed out
        // to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 进度条：WebView 是 AbsoluteLayout，放在左上角，宽度占满
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // 2 dp in pixels, truncated.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The bar is a child of the WebView placed at (0, 0), so it scrolls with the page content.
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));

        // A WebViewClient of its own keeps links in this view instead of the browser.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden instead of set, so it disappears once loading
                // completes.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    // Made visible again on every partial update, so the bar comes back when the
                    // next page starts loading.
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
