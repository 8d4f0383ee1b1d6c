/*
 * Shows a web page for binding a flow box, loading the URL passed in the "FlowBoxQRcode" intent
 * extra, or a bundled local page when the network is down or the extra is null or empty. Back
 * clicks walk back through the page history before leaving the screen.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.HTML5CustomWebView;

public class BindFlowBoxActivity extends BaseActivity {
    @BindView(R.id.img_bind_flow_box_back)
    ImageButton mImgBindFlowBoxBack;
    @BindView(R.id.rl_bind_flow_box_back)
    RelativeLayout mRlBindFlowBoxBack;
    @BindView(R.id.h5_bind_flow_box)
    HTML5CustomWebView mH5BindFlowBox;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_flow_box;
    }

    @Override
    public void initData() {
        // The network check comes first, so when offline no remote URL is tried and the intent
        // extra is never read.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            mH5BindFlowBox.loadUrl("file:///android_asset/demo2.html");
            return;
        }
        String FlowBoxQRcode = getIntent().getStringExtra("FlowBoxQRcode");
        if (!StringUtils.isEmptyOrNull(FlowBoxQRcode)) {
            // Token headers from SpUtils go only with URLs that Constant.isServerUrl accepts; any
            // other URL loads with an empty header map.
            mH5BindFlowBox.loadUrl(FlowBoxQRcode, Constant.isServerUrl(FlowBoxQRcode) ? SpUtils.getUrlToken() : new HashMap<String, String>());
        } else {
            mH5BindFlowBox.loadUrl("file:///android_asset/demo2.html");
        }
    }

    @OnClick({R.id.rl_bind_flow_box_back, R.id.img_bind_flow_box_back})
    public void onViewClicked(View view) {
        // The layout and the button both lead to the same back handling, so tapping either one
        // acts the same.
        switch (view.getId()) {
            case R.id.rl_bind_flow_box_back:
            case R.id.img_bind_flow_box_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // Navigate back inside the web page first, then leave the screen
        if (mH5BindFlowBox != null && mH5BindFlowBox.canGoBack()) {
            mH5BindFlowBox.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
