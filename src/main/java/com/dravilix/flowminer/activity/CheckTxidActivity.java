/*
 * Shows one transaction on the Etherscan site in an in-app WebView. initData reads the "TXID"
 * extra and loads its page, or loads a bundled asset page when there is no network. initListener
 * keeps link clicks inside the WebView, hands downloads to another app and drives the progress bar
 * from load progress. Both back controls and handleBackPressed step back through the WebView's
 * history before leaving the screen.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;

/**
 * 检查交易是否全成功
 *
 */
public class CheckTxidActivity extends BaseActivity {

    @BindView(R.id.img_check_txid_back)
    ImageButton mImgCheckTxid;
    @BindView(R.id.rl_check_txid_back)
    RelativeLayout mRlCheckTxid;
    @BindView(R.id.pb_web_loading)
    ProgressBar mPbBar;
    @BindView(R.id.h5_web_check_txid)
    WebView mH5CheckTxid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_txid;
    }

    @Override
    public void initListener() {
        //这里是设置下载监听器的
        mH5CheckTxid.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // The first argument is the download URL; it is opened with ACTION_VIEW, and
                // FLAG_ACTIVITY_NEW_TASK starts the handling app in its own task.
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        mH5CheckTxid.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is loaded here and true is returned, so every link stays in this WebView
                // and adds to the history that handleBackPressed walks.
                view.loadUrl(url);
                return true;
            }
        });

        mH5CheckTxid.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress 100 hides the bar, and any lower value shows it again if hidden and
                // sets it, so a new load after a finished one brings the bar back: 100 then 30
                // leaves it visible at 30.
                if (i == 100) {
                    mPbBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    // 开始加载网页时显示进度条
                    if (View.GONE == mPbBar.getVisibility()) {
                        mPbBar.setVisibility(View.VISIBLE);
                    }
                    //更新进度
                    mPbBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }
        });
    }

    @Override
    public void initData() {
        Intent txidIntent = getIntent();
        // A missing extra gives null here, which the log prints as "null" but which makes
        // String.concat below throw NullPointerException.
        String txIdData = txidIntent.getStringExtra("TXID");
        Log.d("ETH_TX_URL","https://etherscan.io/tx/" + txIdData);
        if(!NetworkUtil.isNetworkAvailable(UiUtils.getContext())){
            ToastUtils.showShortToast("网络不可用请检查网络");
            // The offline page comes from the app's assets, so it loads without network.
            mH5CheckTxid.loadUrl("file:///android_asset/demo2.html");
        }else {
            // The second argument of loadUrl is a map of extra HTTP headers sent with this
            // request, here the one SpUtils.getUrlToken() returns.
            mH5CheckTxid.loadUrl("https://etherscan.io/tx/".concat(txIdData),SpUtils.getUrlToken());
        }
    }

    @OnClick({R.id.img_check_txid_back, R.id.rl_check_txid_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_check_txid_back:
            case R.id.rl_check_txid_back:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void handleBackPressed() {
        // Back first walks the WebView's history; the activity's own back handling runs only when
        // no earlier page is left.
        if (mH5CheckTxid.canGoBack()) {
            mH5CheckTxid.goBack();
        } else {
            super.handleBackPressed();
        }
    }
}
