/*
 * Shows a web page inside the activity's frame and sends the stored token as a Token request
 * header. When no network is available, it shows a toast and loads a bundled local page instead.
 * initData creates or reuses the web view, loads the page and then attaches the view to
 * mFlKuaibiSum. Back presses first step through the web view's history before leaving the
 * activity.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.FrameLayout;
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
import com.dravilix.flowminer.util.ViewUtils;
import com.dravilix.flowminer.view.HTML5CustomWebView;

import java.util.HashMap;
import java.util.Map;

public class KuaiBiSumActivity extends BaseActivity {

    @BindView(R.id.img_kuaibi_sum_back)
    ImageButton mImgKuaibiSumBack;
    @BindView(R.id.rl_kuaibi_sum_back)
    RelativeLayout mRlKuaibiSumBack;
    @BindView(R.id.fl_kuaibi_sum)
    FrameLayout mFlKuaibiSum;
    /**
     * Created on the first initData call using the context from UiUtils and reused after that, so
     * a repeated initData reloads the same instance.
     */
    private HTML5CustomWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kuaibi_sum;
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The header map is sent only with the online URL; the offline fallback loads without it.
        map.put("Token", SpUtils.getToken());
        if (webView == null) {
            webView = new HTML5CustomWebView(UiUtils.getContext());
        }
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            webView.loadUrl("file:///android_asset/demo2.html");
        } else {
            webView.loadUrl(Constant.mKuaiBiSumUrl, map);
        }
        // A view can have only one parent, so detaching it first keeps addView from failing when
        // initData runs again on a web view that is already attached.
        ViewUtils.removeParent(webView);
        mFlKuaibiSum.addView(webView);
    }

    /**
     * Both back controls route here and take the same path as the system back key.
     */
    @OnClick({R.id.rl_kuaibi_sum_back, R.id.img_kuaibi_sum_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_kuaibi_sum_back:
            case R.id.img_kuaibi_sum_back:
                handleBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // Null-checked because a back press can come before initData has created the web view;
        // with no history left, the base class handles the back press.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
