/*
 * Shows a network box's identifiers and addresses, and lets the user restart it, restore it to
 * factory settings or unbind it from the account. initData fills the text views from the
 * serialized detail bean passed in the launch intent and creates one loading dialog per action.
 * Restart and restore follow the same chain: a confirm dialog leads to a send method that POSTs a
 * numbered command, the returned command id is stored in a field, and a query method polls the
 * result endpoint every 1.5 seconds until the result reads "ok" or that action's retry counter
 * reaches zero. Unbind is a single POST whose success broadcasts an UnBindBox event over EventBus
 * and leaves the screen.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import com.dravilix.flowminer.bean.eventBean.UnBindBox;
import com.dravilix.flowminer.bean.requestEntry.FlowBoxCmd;
import com.dravilix.flowminer.bean.responseEntry.MillDetailResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResultResEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.MessageDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonCancelableDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import org.greenrobot.eventbus.EventBus;

public class FBAdvancedSettingActivity extends BaseActivity {
    @BindView(R.id.img_fb_advance_setting_back)
    ImageButton mImgFbAdvanceSettingBack;
    @BindView(R.id.rl_fb_advance_setting_back)
    RelativeLayout mRlFbAdvanceSettingBack;
    @BindView(R.id.tv_fb_advance_setting_sn)
    TextView    mTvFbAdvanceSettingSn;
    @BindView(R.id.tv_fb_advance_setting_nw_ip)
    TextView    mTvFbAdvanceSettingNWIp;
    @BindView(R.id.tv_fb_advance_setting_ww_ip)
    TextView    mTvFbAdvanceSettingWWIp;
    @BindView(R.id.tv_fb_advance_setting_mac)
    TextView    mTvFbAdvanceSettingMac;
    @BindView(R.id.tv_fb_advance_setting_isp)
    TextView    mTvFbAdvanceSettingISP;
    @BindView(R.id.tv_fb_advance_setting_region)
    TextView    mTvFbAdvanceSettingRegion;
    @BindView(R.id.rl_fb_advance_setting_net)
    RelativeLayout mRlFbAdvanceSettingNet;
    @BindView(R.id.tv_fb_advance_setting_restart)
    TextView       mTvFbAdvanceSettingRestart;
    @BindView(R.id.tv_fb_advance_setting_restore_factory)
    TextView       mTvFbAdvanceSettingRestoreFactory;
    @BindView(R.id.tv_fb_advance_setting_unbind_device)
    TextView       mTvFbAdvanceSettingUnbindDevice;

    /**
     * Detail bean read from the "MillDataBean" intent extra; its mac identifies the box in every
     * command and query, and it is forwarded unchanged to the network settings screen.
     */
    private MillDetailResEntry.DataBean millData;

    /**
     * Remaining restart polls. Each retry waits 1500 ms, so 80 retries give about 120 seconds of
     * waiting plus request time before the timeout dialog. The counter is only decremented, never
     * reset, so a second restart in the same activity instance gets only the retries left over
     * from the first.
     */
    private int restartRetryCount = 80;
    /**
     * Command id returned by the send request; the delayed retry reads this field rather than a
     * captured value, so a newer send replaces it.
     */
    private String restartCmdId;
    /**
     * Remaining restore polls: 14 retries × 1500 ms is about 21 seconds of waiting. Like the
     * restart counter, it is never reset.
     */
    private int restoreRetryCount = 14;
    private String restoreCmdId;

    /**
     * Loading dialogs shown while a request or polling loop runs. They are created only in
     * initData, and the send methods call isAdded on them without a null check, so the activity
     * must be launched with the detail extra.
     */
    private LoadingDialog mRestoreFactoryDialog;
    private LoadingDialog mUnbindDialog;
    private LoadingDialog mReStartDialog;

    @Override
    public int getLayoutId() {
        // Layout whose view ids must match the @BindView and @OnClick ids used below.
        return R.layout.activity_fb_advance_setting;
    }

    /**
     * Reads the detail bean and fills the text views. When the extra is missing, nothing is shown
     * and no loading dialog is created.
     */
    @Override
    public void initData() {
        // 接收米详细信息的数据
        millData = (MillDetailResEntry.DataBean) getIntent().getSerializableExtra("MillDataBean");
        if (millData != null) {
            MillDetailResEntry.DataBean.BoxDataBean boxData = millData.getBox_data();
            // 显示相关信息
            mTvFbAdvanceSettingWWIp.setText(millData.getIp());
            // A null or empty inner IP is shown as "--" so the row never appears blank. The other
            // fields are set as received, with no such placeholder.
            String inner_ip = millData.getBox_data().getInner_ip();
            if (TextUtils.isEmpty(inner_ip)) {
                mTvFbAdvanceSettingNWIp.setText("--");
            } else {
                mTvFbAdvanceSettingNWIp.setText(inner_ip);
            }

            mTvFbAdvanceSettingRegion.setText(millData.getArea());
            mTvFbAdvanceSettingISP.setText(millData.getIsp());
            mTvFbAdvanceSettingMac.setText(boxData.getHex_mac());
            mTvFbAdvanceSettingSn.setText(millData.getSn());
            // 初始化对话框
            mReStartDialog = LoadingDialog.newInstance("重启中");
            mRestoreFactoryDialog = LoadingDialog.newInstance("恢复中");
            mUnbindDialog = LoadingDialog.newInstance("解绑中");
        }
    }

    @OnClick({R.id.img_fb_advance_setting_back, R.id.rl_fb_advance_setting_back, R.id.rl_fb_advance_setting_net, R.id.tv_fb_advance_setting_restart, R.id.tv_fb_advance_setting_restore_factory, R.id.tv_fb_advance_setting_unbind_device})
    public void onViewClicked(View view) {
        // Both the back image and the row around it lead to the same back handling. The three
        // action ids only open a confirmation or a toast; no request is sent until the user
        // confirms.
        switch (view.getId()) {
            case R.id.rl_fb_advance_setting_back:
            case R.id.img_fb_advance_setting_back:
                handleBackPressed();
                break;
            case R.id.rl_fb_advance_setting_net:
                openNetSetting();
                break;
            case R.id.tv_fb_advance_setting_restart:
                // 重启设备
                showRestartDialog();
                break;
            case R.id.tv_fb_advance_setting_restore_factory:
                // 恢复出厂
                showRestoreFactoryDialog();
                break;
            case R.id.tv_fb_advance_setting_unbind_device:
                // 解绑设备
                showUnbindDialog();
                break;
        }
    }

    /**
     * 打开网络设置
     */
    private void openNetSetting() {
        // Passes the same bean under the same key, so the next screen can read it the way initData
        // reads it here.
        Intent intent = new Intent(this, FBAdvanceNetSetActivity.class);
        intent.putExtra("MillDataBean", millData);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 显示重启对话框
     */
    private void showRestartDialog() {
        // The offline flag is read from shared preferences and defaults to false, so a missing
        // value lets the command through. When it is true, only a toast is shown and nothing is
        // sent.
        if (SpUtils.getBoolean(this, "flowBoxOffLine", false)) {
            ToastUtils.showShortToast("发送失败, 设备处于离线状态");
        } else {
            // The positive button carries the cancel label and only closes the dialog; the
            // negative button carries the confirm label and starts the command.
            new NoTitleTwoButtonCancelableDialog
                    .Builder(this)
                    .setMessage("设备将重启，期间将断网几分钟")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();  //取消
                        }
                    })
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {   //确定
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendRestartCmd(dialog);
                        }
                    })
                    .create().show();
        }

    }

    /**
     * 发送重启指令
     */
    private void sendRestartCmd(final DialogInterface dialog) {
        // The confirm dialog is dismissed only while the activity is not finishing.
        if (!isFinishing()) {
            dialog.dismiss();
        }
        // The isAdded check keeps the same fragment instance from being added twice when the user
        // confirms again while a previous restart is still in progress.
        if (!mReStartDialog.isAdded()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(mReStartDialog, "mReStartDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, at the cost of the dialog not being restored if that state is later
            // reused.
            beginTransaction.commitAllowingStateLoss();
        }
        FlowBoxCmd flowBoxCmd = new FlowBoxCmd();
        flowBoxCmd.setMac(millData.getMac());
        // Command code 1 marks a restart; the result query below passes the same code, cmd=1, and
        // the two must match.
        flowBoxCmd.setCmd(1);
        // The request body is serialized with Gson, while responses are parsed with fastjson.
        String sendFlowBoxCmdJson = new Gson().toJson(flowBoxCmd);

        PostStringBuilder builder = OkHttpUtils.postString();
        // Sends the command as a JSON POST with the shared headers. The response carries only the
        // command id; the box's outcome comes later from the result endpoint.
        builder.url(Constant.sendCmdFlowBox)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(sendFlowBoxCmdJson)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network failure the loading dialog is closed and no polling starts;
                        // the user must confirm again to retry.
                        ToastUtils.showShortToast("网络异常，请稍后重试");

                        // Dismisses only a dialog that is attached to a live activity; the same
                        // guard appears before every dismissal in this class.
                        if (mReStartDialog != null && mReStartDialog.isAdded() && !isFinishing()) {
                            mReStartDialog.dismiss();
                        }
                    }

                    public void handleResponse(String json, int id) {
                        // When the ok node is false, the reason node is handed to the shared error
                        // handler, which decides what the user sees.
                        if (!ResponceHandleUtil.parserOkNode(json)) {
                            String reasonStr = ResponceHandleUtil.parserReasonNode(json);
                            ResponceErrHandleUtil.parserErrDoc(FBAdvancedSettingActivity.this, reasonStr);

                            if (mReStartDialog != null && mReStartDialog.isAdded() && !isFinishing()) {
                                mReStartDialog.dismiss();
                            }
                        } else {
                            // 取得指令id后查询执行结果
                            FlowBoxCmdResEntry flowBoxCmdResEntry = JSON.parseObject(json, FlowBoxCmdResEntry.class);
                            // Stores the id in the field before the first query so later delayed
                            // retries poll the same command.
                            restartCmdId = flowBoxCmdResEntry.getData().getCmd_id();
                            queryRestartResult(restartCmdId);
                        }
                    }
                });
    }

    /**
     * 发送重启指令后查询结果
     */
    private void queryRestartResult(String restartCmdId) {
        // The parameter shadows the field of the same name; the first call passes the field's
        // current value.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getCmdResultFlowBox + "?mac=" + millData.getMac() + "&cmd=1" + "&cmd_id=" + restartCmdId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (mReStartDialog != null && mReStartDialog.isAdded() && !isFinishing()) {
                            mReStartDialog.dismiss();
                        }
                    }

                    // A failed envelope stops polling and closes the dialog; only a successful
                    // envelope reaches the result check, which decides whether to poll again.
                    public void handleResponse(String json, int id) {
                        if (!ResponceHandleUtil.parserOkNode(json)) {
                            String reasonStr = ResponceHandleUtil.parserReasonNode(json);
                            ResponceErrHandleUtil.parserErrDoc(FBAdvancedSettingActivity.this, reasonStr);
                            if (mReStartDialog != null && mReStartDialog.isAdded() && !isFinishing()) {
                                mReStartDialog.dismiss();
                            }
                        } else {
                            handleRestartResult(json);
                        }
                    }
                });
    }

    /**
     * 处理查询结果
     */
    private void handleRestartResult(String json) {
        // 解析json,得到请求的结果
        FlowBoxCmdResultResEntry cmdResultResEntry = JSON.parseObject(json, FlowBoxCmdResultResEntry.class);
        FlowBoxCmdResultResEntry.DataBean data = cmdResultResEntry.getData();
        // The result field carries the box's progress for this command.
        String result = data.getResult();

        // Only the exact string "ok" counts as done; any other value, including null, is treated
        // as not finished and leads to another poll.
        if ("ok".equals(result)) {
            if (mReStartDialog != null && mReStartDialog.isAdded() && !isFinishing()) {
                mReStartDialog.dismiss();
            }
            // On success, confirming the message dialog also leaves this screen through
            // handleBackPressed.
            new MessageDialog
                    .Builder(this)
                    .setMessage("重启成功")
                    .setTitle("温馨提示")
                    .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                                dialog.cancel();
                                handleBackPressed();
                            }
                        }
                    }).create().show();
        } else {
            // Each not-finished result schedules one more query after 1500 ms while retries
            // remain. Example: starting at 80, the 81st not-finished result finds the counter at 0
            // and shows the timeout dialog.
            if (restartRetryCount > 0) {
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A closing activity stops the loop here without spending a retry or
                        // sending another request.
                        if (isFinishing()) {
                            return;
                        }
                        // The counter is decremented just before the next query is sent.
                        restartRetryCount--;
                        queryRestartResult(restartCmdId);
                    }
                }, 1500);
            } else {
                if (mReStartDialog != null && mReStartDialog.isAdded() && !isFinishing()) {
                    mReStartDialog.dismiss();
                }
                // After the retries run out, the user is told the result could not be fetched, and
                // confirming leaves the screen. The command itself may still complete on the box.
                new ContentDialog
                        .Builder(this)
                        .setCentered(true)
                        .setMessage("操作结果查询失败, 请稍后再试")
                        .setTitle("温馨提示")
                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                    dialog.cancel();
                                    handleBackPressed();
                                }
                            }
                        }).create().show();
            }
        }
    }

    /**
     * 显示恢复对话框
     */
    private void showRestoreFactoryDialog() {
        // Uses the same offline flag as restart; when it is set, nothing is sent.
        if (SpUtils.getBoolean(this, "flowBoxOffLine", false)) {
            ToastUtils.showShortToast("发送失败, 设备处于离线状态");
        } else {
            new NoTitleTwoButtonCancelableDialog
                    .Builder(this)
                    .setMessage("确定恢复出厂?")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();  //取消
                        }
                    })
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {   //确定
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button carries the confirm label, as in the restart
                            // dialog.
                            sendRestoreFactoryCmd(dialog);
                        }
                    })
                    .create().show();
        }

    }

    /**
     * 恢复出厂
     */
    private void sendRestoreFactoryCmd(final DialogInterface dialog) {
        if (!isFinishing()) {
            dialog.dismiss();
        }
        // Uses its own tag and instance, so a restore loading dialog can be shown independently of
        // the restart one.
        if (!mRestoreFactoryDialog.isAdded()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(mRestoreFactoryDialog, "mRestoreFactoryDialog");
            beginTransaction.commitAllowingStateLoss();
        }
        FlowBoxCmd flowBoxCmd = new FlowBoxCmd();
        flowBoxCmd.setMac(millData.getMac());
        // Command code 2 marks a factory restore and must match cmd=2 in the result query.
        flowBoxCmd.setCmd(2);
        String sendFlowBoxCmdJson = new Gson().toJson(flowBoxCmd);

        PostStringBuilder builder = OkHttpUtils.postString();
        builder.url(Constant.sendCmdFlowBox)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(sendFlowBoxCmdJson)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failure ends the restore flow without polling.
                        ToastUtils.showShortToast("网络异常，请稍后重试");

                        if (mRestoreFactoryDialog != null && mRestoreFactoryDialog.isAdded() && !isFinishing()) {
                            mRestoreFactoryDialog.dismiss();
                        }
                    }

                    public void handleResponse(String json, int id) {
                        if (!ResponceHandleUtil.parserOkNode(json)) {
                            String reasonStr = ResponceHandleUtil.parserReasonNode(json);
                            ResponceErrHandleUtil.parserErrDoc(FBAdvancedSettingActivity.this, reasonStr);
                            if (mRestoreFactoryDialog != null && mRestoreFactoryDialog.isAdded() && !isFinishing()) {
                                mRestoreFactoryDialog.dismiss();
                            }
                        } else {
                            // 取得指令id后查询执行结果
                            FlowBoxCmdResEntry flowBoxCmdResEntry = JSON.parseObject(json, FlowBoxCmdResEntry.class);
                            // Stored in the field so each delayed retry queries the latest restore
                            // command.
                            restoreCmdId = flowBoxCmdResEntry.getData().getCmd_id();
                            queryRestoreResult(restoreCmdId);
                        }
                    }
                });
    }

    /**
     * 发送恢复出厂指令后查询结果
     */
    private void queryRestoreResult(String restoreCmdId) {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getCmdResultFlowBox + "?mac=" + millData.getMac() + "&cmd=2" + "&cmd_id=" + restoreCmdId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (mRestoreFactoryDialog != null && mRestoreFactoryDialog.isAdded() && !isFinishing()) {
                            mRestoreFactoryDialog.dismiss();
                        }
                    }

                    public void handleResponse(String json, int id) {
                        // Only a successful envelope reaches the result check; any other response
                        // ends the flow with the error handler.
                        if (!ResponceHandleUtil.parserOkNode(json)) {
                            String reasonStr = ResponceHandleUtil.parserReasonNode(json);
                            ResponceErrHandleUtil.parserErrDoc(FBAdvancedSettingActivity.this, reasonStr);
                            if (mRestoreFactoryDialog != null && mRestoreFactoryDialog.isAdded() && !isFinishing()) {
                                mRestoreFactoryDialog.dismiss();
                            }
                        } else {
                            handleRestoreResult(json);
                        }
                    }
                });
    }

    /**
     * 处理恢复查询结果
     */
    private void handleRestoreResult(String json) {
        // 解析json,得到请求的结果
        FlowBoxCmdResultResEntry cmdResultResEntry = JSON.parseObject(json, FlowBoxCmdResultResEntry.class);
        FlowBoxCmdResultResEntry.DataBean data = cmdResultResEntry.getData();
        String result = data.getResult();

        // Same completion rule as restart: only "ok" finishes the loop.
        if ("ok".equals(result)) {
            if (mRestoreFactoryDialog != null && mRestoreFactoryDialog.isAdded() && !isFinishing()) {
                mRestoreFactoryDialog.dismiss();
            }
            // Unlike restart success, confirming this dialog only closes it and keeps the user on
            // this screen.
            new ContentDialog
                    .Builder(this)
                    .setMessage("恢复成功")
                    .setCentered(true)
                    .setTitle("温馨提示")
                    .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }
                    }).create().show();
        } else {
            // Each retry waits 1500 ms. Starting at 14, the 15th not-finished result shows the
            // timeout dialog.
            if (restoreRetryCount > 0) {
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops polling without using a retry once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        restoreRetryCount--;
                        queryRestoreResult(restoreCmdId);
                    }
                }, 1500);
            } else {
                if (mRestoreFactoryDialog != null && mRestoreFactoryDialog.isAdded() && !isFinishing()) {
                    mRestoreFactoryDialog.dismiss();
                }
                // The timeout dialog, unlike the success dialog, leaves the screen when confirmed.
                new ContentDialog
                        .Builder(this)
                        .setCentered(true)
                        .setMessage("操作结果查询失败, 请稍后再试")
                        .setTitle("温馨提示")
                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                    dialog.cancel();
                                    handleBackPressed();
                                }
                            }
                        }).create().show();
            }
        }
    }

    /**
     * 显示解绑对话框
     */
    private void showUnbindDialog() {
        // Unlike restart and restore, unbinding does not check the offline flag, so it can be sent
        // while the box is marked offline.
        new NoTitleTwoButtonCancelableDialog
                .Builder(this)
                .setMessage("确定解绑设备?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();  //取消
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {   //确定
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendUnbindCmd(dialog);
                    }
                })
                .create().show();
    }

    // 发送解绑联网盒指令
    private void sendUnbindCmd(final DialogInterface dialog) {
        if (!isFinishing()) {
            dialog.dismiss();
        }
        // Guarded the same way as the other loading dialogs, so the same fragment is never added
        // twice.
        if (!mUnbindDialog.isAdded()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(mUnbindDialog, "mUnbindDevice");
            beginTransaction.commitAllowingStateLoss();
        }
        FlowBoxCmd flowBoxCmd = new FlowBoxCmd();
        // No command code is set; the body carries the mac plus whatever the bean holds by
        // default, and the target is the separate unbind endpoint.
        flowBoxCmd.setMac(millData.getMac());
        String unbindCmdJson = new Gson().toJson(flowBoxCmd);

        PostStringBuilder builder = OkHttpUtils.postString();
        // The request is a single POST with no command id or polling; the first response decides
        // the outcome.
        builder.url(Constant.unbindFlowBox)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(unbindCmdJson)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (mUnbindDialog != null && mUnbindDialog.isAdded() && !isFinishing()) {
                            mUnbindDialog.dismiss();
                        }
                    }

                    public void handleResponse(String json, int id) {
                        // The ok node alone decides success here, since no result query follows.
                        boolean isOkUnbind = ResponceHandleUtil.parserOkNode(json);
                        // Writes the raw response body to the debug log under a fixed tag.
                        Log.d("解绑盒子", json);
                        if (!isOkUnbind) {
                            String reasonStr = ResponceHandleUtil.parserReasonNode(json);
                            ResponceErrHandleUtil.parserErrDoc(FBAdvancedSettingActivity.this, reasonStr);
                            if (mUnbindDialog != null && mUnbindDialog.isAdded() && !isFinishing()) {
                                mUnbindDialog.dismiss();
                            }
                        } else {
                            // The loading dialog is closed before the toast and the navigation, so
                            // it is not left attached while the screen goes away.
                            if (mUnbindDialog != null && mUnbindDialog.isAdded() && !isFinishing()) {
                                mUnbindDialog.dismiss();
                            }
                            // 解绑联网盒成功
                            ToastUtils.showShortToast("解绑成功");
                            // 发送解绑事件
                            EventBus.getDefault().post(new UnBindBox(true));
                            // Leaves this screen right away, since the bound box no longer applies
                            // to this account.
                            handleBackPressed();
                        }
                    }
                });
    }
}
