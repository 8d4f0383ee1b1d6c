/*
 * Screen that asks the server to upgrade the user's mill to the LLT mode. The upgrade button posts
 * an empty JSON body with the shared headers, while the cancel button and both back views just
 * leave. An ok response shows a toast and leaves the screen, a response whose ok node is false
 * goes to the shared error handler with its reason and the screen stays open, and a network error
 * only shows a toast.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class SwitchMillModeActivity extends BaseActivity {


    @BindView(R.id.img_switch_mill_back)
    ImageButton mImgSwitchMillBack;
    @BindView(R.id.rl_switch_mill_back)
    RelativeLayout mRlSwitchMillBack;
    @BindView(R.id.btn_updata_llt_miner)
    Button mBtnUpdataLltMiner;
    @BindView(R.id.btn_cancle_updata_llt_miner)
    Button mBtnCancleUpdataLltMiner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_mill_mode;
    }


    /**
     * Cancel shares the back path, so declining sends nothing to the server.
     */
    @OnClick({R.id.rl_switch_mill_back, R.id.img_switch_mill_back, R.id.btn_updata_llt_miner, R.id.btn_cancle_updata_llt_miner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_switch_mill_back:
            case R.id.rl_switch_mill_back:
            case R.id.btn_cancle_updata_llt_miner:
                handleBackPressed();
                break;
            case R.id.btn_updata_llt_miner:
                requestUpgrade();
                break;
        }
    }

    private void requestUpgrade() {
        // The body is an empty string under a JSON media type, so the request carries only the
        // endpoint and the headers.
        OkHttpUtils
                .postString()
                .url(Constant.upToLLTMillModeUlr)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtils.showShortToast("网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // parserOkNode decides success; on failure the reason node and
                                // this activity go to the shared error handler.
                                if (!ResponceHandleUtil.parserOkNode(response)) {
                                    String reason = ResponceHandleUtil.parserReasonNode(response);
                                    ResponceErrHandleUtil.parserErrDoc(SwitchMillModeActivity.this, reason);
                                } else {
                                    ToastUtils.showShortToast("LLT矿机升级成功");
                                    // The screen is left only after success, so a failed upgrade
                                    // keeps the user here to try again.
                                    handleBackPressed();
                                }
                            }
                        }
                );
    }
}
