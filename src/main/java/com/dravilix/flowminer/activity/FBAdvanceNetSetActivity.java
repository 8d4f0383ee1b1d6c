/*
 * Lets the user view and change a flow box's IP and DNS settings, each either automatic or manual,
 * then sends them to the server as one command and polls until the result comes back. initData
 * fetches the box's current settings and calls applyNetInfo, which sets the two modes and fills
 * the manual fields. Clicks switch modes, which animate the manual panels open or shut, or open
 * child pages that return values through onActivityResult. Saving validates the manual fields,
 * asks for confirmation, posts the command with sendNetSetCmd, then queryCmdResult and
 * handleCmdResult poll for the outcome. Both modes live in static fields that only the animation
 * end listeners set and onDestroy clears.
 */
package com.dravilix.flowminer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.requestEntry.FlowBoxCmd;
import com.dravilix.flowminer.bean.responseEntry.MillDetailResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResultResEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.TwoButtonDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class FBAdvanceNetSetActivity extends BaseActivity {
    @BindView(R.id.fb_davance_net_set_back)
    RelativeLayout mFbDavanceNetSetBack;
    @BindView(R.id.img_fb_advance_net_ip_auto)
    ImageView mImgFbAdvanceNetIPAuto;
    @BindView(R.id.img_fb_advance_net_ip_manual)
    ImageView mImgFbAdvanceNetIPManual;
    @BindView(R.id.rl_fb_advance_net_ip_auto)
    RelativeLayout mRlFbAdvanceNetIPAuto;
    @BindView(R.id.rl_fb_advance_net_ip_manual)
    RelativeLayout mRlFbAdvanceNetIPManual;
    @BindView(R.id.tv_fb_advance_manual_ip)
    TextView mTvFbAdvanceManualIp;
    @BindView(R.id.tv_fb_advance_manual_wangguan)
    TextView mTvFbAdvanceManualWangGuan;
    @BindView(R.id.tv_fb_advance_manual_yanma)
    TextView mTvFbAdvanceManualYanMa;
    @BindView(R.id.ll_fb_advance_manual_ip_set)
    LinearLayout mLlFbAdvanceManualIPSave;
    @BindView(R.id.img_fb_advance_net_dns_auto)
    ImageView mImgFbAdvanceNetDNSAuto;
    @BindView(R.id.img_fb_advance_net_dns_manual)
    ImageView mImgFbAdvanceNetDNSManual;
    @BindView(R.id.rl_fb_advance_net_dns_auto)
    RelativeLayout mRlFbAdvanceNetDNSAuto;
    @BindView(R.id.rl_fb_advance_net_dns_manual)
    RelativeLayout mRlFbAdvanceNetDNSManual;
    @BindView(R.id.tv_fb_advance_manual_dns_first)
    TextView mTvFbAdvanceManualDNSFirst;
    @BindView(R.id.tv_fb_advance_manual_dns_spare)
    TextView mTvFbAdvanceManualDNSSpare;
    @BindView(R.id.btn_fb_advance_net_save)
    Button mBtnFbAdvanceNetSave;
    @BindView(R.id.ll_fb_advance_manual_dns_set)
    LinearLayout mLlFbAdvanceManualDNSSave;
    @BindView(R.id.img_davance_net_set_back)
    ImageButton mImgDavanceNetSetBack;

    /**
     * Current IP and DNS modes: "" means not yet known, "0" automatic, "1" manual. They are
     * static, so every instance of this activity shares them; onDestroy resets both to "" so the
     * next instance starts unknown. A mode changes only when its panel animation ends, so during
     * an animation the old value is still seen here.
     */
    private static String ipMode = "";
    private static String dnsMode = "";

    /**
     * Pixel heights the manual panels expand to, computed once in initData from the screen
     * density.
     */
    private int ipPanelHeight;
    private int dnsPanelHeight;

    private LoadingDialog loadingDialog;
    /**
     * Id returned by the send-command call; the delayed retries in handleCmdResult query it again.
     */
    private String cmdId;

    /**
     * Manual values read from the text views by saveNetSettings; sendNetSetCmd then joins them
     * into the command data, so saveNetSettings must run first.
     */
    private String ip, mask, gateway,dns1, dns2;

    /**
     * Box identifier taken from the launching intent; used in the detail URL, the command body and
     * the result query.
     */
    private String mac;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_advance_net_set;
    }

    @Override
    public void initData() {
        // Converts 127dp and 84dp to pixels, rounding half up by adding 0.5 before the int cast.
        // At density 2.0 the IP panel gets 127*2+0.5=254.5, cast to 254, and the DNS panel
        // 84*2+0.5=168.5, cast to 168.
        float scale = getResources().getDisplayMetrics().density;
        ipPanelHeight = (int) (127 * scale + 0.5);
        dnsPanelHeight = (int) (scale * 84 + 0.5);

        loadingDialog = LoadingDialog.newInstance("请稍后");

        // Expects a serializable bean under "MillDataBean" in the intent that started this
        // activity.
        MillDetailResEntry.DataBean dataBean = (MillDetailResEntry.DataBean) getIntent().getSerializableExtra("MillDataBean");
        mac = dataBean.getMac();

        // With no mac nothing is loaded, so both modes stay "" and saveNetSettings returns at
        // once.
        if (!StringUtils.isEmptyOrNull(mac)) {
            // A stored boolean flag decides which of the two detail endpoints is asked for the box
            // details.
            if (SpUtils.getBoolean(this, "IsLLTMill", false)) {
                loadMinerDetail(Constant.minerDetailLLTUrl);
            } else {
                loadMinerDetail(Constant.minerDetailUrl);
            }
        }
    }

    /**
     * 加载箱子详情信息
     */
    private void loadMinerDetail(String url) {
        // Asynchronous GET with the shared headers; the mac goes in the query string. On failure
        // only a toast is shown and the modes stay unknown.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(url + "?mac=" + mac)
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                handleMinerDetailResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用");
            }

            public void handleMinerDetailResponse(String response, int id) {
                // A response whose ok node fails is passed to the shared error handler with its
                // reason; only a successful one reaches applyNetInfo.
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(FBAdvanceNetSetActivity.this, reason);
                } else {
                    applyNetInfo(response);
                }
            }
        });
    }

    /**
     * 回显网络信息
     */
    private void applyNetInfo(String response) {
        // Parses the detail with fastjson and reads the box_data part of the data bean.
        MillDetailResEntry resEntry = JSON.parseObject(response, MillDetailResEntry.class);
        MillDetailResEntry.DataBean.BoxDataBean dataBean = resEntry.getData().getBox_data();
        String net = dataBean.getNet();
        // A net value of "0" selects automatic and "1" selects manual; any other value leaves the
        // IP mode as it was. The manual address, mask and gateway are shown only for "1".
        if ("0".equals(net)) {
            switchIpMode("0");
        } else if ("1".equals(net)) {
            switchIpMode("1");

            mTvFbAdvanceManualIp.setText(dataBean.getInner_ip());
            mTvFbAdvanceManualYanMa.setText(dataBean.getMask());
            mTvFbAdvanceManualWangGuan.setText(dataBean.getGw());
        }

        // Same rule for DNS: only "1" fills the primary and backup DNS fields.
        String dns = dataBean.getDns();
        if ("0".equals(dns)) {
            switchDnsMode("0");
        } else if ("1".equals(dns)) {
            switchDnsMode("1");

            mTvFbAdvanceManualDNSFirst.setText(dataBean.getDns1());
            mTvFbAdvanceManualDNSSpare.setText(dataBean.getDns2());
        }
    }

    @OnClick({R.id.img_davance_net_set_back, R.id.fb_davance_net_set_back, R.id.rl_fb_advance_net_ip_auto, R.id.rl_fb_advance_net_ip_manual,
            R.id.ll_fb_advance_manual_ip, R.id.ll_fb_advance_manual_yanma, R.id.ll_fb_advance_manual_wangguan, R.id.rl_fb_advance_net_dns_auto,
            R.id.rl_fb_advance_net_dns_manual, R.id.ll_fb_advance_manual_dns_first, R.id.ll_fb_advance_manual_dns_spare, R.id.btn_fb_advance_net_save})
    public void onViewClicked(View view) {
        // One handler for every bound click; the cases group ids that share an action.
        switch (view.getId()) {
            // 返回
            case R.id.img_davance_net_set_back:
            // Both back controls fall through to the same onBackPressed call.
            case R.id.fb_davance_net_set_back:
                onBackPressed();
                break;
            // 自动获取IP
            case R.id.rl_fb_advance_net_ip_auto:
                switchIpMode("0");
                break;
            // 手动获取IP
            case R.id.rl_fb_advance_net_ip_manual:
                switchIpMode("1");
                break;
            // IP
            case R.id.ll_fb_advance_manual_ip:
                // 掩码
            case R.id.ll_fb_advance_manual_yanma:
                // 网关
            case R.id.ll_fb_advance_manual_wangguan:
                // Tapping the address, mask or gateway row opens the same IP edit page holding all
                // three values.
                openIpSetPage();
                break;
            // 自动获取DNS
            case R.id.rl_fb_advance_net_dns_auto:
                switchDnsMode("0");
                break;
            // 手动获取DNS
            case R.id.rl_fb_advance_net_dns_manual:
                switchDnsMode("1");
                break;
            // 首选
            case R.id.ll_fb_advance_manual_dns_first:
                // 备用
            case R.id.ll_fb_advance_manual_dns_spare:
                // Tapping either DNS row opens the DNS edit page holding both values.
                openDnsSetPage();
                break;
            // 保存
            case R.id.btn_fb_advance_net_save:
                saveNetSettings();
                break;
            default:
                break;
        }
    }

    /**
     * 保存设置的网络信息
     */
    private void saveNetSettings() {
        String msg = "";

        // The restart warning applies only when both sides are automatic. A manual IP or DNS side
        // replaces msg with the reset warning. Saving waits until both modes are known, so one
        // branch always sets it.
        if (TextUtils.isEmpty(ipMode) || TextUtils.isEmpty(dnsMode)) {
            return;
        }
        // Both automatic: the restart warning. Any manual side below overwrites msg with the other
        // warning.
        if (ipMode.equals("0") && dnsMode.equals("0")) {
            msg = "设置自动获取IP、自动获取DNS将重启流量宝盒";
        }

        if (ipMode.equals("1")) {
            // Values are trimmed before being checked and stored in the fields that sendNetSetCmd
            // joins.
            ip = mTvFbAdvanceManualIp.getText().toString().trim();
            mask = mTvFbAdvanceManualYanMa.getText().toString().trim();
            gateway = mTvFbAdvanceManualWangGuan.getText().toString().trim();

            // Text that starts with 请 counts as not filled in, the same as empty. The checks run
            // in order address, mask, gateway, and the first failure shows a toast and stops the
            // save.
            if (TextUtils.isEmpty(ip) || ip.startsWith("请")) {
                ToastUtils.showShortToast("网络地址不能为空");
                return;
            }
            if (TextUtils.isEmpty(mask) || mask.startsWith("请")) {
                ToastUtils.showShortToast("子网掩码不能为空");
                return;
            }
            if (TextUtils.isEmpty(gateway) || gateway.startsWith("请")) {
                ToastUtils.showShortToast("默认网关不能为空");
                return;
            }

            if (!RegUtil.startCheck("^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$", ip)) {
                ToastUtils.showShortToast("网络地址格式错误");
                return;
            }
            if (!RegUtil.startCheck("^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$", mask)) {
                ToastUtils.showShortToast("子网掩码格式错误");
                return;
            }
            if (!RegUtil.startCheck("^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$", gateway)) {
                ToastUtils.showShortToast("默认网关格式错误");
                return;
            }

            // Manual IP replaces any earlier message with the warning that a manual setting that
            // cuts the box off for good needs a reset by hand.
            msg = "设置手动获取后若导致设备永久断网需要手动将设备恢复至初始状态";
        }

        if (dnsMode.equals("1")) {
            // DNS fields are checked only in manual DNS mode, with the same empty, 请 and pattern
            // rules as the IP fields.
            dns1 = mTvFbAdvanceManualDNSFirst.getText().toString().trim();
            dns2 = mTvFbAdvanceManualDNSSpare.getText().toString().trim();

            if (TextUtils.isEmpty(dns1) || dns1.startsWith("请")) {
                ToastUtils.showShortToast("首选DNS不能为空");
                return;
            }
            if (TextUtils.isEmpty(dns2) || dns2.startsWith("请")) {
                ToastUtils.showShortToast("备用DNS不能为空");
                return;
            }

            if (!RegUtil.startCheck("^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$", dns1)) {
                ToastUtils.showShortToast("首选DN格式错误");
                return;
            }
            if (!RegUtil.startCheck("^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$", dns2)) {
                ToastUtils.showShortToast("备用DNS格式错误");
                return;
            }

            // Manual DNS gets the same warning, so any manual side ends with that message.
            msg = "设置手动获取后若导致设备永久断网需要手动将设备恢复至初始状态";
        }

        // Confirmation dialog: the positive slot carries the cancel label and only closes the
        // dialog. The negative slot carries the confirm label and is the only path that sends the
        // command.
        new TwoButtonDialog.Builder(this)
                .setMessage(msg)
                .setTitle("温馨提示")
                .setPositiveButton("取 消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both handlers act only while the activity is not finishing.
                        if (!isFinishing()) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    }
                })
                .setNegativeButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                            dialog.cancel();
                            // Sends the command after the dialog is closed, using the modes and
                            // values read by saveNetSettings.
                            sendNetSetCmd();
                        }
                    }
                }).create().show();
    }

    /**
     * Passes the three current IP texts as a String array under "Net_Set_Data"; request code 8848
     * is matched in onActivityResult.
     */
    private void openIpSetPage() {
        Intent intent = new Intent(FBAdvanceNetSetActivity.this, FBAdvanceManualNetIPSetActivity.class);
        intent.putExtra("Net_Set_Data", new String[]{mTvFbAdvanceManualIp.getText().toString().trim(),
                mTvFbAdvanceManualYanMa.getText().toString().trim(), mTvFbAdvanceManualWangGuan.getText().toString().trim()});
        ActivityUtil.toAnotherActivityForResult(FBAdvanceNetSetActivity.this, intent, 8848);
    }

    /**
     * Passes the two DNS texts under "Net_Dns_Set_Data" with request code 1002, also matched in
     * onActivityResult.
     */
    private void openDnsSetPage() {
        Intent intent = new Intent(FBAdvanceNetSetActivity.this, FBAdvanceManualNetDNSSetActivity.class);
        intent.putExtra("Net_Dns_Set_Data", new String[]{mTvFbAdvanceManualDNSFirst.getText().toString().trim(),
                mTvFbAdvanceManualDNSSpare.getText().toString().trim()});
        ActivityUtil.toAnotherActivityForResult(FBAdvanceNetSetActivity.this, intent, 1002);
    }

    /**
     * 显示或者隐藏手动设置IP模块
     */
    private void switchIpMode(String mode) {
        // Only a real change starts an animation, so tapping the option already chosen does
        // nothing. From the unknown "" state either choice animates.
        if ("0".equals(mode) && !ipMode.equals("0")) {
            collapseIpPanel();
        }

        // The new mode is stored by the expand listener when the animation ends, not here.
        if ("1".equals(mode) && !ipMode.equals("1")) {
            expandIpPanel();
        }
    }

    /**
     * 显示或者隐藏手动设置DNS模块
     */
    private void switchDnsMode(String mode) {
        if ("0".equals(mode) && !dnsMode.equals("0")) {
            collapseDnsPanel();
        }

        if ("1".equals(mode) && !dnsMode.equals("1")) {
            expandDnsPanel();
        }
    }

    private void sendNetSetCmd() {
        // Adds the loading dialog fragment only if it is not already added, so a second send does
        // not add it twice.
        if (!loadingDialog.isAdded()) {
            FragmentTransaction currentTrans =
                    this.getSupportFragmentManager().beginTransaction();
            currentTrans.add(loadingDialog, "mNetSetDialog");
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved.
            currentTrans.commitAllowingStateLoss();
        }

        FlowBoxCmd cmd = new FlowBoxCmd();
        cmd.setMac(mac);
        // Command type 6; queryCmdResult asks with cmd=6 as well, so the two must match.
        cmd.setCmd(6);

        // Data is seven comma-separated fields: IP mode, address, mask, gateway, DNS mode, primary
        // DNS, backup DNS, with 0 in each field of an automatic side. Exactly one of these four
        // branches matches once both modes are "0" or "1".
        if (ipMode.equals("0") && dnsMode.equals("0")) {
            cmd.setData("0,0,0,0,0,0,0");
        }
        if (ipMode.equals("0") && dnsMode.equals("1")) {
            cmd.setData("0,0,0,0,1,".concat(dns1).concat(",").concat(dns2));
        }

        if (ipMode.equals("1") && dnsMode.equals("0")) {
            cmd.setData("1,".concat(ip).concat(",").concat(mask).concat(",").concat(gateway).concat(",0,0,0"));
        }
        if (ipMode.equals("1") && dnsMode.equals("1")) {
            cmd.setData("1,".concat(ip).concat(",").concat(mask).concat(",")
                    .concat(gateway).concat(",1,").concat(dns1).concat(",").concat(dns2));
        }

        // Posts the command as a Gson JSON body with the shared headers; a network error toasts
        // and closes the loading dialog.
        OkHttpUtils.postString().url(Constant.sendCmdFlowBox)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(cmd))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleSendCmdResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络异常，请稍后重试");
                // The dialog is dismissed only if it is still added and the activity is still
                // alive.
                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }

            public void handleSendCmdResponse(String response, int id) {
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(FBAdvanceNetSetActivity.this, reason);

                    if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    FlowBoxCmdResEntry resEntry =
                            JSON.parseObject(response, FlowBoxCmdResEntry.class);
                    // On success the returned command id is stored for the retries and polling
                    // starts at once.
                    cmdId = resEntry.getData().getCmd_id();
                    queryCmdResult(cmdId);
                }
            }
        });
    }

    private void queryCmdResult(String cmdId) {
        // Asks for the result of this command by mac, type 6 and id. A network error or a failed
        // ok node ends polling and closes the loading dialog; no retry is scheduled then.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap())
                .url(Constant.getCmdResultFlowBox + "?mac=" + mac + "&cmd=6&cmd_id=" + cmdId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleCmdResultResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络异常，请稍后重试");
                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }

            public void handleCmdResultResponse(String response, int id) {
                if (!ResponceHandleUtil.parserOkNode(response)) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(FBAdvanceNetSetActivity.this, reason);

                    if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    handleCmdResult(response);
                }
            }
        });
    }

    // 查询命令结果的剩余重试次数
    private int retryCount = 14;

    /**
     * Reads the result string. "ok" closes the dialog and leaves the page. Any other value polls
     * again 1.5 seconds later while retries remain. The counter starts at 14 and is never reset
     * here, so one save allows at most 15 queries, about 21 seconds of waiting in all.
     */
    private void handleCmdResult(String response) {
        FlowBoxCmdResultResEntry resEntry =
                JSON.parseObject(response, FlowBoxCmdResultResEntry.class);

        String result = resEntry.getData().getResult();
        Log.d("网络设置", String.valueOf(result));

        // Only the exact string "ok" counts as success; null or any other value takes the retry
        // path.
        if ("ok".equals(result)) {
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShortToast("操作成功");

            // Leaves this page once the box reports the settings applied.
            onBackPressedSupport();
        } else {
            // The count is checked before scheduling but decremented only when the delayed run
            // starts, after the finishing check.
            if (retryCount > 0) {
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // Skipped when the activity is finishing, so no further polling follows a
                        // closed page.
                        retryCount--;
                        queryCmdResult(cmdId);
                    }
                }, 1500);
            } else {
                // Out of retries: close the loading dialog, then tell the user the result could
                // not be fetched.
                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                    loadingDialog.dismiss();
                }

                if (isFinishing()) {
                    return;
                }
                // The dialog is built only while the activity is alive; its one button also leaves
                // the page.
                new ContentDialog.Builder(this)
                        .setCentered(true)
                        .setMessage("操作结果查询失败, 请稍后再试")
                        .setTitle("温馨提示")
                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                    dialog.cancel();

                                    onBackPressedSupport();
                                }
                            }
                        }).create().show();
            }
        }
    }


    /**
     * 展开IP面板
     */
    private void expandIpPanel() {
        // Grows the manual IP panel from 0 to the height computed in initData.
        ValueAnimator animator = createHeightAnimator(mLlFbAdvanceManualIPSave, 0, ipPanelHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLlFbAdvanceManualIPSave.setVisibility(View.VISIBLE);
                mImgFbAdvanceNetIPAuto.setVisibility(View.GONE);
                mImgFbAdvanceNetIPManual.setVisibility(View.VISIBLE);

                // Icons and mode change only here at the end, which is what makes the mode read as
                // manual.
                ipMode = "1";
            }
        });
        animator.start();
    }

    /**
     * 收缩IP面板
     */
    private void collapseIpPanel() {
        // Shrinks from the panel's current laid-out height, so a panel already at 0 animates from
        // 0 to 0 but still ends in the automatic state.
        int initialHeight = mLlFbAdvanceManualIPSave.getHeight();
        ValueAnimator animator = createHeightAnimator(mLlFbAdvanceManualIPSave, initialHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLlFbAdvanceManualIPSave.setVisibility(View.GONE);
                mImgFbAdvanceNetIPAuto.setVisibility(View.VISIBLE);
                mImgFbAdvanceNetIPManual.setVisibility(View.GONE);

                // Once collapsed the panel is gone, the automatic icon shows, and the mode reads
                // as automatic.
                ipMode = "0";
            }
        });
        animator.start();
    }

    /**
     * 展开DNS面板
     */
    private void expandDnsPanel() {
        ValueAnimator animator = createHeightAnimator(mLlFbAdvanceManualDNSSave, 0, dnsPanelHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLlFbAdvanceManualDNSSave.setVisibility(View.VISIBLE);
                mImgFbAdvanceNetDNSAuto.setVisibility(View.GONE);
                mImgFbAdvanceNetDNSManual.setVisibility(View.VISIBLE);

                dnsMode = "1";
            }
        });
        animator.start();
    }

    /**
     * 收缩DNS面板
     */
    private void collapseDnsPanel() {
        int initialHeight = mLlFbAdvanceManualDNSSave.getHeight();
        ValueAnimator animator = createHeightAnimator(mLlFbAdvanceManualDNSSave, initialHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLlFbAdvanceManualDNSSave.setVisibility(View.GONE);
                mImgFbAdvanceNetDNSAuto.setVisibility(View.VISIBLE);
                mImgFbAdvanceNetDNSManual.setVisibility(View.GONE);

                dnsMode = "0";
            }
        });
        animator.start();
    }


    private ValueAnimator createHeightAnimator(final View view, int fromHeight, int toHeight) {
        // Returns an unstarted animator; callers add their end listener and call start.
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated int into the view's layout height and sets the
                // params again so the layout updates.
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IP edit result: the array must hold exactly three entries, and an empty entry keeps the
        // current text.
        if (requestCode == 8848) {
            if (data != null) {
                String[] mNetData = data.getStringArrayExtra("Net_Set_Data");
                // Index 0 is the address, 1 the mask and 2 the gateway, the same order
                // openIpSetPage sent them in.
                if (mNetData.length == 3) {
                    if (!TextUtils.isEmpty(mNetData[0]))
                        mTvFbAdvanceManualIp.setText(mNetData[0]);
                    if (!TextUtils.isEmpty(mNetData[1]))
                        mTvFbAdvanceManualYanMa.setText(mNetData[1]);
                    if (!TextUtils.isEmpty(mNetData[2]))
                        mTvFbAdvanceManualWangGuan.setText(mNetData[2]);
                }
            }
            // super is called only for the two request codes this activity starts.
            super.onActivityResult(requestCode, resultCode, data);
        }

        // DNS edit result: exactly two entries, primary then backup, and an empty entry keeps the
        // current text.
        if (requestCode == 1002) {
            if (data != null) {
                String[] mNetData = data.getStringArrayExtra("Net_Dns_Set_Data");
                if (mNetData.length == 2) {
                    if (!TextUtils.isEmpty(mNetData[0]))
                        mTvFbAdvanceManualDNSFirst.setText(mNetData[0]);
                    if (!TextUtils.isEmpty(mNetData[1]))
                        mTvFbAdvanceManualDNSSpare.setText(mNetData[1]);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static modes so a later instance starts unknown and both its panels
        // animate on first use.
        ipMode = "";
        dnsMode = "";

        super.onDestroy();
    }
}
