/*
 * Shows the account summary web page in an embedded web view. With no network it warns and loads a
 * bundled asset page; otherwise it loads the remote summary address with the stored token. Taps on
 * either back control and the system back path all go through handleBackPressed(), which steps
 * back through the page's history before closing the screen.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.HTML5CustomWebView;

/**
 * 账户汇总web
 */
public class AccountSumActivity extends BaseActivity {
    @BindView(R.id.img_account_sum_back)
    ImageButton mImgAccountSumBack;
    @BindView(R.id.rl_account_sum_back)//操作区
    RelativeLayout mAccountSumBack;
    @BindView(R.id.h5_account_sum)
    HTML5CustomWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sum;
    }

    @Override
    public void initData() {
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            mWebView.loadUrl("file:///android_asset/demo2.html");
        } else {
            // The stored token goes along as the second argument of loadUrl, so the offline page
            // above never receives it.
            mWebView.loadUrl(Constant.mAccountSumUrl, SpUtils.getUrlToken());
        }
    }

    @OnClick({R.id.rl_account_sum_back, R.id.img_account_sum_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_account_sum_back:
            case R.id.img_account_sum_back:
                handleBackPressed();
                break;
        }
    }

    /**
     * 网页可后退时先后退网页，否则关闭界面
     */
    @Override
    public void handleBackPressed() {
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}//end
