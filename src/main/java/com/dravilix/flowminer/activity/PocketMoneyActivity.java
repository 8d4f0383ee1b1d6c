/*
 * Shows the user's pocket-money balance and turns taps on the screen into navigation, clipboard
 * and withdrawal actions. initData starts an asynchronous GET for the balance with the shared
 * request headers. BalanceCallback receives the reply: a failed reply's reason goes to the shared
 * error handler, and a successful one is parsed into AccountBalance and its amount written into
 * mTvPocketMoney. The @BindView fields must already be filled when the callback or onClick runs,
 * because both read them. Every bound click goes through onClick, whose switch maps each view id
 * to one action.
 */
package com.dravilix.flowminer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonCancelableDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PocketMoneyActivity extends BaseActivity{

    @BindView(R.id.img_pocket_money_back)
    ImageButton mImgPocketMoneyBack;
    @BindView(R.id.rl_pocket_money_back)
    RelativeLayout mRlPocketMoneyBack;
    @BindView(R.id.tv_pocket_money_record)
    TextView mTvPocketMoneyRecord;
    @BindView(R.id.rl_pocket_money_record)
    RelativeLayout mRlPocketMoneyRecord;
    @BindView(R.id.tv_pocket_money)
    TextView mTvPocketMoney;
    @BindView(R.id.tv_rmb_mark)
    TextView mTvRmbMark;
    @BindView(R.id.tv_fl_yfgongzhonghao)
    TextView mTvFlYfgongzhonghao;
    @BindView(R.id.tv_click_copy)
    TextView mTvClickCopy;
    @BindView(R.id.img_lingqian_weixin)
    ImageView mImgLingqianWeixin;
    @BindView(R.id.tv_lwxhbtx)
    TextView mTvLwxhbtx;
    @BindView(R.id.rl_sell_kuaibi_get_pocket)
    RelativeLayout mRlSellKuaibiGetPocket;
    @BindView(R.id.rl_weixin_withdrow)
    RelativeLayout mRlWeixinWithdrow;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pocket_money;
    }

    @Override
    public void initData() {
        loadBalance();
    }

    /**
     * The call returns at once and the balance arrives later in BalanceCallback, which may be
     * after the user has left the screen. The headers are set on the builder before build() so
     * that they go into the request it produces.
     */
    private void loadBalance() {
        GetBuilder builder = OkHttpUtils.get().url(Constant.accountBalanceUrl);
        builder.headers(HeadUtil.getHeadMap());
        builder.build().execute(new BalanceCallback());
    }

    /**
     * This is an inner, non-static class so it can reach the activity's views and pass
     * PocketMoneyActivity.this to the error handler. Transport failures reach onError and only
     * show a toast. Server-side failures arrive through onResponse and are separated by the ok
     * node.
     */
    private class BalanceCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        /**
         * A response whose ok node is false never reaches showBalance; the text of its reason node
         * is handed to ResponceErrHandleUtil together with this activity.
         */
        public void handleResponse(String response, int id) {
            boolean okNode = ResponceHandleUtil.parserOkNode(response);
            if (!okNode) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(PocketMoneyActivity.this, reason);
            } else {
                showBalance(response);
            }
        }
    }

    private void showBalance(String response) {
        // The whole response body is parsed again with fastjson, and data.lq_amount is set as the
        // text unchanged, so the shown format is exactly what the server sends.
        AccountBalance conia = JSON.parseObject(response, AccountBalance.class);
        mTvPocketMoney.setText(conia.getData().getLq_amount());
    }


    /**
     * The back and record actions each listen on two ids, the container and the inner view, so a
     * tap on either one runs the same case. Ids that are not in the switch do nothing.
     */
    @OnClick({R.id.rl_pocket_money_back,R.id.img_pocket_money_back,R.id.rl_pocket_money_record,R.id.tv_pocket_money_record,R.id.tv_click_copy,R.id.rl_sell_kuaibi_get_pocket,R.id.rl_weixin_withdrow})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.rl_pocket_money_back:
            case R.id.img_pocket_money_back:
                handleBackPressed();
                break;
            case R.id.rl_pocket_money_record:
            case R.id.tv_pocket_money_record:
                openRecordActivity();
                break;
            case R.id.tv_click_copy:
                copyAccountName();
                break;
            case R.id.rl_sell_kuaibi_get_pocket:
                openExchangeHall();
                break;
            case R.id.rl_weixin_withdrow:
                showWithdrawDialog();
                break;
        }
    }

    private void openRecordActivity() {
        ActivityUtil.toAnotherActivity(this,PocketMoneyRecordActivity.class);
    }

    /**
     * Puts a fixed plain-text string on the primary clip, replacing whatever the clipboard held
     * before, then confirms with a toast.
     */
    private void copyAccountName() {
        //获取剪切板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 设置内容到剪切板
        cm.setPrimaryClip(ClipData.newPlainText(null, "demoacct"));
        ToastUtils.showShortToast("复制成功");
    }

    private void openExchangeHall() {
        ActivityUtil.toAnotherActivity(this,ExchangeHallActivity.class);
    }

    /**
     * Only the button wired through setNegativeButton can open WeChat; the button wired through
     * setPositiveButton just dismisses the dialog.
     */
    private void showWithdrawDialog() {
        new NoTitleTwoButtonCancelableDialog.Builder(this).setMessage("关注“示例服务号”微信服务号，点击右下角【更多-零钱提现】进行提现")
                .setPositiveButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确认",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the application-wide WeChat API object. When WeChat is missing or
                        // does not support the API, a toast is shown and the dialog stays open.
                        if (!MinerApplicationLike.mWeChatApi.isWXAppSupportAPI()) {
                            ToastUtils.showShortToast("未安装微信或安装的版本不支持");
                        } else {
                            MinerApplicationLike.mWeChatApi.openWXApp();
                            // Dismiss is called only while the activity is not finishing, so the
                            // dialog is not dismissed from a window that is being torn down.
                            if (!PocketMoneyActivity.this.isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                })
                .create().show();
    }
}
