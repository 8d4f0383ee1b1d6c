/*
 * Shows the super mill application page in a custom web view. When the network is unavailable it
 * loads a bundled asset page; otherwise it loads the remote page with the stored URL token. Both
 * back views go through handleBackPressed, which steps back through the web view's history before
 * falling through to the base activity.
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

public class ApplySuperMillActivity extends BaseActivity {
    @BindView(R.id.h5_apply_super_mill)
    HTML5CustomWebView mH5ApplySuperMill;
    @BindView(R.id.img_apply_super_mill)
    ImageButton mImgApplySuperMill;
    @BindView(R.id.rl_apply_super_mill)
    RelativeLayout mRlApplySuperMill;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_super_mill;
    }

    @Override
    public void initData() {
        // Checked once in initData, so a network that comes back later does not replace the
        // offline page with the remote one.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            ToastUtils.showShortToast("网络不可用请检查网络");
            mH5ApplySuperMill.loadUrl("file:///android_asset/demo2.html");
        } else {
            // The token from SpUtils.getUrlToken is passed as the second argument of this custom
            // loadUrl overload.
            mH5ApplySuperMill.loadUrl(Constant.mApplySuperMillUrl, SpUtils.getUrlToken());
        }
    }

    @OnClick({R.id.rl_apply_super_mill, R.id.img_apply_super_mill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_apply_super_mill:
            case R.id.img_apply_super_mill:
                handleBackPressed();
                break;
        }
    }

    /**
     * 重写父类方法
     */
    @Override
    public void handleBackPressed() {
        // The null check covers calls made while the field is unbound. With history present, each
        // press goes back one page, and only an empty history reaches the base behaviour.
        if (mH5ApplySuperMill != null && mH5ApplySuperMill.canGoBack()) {
            mH5ApplySuperMill.goBack();
        } else {
            super.handleBackPressed();
        }
    }

}
