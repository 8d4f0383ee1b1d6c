/*
 * Shows the mill summary page in an HTML5CustomWebView that is created in code and placed inside a
 * frame layout. initData loads the summary URL with the saved token as a Token header. When the
 * network is unavailable, it shows a toast and loads a bundled local page instead. It then
 * detaches the web view from any earlier parent before adding it to the frame. Taps on the back
 * arrow or its layout go to handleBackPressed.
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

public class MillSumActivity extends BaseActivity {

    @BindView(R.id.img_mill_sum_back)
    ImageButton mImgMillSumBack;
    @BindView(R.id.fl_mill_sum)
    FrameLayout mFlMillSum;

    /**
     * Not bound from the layout; initData creates it on first use and reuses it afterwards.
     */
    private HTML5CustomWebView webView;
    @BindView(R.id.rl_mill_sum_back)
    RelativeLayout mRlMillSumBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mill_sum;
    }

    @Override
    public void initData() {
        final Map<String, String> mMap = new HashMap<>();
        mMap.put("Token", SpUtils.getToken());
        // Creating the view only when it is null means a repeated initData reloads the same
        // instance rather than building another one.
        if (webView == null) {
            webView = new HTML5CustomWebView(UiUtils.getContext());
        }

        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            webView.loadUrl("file:///android_asset/demo2.html");
        } else {
            webView.loadUrl(Constant.mMillSumUrl, mMap);
        }
        // Android's addView throws when a child already has a parent, which matters when initData
        // runs again with the reused instance; the call before addView handles that case.
        ViewUtils.removeParent(webView);
        mFlMillSum.addView(webView);
    }

    @OnClick({R.id.rl_mill_sum_back, R.id.img_mill_sum_back})
    public void onClick(View view) {
        // Both back ids lead to handleBackPressed. This class does not override it, so going back does
        // not step through webView history.
        switch (view.getId()) {
            case R.id.rl_mill_sum_back:
            case R.id.img_mill_sum_back:
                handleBackPressed();
                break;
        }
    }
}
