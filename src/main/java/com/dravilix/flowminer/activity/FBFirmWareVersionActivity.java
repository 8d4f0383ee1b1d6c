/*
 * Shows one firmware version for a device and runs its upgrade. initData fills the version name
 * and description from the launching intent. A tap on the version views asks for confirmation, and
 * sendUpgradeCommand then posts command code 5 for the stored mac. queryUpgradeResult polls the
 * result with the returned cmd_id until it reads ok, an error arrives or the retry budget is
 * spent. The fields mac, cmdId, retryCount and the single upgradeDialog are shared by these steps,
 * and each path that ends the flow dismisses that dialog if it is still added and the activity is
 * not finishing.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.requestEntry.FlowBoxCmd;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FBFirmWareUpdate;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResultResEntry;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.TwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class FBFirmWareVersionActivity extends BaseActivity {

    @BindView(R.id.img_fb_up_soft_version_back)
    ImageButton mImgFbUpSoftVersionBack;
    @BindView(R.id.rl_fb_up_soft_version_back)
    RelativeLayout mRlFbUpSoftVersionBack;
    @BindView(R.id.tv_fb_up_soft_version)
    TextView mTvFbUpSoftVersion;
    @BindView(R.id.rl_fb_up_soft_version)
    RelativeLayout mRlFbUpSoftVersion;
    @BindView(R.id.tv_fb_up_soft_version_name)
    TextView mTvFbUpSoftVersionName;
    @BindView(R.id.tv_fb_up_soft_version_contant)
    TextView mTvFbUpSoftVersionContant;

    /**
     * Device address from the intent extra mac; it goes into the command body and is repeated in
     * every result query.
     */
    private String mac;
    /**
     * Id returned by the send request; the delayed retry reads this field, so it always polls the
     * command sent most recently.
     */
    private String cmdId;
    /**
     * Created once in initData and reused for every attempt; the isAdded checks elsewhere depend
     * on it being the same instance.
     */
    private LoadingDialog upgradeDialog;
    /**
     * Polls left after the first result query. Each non-ok result with a positive count waits 1500
     * ms, decrements and queries again. So 80 gives 81 queries in all, one initial plus 80
     * retries, with about 120 s of waiting before the failure dialog.
     */
    private int retryCount = 80;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_up_soft_version;
    }

    @Override
    public void initData() {
        // Building the dialog here, before any click can happen, lets sendUpgradeCommand add it
        // without a null check.
        upgradeDialog = LoadingDialog.newInstance("升级中");
        Intent intent = getIntent();
        FBFirmWareUpdate.DataBean firmWareData = (FBFirmWareUpdate.DataBean) intent.getSerializableExtra("FirmWareData");
        mac = intent.getStringExtra("mac");
        mTvFbUpSoftVersionName.setText(firmWareData.getVer());
        mTvFbUpSoftVersionContant.setText(firmWareData.getDesc());
    }

    /**
     * Both back views take one path, and the version text and version row share the other, so
     * either one starts the same upgrade flow.
     */
    @OnClick({R.id.rl_fb_up_soft_version_back, R.id.img_fb_up_soft_version_back, R.id.tv_fb_up_soft_version, R.id.rl_fb_up_soft_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fb_up_soft_version_back:
            case R.id.rl_fb_up_soft_version_back:
                handleBackPressed();
                break;
            case R.id.tv_fb_up_soft_version:
            case R.id.rl_fb_up_soft_version:
                showUpgradeConfirmDialog();
                break;
        }
    }

    private void showUpgradeConfirmDialog() {
        // The offline flag is read through SpUtils with false as the default, so a device whose
        // status was never stored is treated as online and gets the confirmation dialog.
        boolean isFlowBoxOffLine = SpUtils.getBoolean(this, "flowBoxOffLine", false);
        if(isFlowBoxOffLine){
            ToastUtils.showShortToast("发送失败, 设备处于离线状态");
        }else {
            new TwoButtonDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("确定升级到新版本?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The confirmation closes before the command is sent, so only the
                            // loading dialog is shown while the request runs.
                            dialogInterface.dismiss();
                            sendUpgradeCommand();
                        }
                    })
                    .create()
                    .show();
        }

    }

    /**
     * Shows the loading dialog and posts the upgrade command; only a successful response leads on
     * to polling, while a failure or error reply ends the flow here.
     */
    private void sendUpgradeCommand() {
        // The fragment manager throws when a fragment that is already added is added again, so
        // this check keeps a repeated call from adding the same dialog twice.
        if (!upgradeDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(upgradeDialog, "mUpSoftVersionDialog");
            // Unlike commit, commitAllowingStateLoss does not throw after the activity state has
            // been saved; the cost is that the dialog may not be restored with that state.
            transaction.commitAllowingStateLoss();
        }
        FlowBoxCmd flowBoxCmd = new FlowBoxCmd();
        flowBoxCmd.setMac(mac);
        // The result query sends the same code 5 with the cmd_id, so a change here must be made in
        // queryUpgradeResult too.
        flowBoxCmd.setCmd(5);
        OkHttpUtils.postString()
                .url(Constant.sendCmdFlowBox)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(flowBoxCmd))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        handleResponse(response, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        // The callback can arrive after the screen has started finishing or before
                        // the dialog was added, so dismiss runs only when both checks pass.
                        if (null != upgradeDialog && upgradeDialog.isAdded() && !isFinishing()) {
                            upgradeDialog.dismiss();
                        }
                    }

                    // Only a response that passes parserOkNode is parsed into FlowBoxCmdResEntry
                    // for its cmd_id. Any other response passes its reason text to
                    // ResponceErrHandleUtil and stops without polling.
                    public void handleResponse(String response, int i) {
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            FlowBoxCmdResEntry flowBoxCmdResEntry = JSON.parseObject(response, FlowBoxCmdResEntry.class);
                            cmdId = flowBoxCmdResEntry.getData().getCmd_id();
                            // Resetting here gives each new upgrade the full 80 retries, even if
                            // an earlier run used some of them up.
                            retryCount = 80;
                            queryUpgradeResult(cmdId);
                        } else {
                            String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FBFirmWareVersionActivity.this, reasonNode);
                            if (null != upgradeDialog && upgradeDialog.isAdded() && !isFinishing()) {
                                upgradeDialog.dismiss();
                            }
                        }

                    }
                });

    }

    /**
     * The cmdId parameter shadows the field of the same name. The first call passes the id from
     * the send response, and later calls pass the field, which holds the same value.
     */
    private void queryUpgradeResult(String cmdId) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getCmdResultFlowBox + "?mac=" + mac + "&cmd=" + 5 + "&cmd_id=" + cmdId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        handleResponse(response, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (null != upgradeDialog && upgradeDialog.isAdded() && !isFinishing()) {
                            upgradeDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response, int i) {
                        // A non-ok reply means the query itself failed, which is not the same as
                        // an upgrade still running; it is reported and polling stops.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reasonNode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FBFirmWareVersionActivity.this, reasonNode);
                            if (null != upgradeDialog && upgradeDialog.isAdded() && !isFinishing()) {
                                upgradeDialog.dismiss();
                            }
                        } else {
                            FlowBoxCmdResultResEntry flowBoxCmdResultResEntry = JSON.parseObject(response, FlowBoxCmdResultResEntry.class);
                            String result = flowBoxCmdResultResEntry.getData().getResult();
                            // String.valueOf turns a null result into the text null for the log
                            // instead of passing null.
                            Log.d("固件升级", String.valueOf(result));
                            // Only the exact string ok counts as success. Any other value, null
                            // included, counts as not finished, because equals is called on the
                            // literal.
                            if ("ok".equals(result)) {
                                if (null != upgradeDialog && upgradeDialog.isAdded() && !isFinishing()) {
                                    upgradeDialog.dismiss();
                                }
                                new ContentDialog.Builder(FBFirmWareVersionActivity.this)
                                        .setCancelable(true)
                                        .setTitle("温馨提示")
                                        .setMessage("升级版本完成")
                                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (!isFinishing()) {
                                                    dialogInterface.dismiss();
                                                    dialogInterface.cancel();
                                                    // Closing the completion dialog also leaves this
                                                    // screen. The failure dialog below has no such step,
                                                    // so there the user stays on the screen.
                                                    handleBackPressed();
                                                }
                                            }
                                        })
                                        .create()
                                        .show();
                            } else if (retryCount > 0) {
                                // Poll the command result again until it reports ok or the retries run out
                                UiUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The delayed task can fire after the user has left.
                                        // Returning here ends the loop, since only this task
                                        // schedules the next query.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // Decrementing before the query makes the count reach 0 on
                                        // the 80th retry; a non-ok result from that retry then
                                        // falls to the failure branch.
                                        retryCount--;
                                        queryUpgradeResult(FBFirmWareVersionActivity.this.cmdId);
                                    }
                                }, 1500);
                            } else {
                                // The retries are spent: the loading dialog is closed and a dialog
                                // says the result could not be confirmed. No further request is
                                // sent.
                                if (null != upgradeDialog && upgradeDialog.isAdded() && !isFinishing()) {
                                    upgradeDialog.dismiss();
                                }
                                new ContentDialog.Builder(FBFirmWareVersionActivity.this)
                                        .setCancelable(true)
                                        .setMessage("操作结果查询失败, 请稍后再试")
                                        .setTitle("温馨提示")
                                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (!isFinishing()) {
                                                    dialogInterface.dismiss();
                                                    dialogInterface.cancel();
                                                }
                                            }
                                        })
                                        .create()
                                        .show();
                            }

                        }

                    }
                });
    }
}
