/*
 * Shows a web page in an HTML5CustomWebView, sending the saved token as a request header, and
 * falls back to a bundled local page when there is no network. Back taps on the header button or
 * its layout, like the activity's own back handling, first step back through the web view's
 * history before leaving the screen.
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

import java.util.HashMap;
import java.util.Map;

public class FlowBoxNetCheckActivity extends BaseActivity {
    @BindView(R.id.img_flow_box_net_check)
    ImageButton mImgFlowBoxNetCheck;
    @BindView(R.id.rl_flow_box_net_check)
    RelativeLayout mRlFlowBoxNetCheck;
    @BindView(R.id.h5_flow_box_net_check)
    HTML5CustomWebView mH5FlowBoxNetCheck;


    @Override
    public int getLayoutId() {
        // The layout must hold the three ids that FlowBoxNetCheckActivity_ViewBinding looks up, or
        // binding throws.
        return R.layout.activity_flow_box_net_check;
    }

    @Override
    public void initData() {
        // Extra HTTP headers for the online load. The token is read once here, and the map is used
        // only in the online branch.
        Map<String, String> map = new HashMap<String, String>();
        map.put("Token", SpUtils.getToken());

        // When offline, the user sees a toast asking them to check the network, and the page is
        // loaded from the app's assets instead of the remote address.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            mH5FlowBoxNetCheck.loadUrl("file:///android_asset/demo2.html");
        } else {
            mH5FlowBoxNetCheck.loadUrl(Constant.flowBoxExpUrl, map);
        }

    }

    /**
     * The back button and its surrounding layout both lead to handleBackPressed, so either area works as the
     * tap target.
     */
    @OnClick({R.id.img_flow_box_net_check, R.id.rl_flow_box_net_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_flow_box_net_check:
            case R.id.rl_flow_box_net_check:
                handleBackPressed();
                break;
        }
    }

    // Navigates back inside the web view first, leaving only when it has no history
    @Override
    public void handleBackPressed() {
        if (mH5FlowBoxNetCheck != null && mH5FlowBoxNetCheck.canGoBack()) {
            mH5FlowBoxNetCheck.goBack();
        } else {
            super.handleBackPressed();
        }

    }
}
