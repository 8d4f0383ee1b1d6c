/*
 * Lets the user buy a chosen number of kuaibi, optionally apply a voucher, and pay through the
 * WeChat SDK. A preset radio button, the free-entry box or the voucher dialog each rewrite the
 * `amount` field and the sell and pay price text views. The voucher's own label in mTvVoucher is
 * the only record of which voucher is chosen. pay() reads those text views back, posts them to the
 * server, and PayCallback passes the returned prepay data to WeChat; the outcome comes back as a
 * KuaibiPayResult event. The record button first runs a chain of security-setting requests and
 * dialogs before opening the record screen.
 */
package com.dravilix.flowminer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.FlowMinerPay;
import com.dravilix.flowminer.bean.PrePayResp;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.VoucherInfo;
import com.dravilix.flowminer.bean.payResult.KuaibiPayResult;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.ListDialog;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.dravilix.flowminer.view.dialog.PayDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 充值
 */


public class RechargeActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Both this row and mImgRechargeBack are routed by onClick to handleBackPressed, so a press on
     * either closes an open payment dialog before leaving.
     */
    @BindView(R.id.rl_recharge_back)
    RelativeLayout mRechargeBack;
    @BindView(R.id.rl_recharge_record)
    RelativeLayout mRlRechargeRecord;
    @BindView(R.id.rg_one)
    RadioGroup mRadioGroupOne;
    @BindView(R.id.rg_second)
    RadioGroup mRadioGroupSecond;
    @BindView(R.id.rg_third)
    RadioGroup mRadioGroupThird;
    @BindView(R.id.radioButton1)
    RadioButton mRadioButton1;
    @BindView(R.id.radioButton2)
    RadioButton mRadioButton2;
    @BindView(R.id.radioButton3)
    RadioButton mRadioButton3;
    @BindView(R.id.radioButton4)
    RadioButton mRadioButton4;
    @BindView(R.id.radioButton5)
    RadioButton mRadioButton5;
    /**
     * The free-entry EditText is bound to the id radioButton6, and onFocusChange tests that id to
     * know the focus event came from this box.
     */
    @BindView(R.id.radioButton6)
    EditText mEdtOtherNum;
    /**
     * Holds the chosen amount as plain digits; pay() runs Integer.parseInt on it, so only numeric
     * text may be written here.
     */
    @BindView(R.id.tv_sell_price)
    TextView mTvSellPrice;
    @BindView(R.id.tv_shifu_one)
    TextView mTvShiFuOne;
    /**
     * Shows the amount after the voucher is taken off; pay() reads it as the price to confirm and
     * refuses the exact text "0".
     */
    @BindView(R.id.tv_actual_pay_price)
    TextView mTvActualPayPrice;
    /**
     * Made visible when the amount is below the chosen voucher's threshold; the pay button is
     * disabled at the same moments.
     */
    @BindView(R.id.ll_show_voucher_error)
    LinearLayout mLlVoucherError;
    @BindView(R.id.tv_shifu_two)
    TextView mTvShiFuTwo;
    @BindView(R.id.tv_other_num)
    TextView mTvOtherNum;
    @BindView(R.id.rl_other_num)
    RelativeLayout mRlOtherNum;
    @BindView(R.id.fl_other_num)
    FrameLayout mFlOtherNum;
    @BindView(R.id.rl_voucher)
    RelativeLayout mRlVoucher;
    @BindView(R.id.img_voucher)
    ImageView mImgVoucher;
    /**
     * Its text is the current voucher state: either a label such as "5元(满50元可用)" from
     * VoucherCallback, or text starting with 未 meaning none. Price code takes the value from the
     * text before the first 元, and the threshold from between 满 and the last 元.
     */
    @BindView(R.id.tv_voucher)
    TextView mTvVoucher;
    @BindView(R.id.btn_payment)
    Button mBtnPayment;
    @BindView(R.id.img_recharge_back)
    ImageButton mImgRechargeBack;
    @BindView(R.id.tv_recharge_record)
    TextView mTvRechargeRecord;
    @BindView(R.id.tv_available_kuaibi)
    TextView mTvAvailableKuaibi;
    /**
     * Kept in a field so handleBackPressed can close it instead of leaving the screen.
     */
    private PayDialog paymentDialog;
    private String email;
    private String mobile;
    /**
     * Created once in initData and reused; it is added through a FragmentTransaction when payment
     * starts, and onResume, onStop, the callbacks and getPayResult remove it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Re-entry guard for onCheckedChanged, because clearing the other radio groups triggers their
     * listeners again.
     */
    private Boolean updatingChecks = false;
    /**
     * Current purchase count; the sell price shown is this same number, and every voucher check
     * compares it with the voucher threshold.
     */
    public int amount = 10;//购买的快币数量
    /**
     * Labels for the voucher dialog. After a successful query, index 0 is the "不使用代金券" (no
     * voucher) entry and each voucher follows in server order.
     */
    List<String> vouchers;
    //防止重复点击
    private long lastRecordClickTime = 0L;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData() {
        // The loading dialog is only built here; it is shown later in pay(), so a dismiss anywhere
        // before that finds it not added and does nothing.
        loadingDialog = LoadingDialog.newInstance("请稍后");
        vouchers = new ArrayList<>();
        // The prices are also written directly to 10, matching the default of `amount`, so the
        // screen is correct even if no checked-change callback fires here.
        mRadioButton1.setChecked(true);
        mTvSellPrice.setText(R.string.num_ten);
        mTvActualPayPrice.setText(R.string.num_ten);
        // The two requests run in parallel, and their callbacks may come back in either order.
        queryAvailableKuaibi();
        queryVouchers();
    }

    @Override
    protected void onResume() {
        // Returning from the WeChat app resumes this screen, so a loading dialog left over from
        // pay() is removed here; isAdded skips the case where it was never shown.
        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
            loadingDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public void initListener() {
        // All three groups share one listener so a single preset stays checked across them;
        // onCheckedChanged clears the other two.
        mRadioGroupOne.setOnCheckedChangeListener(this);
        mRadioGroupSecond.setOnCheckedChangeListener(this);
        mRadioGroupThird.setOnCheckedChangeListener(this);
        // The box feeds both the text watcher (price recalculation while typing) and the focus
        // listener (recalculation on entering the box).
        mEdtOtherNum.addTextChangedListener(this);
        mEdtOtherNum.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.rl_recharge_back, R.id.rl_recharge_record, R.id.fl_other_num, R.id.rl_voucher, R.id.btn_payment,
            R.id.img_recharge_back,R.id.tv_recharge_record})

    public void onClick(View view) {
        // Dispatches every click bound by the annotation; ids with no case are ignored.
        switch (view.getId()) {
            case R.id.rl_recharge_back://返回
            case R.id.img_recharge_back:
                handleBackPressed();
                break;
            case R.id.rl_recharge_record://充值记录
            case R.id.tv_recharge_record:
                // Debounce example: a tap at 5000 ms is accepted, one at 5800 ms is dropped (gap
                // 800 ≤ 1000), and one at 6100 ms is accepted (gap 1100).
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                if (currentClickTime - lastRecordClickTime > 1000) {
                    lastRecordClickTime = currentClickTime;
                    checkSafeCenter();
                }
                break;
            case R.id.fl_other_num://其它数量
                // Switches to free-entry mode: clears every preset, shows the edit area and
                // recomputes the price from whatever is already in the box.
                toggleOtherNum(true);
                break;
            case R.id.rl_voucher://代金券
                showVoucherDialog();
                break;
            case R.id.btn_payment://支付
                pay();
                break;
        }
    }

    /**
     * 检查是否绑定了手机或邮箱，以及设置了交易密码
     */
    private void checkSafeCenter() {
        //获取是否绑定了手机或是邮箱，以及是否设置了交易密码
        requestSafeCenter();
    }

    /**
     * 获取是否绑定了手机或邮箱，以及是否设置了交易密码
     */
    private void requestSafeCenter() {
        // First step of the record-screen chain: fetches the user's security settings with the
        // auth headers, and SafeCenterCallback decides the next step.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSafeCenter)
                .build()
                .execute(new SafeCenterCallback());
    }

    /**
     * 安全中心信息回调
     */
    private class SafeCenterCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            // A response without an ok node is handed, by its reason text, to the shared error
            // handler, and the chain stops there.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reasonText = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(RechargeActivity.this, reasonText);
            } else {
                // Parsed with fastjson into SafeCenterEntry, whose data holds auth_setting,
                // tool_info and tool_setting.
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                handleSafeCenter(safeCenterEntry);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }
    }

    /**
     * 处理安全中心
     * @param safeCenterEntry
     */
    private void handleSafeCenter(SafeCenterEntry safeCenterEntry) {
        //这里的type是手机或是谷歌
        String type = safeCenterEntry.getData().getAuth_setting().getCash_auth(); //mobile, google
        // An empty cash_auth means no verification method is set for this action, so the user is
        // led through setup; any other value is the method to use ("mobile" or "google").
        if ("".equals(type)) {
            //没有绑定任何一个验证：1、没有绑定手机或是邮箱；2、没有设置交易密码
            showBindDialog(safeCenterEntry);
        } else {
            // Runs the server-side security check; the record screen opens only if that check
            // passes.
            checkSecurityAuth(type);
        }
    }

    /**
     * 检查安全验证
     * @param type
     */
    private void checkSecurityAuth(final String type) {
        // The query always asks about type "cash"; the type argument is only used afterward to
        // choose which verification screen to open.
        String url = Constant.mSecurityCheckUrl + "?type=" + "cash";
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errStr = ResponceHandleUtil.parserReasonNode(response);
                            // ERR_NEED_SAFE_AUTH means the user must verify first, so the screen
                            // for the configured method opens; any other reason goes to the shared
                            // error handler.
                            switch (errStr) {
                                case "ERR_NEED_SAFE_AUTH":
                                    startValidate(type);
                                    break;
                                default:
                                    ResponceErrHandleUtil.parserErrDoc(RechargeActivity.this, errStr);
                                    break;
                            }
                        } else {
                            // The check passed without needing verification, so the record screen
                            // opens directly.
                            toRechargeRecord();
                        }
                    }
                });
    }

    /**
     * 去做安全验证
     * @param type
     */
    private void startValidate(String type) {
        // Only "google" and "mobile" lead anywhere; any other value leaves the user on this screen
        // with no feedback.
        switch (type) {
            case "google": //谷歌验证
                toGoogleValidate();
                break;
            case "mobile": //手机验证
                toMobileValidate();
                break;
        }
    }

    /**
     * 去谷歌验证
     */
    private void toGoogleValidate() {
        Intent intent = new Intent(this, ValidateGoogleActivity.class);
        // Tags the launch with this screen's name under the key FromActivity, the same key and
        // value the mobile route uses.
        intent.putExtra("FromActivity", "RechargeActivity");
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 去手机验证
     */
    private void toMobileValidate() {
        Intent intent = new Intent(this, ValidateMobileActivity.class);
        intent.putExtra("FromActivity", "RechargeActivity");
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    /**
     * 显示弹窗
     * @param safeCenterEntry
     */
    private void showBindDialog(SafeCenterEntry safeCenterEntry) {
        // mobile and email are stored in fields here because the navigation methods called from
        // the dialog buttons pass them on as extras.
        SafeCenterEntry.DataBean.ToolInfoBean tool_info = safeCenterEntry.getData().getTool_info();
        mobile = tool_info.getMobile();
        email = tool_info.getEmail();

        SafeCenterEntry.DataBean.ToolSettingBean tool_setting = safeCenterEntry.getData().getTool_setting();
        boolean isMobile = tool_setting.isMobile(); //是否激活了手机tool
        boolean isBusiness = tool_setting.isBusiness(); //是否设置了交易密码
        boolean isEmail = tool_setting.isEmail(); //是否激活了邮箱tool
        boolean isGoogle = tool_setting.isGoogle(); //是否激活了谷歌tool

        // Decision tree. Mobile active: with a trade password, offer to enable the verification
        // tool; without one, set it by mobile. Mobile not active: email active with trade password
        // and Google leads to enabling the tool, without Google to binding a mobile by email;
        // email active without trade password leads to setting one by email. Email stored but not
        // active leads to activating it. No email leads to binding a mobile.
        if (isMobile) { //必须要激活手机验证
            if (isBusiness) { //手机激活，且设定了交易密码
                //如果手机验证没打开，则提示打开
                NoTitleTwoButtonDialog mNoNoTitleTwoButtonDialog = new NoTitleTwoButtonDialog.Builder(RechargeActivity.this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each confirm button skips the dismiss while the activity is
                                // finishing, but still starts the next step.
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }

                                //设置验证方式
                                requestSetAuthTool();
                            }
                        })
                        .create();
                // Each branch builds its own two-button dialog and shows it right away; cancel
                // only closes it.
                mNoNoTitleTwoButtonDialog.show();
            } else { //手机激活，但未设定定交易密码
                // Mobile is active but no trade password is set, so the confirm button leads to
                // setting one through mobile.
                NoTitleTwoButtonDialog mNoNoTitleTwoButtonDialog = new NoTitleTwoButtonDialog.Builder(RechargeActivity.this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }

                                //去手机交易密码页
                                toSetMobileTradePassword();
                            }
                        })
                        .create();
                mNoNoTitleTwoButtonDialog.show();
            }
        } else { //手机未激活
            if (isEmail) {//必须要激活邮箱验证
                // Email is active here and mobile is not; whether Google is active decides between
                // enabling the tool and binding a mobile.
                if (isBusiness) { //邮箱激活，且设定了交易密码
                    if (isGoogle) { //邮箱和谷歌都激活了，且都设定了交易密码
                        //如果兑换礼品验证没打开，则提示打开
                        NoTitleTwoButtonDialog mNoNoTitleTwoButtonDialog = new NoTitleTwoButtonDialog.Builder(RechargeActivity.this)
                                .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!isFinishing()) {
                                            dialog.dismiss();
                                        }

                                        //设置验证方式
                                        requestSetAuthTool();
                                    }
                                })
                                .create();
                        mNoNoTitleTwoButtonDialog.show();
                    } else { //邮箱已激活，谷歌未激活
                        // Email and trade password are set but Google is not, so the user is sent
                        // to bind a mobile through the email account.
                        NoTitleTwoButtonDialog mNoNoTitleTwoButtonDialog = new NoTitleTwoButtonDialog.Builder(RechargeActivity.this)
                                .setMessage("您尚未绑定手机, 现在去绑定手机?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!isFinishing()) {
                                            dialog.dismiss();
                                        }

                                        //去绑定手机
                                        toBindMobileByEmail();
                                    }
                                })
                                .create();
                        mNoNoTitleTwoButtonDialog.show();
                    }
                } else { //邮箱被激活，但未设定定交易密码
                    // Email is active but no trade password is set, so the confirm button leads to
                    // setting one through email.
                    NoTitleTwoButtonDialog mNoNoTitleTwoButtonDialog = new NoTitleTwoButtonDialog.Builder(RechargeActivity.this)
                            .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }

                                    //去设置交易密码
                                    toSetEmailTradePassword();
                                }
                            })
                            .create();
                    mNoNoTitleTwoButtonDialog.show();
                }
            } else { //邮箱未激活
                //判断email是否为空，如果不为空，则说明已绑定了邮箱，只是邮箱未激活
                if (!StringUtils.isEmptyOrNull(email)) {
                    NoTitleTwoButtonDialog mNoNoTitleTwoButtonDialog = new NoTitleTwoButtonDialog.Builder(RechargeActivity.this)
                            .setMessage("您的邮箱尚未激活, 现在去激活?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }

                                    //激活邮箱
                                    toActivateEmail();
                                }
                            })
                            .create();
                    mNoNoTitleTwoButtonDialog.show();
                } else {
                    // Neither mobile nor email is active and no email is stored, so the only
                    // option offered is binding a mobile.
                    NoTitleTwoButtonDialog mNoNoTitleTwoButtonDialog = new NoTitleTwoButtonDialog.Builder(RechargeActivity.this)
                            .setMessage("您尚未绑定手机, 现在去绑定?")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }

                                    //去绑定手机
                                    toBindMobile();
                                }
                            })
                            .create();
                    mNoNoTitleTwoButtonDialog.show();
                }
            }
        }
    }

    /**
     * 设置验证方式
     */
    private void requestSetAuthTool() {
        // Posts the fixed body {"type":"cash"} to enable a verification tool for this action; on
        // success the response's data node names the tool that was enabled.
        OkHttpUtils
                .postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"cash\"}")
                .build()
                .execute(new StringCallback(){

                    @Override
                    public void onResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reasonText = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(RechargeActivity.this, reasonText);
                        } else {
                            handleSetAuthResult(response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }
                });
    }

    /**
     * 处理设置验证方式
     * @param response
     */
    private void handleSetAuthResult(String response) {
        // The data node is read as a string; only "mobile" and "google" lead anywhere, and any
        // other value does nothing.
        String typeStr = ResponceHandleUtil.parserStringNode(response, "data");
        switch (typeStr) {
            case "mobile": //手机验证
                toMobileValidate();
                break;
            case "google":
                toGoogleValidate();
                break;
        }
    }

    /**
     * 去设置手机交易密码
     */
    private void toSetMobileTradePassword(){
        // Uses the mobile number stored by showBindDialog, so this only has a value after that
        // method has run for the current response.
        Intent intent = new Intent(RechargeActivity.this,ValidateMobileSetTradePasswrodActivity.class);//跳转到短信验证页
        intent.putExtra("ValidateMobileSetTradePasswrod", mobile);//目标手机号
        ActivityUtil.toAnotherActivityForIntent(RechargeActivity.this,intent);
    }

    /**
     * 去激活邮箱
     */
    private void toActivateEmail(){
        //激活邮箱，输入邮箱验证码
        Intent intent = new Intent(RechargeActivity.this, ActivateEmailActivity.class);
        // Passes the email captured in showBindDialog to the activation screen.
        intent.putExtra("NeedVerifyEmail", email);
        ActivityUtil.toAnotherActivityForIntent(RechargeActivity.this,intent);
    }

    /**
     * 去设置邮箱交易密码
     */
    private void toSetEmailTradePassword(){
        // Sends the stored email so the email verification screen can go on to set a trade
        // password.
        Intent intent = new Intent(RechargeActivity.this, ValidateEmailSetTradePasswrodActivity.class);//跳转到邮箱验证页
        intent.putExtra("ValidateEmailSetTradePasswrod", email);//目标邮箱
        ActivityUtil.toAnotherActivityForIntent(RechargeActivity.this,intent);
    }

    /**
     * 通过邮箱绑定手机
     */
    private void toBindMobileByEmail(){
        // Used when email is active but Google is not; the email stored by showBindDialog is
        // passed so the phone can be bound through it.
        Intent intent = new Intent(RechargeActivity.this,ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", email);//目标邮箱
        ActivityUtil.toAnotherActivityForIntent(RechargeActivity.this,intent);
    }

    /**
     * 去绑定手机
     */
    private void toBindMobile(){
        //绑定手机
        ActivityUtil.toAnotherActivity(RechargeActivity.this,BindMobileActivity.class);
    }

    /**
     * 去充值记录页面
     */
    private void toRechargeRecord() {
        // End of the security chain; reached only after checkSecurityAuth gets an ok response.
        ActivityUtil.toAnotherActivity(RechargeActivity.this,RechargeRecordActivity.class);
    }

    /**
     * 直接通过微信支付
     */
    private void pay() {
        // Quick local connectivity check, so no dialog opens while offline.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        } else {
            // The pay price is read from the view, not from `amount`; it is "0" when the
            // free-entry box is empty, and that case only shows a toast.
            String payPrice = mTvActualPayPrice.getText().toString().trim();//实付款
            if (!payPrice.equals("0")) {
                paymentDialog = new PayDialog.PayDialogBuilder(this)
                        .setMoney(payPrice)
                        .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // The loading fragment is added only once; commitAllowingStateLoss
                                // lets the commit go through even if the activity state was
                                // already saved.
                                if (!loadingDialog.isAdded()) {
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.add(loadingDialog, "mRechargeDialog");
                                    ft.commitAllowingStateLoss();
                                }
                                String minusMoney;
                                // Voucher value from the label: "5元(满50元可用)" gives "5". A label
                                // starting with 未 (no voucher in use) gives null.
                                String money = mTvVoucher.getText().toString().trim();
                                if (!StringUtils.isEmptyOrNull(money) && !money.startsWith("未")){
                                    minusMoney = money.substring(0, money.indexOf("元"));
                                }else {
                                    minusMoney = null;
                                }
                                String flowMinerToJson;
                                if (StringUtils.isEmptyOrNull(minusMoney)){//minusMoney为空，说明没有符合条件的代金卷或者未选择代金卷，则flowMinerPayUrl接口要传的参数只有价格
                                    // Without a voucher only the sell price is sent, for example
                                    // 100; with one, the sell price and voucher value are both
                                    // sent, for example 100 and 5. The server gets the gross
                                    // amount, not the discounted price shown.
                                    flowMinerToJson = new Gson().toJson(new FlowMinerPay(Integer.parseInt(mTvSellPrice.getText().toString())));
                                }else {//minusMoney不为空，说明有符合条件的代金卷或者选择了代金卷，则flowMinerPayUrl接口要传的参数为价格和代金卷额度
                                    flowMinerToJson = new Gson().toJson(new FlowMinerPay(Integer.parseInt(mTvSellPrice.getText().toString()), Integer.parseInt(minusMoney)));
                                }

                                // The payment dialog is handed to PayCallback so it can be closed
                                // once the request succeeds or fails.
                                OkHttpUtils
                                        .postString()
                                        .headers(HeadUtil.getHeadMap())
                                        .url(Constant.flowMinerPayUrl)
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))//发送json类型
                                        .content(flowMinerToJson)
                                        .build()
                                        .execute(new PayCallback(dialog));
                            }
                        })
                        .build();
                // Shown only after the non-zero price check; the actual request is sent from its
                // positive button.
                paymentDialog.show();
            } else {
                ToastUtils.showShortToast("请先输入充值面额");
            }
        }
    }

    /**
     * 查询可用快币数量
     */
    private void queryAvailableKuaibi() {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.queryAvailableKuaibiUrl)
                .build()
                .execute(new KuaibiCallback());
    }

    /**
     * 查询代金卷
     */
    private void queryVouchers() {
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.queryVoucherUrl)
                .build()
                .execute(new VoucherCallback());
    }

    /**
     * 展示代金卷列表
     */
    private void showVoucherDialog() {
        // Before VoucherCallback succeeds the list is the empty one from initData, so the dialog
        // opens with no entries.
        if (vouchers != null) {
            new ListDialog.Builder(this)
                    .setItems(vouchers)
                    .setTitle("代金券")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped index in vouchers; index 0 is always the
                            // "不使用代金券" entry after a successful query.
                            String deductionMoney = vouchers.get(which);//含有满，元的代金卷额度
                            // Choosing no voucher writes a label starting with 未, which every
                            // price routine reads as "no voucher"; it also hides the actual price
                            // row and re-enables the button.
                            if (deductionMoney.startsWith("不")) {
                                mTvVoucher.setText("未使用代金券");
                                mLlVoucherError.setVisibility(View.INVISIBLE);
                                mBtnPayment.setBackgroundResource(R.drawable.selector_bg_btn);
                                mBtnPayment.setClickable(true);
                                mTvShiFuOne.setVisibility(View.INVISIBLE);
                                mTvActualPayPrice.setVisibility(View.INVISIBLE);
                                mTvShiFuTwo.setVisibility(View.INVISIBLE);
                            } else {
                                mTvShiFuOne.setVisibility(View.VISIBLE);
                                mTvActualPayPrice.setVisibility(View.VISIBLE);
                                mTvShiFuTwo.setVisibility(View.VISIBLE);
                                mTvVoucher.setText(deductionMoney);
                            }
                            String minusMoney;
                            // The same value extraction as in pay(), applied to the tapped label
                            // instead of the stored one.
                            if (!StringUtils.isEmptyOrNull(deductionMoney) && !deductionMoney.startsWith("不")) {
                                minusMoney = deductionMoney.substring(0, deductionMoney.indexOf("元"));
                            } else {
                                minusMoney = null;
                            }
                            //如果有符合条件的代金卷，则减去已抵扣的钱，反之。。。不减
                            if (!StringUtils.isEmptyOrNull(minusMoney)) {
                                // Threshold from the label: in "5元(满50元可用)" the text after 满 up to
                                // the last 元 is "50".
                                Integer moneyFull = Integer.parseInt(deductionMoney.substring(deductionMoney.indexOf("满") + 1, deductionMoney.lastIndexOf("元")));
                                // With threshold 50: amount 30 shows 30 as both prices, shows the
                                // error row and disables paying; amount 100 shows 95 to pay and
                                // enables the button.
                                if (amount < moneyFull) {//购买的快币数小于满多少元,也就是显示出来的代金卷不满足减
                                    mTvSellPrice.setText(String.valueOf(amount));
                                    mTvActualPayPrice.setText(String.valueOf(amount));
                                    mLlVoucherError.setVisibility(View.VISIBLE);
                                    mBtnPayment.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
                                    mBtnPayment.setClickable(false);
                                } else {
                                    mTvSellPrice.setText(String.valueOf(amount));
                                    mTvActualPayPrice.setText(String.valueOf(amount - Integer.parseInt(minusMoney)));
                                    mLlVoucherError.setVisibility(View.INVISIBLE);
                                    mBtnPayment.setBackgroundResource(R.drawable.selector_bg_btn);
                                    mBtnPayment.setClickable(true);
                                }
                            } else {
                                // With no voucher both prices equal the amount.
                                mTvSellPrice.setText(String.valueOf(amount));
                                mTvActualPayPrice.setText(String.valueOf(amount));
                            }

                            // Closed after the prices are updated, unless the activity is
                            // finishing.
                            if (!isFinishing() && dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * 查询可用快币回调
     */
    private class KuaibiCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            // Shows the balance string from data.amount as-is. The local named amount shadows the
            // field, so the purchase amount is untouched; a JSONException is only printed.
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            try {
                if (ok) {
                    String amount = ResponceHandleUtil.parserJSONObjectNode(response, "data").getString("amount");
                    mTvAvailableKuaibi.setText(amount);
                } else {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(RechargeActivity.this, reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }
    }

    /**
     * 查询可用代金卷回调
     */
    private class VoucherCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (ok) {
                // Each success rebuilds the list, so vouchers from an earlier query are dropped
                // and "不使用代金券" is always first.
                VoucherInfo voucherInfo = new Gson().fromJson(response, VoucherInfo.class);
                List<VoucherInfo.DataBean> data = voucherInfo.getData();
                if (data.size() != 0) {
                    mRlVoucher.setVisibility(View.VISIBLE);
                    vouchers = new ArrayList<>();
                    vouchers.add("不使用代金券");
                    for (VoucherInfo.DataBean dataBean : data) {
                        // A voucher with value 5 and base 50 becomes "5元(满50元可用)", the exact
                        // format the price code parses back with indexOf and lastIndexOf.
                        String voucherMessage = dataBean.getValue() + "元" + "(满" + dataBean.getBase() + "元可用" + ")";
                        vouchers.add(voucherMessage);
                    }
                } else {
                    // With no vouchers the row that opens the dialog is hidden, and the previous
                    // contents of vouchers stay as they were.
                    mRlVoucher.setVisibility(View.INVISIBLE);
                }

            } else {
                // On a failed query the loading dialog is removed before the error is shown.
                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(RechargeActivity.this, reason);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }
    }

    /**
     * 支付回调
     */
    private class PayCallback extends StringCallback {

        /**
         * The payment dialog that started this request; each outcome closes it while the activity
         * is not finishing.
         */
        private DialogInterface dialog;


        private PayCallback(DialogInterface dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Both the payment dialog and the loading dialog are removed on a network failure, so
            // the user can try again.
            if (!isFinishing()) {
                dialog.dismiss();//请求失败也应该让paymentDialog消失
            }
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()){
                loadingDialog.dismiss();
            }

            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        @Override
        public void onResponse(String response, int i) {
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (ok) {
                // Uses the app-wide WeChat API object; isWXAppSupportAPI is false when WeChat is
                // missing or too old to support this API.
                IWXAPI mWeChatApi = MinerApplicationLike.mWeChatApi;
                boolean wxExist = mWeChatApi.isWXAppSupportAPI();
                if (!wxExist) {
                    if (!isFinishing()) {
                        if (loadingDialog != null && loadingDialog.isAdded()){
                            loadingDialog.dismiss();//收起loading框
                        }
                        dialog.dismiss();//检测到手机端没安装微信，或者安装的版本不支持时，让paymentDialog消失
                    }
                    ToastUtils.showShortToast("未安装微信或安装的版本不支持");
                } else {
                    // The server response carries the prepay fields, and each is copied into
                    // PayReq unchanged except for the timestamp, which is turned into a String.
                    PrePayResp prePayResp = JSON.parseObject(response, PrePayResp.class);
                    PrePayResp.DataBean prePayRespData = prePayResp.getData();

                    //调用微信API调起SDK支付
                    PayReq payReq = new PayReq();
                    String appId = prePayRespData.getAppid();
                    payReq.appId = appId;//应用ID
                    payReq.partnerId = prePayRespData.getPartnerid();//商户号
                    payReq.prepayId = prePayRespData.getPrepayid();//预支付交易会话ID
                    payReq.nonceStr = prePayRespData.getNoncestr();//随机字符串
                    payReq.timeStamp = String.valueOf(prePayRespData.getTimestamp());//时间戳
                    payReq.packageValue = "Sign=WXPay";//扩展字段,这里固定填写Sign=WXPay
                    payReq.sign = prePayRespData.getSign();//签名

                    // Hands the order to the WeChat app; the outcome reaches this screen later as
                    // the KuaibiPayResult event handled in getPayResult.
                    mWeChatApi.sendReq(payReq);
                    //本地存订单号
                    SpUtils.putString(UiUtils.getContext(), "order_num", prePayRespData.getOrder_num());
                    SpUtils.putString(UiUtils.getContext(), "pay_from", "1");

                    if (!isFinishing()) {
                        // The loading dialog is left up on this path; onStop, onResume or
                        // getPayResult removes it.
                        dialog.dismiss();//调起微信支付成功让paymentDialog消失

                    }
                }

            } else {
                // When the server rejects the order, only the loading dialog is removed here; the
                // payment dialog stays open.
                if (loadingDialog != null && loadingDialog.isAdded()){
                    loadingDialog.dismiss();//请求失败时收起loading框
                }

                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(RechargeActivity.this, reason);
            }
        }
    }


    @Override
    public void handleBackPressed() {
        // Back first closes an open payment dialog, and leaves the screen only if none is showing.
        if (paymentDialog != null && paymentDialog.isShowing()) {
            paymentDialog.dismiss();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: checking radioButton2 in the second group clears the first and third groups;
        // their listeners run again with the flag set and checkedId -1, so nothing more is cleared
        // and no amount matches.
        if (!updatingChecks) {
            updatingChecks = true;
            if (group == mRadioGroupOne) {
                mRadioGroupSecond.clearCheck();
                mRadioGroupThird.clearCheck();
            } else if (group == mRadioGroupSecond) {
                mRadioGroupOne.clearCheck();
                mRadioGroupThird.clearCheck();
            } else if (group == mRadioGroupThird) {
                mRadioGroupOne.clearCheck();
                mRadioGroupSecond.clearCheck();
            }
            updatingChecks = false;
        }

        // Preset mapping: radioButton1→10, radioButton2→500, radioButton3→50, radioButton4→1000,
        // radioButton5→100. A cleared group reports -1, which matches none of these.
        switch (checkedId) {
            case R.id.radioButton1:
                selectAmount(10);
                break;
            case R.id.radioButton2:
                selectAmount(500);
                break;
            case R.id.radioButton3:
                selectAmount(50);
                break;
            case R.id.radioButton4:
                selectAmount(1000);
                break;
            case R.id.radioButton5:
                selectAmount(100);
                break;
        }
    }

    /**
     * Order matters: resetInputState runs toggleOtherNum(false), which rewrites amount from the
     * edit box (0 if empty). The prices are then recomputed for the preset, and amount is set last
     * so the preset value wins.
     */
    private void selectAmount(int number) {
        resetInputState();
        updatePriceByAmount(number);
        amount = number;
    }

    private void resetInputState() {
        // Leaving free-entry mode drops focus from the box and hides the keyboard for whichever
        // view still has focus.
        if (mEdtOtherNum.hasFocus()) {
            mEdtOtherNum.clearFocus();
        }
        if (getCurrentFocus() != null) {
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        toggleOtherNum(false);
    }

    private void updatePriceByAmount(int number) {
        // Example with label "5元(满50元可用)": number 50 is not below 50, so the price to pay is 45
        // and the button is enabled; number 10 shows 10, the error row, and a disabled button.
        String deductionMoney = mTvVoucher.getText().toString().trim();//含有满，元的代金卷字符串
        String minusMoney;
        if (!StringUtils.isEmptyOrNull(deductionMoney) && !deductionMoney.startsWith("未")) {
            minusMoney = deductionMoney.substring(0, deductionMoney.indexOf("元"));
        } else {
            minusMoney = null;
        }
        //如果有符合条件的代金卷，则减去已抵扣的钱，反之。。。不减
        if (!StringUtils.isEmptyOrNull(minusMoney)) {
            Integer moneyFull = Integer.parseInt(deductionMoney.substring(deductionMoney.indexOf("满") + 1, deductionMoney.lastIndexOf("元")));
            if (number < moneyFull) {//购买的快币数小于满多少元时
                mTvSellPrice.setText(String.valueOf(number));
                mTvActualPayPrice.setText(String.valueOf(number));
                mLlVoucherError.setVisibility(View.VISIBLE);
                mBtnPayment.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
                mBtnPayment.setClickable(false);
            } else {
                mTvSellPrice.setText(String.valueOf(number));
                mTvActualPayPrice.setText(String.valueOf(number - Integer.parseInt(minusMoney)));
                mLlVoucherError.setVisibility(View.INVISIBLE);
                mBtnPayment.setBackgroundResource(R.drawable.selector_bg_btn);
                mBtnPayment.setClickable(true);
            }
        } else {
            // With no voucher both price views show the number unchanged.
            mTvSellPrice.setText(String.valueOf(number));
            mTvActualPayPrice.setText(String.valueOf(number));
        }
    }

    /**
     * use=true clears all presets (their callbacks get -1 and change nothing), marks the
     * free-entry tile as selected, and opens the keyboard on the box. use=false only restores the
     * tile's normal look.
     */
    private void toggleOtherNum(Boolean use) {
        if (use) {
            mRadioGroupOne.clearCheck();
            mRadioGroupSecond.clearCheck();
            mRadioGroupThird.clearCheck();
            mFlOtherNum.setBackgroundResource(R.drawable.shape_bg_selected_radiobtn_other_num);
            mRlOtherNum.setVisibility(View.VISIBLE);
            mTvOtherNum.setVisibility(View.INVISIBLE);
            mEdtOtherNum.requestFocus();//请求焦点
            mEdtOtherNum.setFocusable(true);
            InputMethodManager inputManager = (InputMethodManager) mEdtOtherNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEdtOtherNum, 0);
        } else {
            mFlOtherNum.setBackgroundResource(R.drawable.shape_bg_normal_radiobtn);
            mRlOtherNum.setVisibility(View.INVISIBLE);
            mTvOtherNum.setVisibility(View.VISIBLE);
        }

        // The local String shadows the field, which is written through this.amount. An empty box
        // sets the amount and both prices to 0, and pay() refuses that.
        String amount = mEdtOtherNum.getText().toString().trim();
        // In both modes the amount is then taken from the box's text, so opening free entry with
        // an empty box sets the amount to 0.
        if (StringUtils.isEmptyOrNull(amount)) {
            this.amount = 0;
            mTvOtherNum.setText("其他数量");
            mTvSellPrice.setText("0");
            mTvActualPayPrice.setText("0");
        } else {
            this.amount = Integer.parseInt(amount);
            // The tile shows the typed number followed by the kuaibi unit string, for example
            // "200" plus that string.
            mTvOtherNum.setText(amount.concat(getResources().getString(R.string.kuaibi)));
            mTvSellPrice.setText(amount);
            String deductionMoney = mTvVoucher.getText().toString().trim();
            String minusMoney;
            if (!StringUtils.isEmptyOrNull(deductionMoney) && !deductionMoney.startsWith("未")) {
                minusMoney = deductionMoney.substring(0, deductionMoney.indexOf("元"));
            } else {
                minusMoney = null;
                // With no voucher the price to pay is just the typed number.
                mTvActualPayPrice.setText(amount);
            }
            if (!StringUtils.isEmptyOrNull(minusMoney)) {
                Integer moneyFull = Integer.parseInt(deductionMoney.substring(deductionMoney.indexOf("满") + 1, deductionMoney.lastIndexOf("元")));
                // Same threshold test as updatePriceByAmount: typed 30 against threshold 50 keeps
                // the full price and disables paying; typed 80 gives 75 with a 5 voucher.
                if (Integer.parseInt(amount) < moneyFull) {
                    mTvActualPayPrice.setText(amount);
                    mLlVoucherError.setVisibility(View.VISIBLE);
                    mBtnPayment.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
                    mBtnPayment.setClickable(false);
                } else {
                    mTvActualPayPrice.setText(String.valueOf(Integer.parseInt(amount) - Integer.parseInt(minusMoney)));
                    mLlVoucherError.setVisibility(View.INVISIBLE);
                    mBtnPayment.setBackgroundResource(R.drawable.selector_bg_btn);
                    mBtnPayment.setClickable(true);
                }

            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Mirrors the raw text into both prices at once; afterTextChanged runs next and replaces them
     * with the voucher-adjusted values.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isEmptyOrNull(s.toString())) {
            mTvSellPrice.setText("0");
            mTvActualPayPrice.setText("0");
        } else {
            mTvSellPrice.setText(s);
            mTvActualPayPrice.setText(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is captured before the clear below, so a lone "0" still parses to amount 0 in
        // this call.
        String moneyNumberStr = s.toString();
        //只输入一个0时清空输入框
        if (s.toString().length() == 1 && moneyNumberStr.equals("0")) {
            // Clearing the Editable fires the watcher again with empty text; that nested call sets
            // amount and both prices to 0.
            s.clear();
        }
        //为了计算已抵扣了多少钱，给amount赋值
        if (!StringUtils.isEmptyOrNull(moneyNumberStr)) {
            // The typed number becomes the purchase amount that the voucher check below compares
            // with the threshold.
            amount = Integer.parseInt(moneyNumberStr);//购买的快币数量
        } else {
            mTvSellPrice.setText("0");
            mTvActualPayPrice.setText("0");
            amount = 0;
        }

        String deductionMoney = mTvVoucher.getText().toString().trim();//含有“满”字符的代金卷
        String minusMoney;
        if (!StringUtils.isEmptyOrNull(deductionMoney) && !deductionMoney.startsWith("未")) {
            minusMoney = deductionMoney.substring(0, deductionMoney.indexOf("元"));
        } else {
            minusMoney = null;
        }

        // Only a chosen voucher changes anything here; without one the values from onTextChanged
        // stay in place.
        if (!StringUtils.isEmptyOrNull(minusMoney)) {//有满减代金卷,根据输入的价格，判断钱包是否折扣
            Integer moneyFull = Integer.parseInt(deductionMoney.substring(deductionMoney.indexOf("满") + 1, deductionMoney.lastIndexOf("元")));
            // Example with threshold 50 and value 5: typing 20 keeps 20, shows the error row and
            // disables paying; typing 60 shows 55 to pay.
            if (amount < moneyFull) {//购买的快币数小于满多少元时
                mTvSellPrice.setText(String.valueOf(amount));
                mTvActualPayPrice.setText(String.valueOf(amount));
                mLlVoucherError.setVisibility(View.VISIBLE);
                mBtnPayment.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
                mBtnPayment.setClickable(false);
            } else {
                mTvSellPrice.setText(String.valueOf(amount));
                mTvActualPayPrice.setText(String.valueOf(amount - Integer.parseInt(minusMoney)));
                mLlVoucherError.setVisibility(View.INVISIBLE);
                mBtnPayment.setBackgroundResource(R.drawable.selector_bg_btn);
                mBtnPayment.setClickable(true);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when the free-entry box gains focus while the input method is active; the
        // amount is taken back from the sell price text, which toggleOtherNum or the text watcher
        // wrote last.
        if (v.getId() == R.id.radioButton6 && hasFocus && UiUtils.getInputMethodManager().isActive()) {
            amount = Integer.parseInt(mTvSellPrice.getText().toString().trim());
            String deductionMoney = mTvVoucher.getText().toString().trim();//含有满字符的代金卷字符串
            String minusMoney;
            if (!StringUtils.isEmptyOrNull(deductionMoney) && !deductionMoney.startsWith("未")) {
                minusMoney = deductionMoney.substring(0, deductionMoney.indexOf("元"));
            } else {
                minusMoney = null;
            }
            //有满减代金卷
            if (!StringUtils.isEmptyOrNull(minusMoney)) {
                Integer moneyFull = Integer.parseInt(deductionMoney.substring(deductionMoney.indexOf("满") + 1, deductionMoney.lastIndexOf("元")));
                if (amount < moneyFull) {//购买的快币数小于满多少元时
                    mTvSellPrice.setText(String.valueOf(amount));
                    mTvActualPayPrice.setText(String.valueOf(amount));
                    mLlVoucherError.setVisibility(View.VISIBLE);
                    mBtnPayment.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
                    mBtnPayment.setClickable(false);
                } else {
                    mTvSellPrice.setText(String.valueOf(amount));
                    mTvActualPayPrice.setText(String.valueOf(amount - Integer.parseInt(minusMoney)));
                    mLlVoucherError.setVisibility(View.INVISIBLE);
                    mBtnPayment.setBackgroundResource(R.drawable.selector_bg_btn);
                    mBtnPayment.setClickable(true);
                }
            }
        }
    }

    /**
     * 获得微信支付结果
     * @param kuaibiPayResult
     */
    @Subscribe
    public void getPayResult(KuaibiPayResult kuaibiPayResult) {
        // Both queries refresh on every result, so the balance and the voucher list reflect the
        // finished payment.
        queryAvailableKuaibi();
        queryVouchers();
        // 1 means payment succeeded and 2 means the status query failed; any other value shows no
        // dialog but still refreshes and removes the loading dialog.
        if (kuaibiPayResult.successOrFail == 1) {
            // The success message quotes the sell price text, which still holds the purchased
            // amount at this point.
            new NormalDialog.Builder(this)
                    .setMessage("充值成功,获得" + mTvSellPrice.getText().toString() + "个快币!")
                    .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
            // 代金券已用掉: 回到未使用代金券, 重新计算价格
            mTvVoucher.setText("未使用代金券");
            // Because the label now starts with 未, this recomputes both prices as the full amount
            // for the same count.
            updatePriceByAmount(amount);
        } else if (kuaibiPayResult.successOrFail == 2) {
            // A failed status query only shows this notice; the stored voucher label and prices
            // are left as they were.
            new NormalDialog.Builder(this)
                    .setMessage("支付查询失败，请稍后再试")
                    .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
        // Removes the loading dialog that pay() left open on the successful-request path.
        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
            loadingDialog.dismiss();//防止loading框在其他界面显示
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Called directly on the loading dialog only when the activity is being destroyed without
        // finishing.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.onDestroy();
        }
        super.onDestroy();
    }
}
