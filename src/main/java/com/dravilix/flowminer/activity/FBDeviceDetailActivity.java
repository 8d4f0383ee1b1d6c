/*
 * Shows a box device's speed, CPU, memory and disk figures taken from the launching intent, and
 * lets the user eject its disk through a two-stage server exchange. initData fills the views and
 * creates the loading dialog. The eject button opens a confirmation whose confirm handler posts
 * the command and keeps the returned command id in mCmdId. It then polls the result endpoint every
 * 1500 ms while mRetryCount lasts. Success, server error, network error and exhausted retries each
 * try to dismiss the shared loading dialog before the exchange stops.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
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
import com.dravilix.flowminer.bean.responseEntry.MillDetailResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResultResEntry;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonCancelableDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 描述:  设备详细, 展示盒子设备的 cpu、内存及磁盘信息, 并可安全弹出磁盘
 */

public class FBDeviceDetailActivity extends BaseActivity {

    /**
     * These view fields are filled by FBDeviceDetailActivity_ViewBinding from the ids in their
     * annotations and set back to null in its unbind, so they cannot be private.
     */
    @BindView(R.id.img_fl_device_detail_back)
    ImageButton mImgFlDeviceDetailBack;
    @BindView(R.id.rl_fl_device_detail_back)
    RelativeLayout mRlFlDeviceDetailBack;
    @BindView(R.id.tv_fl_device_detail_speed)
    TextView mTvFlDeviceDetailSpeed;
    @BindView(R.id.tv_fl_device_detail_cpu)
    TextView mTvFlDeviceDetailCpu;
    @BindView(R.id.tv_fl_device_detail_mem)
    TextView mTvFlDeviceDetailMem;
    @BindView(R.id.tv_fl_device_detail_occupied_space)
    TextView mTvFlDeviceDetailOccupiedSpace;
    @BindView(R.id.tv_fl_device_detail_available_space)
    TextView mTvFlDeviceDetailAvailableSpace;
    @BindView(R.id.tv_fl_device_detail_total_space)
    TextView mTvFlDeviceDetailTotalSpace;
    /**
     * initData enables or disables this button depending on whether a total disk size was
     * supplied.
     */
    @BindView(R.id.btn_fl_decive_eject_disk)
    Button mBtnFlDeciveEjectDisk;

    /**
     * Device data read from the intent extra "MillDataBean"; null when the extra is absent, in
     * which case initData leaves every view as laid out.
     */
    private MillDetailResEntry.DataBean mDataBean;
    /**
     * Created once in initData and reused by every eject attempt; ejectDisk adds it, and each
     * ending of the exchange dismisses it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Command id returned by the send request; the delayed retries read this field, not the local
     * passed to the first query.
     */
    private String mCmdId;
    /**
     * Further result queries allowed after the first one, decremented before each retry: 14
     * retries give at most 15 queries and 14 × 1500 ms = 21 s of waiting before the failure
     * dialog.
     */
    private int mRetryCount = 14;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_device_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, which the following check
        // handles by skipping all setup.
        mDataBean = (MillDetailResEntry.DataBean) intent.getSerializableExtra("MillDataBean");
        if (mDataBean != null) {
            MillDetailResEntry.DataBean.BoxDataBean box_data = mDataBean.getBox_data();
            // The raw speed is formatted to one decimal by DataFormatUtil before display.
            String speed = DataFormatUtil.speedFormatToOneDec(mDataBean.getSpeed());
            mTvFlDeviceDetailSpeed.setText(speed);
            mTvFlDeviceDetailCpu.setText(box_data.getCpu());
            mTvFlDeviceDetailMem.setText(box_data.getMem());
            String yy_dk = box_data.getYy_dk();
            // A null or empty occupied size is shown as "0 MB" instead of blank; the next two
            // sizes follow the same rule.
            if (StringUtils.isEmptyOrNull(yy_dk)) {
                mTvFlDeviceDetailOccupiedSpace.setText("0 MB");
            } else {
                mTvFlDeviceDetailOccupiedSpace.setText(yy_dk);
            }
            String ky_dk = box_data.getKy_dk();
            if (StringUtils.isEmptyOrNull(ky_dk)) {
                mTvFlDeviceDetailAvailableSpace.setText("0 MB");
            } else {
                mTvFlDeviceDetailAvailableSpace.setText(ky_dk);
            }
            // The total size also serves as the attached-disk flag: when it is empty the button is
            // greyed, disabled and relabelled, otherwise it is enabled with the eject label.
            String all_dk = box_data.getAll_dk();
            if (StringUtils.isEmptyOrNull(all_dk)) {
                mTvFlDeviceDetailTotalSpace.setText("0 MB");
                mBtnFlDeciveEjectDisk.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
                mBtnFlDeciveEjectDisk.setEnabled(false);
                mBtnFlDeciveEjectDisk.setText("未外接存储设备");
            } else {
                mTvFlDeviceDetailTotalSpace.setText(all_dk);
                mBtnFlDeciveEjectDisk.setBackgroundResource(R.drawable.selector_bg_btn);
                mBtnFlDeciveEjectDisk.setEnabled(true);
                mBtnFlDeciveEjectDisk.setText("安全弹出磁盘");
            }
            // Only created when a device bean exists, so the eject flow below depends on initData
            // having found the extra.
            mLoadingDialog = LoadingDialog.newInstance("弹出中");
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
        }
    }

    @OnClick({R.id.rl_fl_device_detail_back, R.id.img_fl_device_detail_back, R.id.btn_fl_decive_eject_disk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back views lead to the same handleBackPressed.
            case R.id.rl_fl_device_detail_back:
            case R.id.img_fl_device_detail_back:
                handleBackPressed();
                break;
            case R.id.btn_fl_decive_eject_disk:
                showEjectConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void showEjectConfirmDialog() {
        // The offline flag stored under "flowBoxOffLine" defaults to false when never written;
        // when set, the toast is shown and no dialog or request follows.
        boolean flowBoxOffLine = SpUtils.getBoolean(this, "flowBoxOffLine", false);
        if (flowBoxOffLine) {
            ToastUtils.showShortToast("发送失败, 设备处于离线状态");
            return;
        }
        NoTitleTwoButtonCancelableDialog.Builder builder = new NoTitleTwoButtonCancelableDialog.Builder(this);
        // Only the listener registered through setNegativeButton starts ejectDisk; the other
        // button just dismisses the dialog.
        NoTitleTwoButtonCancelableDialog ejectDiskDialog = builder
                .setMessage("确定安全弹出磁盘?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ejectDisk(dialog);
                    }
                }).create();
        ejectDiskDialog.show();
    }

    /**
     * Uses mDataBean and mLoadingDialog as set by initData; the confirmation dialog is dismissed
     * first unless the activity is already finishing.
     */
    private void ejectDisk(DialogInterface dialog) {
        if (!isFinishing()) {
            dialog.dismiss();
        }
        //显示正在弹出磁盘对话框
        if (!mLoadingDialog.isAdded()) {
            // The isAdded guard stops the same fragment being added twice on a repeated eject, and
            // commitAllowingStateLoss lets the add go through even after the activity state was
            // saved.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(mLoadingDialog, "mEjectDiskDialog");
            transaction.commitAllowingStateLoss();
        }
        //构建命令bean 发送命令
        FlowBoxCmd flowBoxCmd = new FlowBoxCmd();
        // The body carries the box MAC and cmd 0; queryCmdResult sends the same cmd=0 in its query
        // string, so the two must change together.
        flowBoxCmd.setMac(mDataBean.getMac());
        flowBoxCmd.setCmd(0);
        // The request body is serialized with Gson while the responses below are parsed with
        // fastjson.
        String reqJson = new Gson().toJson(flowBoxCmd);
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.url(Constant.sendCmdFlowBox)
                .headers(HeadUtil.getHeadMap())//添加到请求头
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(reqJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        // Every failure path closes the loading dialog with this same guard: it
                        // must exist, be added, and the activity must not be finishing.
                        if (mLoadingDialog != null && mLoadingDialog.isAdded() && !isFinishing()) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        // parserOkNode decides success; on failure the reason node goes to
                        // ResponceErrHandleUtil for the user-facing message and the exchange
                        // stops.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errNode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FBDeviceDetailActivity.this, errNode);
                            if (mLoadingDialog != null && mLoadingDialog.isAdded() && !isFinishing()) {
                                mLoadingDialog.dismiss();
                            }
                        } else {
                            FlowBoxCmdResEntry flowBoxCmdResEntry = JSON.parseObject(response, FlowBoxCmdResEntry.class);
                            // Saved to the field before polling starts, because the delayed
                            // retries re-query with mCmdId.
                            mCmdId = flowBoxCmdResEntry.getData().getCmd_id();
                            queryCmdResult(mCmdId);
                        }
                    }
                });
    }

    /**
     * Sends one GET built from the MAC, cmd=0 and the command id; network or server errors stop
     * polling with the loading dialog dismissed, while an OK envelope goes to handleCmdResult,
     * which may schedule this method again.
     */
    private void queryCmdResult(final String cmdId) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getCmdResultFlowBox + "?mac=" + mDataBean.getMac() + "&cmd=0&cmd_id=" + cmdId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (mLoadingDialog != null && mLoadingDialog.isAdded() && !isFinishing()) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errNode = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FBDeviceDetailActivity.this, errNode);
                            if (mLoadingDialog != null && mLoadingDialog.isAdded() && !isFinishing()) {
                                mLoadingDialog.dismiss();
                            }
                        } else {
                            handleCmdResult(response);
                        }
                    }
                });
    }

    /**
     * Only the exact string "ok" in data.result counts as success; any other value, null included,
     * is treated as not finished and leads to another query or, with no retries left, the failure
     * dialog.
     */
    private void handleCmdResult(String response) {
        FlowBoxCmdResultResEntry flowBoxCmdResultResEntry = JSON.parseObject(response, FlowBoxCmdResultResEntry.class);
        String result = flowBoxCmdResultResEntry.getData().getResult();
        // String.valueOf prints "null" instead of throwing when the result field is missing.
        Log.d("弹出磁盘", String.valueOf(result));
        if ("ok".equals(result)) { //操作成功
            if (mLoadingDialog != null && mLoadingDialog.isAdded() && !isFinishing()) {
                mLoadingDialog.dismiss();
            }
            ContentDialog.Builder builder = new ContentDialog.Builder(this);
            ContentDialog ejectDiskDialog = builder.setCentered(true)
                    .setMessage("弹出磁盘成功")
                    .setTitle("温馨提示")
                    .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The result dialog is closed and handleBackPressed called only while
                            // the activity is still alive.
                            if (!isFinishing()) {
                                dialog.dismiss();
                                dialog.cancel();
                                handleBackPressed();
                            }
                        }
                    }).create();
            ejectDiskDialog.show();
        } else {
            // Trace: with mRetryCount at 14 a non-ok result posts a retry that drops it to 13 and
            // queries again; once it reaches 0 the next non-ok result takes the else branch.
            if (mRetryCount > 0) {
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A retry that fires after the activity began finishing does nothing,
                        // leaving the counter unchanged and sending no request.
                        if (isFinishing()) {
                            return;
                        }
                        mRetryCount--;
                        queryCmdResult(mCmdId);
                    }
                }, 1500);
            } else {
                // With retries used up the message says the result could not be queried, not that
                // the eject failed.
                if (mLoadingDialog != null && mLoadingDialog.isAdded() && !isFinishing()) {
                    mLoadingDialog.dismiss();
                }
                ContentDialog.Builder builder = new ContentDialog.Builder(this);
                ContentDialog ejectDiskDialog = builder.setCentered(true)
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
                        }).create();
                ejectDiskDialog.show();
            }
        }
    }
}
