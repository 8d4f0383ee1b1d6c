/*
 * Lets the user pick one of three plan modes for a device passed in through the intent, set upload
 * and download speed limits for the limited mode, and save the choice to the server. Tapping a row
 * calls switchMode, which shows that row's check image, expands or collapses the speed-limit panel
 * and records selectedMode. The limit dialogs then update upSpeedLimit and downSpeedLimit. Saving
 * posts a command built from those fields and keeps the returned command id. It then polls for
 * that command's result every 1.5 seconds until the result reads ok or the retries run out, and a
 * loading dialog stays up for that whole span.
 */
package com.dravilix.flowminer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravilix.flowminer.bean.requestEntry.FlowBoxCmd;
import com.dravilix.flowminer.bean.responseEntry.MillDetailResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxCmdResultResEntry;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ContentDialog;
import com.dravilix.flowminer.view.dialog.FlowSpeedLimitDialog;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 更改挖矿方案activity
 */

public class MiningPlanActivity extends BaseActivity {
    @BindView(R.id.img_mining_plan_back)
    ImageButton mImgMiningPlanBack;
    @BindView(R.id.rl_mining_plan_back)
    RelativeLayout mRlMiningPlanBack;
    @BindView(R.id.img_mining_plan_full)
    ImageView mImgMiningPlanFull;
    @BindView(R.id.rl_mining_plan_full)
    RelativeLayout mRlMiningPlanFull;
    @BindView(R.id.img_mining_plan_intelligent)
    ImageView mImgMiningPlanIntelligent;
    @BindView(R.id.rl_mining_plan_intelligent)
    RelativeLayout mRlMiningPlanIntelligent;
    @BindView(R.id.img_mining_plan_limited)
    ImageView mImgMiningPlanLimited;
    @BindView(R.id.rl_mining_plan_limited)
    RelativeLayout mRlMiningPlanLimited;
    @BindView(R.id.ll_mining_plan_limited_set)
    LinearLayout mLlMiningPlanLimitedSet;
    @BindView(R.id.tv_flow_box_plan_limited_up)
    TextView mTvFlowBoxPlanLimitedUp;
    @BindView(R.id.tv_flow_box_plan_limited_down)
    TextView mTvFlowBoxPlanLimitedDown;
    @BindView(R.id.rl_mining_plan_save)
    RelativeLayout mRlMiningPlanSave;
    @BindView(R.id.tv_mining_plan_save)
    TextView mTvMiningPlanSave;
    /**
     * Stays -1 until switchMode matches a mode. Values 0, 1 and 2 mirror the mode strings and
     * decide the data string sent on save.
     */
    private int selectedMode = -1;
    private MillDetailResEntry.DataBean millData;
    /**
     * Holds the stored mode and speed limits that initData and switchMode read from.
     */
    private MillDetailResEntry.DataBean.BoxDataBean boxData;
    /**
     * Pixel height the limit panel is animated open to, computed once in initData.
     */
    private int expandedHeight;
    /**
     * Set from the send reply; the delayed retries re-read this field rather than the parameter of
     * the query that scheduled them.
     */
    private String cmdId;
    /**
     * A single fragment instance reused across saves; its isAdded state guards both adding and
     * dismissing it.
     */
    private LoadingDialog loadingDialog;
    /**
     * 指令重试次数
     */
    private int retryCount = 14;
    /**
     * These go into the command only when selectedMode is 2, filled from boxData or from
     * FlowSpeedLimitDialog.speedToKb.
     */
    private int upSpeedLimit;
    private int downSpeedLimit;

    /**
     * 初始化布局view
     *
     * @return 布局文件id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_mining_plan;
    }

    @Override
    public void initData() {
        // Converts 85 dp to pixels and rounds the result: at density 1.5, 85 * 1.5 + 0.5 = 128.0,
        // giving 128; at density 2.0, 170.5 truncates to 170.
        expandedHeight = (int) (85 * getResources().getDisplayMetrics().density + 0.5);
        // The intent must carry this extra; if it is absent, millData is null and the next line
        // throws.
        millData = (MillDetailResEntry.DataBean) getIntent().getSerializableExtra("MillDataBean");
        boxData = millData.getBox_data();
        // For mode "2", switchMode already loads the limits from boxData, so the copies below give
        // the same values. A mode other than "0", "1" or "2" matches no case and leaves
        // selectedMode at -1.
        switchMode(boxData.getMode());
        upSpeedLimit = boxData.getSp_up();
        downSpeedLimit = boxData.getSp_down();
        loadingDialog = LoadingDialog.newInstance("请稍后");

    }

    @OnClick({R.id.rl_mining_plan_back, R.id.img_mining_plan_back, R.id.rl_mining_plan_save, R.id.tv_mining_plan_save,
            R.id.rl_mining_plan_full, R.id.rl_mining_plan_intelligent, R.id.rl_mining_plan_limited,
            R.id.ll_flow_box_limited_up, R.id.ll_flow_box_limited_down})
    public void onViewClicked(View view) {
        // The back icon and row share one case, as do the save row and its label.
        switch (view.getId()) {
            case R.id.rl_mining_plan_back:
            case R.id.img_mining_plan_back:
                handleBackPressed();
                break;
            case R.id.rl_mining_plan_save:
            case R.id.tv_mining_plan_save:
                sendModeCommand();

                break;
            case R.id.rl_mining_plan_full:
                switchMode("0");
                break;
            case R.id.rl_mining_plan_intelligent:
                switchMode("1");

                break;
            case R.id.rl_mining_plan_limited:
                switchMode("2");
                break;
            case R.id.ll_flow_box_limited_up:
                // The current label is mapped back to a position so the dialog opens with the
                // shown value selected.
                int upIndex = FlowSpeedLimitDialog.indexOf(mTvFlowBoxPlanLimitedUp.getText().toString().trim());
                new FlowSpeedLimitDialog(this)
                        .newBuilder(this)
                        .setSelectedIndex(upIndex)
                        .setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Button 0 only closes the dialog. Button 1 copies the dialog's
                                // choice into the up label and limit, then closes it. Any other
                                // value does nothing here.
                                switch (which) {
                                    case 0:
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        applySpeedLimit(dialog, "up");
                                        break;
                                    default:
                                        break;
                                }

                            }
                        })
                        .create()
                        .show();

                break;
            case R.id.ll_flow_box_limited_down:
                // Same flow as the up limit, but it writes to the down label and downSpeedLimit.
                int downIndex = FlowSpeedLimitDialog.indexOf(mTvFlowBoxPlanLimitedDown.getText().toString().trim());
                new FlowSpeedLimitDialog(this)
                        .newBuilder(this)
                        .setSelectedIndex(downIndex).setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                dialog.dismiss();
                                break;
                            case 1:
                                applySpeedLimit(dialog, "down");
                                break;
                            default:
                                break;
                        }

                    }
                }).create().show();
                break;
        }
    }

    /**
     * 点击保存配置, 发送更改方案指令到服务器
     */
    private void sendModeCommand() {
        boolean flowBoxOffLine = SpUtils.getBoolean(this, "flowBoxOffLine", false);
        // When the stored offline flag is true, the save stops before any loading dialog or
        // request.
        if (flowBoxOffLine) {
            ToastUtils.showShortToast("发送失败, 设备处于离线状态");
            return;
        }
        // Adding a fragment that is already added throws, so a repeat tap during a save skips this
        // step. commitAllowingStateLoss lets the add proceed even after the activity's state has
        // been saved.
        if (!loadingDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(loadingDialog, "mSetSpeedLimitedDialog");
            transaction.commitAllowingStateLoss();
        }
        FlowBoxCmd cmd = new FlowBoxCmd();
        cmd.setMac(millData.getMac());
        // Command 3 is also the cmd value the result query asks about.
        cmd.setCmd(3);
        // Data is mode, up limit and down limit. Modes 0 and 1 send zero limits, while mode 2 with
        // limits 512 and 2048 sends "2,512,2048". If selectedMode is still -1, none of these
        // branches sets data.
        if (selectedMode == 0) {
            cmd.setData("0,0,0");
        }
        if (selectedMode == 1) {
            cmd.setData("1,0,0");
        }
        if (selectedMode == 2) {
            cmd.setData("2," + String.valueOf(upSpeedLimit) + "," + String.valueOf(downSpeedLimit));
        }


        // The command goes out as a JSON body with the shared headers. A reply goes to
        // handleResponse, and a transport error shows a toast and closes the loading dialog.
        OkHttpUtils.postString()
                .url(Constant.sendCmdFlowBox)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(cmd))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    /**
                     * 指令发送失败
                     */
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用");
                        // Dismissing is skipped if the dialog was never added or the activity is
                        // already finishing; every dismiss in this class uses the same guard.
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response, int id) {

                        // A reply whose ok node fails is passed with its reason to the shared
                        // error handler, and polling never starts.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(MiningPlanActivity.this, reason);
                            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            /**
                             * 指令下发成功，获取指令id
                             */
                            FlowBoxCmdResEntry flowBoxCmdResEntry = JSON.parseObject(response, FlowBoxCmdResEntry.class);
                            // Storing the id in the field lets the delayed retries reuse it.
                            cmdId = flowBoxCmdResEntry.getData().getCmd_id();
                            queryCmdResult(cmdId);
                        }
                    }


                });
    }

    /**
     * 根据指令id 查询指令返回结果
     *
     * @param cmdId 指令id
     */
    private void queryCmdResult(final String cmdId) {
        // Asks for the result of this mac's command 3 with the given id; the reply decides whether
        // to stop or to poll again.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getCmdResultFlowBox + "?mac=" + millData.getMac() + "&cmd=3&cmd_id=" + cmdId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response, int id) {
                        // An error reply or network failure ends polling at once, with any
                        // remaining retries left unused.
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(MiningPlanActivity.this, reason);
                            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            /**
                             * 查询成功，获取执行结果
                             */
                            FlowBoxCmdResultResEntry resultResEntry = JSON.parseObject(response, FlowBoxCmdResultResEntry.class);
                            String cmdResult = resultResEntry.getData().getResult();
                            Log.d("挖矿计划", String.valueOf(cmdResult));
                            // Only the exact string ok counts as done; any other result, including
                            // null, is treated as still pending.
                            if ("ok".equals(cmdResult)) {
                                /**
                                 * 指令成功
                                 */
                                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                                // On success the loading dialog is closed before the toast, and
                                // the screen is then left through handleBackPressed.
                                ToastUtils.showShortToast("修改成功");
                                /**
                                 * 指令执行成功 , 关闭页面
                                 */
                                handleBackPressed();
                            } else {
                                // With retryCount starting at 14, a command that never reports ok
                                // is queried 15 times: once, then 14 retries, each 1.5 seconds
                                // after the previous reply. That is about 21 seconds of waiting
                                // before the notice below. The count is shared by every save on
                                // this screen instance.
                                if (retryCount > 0) {
                                    UiUtils.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A finishing activity stops the chain here, before
                                            // the counter drops or another request goes out.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            retryCount--;
                                            queryCmdResult(MiningPlanActivity.this.cmdId);
                                        }
                                    }, 1500);

                                } else if (!isFinishing()) {
                                    /**
                                     * 重试次数用完 , 指令执行失败
                                     */
                                    if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                    // When the retries are used up, the loading dialog closes and
                                    // this notice appears; confirming it leaves the screen the
                                    // same way success does.
                                    new ContentDialog.Builder(MiningPlanActivity.this)
                                            .setCentered(true)
                                            .setMessage("操作结果查询失败, 请稍后再试")
                                            .setTitle("温馨提示")
                                            .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The check keeps a tap that arrives during teardown
                                                    // from dismissing or navigating again.
                                                    if (!isFinishing()) {
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                        handleBackPressed();
                                                    }
                                                }
                                            })
                                            .create()
                                            .show();
                                }


                            }
                        }

                    }
                });
    }

    /**
     * 切换方案模式
     *
     * @param mode 方案模式
     */
    private void switchMode(String mode) {
        // Each case shows only its own check image and records selectedMode. The visibility checks
        // leave already-correct views alone, so the panel animates only when its state actually
        // changes.
        switch (mode) {
            case "0":
                if (mImgMiningPlanFull.getVisibility() == View.GONE) {
                    mImgMiningPlanFull.setVisibility(View.VISIBLE);
                }
                if (mImgMiningPlanIntelligent.getVisibility() == View.VISIBLE) {
                    mImgMiningPlanIntelligent.setVisibility(View.GONE);
                }
                if (mImgMiningPlanLimited.getVisibility() == View.VISIBLE) {
                    mImgMiningPlanLimited.setVisibility(View.GONE);
                }
                // Collapses only while the panel is showing; collapseView sets GONE once its
                // animation ends.
                if (mLlMiningPlanLimitedSet.getVisibility() != View.GONE) {
                    collapseView(mLlMiningPlanLimitedSet);

                }
                selectedMode = 0;
                break;
            case "1":
                if (mImgMiningPlanFull.getVisibility() == View.VISIBLE) {
                    mImgMiningPlanFull.setVisibility(View.GONE);
                }

                if (mImgMiningPlanIntelligent.getVisibility() == View.GONE) {
                    mImgMiningPlanIntelligent.setVisibility(View.VISIBLE);
                }
                if (mImgMiningPlanLimited.getVisibility() == View.VISIBLE) {
                    mImgMiningPlanLimited.setVisibility(View.GONE);
                }
                if (mLlMiningPlanLimitedSet.getVisibility() != View.GONE) {
                    collapseView(mLlMiningPlanLimitedSet);

                }
                selectedMode = 1;
                break;
            case "2":
                if (mImgMiningPlanFull.getVisibility() == View.VISIBLE) {
                    mImgMiningPlanFull.setVisibility(View.GONE);
                }
                if (mImgMiningPlanIntelligent.getVisibility() == View.VISIBLE) {
                    mImgMiningPlanIntelligent.setVisibility(View.GONE);
                }
                if (mImgMiningPlanLimited.getVisibility() == View.GONE) {
                    mImgMiningPlanLimited.setVisibility(View.VISIBLE);
                }
                // Expanding only from GONE means re-tapping mode 2 while the panel is open skips
                // the animation but still reloads the stored limits below.
                if (mLlMiningPlanLimitedSet.getVisibility() == View.GONE) {
                    expandView(mLlMiningPlanLimitedSet);
                }
                selectedMode = 2;
                // The labels show the device's stored limits, and those are what a save sends until
                // the dialog picks others.
                mTvFlowBoxPlanLimitedUp.setText(formatSpeedLimit(boxData.getSp_up()));
                mTvFlowBoxPlanLimitedDown.setText(formatSpeedLimit(boxData.getSp_down()));
                upSpeedLimit = boxData.getSp_up();
                downSpeedLimit = boxData.getSp_down();
                break;
        }

    }

    /**
     * Turns a limit into its label. 0 gives "不限速", and 1 to 1023 gives that number followed by
     * KB/S. A value of 1024 or more is divided by 1024 with integer division, so 1536 shows as
     * 1MB/S. A negative value matches no branch and yields the empty string.
     */
    private String formatSpeedLimit(int spUp) {
        String speed = "";
        if (spUp == 0) {
            speed = "不限速";
        } else if (spUp > 0 && spUp < 1024) {
            speed = spUp + "KB/S";
        } else if (spUp >= 1024) {
            speed = spUp / 1024 + "MB/S";
        }
        return speed;
    }

    /**
     * Reads the choice through the static FlowSpeedLimitDialog.getSelectedValue, not from the
     * dialog passed in. It shows the choice on the matching label and stores its converted value
     * for the next save. Any type other than up or down changes nothing but still dismisses.
     */
    private void applySpeedLimit(DialogInterface dialog, String type) {
        String value = FlowSpeedLimitDialog.getSelectedValue();
        if ("up".equals(type)) {
            mTvFlowBoxPlanLimitedUp.setText(value);
            upSpeedLimit = FlowSpeedLimitDialog.speedToKb(value);
        }
        if ("down".equals(type)) {
            mTvFlowBoxPlanLimitedDown.setText(value);
            downSpeedLimit = FlowSpeedLimitDialog.speedToKb(value);

        }
        dialog.dismiss();
    }

    /**
     * 展开限速设置控件
     *
     * @param v 限速设置控件
     */
    private void expandView(View v) {
        // The panel is made visible first so the height updates are shown. It grows from 0 to the
        // fixed expandedHeight rather than to a measured height.
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(v, 0, expandedHeight);
        animator.start();
    }

    /**
     * 取消限速设置控件
     *
     * @param v 限速设置控件
     */
    private void collapseView(final View v) {
        // Shrinks from the current laid-out height to 0 and sets GONE only at the end, so the
        // panel stays visible while animating. Its layout height is left at 0, which is why
        // expandView starts from 0.
        final ValueAnimator animator = createHeightAnimator(v, v.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Returns an unstarted animator that writes each frame's value into the view's layout height
     * and reapplies the params to trigger layout; callers add listeners and start it.
     */
    private ValueAnimator createHeightAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}
