/*
 * Loads a web page into the activity's frame, passing the stored token as a Token header. When no
 * network is available, it shows a toast and loads a bundled local page. The web view is created
 * once, reused by later initData calls and re-parented into mFlLltSum each time. Back presses go
 * through the web view's history before falling back to the base activity's handling.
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

public class LLTSumActivity extends BaseActivity {

    @BindView(R.id.img_llt_sum_back)
    ImageButton mImgLltSumBack;
    @BindView(R.id.rl_llt_sum_back)
    RelativeLayout mRlLltSumBack;
    @BindView(R.id.fl_llt_sum)
    FrameLayout mFlLltSum;
    /**
     * Created the first time initData runs with the context from UiUtils; later calls reuse this
     * instance instead of building a new one.
     */
    private HTML5CustomWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_llt_sum;
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("Token", SpUtils.getToken());
        if (webView == null) {
            webView = new HTML5CustomWebView(UiUtils.getContext());
        }

        // When offline, the local asset page is loaded without the token header; when online, the
        // configured URL gets the header map.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            webView.loadUrl("file:///android_asset/demo2.html");
        } else {
            webView.loadUrl(Constant.mLLTSumUrl, map);
        }
        // Detaching the web view from any earlier parent keeps addView from failing, because a
        // view already inside a parent cannot be added again.
        ViewUtils.removeParent(webView);
        mFlLltSum.addView(webView);
    }

    @OnClick({R.id.rl_llt_sum_back, R.id.img_llt_sum_back})
    public void onViewClicked(View view) {
        // The switch has no default case, so a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_llt_sum_back:
            case R.id.img_llt_sum_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // Walks back through the page history while there is any; otherwise the base class ends or
        // handles the screen as usual.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
