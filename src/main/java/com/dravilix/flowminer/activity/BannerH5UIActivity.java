/*
 * Shows a banner page in an embedded web view, with the title and address taken from the launching
 * intent's BannerTitle and BannerUrl extras. initData picks one of three paths: a bundled asset
 * page when no network is available, a jump to FlowBoxActivity followed by finish when the address
 * contains the flowbox link, or otherwise the address loaded with the stored URL token. Both back
 * controls go through handleBackPressed, which steps back through web history before leaving.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.HTML5CustomWebView;

public class BannerH5UIActivity extends BaseActivity {


    @BindView(R.id.img_banner_ui_back)
    ImageButton mImgBannerUiBack;
    @BindView(R.id.rl_banner_ui_back)
    RelativeLayout mRlBannerUiBack;
    @BindView(R.id.tv_detail_message_title)
    TextView mTvDetailMessageTitle;
    @BindView(R.id.h5_banner_ui)
    HTML5CustomWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_web_ui;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String bannerTitle = intent.getStringExtra("BannerTitle");
        String bannerUrl = intent.getStringExtra("BannerUrl");
        mTvDetailMessageTitle.setText(bannerTitle);
        // The network test comes first, so while offline even a flowbox link shows the bundled
        // page instead of opening FlowBoxActivity.
        boolean b = NetworkUtil.isNetworkAvailable(UiUtils.getContext());
        if (!b) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            mWebView.loadUrl("file:///android_asset/demo2.html");
        } else if (bannerUrl.contains("flowminer://my/store/flowbox")) {
            ActivityUtil.toAnotherActivity(this, FlowBoxActivity.class);
            finish();
        } else {
            mWebView.loadUrl(bannerUrl, SpUtils.getUrlToken());
        }
    }

    @OnClick({R.id.img_banner_ui_back, R.id.rl_banner_ui_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_banner_ui_back:
            case R.id.img_banner_ui_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // unbind sets mWebView to null, hence the check; with no web view or no page history, back
        // falls through to BaseActivity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
