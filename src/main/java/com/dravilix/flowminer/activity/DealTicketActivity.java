/*
 * Shows a web page for handling a ticket. initData sends the saved token in a "Token" header and
 * loads the remote page with a JavaScript bridge when the network is available, or a bundled asset
 * page without the bridge when it is not. The page's script can call dealTicketAndroidMethod() to
 * close the screen, just as the back controls do.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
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

public class DealTicketActivity extends BaseActivity {


    @BindView(R.id.rl_deal_ticket_back)
    RelativeLayout mRlDealTicketBack;
    @BindView(R.id.img_deal_ticket_back)
    ImageButton mImgDealTicketBack;
    @BindView(R.id.h5_deal_ticket)
    HTML5CustomWebView mH5DealTicket;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_ticket;
    }

    @Override
    public void initData() {
        // 头部信息
        Map<String, String> headMap = new HashMap<>();
        // The token header is only used by the online load; the offline asset page is loaded
        // without it.
        String token = SpUtils.getToken();
        headMap.put("Token", token);

        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            mH5DealTicket.loadUrl("file:///android_asset/demo2.html");
        } else {
            // The bridge is registered before loadUrl so that the loaded page's script can reach
            // it under the name "DealTicketJs2JavaInterface".
            mH5DealTicket.addJavascriptInterface(new DealTicketJsInterface(), "DealTicketJs2JavaInterface");
            mH5DealTicket.loadUrl(Constant.dealTicketWebUrl, headMap);
        }
    }

    /**
     * 此类作用： js调用java中的方法
     */
    private class DealTicketJsInterface {
        /**
         * The annotation is what makes this method callable from page script.
         */
        @JavascriptInterface
        public void dealTicketAndroidMethod() {
            handleBackPressed();
        }
    }

    @OnClick({R.id.rl_deal_ticket_back, R.id.img_deal_ticket_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_deal_ticket_back:
            case R.id.img_deal_ticket_back:
                handleBackPressed();
                break;
        }
    }
}
