/*
 * Shows a web page in an HTML5CustomWebView that is added at runtime to a FrameLayout, with the
 * title and address taken from the launching intent's "Title" and "WebUrl" extras. When the
 * network is available, the page is requested with a "Token" header read from SpUtils; otherwise a
 * toast is shown and a bundled asset page loads instead. Back presses, from the system or from
 * either back view, first walk the web view's history and leave the screen only when it cannot go
 * back.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.util.ViewUtils;
import com.dravilix.flowminer.view.HTML5CustomWebView;

import java.util.HashMap;
import java.util.Map;

public class WebNoRefreshActivity extends BaseActivity {
    @BindView(R.id.img_web_back)
    ImageButton mImgWebBack;
    @BindView(R.id.tv_web_title)
    TextView mTvWebTitle;
    @BindView(R.id.rl_web_back)
    RelativeLayout mRlWebBack;
    @BindView(R.id.fl_web)
    FrameLayout mFlWeb;

    private HTML5CustomWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_no_refresh;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("Title");
        String url = intent.getStringExtra("WebUrl");
        mTvWebTitle.setText(title);

        Map<String, String> map = new HashMap<>();
        // The token header goes only with the network request; the offline asset load sends no
        // headers.
        map.put("Token", SpUtils.getToken());

        // The web view is built with UiUtils.getContext() instead of the activity, and only if
        // none exists yet.
        if (webView == null) {
            webView = new HTML5CustomWebView(UiUtils.getContext());
        }

        // Without a network connection, show the bundled local page instead
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            String url2 = "file:///android_asset/demo2.html";
            webView.loadUrl(url2);
        } else {
            webView.loadUrl(url, map);
        }

        // A View can have only one parent, and addView throws if the child already has one, so the
        // web view is detached from any earlier container first.
        ViewUtils.removeParent(webView);
        mFlWeb.addView(webView);
    }

    @Override
    public void handleBackPressed() {
        // The null check covers a back press that comes before initView has created the web view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    @OnClick({R.id.rl_web_back, R.id.img_web_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_web_back:
            case R.id.img_web_back:
                handleBackPressed();
                break;
        }
    }
}
