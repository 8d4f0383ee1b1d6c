/*
 * Shows the FAQ page in a TBWebView. When the network is available it loads the remote page and
 * sends the saved token as a Token request header. Otherwise it shows a short toast and loads a
 * bundled local page. Taps on the back arrow or its layout go through handleBackPressed, which
 * steps back through the web view's history first and hands off to the base class only when there
 * is no earlier page.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.TBWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置FQA H5界面
 */
public class MessageFQAActivity extends BaseActivity {

    @BindView(R.id.img_msg_fqa_back)
    ImageButton mImgMsgFqaBack;
    @BindView(R.id.rl_msg_fqa_back)
    RelativeLayout mRlMsgFqaBack;
    @BindView(R.id.web_msg_fqa)
    TBWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_fqa;
    }


    @Override
    public void initData() {
        // The header map is built before the network check, but only the remote load sends it.
        final Map<String, String> mMap = new HashMap<>();
        mMap.put("Token", SpUtils.getToken());
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            mWebView.loadUrl("file:///android_asset/demo2.html");
        } else {
            mWebView.loadUrl("https://www.service.example/instruction/jump", mMap);
        }
    }

    @OnClick({R.id.rl_msg_fqa_back, R.id.img_msg_fqa_back})
    public void onViewClicked(View view) {

        // Both back ids fall through to the same handleBackPressed, so the arrow and the surrounding
        // layout behave the same.
        switch (view.getId()) {
            case R.id.rl_msg_fqa_back:
            case R.id.img_msg_fqa_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // The null check covers a call made after unbind has cleared the web view field.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // Reached only when there is no web history left, so leaving the screen is left to
            // BaseActivity.
            super.handleBackPressed();
        }
    }
}
