/*
 * Shows the detail page for one flow box. While the page is resumed, a timer fetches the box
 * detail by MAC every 30 seconds and redraws its state, name, IP, sharing plan, today's income and
 * device-detail hint. A single firmware check at start decides whether the firmware version row
 * can be opened. The fetched detail is kept in millData and passed to the plan, income, device,
 * advanced-setting and rename screens. A system check runs as a chain: send command 4, poll its
 * result by the returned command id, fetch system info on "ok", then open the result screen, with
 * one loading dialog shown throughout; the stored "flowBoxOffLine" flag is written by each refresh
 * and read before the command is sent.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dravilix.flowminer.bean.responseEntry.flowbox.FBFirmWareUpdate;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FBSysCheckResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResultResEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能: 流量宝详情页面
 */
public class FlowBoxDetailActivity extends BaseActivity {

    @BindView(R.id.rl_fl_detail_back)
    RelativeLayout mRlFlDetailBack;
    @BindView(R.id.img_fl_detail_back)
    ImageButton mImgFlDetailBack;
    @BindView(R.id.rl_fl_system_check)
    RelativeLayout mRlFlSystemCheck;
    @BindView(R.id.tv_flow_box_name_title)
    TextView mTvFlowBoxNameTitle;
    @BindView(R.id.img_flow_box_state)
    ImageView mImgFlowBoxState;
    @BindView(R.id.img_flow_box_state_icon)
    ImageView mImgFlowBoxStateIcon;
    @BindView(R.id.tv_flow_box_name)
    TextView mTvFlowBoxName;
    @BindView(R.id.ll_flow_box_name)
    LinearLayout mLlFlowBoxName;
    @BindView(R.id.tv_flow_box_ip)
    TextView mTvFlowBoxIp;
    @BindView(R.id.iv_to_exp_check)
    ImageView mImgFlowBoxExpCheck;
    @BindView(R.id.ll_flow_box_exp_check)
    LinearLayout mLlFlowBoxExpCheck;
    @BindView(R.id.ll_flow_box_state)
    LinearLayout mLlFlowBoxState;
    @BindView(R.id.tv_flow_box_plan)
    TextView mTvFlowBoxPlan;
    @BindView(R.id.ll_flow_box_plan)
    LinearLayout mLlFlowBoxPlan;
    @BindView(R.id.tv_flow_box_income)
    TextView mTvFlowBoxIncome;
    @BindView(R.id.ll_flow_box_income)
    LinearLayout mLlFlowBoxIncome;
    @BindView(R.id.tv_flow_box_equip_detail)
    TextView mTvFlowBoxEquipDetail;
    @BindView(R.id.ll_flow_box_equip_detail)
    LinearLayout mLlFlowBoxEquipDetail;
    @BindView(R.id.rl_flow_box_advanced_setting)
    RelativeLayout mRlFlowBoxAdvancedSetting;
    @BindView(R.id.tv_firm_ware_version)
    TextView mTvFirmWareVersion;
    @BindView(R.id.iv_firm_ware_version_go)
    ImageView mIvFirmWareVersionGo;
    @BindView(R.id.ll_firm_ware_version)
    LinearLayout mRlFirmWareVersion;

    private String millMac;          //矿机Mac
    /**
     * Latest parsed detail from the periodic refresh, replaced on each successful response; it is
     * passed as an extra to the sub-screens, and its MAC goes to the rename screen.
     */
    private MillDetailResEntry.DataBean millData;
    /**
     * Created once in initData and reused for every system check; its isAdded state decides both
     * whether it is shown again and whether it is dismissed.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by the start-up firmware check and forwarded unchanged to the firmware version screen.
     */
    private FBFirmWareUpdate.DataBean firmWareData;
    /**
     * Recreated on every onResume and cancelled in onStop, so the periodic refresh only runs
     * between those two calls.
     */
    private Timer timer;
    /**
     * Counts the result polls left after the first one: starting at 14 it allows 15 polls in all.
     * It is reset to 14 after an "ok" result or when the failure dialog is confirmed.
     */
    private int retryCount = 14;    //要尝试的次数
    /**
     * Re-read from storage on each refresh; it picks the detail URL and whether income is shown in
     * LLT or mineral units.
     */
    private boolean isLLTMill;
    /**
     * Command id returned by the send step; the delayed polls read this field rather than a
     * captured parameter.
     */
    private String cmdId;
    /**
     * Current firmware version text from the intent, shown when the firmware check finds no
     * update.
     */
    private String sysVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_box_list_detail;
    }

    @Override
    public void initData() {
        // Reads the launch extras. A missing "flow_box_sys_in_ver" defaults to -1, which skips the
        // firmware check and leaves the version row as the layout defines it.
        Intent intent = getIntent();
        millMac = intent.getStringExtra("mill_mac");
        int sysInVer = intent.getIntExtra("flow_box_sys_in_ver", -1);
        sysVersion = intent.getStringExtra("flow_box_sys");

        // The dialog is only created here; startSystemCheck attaches it later.
        loadingDialog = LoadingDialog.newInstance("检测中");

        if (-1 != sysInVer) {
            checkFirmwareUpdate(sysInVer);
        }
    }

    @Override
    protected void onResume() {
        // A fresh Timer is needed each time because a cancelled java.util.Timer cannot be
        // scheduled again. Delay 0 and period 30000 ms load the detail at once and then every 30
        // seconds.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task also cancels the timer itself once the activity is finishing, so no new
                // detail request starts for a page that is closing.
                if (!isFinishing()) {
                    loadMillDetail();
                } else {
                    timer.cancel();
                    timer.purge();
                }
            }
        }, 0, 30000);
        super.onResume();
    }

    private void loadMillDetail() {
        // Does nothing without a MAC, since both detail URLs take the MAC as their only query
        // parameter.
        if (!StringUtils.isEmptyOrNull(millMac)) {
            //是否为LLT矿机
            isLLTMill = SpUtils.getBoolean(this, "IsLLTMill", false);
            String detailUrl;
            // The stored flag chooses between two detail endpoints. The same flag stays in
            // isLLTMill so that showMillDetail formats income to match the endpoint used.
            if (isLLTMill) {
                detailUrl = Constant.minerDetailLLTUrl;
            } else {
                detailUrl = Constant.minerDetailUrl;
            }

            fetchMillDetail(millMac, detailUrl);
        }
    }

    private void fetchMillDetail(String mac, String detailUrl) {
        // GET with the shared headers and the MAC in the query. A transport failure only shows a
        // toast; the next timer tick sends the request again.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(detailUrl + "?mac=" + mac)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response whose ok node fails goes to the shared error handler with its
                        // reason text; only a successful one reaches showMillDetail.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String err = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxDetailActivity.this, err);
                        } else {
                            showMillDetail(response);
                        }
                    }
                });
    }

    private void showMillDetail(String json) {
        // Parsed with fastjson. The whole detail is kept in millData even without box_data, but
        // the views are only updated when box_data is present.
        MillDetailResEntry millDetailEntry = JSON.parseObject(json, MillDetailResEntry.class);
        millData = millDetailEntry.getData();
        MillDetailResEntry.DataBean.BoxDataBean boxData = millData.getBox_data();
        if (null != boxData) {
            String status = millData.getStatus();
            boolean offline = SpUtils.getBoolean(this, "flowBoxOffLine", false);
            // The four status checks are separate ifs on substrings, so a status matching more
            // than one keyword ends with the images of the last matching branch. Each branch also
            // syncs the stored offline flag that startSystemCheck reads. For example, "online"
            // writes false only if the flag was true.
            if (status.contains("online")) {
                mImgFlowBoxStateIcon.setImageResource(R.mipmap.fb_online);
                mImgFlowBoxState.setBackgroundResource(R.mipmap.mill_online);
                mImgFlowBoxExpCheck.setVisibility(View.GONE);
                mLlFlowBoxExpCheck.setEnabled(false);
                //流量宝状态变为在线, 更新Sp中存储的状态值
                if (offline) {
                    SpUtils.putBoolean(this, "flowBoxOffLine", false);
                }
            }
            // Offline shows the exception-check arrow and enables that row, so the user can open
            // the network-check screen. The stored flag is written true only if it was false.
            if (status.contains("offline")) {
                mImgFlowBoxStateIcon.setImageResource(R.mipmap.fb_offline);
                mImgFlowBoxState.setBackgroundResource(R.mipmap.mill_offline);
                mImgFlowBoxExpCheck.setVisibility(View.VISIBLE);
                mLlFlowBoxExpCheck.setEnabled(true);
                //流量宝状态变为不在线, 更新Sp中存储的状态值
                if (!offline) {
                    SpUtils.putBoolean(this, "flowBoxOffLine", true);
                }
            }
            // Unknown and exception states also allow the network check but count as not offline,
            // so they clear the stored flag and system checks stay allowed.
            if (status.contains("unknow")) {
                mImgFlowBoxStateIcon.setImageResource(R.mipmap.fb_unknow);
                mImgFlowBoxState.setBackgroundResource(R.mipmap.mill_unknown);
                mImgFlowBoxExpCheck.setVisibility(View.VISIBLE);
                mLlFlowBoxExpCheck.setEnabled(true);
                //流量宝状态未知，更新Sp中存储的状态值
                if (offline) {
                    SpUtils.putBoolean(this, "flowBoxOffLine", false);
                }
            }
            if (status.contains("exp")) {
                mImgFlowBoxStateIcon.setImageResource(R.mipmap.fb_exp);
                mImgFlowBoxState.setBackgroundResource(R.mipmap.mill_exp);
                mImgFlowBoxExpCheck.setVisibility(View.VISIBLE);
                mLlFlowBoxExpCheck.setEnabled(true);
                //流量宝状态变为异常，更新Sp中存储的状态值
                if (offline) {
                    SpUtils.putBoolean(this, "flowBoxOffLine", false);
                }
            }
            //矿机名称和ip显示
            String millName = millData.getName();
            String millIp = millData.getIp();
            // Without a name, the IP fills both the title and the name row, so the rename screen
            // then receives the IP as the current name.
            if (StringUtils.isEmptyOrNull(millName)) {
                mTvFlowBoxNameTitle.setText(millIp);
                mTvFlowBoxName.setText(millIp);
            } else {
                mTvFlowBoxNameTitle.setText(millName);
                mTvFlowBoxName.setText(millName);
            }
            mTvFlowBoxIp.setText(millIp);

            //挖矿计划显示 mode 0:全速共享 1:智能共享 2:限速共享
            switch (boxData.getMode()) {
                case "0":
                    mTvFlowBoxPlan.setText("全速共享");
                    break;
                case "1":
                    mTvFlowBoxPlan.setText("智能共享");
                    break;
                case "2":
                    mTvFlowBoxPlan.setText("限速共享");
                    break;
            }
            //挖矿收益显示
            if (isLLTMill) {
                mTvFlowBoxIncome.setText("今日: ".concat(millData.getToday_llt()).concat(getResources().getString(R.string.ge)));
            } else {
                mTvFlowBoxIncome.setText("今日: ".concat(millData.getToday_mineral()).concat(getResources().getString(R.string.kg)));
            }
            //设备详情提示是否显示
            if ("".equals(boxData.getAll_dk())) {
                //all_dk为空时显示
                mTvFlowBoxEquipDetail.setVisibility(View.VISIBLE);
            } else {
                mTvFlowBoxEquipDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 固件更新检测
     *
     * @param sysInVer 固件内部版本号
     */
    private void checkFirmwareUpdate(int sysInVer) {
        // Runs once per launch with the internal version from the intent; the response says
        // whether a newer firmware exists for that version.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.checkFlowBoxUpdate + "?sys_in_ver=" + sysInVer)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String err = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxDetailActivity.this, err);
                        } else {
                            FBFirmWareUpdate firmWareUpdate = JSON.parseObject(response, FBFirmWareUpdate.class);
                            firmWareData = firmWareUpdate.getData();
                            String desc = firmWareData.getDesc();
                            String version = firmWareData.getVer();
                            // Both fields empty means no update: the row is disabled and shows the
                            // current version in grey. Any non-empty field enables the row and
                            // shows a red "new version" mark.
                            if (StringUtils.isEmptyOrNull(desc) && StringUtils.isEmptyOrNull(version)) {
                                //不能点击
                                mRlFirmWareVersion.setEnabled(false);
                                mIvFirmWareVersionGo.setVisibility(View.GONE);
                                mTvFirmWareVersion.setText(sysVersion);
                                mTvFirmWareVersion.setTextColor(getResources().getColor(R.color.black_text_9));
                            } else {
                                //可以点击
                                mRlFirmWareVersion.setEnabled(true);
                                mIvFirmWareVersionGo.setVisibility(View.VISIBLE);
                                mTvFirmWareVersion.setText("(发现新版本)");
                                mTvFirmWareVersion.setTextColor(getResources().getColor(R.color.text_red));
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.rl_fl_detail_back, R.id.img_fl_detail_back, R.id.ll_flow_box_exp_check, R.id.ll_flow_box_name, R.id.ll_flow_box_plan, R.id.ll_flow_box_income, R.id.ll_flow_box_equip_detail, R.id.rl_flow_box_advanced_setting, R.id.ll_firm_ware_version, R.id.rl_fl_system_check})
    public void onViewClicked(View view) {
        // Both back controls share one handler; every other bound view either opens its screen or
        // starts the system check.
        switch (view.getId()) {
            case R.id.rl_fl_detail_back:
            case R.id.img_fl_detail_back:
                handleBackPressed();
                break;
            case R.id.ll_flow_box_exp_check:
                openNetCheck();
                break;
            case R.id.ll_flow_box_name:
                openModifyName();
                break;
            case R.id.ll_flow_box_plan:
                openMiningPlan();
                break;
            case R.id.ll_flow_box_income:
                openMiningIncome();
                break;
            case R.id.ll_flow_box_equip_detail:
                openDeviceDetail();
                break;
            case R.id.rl_flow_box_advanced_setting:
                openAdvancedSetting();
                break;
            case R.id.ll_firm_ware_version:
                openFirmWareVersion();
                break;
            case R.id.rl_fl_system_check:
                startSystemCheck();
                break;
        }
    }

    /**
     * 检测断网原因
     */
    private void openNetCheck() {
        ActivityUtil.toAnotherActivity(FlowBoxDetailActivity.this, FlowBoxNetCheckActivity.class);
    }

    /**
     * 修改流量宝名称
     */
    private void openModifyName() {
        Intent intent = new Intent(this, ModifyMillNameActivity.class);
        // Uses the displayed name, which is either the name or the IP, and only launches when that
        // text is non-empty. Request code 10010 is matched again in onActivityResult.
        String millName = mTvFlowBoxName.getText().toString();
        if (!StringUtils.isEmptyOrNull(millName)) {
            intent.putExtra("MillName", millName);
            intent.putExtra("Mac", millData.getMac());
            ActivityUtil.toAnotherActivityForResult(this, intent, 10010);
        }
    }

    /**
     * 设置挖矿计划
     */
    private void openMiningPlan() {
        Intent intent = new Intent(this, MiningPlanActivity.class);
        // Each sub-screen gets the last fetched detail as an extra, so it sees the state from the
        // most recent successful refresh.
        intent.putExtra("MillDataBean", millData);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 挖矿收益
     */
    private void openMiningIncome() {
        Intent intent = new Intent(this, MiningIncomeActivity.class);
        intent.putExtra("MillDataBean", millData);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 设备详情
     */
    private void openDeviceDetail() {
        Intent intent = new Intent(this, FBDeviceDetailActivity.class);
        intent.putExtra("MillDataBean", millData);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 高级设置
     */
    private void openAdvancedSetting() {
        Intent intent = new Intent(this, FBAdvancedSettingActivity.class);
        intent.putExtra("MillDataBean", millData);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 固件版本
     */
    private void openFirmWareVersion() {
        Intent intent = new Intent(this, FBFirmWareVersionActivity.class);
        // The firmware data from the start-up check and the MAC go to the version screen; the row
        // is only enabled when that check reported an update.
        intent.putExtra("FirmWareData", firmWareData);
        intent.putExtra("mac", millMac);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 系统检测
     */
    private void startSystemCheck() {
        // Sending is gated by the stored flag, which detail refreshes last wrote. A failed refresh
        // leaves the flag at its previous value.
        boolean offline = SpUtils.getBoolean(this, "flowBoxOffLine", false);
        if (offline) {
            //不在线, 不允许发送
            ToastUtils.showShortToast("发送失败, 设备处于离线状态");
        } else {
            //显示loading
            if (!loadingDialog.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(loadingDialog, "mFBSystemCheck");
                transaction.commitAllowingStateLoss();
            }
            FlowBoxCmd flowBoxCmd = new FlowBoxCmd();
            flowBoxCmd.setMac(millMac);
            // Command 4 is the one whose result is polled; the poll URL repeats cmd=4 together
            // with the returned id.
            flowBoxCmd.setCmd(4);
            OkHttpUtils
                    .postString()
                    .url(Constant.sendCmdFlowBox)
                    .headers(HeadUtil.getHeadMap())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(flowBoxCmd))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShortToast("网络异常，请稍后重试");
                            // Each failure point in the chain shows a toast and dismisses the
                            // loading dialog. The dismiss is guarded by isAdded and isFinishing,
                            // so a detached dialog or a closing page is left alone.
                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                if (!isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (!ResponceHandleUtil.parserOkNode(response)) {
                                String err = ResponceHandleUtil.parserReasonNode(response);
                                ResponceErrHandleUtil.parserErrDoc(FlowBoxDetailActivity.this, err);
                                if (loadingDialog != null && loadingDialog.isAdded()) {
                                    if (!isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            } else {
                                FlowBoxCmdResEntry cmdResEntry = JSON.parseObject(response, FlowBoxCmdResEntry.class);
                                // The id is stored in the field before polling starts, so the
                                // delayed retries can reuse it.
                                cmdId = cmdResEntry.getData().getCmd_id();
                                //轮询命令
                                pollCmdResult(cmdId);
                            }
                        }
                    });
        }
    }

    /**
     * 轮询发送的命令结果
     *
     * @param cmdId 命令Id
     */
    private void pollCmdResult(String cmdId) {
        // Each call sends one GET for the command result. The next retry is only scheduled from
        // inside the response, so at most one poll of this chain is in flight at a time.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getCmdResultFlowBox + "?mac=" + millMac + "&cmd=4&cmd_id=" + cmdId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            if (!isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String err = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxDetailActivity.this, err);
                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                if (!isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        } else {
                            FlowBoxCmdResultResEntry cmdResultResEntry = JSON.parseObject(response, FlowBoxCmdResultResEntry.class);
                            final String result = cmdResultResEntry.getData().getResult();
                            Log.d("共享计划", String.valueOf(result));
                            // Only the exact string "ok" ends polling with success; anything else,
                            // including null, counts as not ready yet.
                            if ("ok".equals(result)) {
                                //停止轮询, 获取系统信息
                                retryCount = 14;
                                fetchSysInfo();
                            } else {
                                if (retryCount > 0) {
                                    //继续轮询
                                    UiUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A page closed during the wait stops the chain here,
                                            // before the counter changes.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            retryCount--;
                                            pollCmdResult(FlowBoxDetailActivity.this.cmdId);
                                        }
                                    }, 1500);
                                } else {
                                    // Retries are used up: the loading dialog is dismissed and, if
                                    // the page is still open, a dialog reports that the result
                                    // could not be fetched.
                                    if (loadingDialog != null && loadingDialog.isAdded()) {
                                        if (!isFinishing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                    if (isFinishing()) {
                                        return;
                                    }
                                    new ContentDialog.Builder(FlowBoxDetailActivity.this)
                                            .setCentered(true)
                                            .setMessage("操作结果查询失败, 请稍后再试")
                                            .setTitle("温馨提示")
                                            .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (!isFinishing()) {
                                                        // Confirming resets the counter, so the next system
                                                        // check gets the full 14 retries again.
                                                        retryCount = 14;
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                    }
                                                }
                                            }).create().show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 命令执行成功, 获取系统信息
     */
    private void fetchSysInfo() {
        // Third step of the check. The loading dialog stays up until this response is handled.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getSysInfoFlowBox + "?mac=" + millMac)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            if (!isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // A network failure here shows two toasts: the generic network message,
                        // then the check-failed message.
                        ToastUtils.showShortToast("检测失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String err = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FlowBoxDetailActivity.this, err);
                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                if (!isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                            ToastUtils.showShortToast("检测失败，请重试");
                        } else {
                            openSystemCheckResult(response);
                        }
                    }
                });
    }

    private void openSystemCheckResult(String json) {
        // The whole parsed response goes to the result screen, and the loading dialog is dismissed
        // only after that screen has been started.
        FBSysCheckResEntry sysCheckResEntry = JSON.parseObject(json, FBSysCheckResEntry.class);
        Intent intent = new Intent(this, FBSystemCheckActivity.class);
        intent.putExtra("SysCheckResEntry", sysCheckResEntry);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
        if (loadingDialog != null && loadingDialog.isAdded()) {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //修改矿机名称回调
        if (requestCode == 10010 && null != data) {
            String millName = data.getStringExtra("mill_name");
            if (!StringUtils.isEmptyOrNull(millName)) {
                mTvFlowBoxName.setText(millName);
                mTvFlowBoxNameTitle.setText(millName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus subscriber: an UnBindBox event with its flag set closes the page the same way as
     * the back controls.
     */
    @Subscribe
    public void getUnBindBoxResult(UnBindBox unBindBox) {
        if (unBindBox.unBindBox) {
            handleBackPressed();
        }
    }

    @Override
    public void onStop() {
        // Cancelling here stops the 30-second refresh while the page is hidden; onResume schedules
        // a new timer when the page returns.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onStop();
    }
}
