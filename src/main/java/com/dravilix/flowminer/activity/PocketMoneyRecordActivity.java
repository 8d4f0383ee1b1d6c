/*
 * Shows the pocket-money record page in a web view, sending the saved token as a request header,
 * and falls back to a bundled asset page when offline. Back taps in the title bar go through
 * handleBackPressed.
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

public class PocketMoneyRecordActivity extends BaseActivity {
    @BindView(R.id.h5_pocket_money_record)
    HTML5CustomWebView mWebView;
    @BindView(R.id.img_pocket_money_record_back)
    ImageButton mImgPocketMoneyRecordBack;
    @BindView(R.id.rl_pocket_money_record_back)
    RelativeLayout mRlPocketMoneyRecordBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pocket_money_record;
    }

    @Override
    public void initData() {
        // The token header goes only with the online request; the asset page loads without
        // headers. Whatever SpUtils.getToken returns is put into the map as it is.
        Map<String, String> map = new HashMap<>();
        map.put("Token", SpUtils.getToken());
        // The network state is checked only once at start, so losing the connection later does not
        // switch to the fallback page.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            mWebView.loadUrl("file:///android_asset/demo2.html");
        } else {
            mWebView.loadUrl(Constant.pocketMonetWithdrawal, map);
        }
    }

    /**
     * Both back controls share one path, so web history is unwound first whichever one is tapped.
     */
    @OnClick({R.id.rl_pocket_money_record_back,R.id.img_pocket_money_record_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_pocket_money_record_back:
            case R.id.img_pocket_money_record_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // Navigate back inside the web page first, leave the screen only when it has no history
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
