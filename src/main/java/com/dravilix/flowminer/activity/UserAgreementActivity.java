/*
 * Shows the user agreement in an embedded web view. When the network is available it loads
 * Constant.mUserAgreementUrl with the token map from SpUtils.getUrlToken(); otherwise it loads a
 * bundled asset page. Both back controls and the overridden handleBackPressed go back through the
 * web page history before leaving the activity.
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

import java.util.Map;

public class UserAgreementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_user_agreement_back)
    RelativeLayout mRlUserAgreementBack;
    @BindView(R.id.img_user_agreement_back)
    ImageButton mImgUserAgreementBack;
    @BindView(R.id.h5_user_agreement)
    HTML5CustomWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
        // Network state is checked only once, at init; nothing reloads the page if connectivity
        // changes later.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(UiUtils.getContext());
        if (!networkAvailable) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            // Offline: show the bundled local page instead
            mWebView.loadUrl("file:///android_asset/demo2.html");
            return;
        }
        String url = Constant.mUserAgreementUrl;
        // The token map is passed along with the agreement URL on this load only.
        Map<String, String> urlToken = SpUtils.getUrlToken();
        mWebView.loadUrl(url, urlToken);
    }

    /**
     * Besides the annotation, the class implements View.OnClickListener, and the binding calls
     * this method directly.
     */
    @OnClick({R.id.rl_user_agreement_back, R.id.img_user_agreement_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_agreement_back:
            // Both back controls step through web history first, through handleBackPressed.
            case R.id.img_user_agreement_back:
                handleBackPressed();
                break;
        }
    }

    // Go back within the web page history before leaving the activity
    @Override
    public void handleBackPressed() {
        // The null check lets back still work after unbind has cleared mWebView.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // With no page history left, the base activity's back handling runs.
            super.handleBackPressed();
        }
    }
}
