/*
 * Shows one message page in a WebView using the stored token headers, and falls back to a bundled
 * asset page when offline. initView requires a token and reads the link and type from either the
 * in-app keys or the push-notification keys. It then sets the title and loads the page, keeping
 * the original link in mMessageUrl. Swipe-to-refresh reloads after a delay, and back presses walk
 * the WebView history before leaving.
 */
package com.dravilix.flowminer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.listener.FileDownloadListener;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageDetailH5Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.important_msgdetail_back)
    RelativeLayout mImportantMsgdetailBack;
    @BindView(R.id.img_important_msgdetail_back)
    ImageButton mImgImportantMsgdetailBack;
    @BindView(R.id.refresh_h5_important_message)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.h5_important_message)
    WebView mWebView;
    @BindView(R.id.tv_detail_message_title)
    TextView mTvDetailMessageTitle;
    /**
     * Read once in initView and reused for every load, including refreshes and the external-link
     * fallback.
     */
    private Map<String, String> urlTokenHeaders;
    /**
     * The link this screen was opened with; refresh goes back to it when the WebView is showing
     * the offline page.
     */
    private String mMessageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView() {

        // With no stored token, the login screen is started and every activity on the stack is
        // cleared.
        if(StringUtils.isEmptyOrNull(SpUtils.getToken())) {
            startActivity(new Intent(MessageDetailH5Activity.this, LoginActivity.class));
            ActivityStack.getInstance().killAllActivity();
        }


        String messageUrl = getIntent().getStringExtra("message_url");
        String messageType = getIntent().getStringExtra("message_type");
        // Push notifications use the NotifationUrl and type keys instead; this fallback applies
        // only when message_url is absent.
        if(messageUrl == null) { // 来自推送通知时使用另一组键
            messageUrl = getIntent().getStringExtra("NotifationUrl");
            messageType = getIntent().getStringExtra("type");
        }
        // Only these two types set a title; any other type keeps the layout's default text.
        if("notice".equals(messageType)) {
            mTvDetailMessageTitle.setText("重要通知");
        } else if("miner_notice".equals(messageType)) {
            mTvDetailMessageTitle.setText("设备报警");
        }

        urlTokenHeaders = SpUtils.getUrlToken();
        configureWebView(mWebView);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        mMessageUrl = messageUrl;
        loadUrlOrFallback(messageUrl);

    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(MessageDetailH5Activity.this);
    }

    private void loadUrlOrFallback(final String messageUrl) {
        // The network is checked on every call, so a refresh can switch between the asset page and
        // the real link.
        if(!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            mWebView.loadUrl("file:///android_asset/" + "demo2.html");
        } else {
            mWebView.loadUrl(messageUrl, urlTokenHeaders);
        }
    }

    private void configureWebView(WebView webView) {

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setDownloadListener(new FileDownloadListener(MessageDetailH5Activity.this));

        WebSettings settings = webView.getSettings();
        // The suffix is appended to the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + "/DravilixMiner");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setNeedInitialFocus(false);

        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);

        // The cache mode is fixed once at setup: network-first when online, cache-first when
        // offline. Later refreshes do not change it.
        if(NetworkUtil.isNetworkAvailable(UiUtils.mContext)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 网络可用的时候
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 网络不可用的时候
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);

                List<String> list = new ArrayList<>();
                list.add("http");
                list.add("https");
                list.add("about");
                list.add("javascript");

                // These schemes stay in the WebView; returning false lets it load them itself,
                // without the token headers. Any other scheme, such as a mailto: link, is sent to
                // an external app.
                if (list.contains(uri.getScheme())) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String packageName = UiUtils.getContext().getApplicationContext().getPackageName();
                // The browser application id extra lets a browser reuse a single tab for links
                // from this app.
                intent.putExtra("com.android.browser.application_id", packageName);
                try {
                    UiUtils.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    view.loadUrl(url, urlTokenHeaders);
                }

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Defers to the default alert behaviour.
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    @OnClick({R.id.important_msgdetail_back, R.id.img_important_msgdetail_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.important_msgdetail_back:
            case R.id.img_important_msgdetail_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // History comes first: back steps to the previous page and only leaves the screen when
        // there is none.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull, and the spinner stays on until then.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = mWebView.getUrl();
                // If the WebView shows the offline asset page or nothing at all, refresh retries
                // the original link instead of reloading the fallback. For example, a page opened
                // offline and pulled once back online loads the message link.
                if (url == null || url.startsWith("file:///android_asset/")) {
                    url = mMessageUrl;
                }
                loadUrlOrFallback(url);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 1500);
    }
}
