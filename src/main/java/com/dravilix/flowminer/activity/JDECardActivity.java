/*
 * Runs the screen where the user picks a card item from a grid and starts exchanging it. Each time
 * the screen resumes it fires two independent requests: one for the account balance and one for
 * the card list with stock and the remaining exchange count, which fills the grid and the stock,
 * price and limit panel. Buying runs as a chain of callbacks. A safe-center lookup decides whether
 * a cash-auth method exists; if not, a dialog tree leads to setting one up; if so, a security
 * check opens either the confirm-order screen or a mobile or "google" validation screen first.
 * cardTypeEntry, cardRechargeList and selectedPosition are written when the card list arrives and
 * read by grid clicks and every purchase launch, so those launches depend on that response having
 * come in.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.MobileRechargeAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.CardRechargeEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.JDECardTypeEntry;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.UserAccountInfo;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.SwitchButton;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Acts as the grid's item-click listener, registered only once card data has been shown, and as
 * the send-password switch's checked-change listener, registered in initListener.
 */
public class JDECardActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rl_jdecard_back)
    RelativeLayout mRlJdecardBack;
    @BindView(R.id.img_jdecard_back)
    ImageButton mImgJdecardBack;
    @BindView(R.id.tv_jdecard_lingqian)
    TextView mTvJdecardLingqian;
    @BindView(R.id.tv_jdecard_kuaibi)
    TextView mTvJdecardKuaibi;
    @BindView(R.id.tv_jdecard_sell_price)
    TextView mTvSellPrice;
    @BindView(R.id.tv_jdecard_stock)
    TextView mTvJdecardStock;
    @BindView(R.id.tv_jdecard_recharge_time)
    TextView mTvJdecardRechargeTime;
    @BindView(R.id.gv_jdecard)
    GridView mGvJdecard;
    @BindView(R.id.btn_mobile_jdecard_buy_now)
    Button mBtnMobileJdecardBuyNow;
    @BindView(R.id.tv_jdecard_no_stock)
    TextView mTvJdecardNoStock;
    @BindView(R.id.rl_jdecard_has_stock)
    RelativeLayout mRlJdecardHasStock;
    @BindView(R.id.rl_jdecard_sell_no_entry)
    RelativeLayout mRlJdecardSellNoEntry;
    @BindView(R.id.sb_jdecard_send_password)
    SwitchButton mSbJdecardSendPassword;

    /**
     * Parsed card list response. It stays null until the first successful stock response, and
     * onItemClick reads its per-position left count and its lc value.
     */
    private JDECardTypeEntry cardTypeEntry;
    /**
     * Holds one entry per server result item, in the same order as the result list. A grid
     * position therefore indexes both this list and cardTypeEntry's result list.
     */
    private List<CardRechargeEntry> cardRechargeList;
    /**
     * Filled from the safe-center tool_info when the setup dialog is built, and passed to the
     * set-trade-password and bind-mobile screens.
     */
    private String mobileNumber;
    private String emailAddress;
    /**
     * It starts as "0" and only changes after the server confirms a bound mobile. It is sent to
     * the confirmation screen as a String.
     */
    private String sendPasswordFlag = "0";
    /**
     * Starts at -1 and is set to 0 each time a card list is shown, which also discards any earlier
     * pick. Every purchase launch uses it as the index into cardRechargeList.
     */
    private int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jd_ecard;
    }

    @Override
    public void initView() {
        mSbJdecardSendPassword.setBackColorRes(R.color.ios_back_style);
        mSbJdecardSendPassword.setThumbColorRes(R.color.white);
    }

    @Override
    public void initListener() {
        mSbJdecardSendPassword.setOnCheckedChangeListener(this);
    }

    /**
     * Reloading here refreshes the balance and stock whenever the user comes back, for example
     * from a setup, validation or confirm screen. The load requests are queued before the
     * superclass call.
     */
    @Override
    protected void onResume() {
        loadData();
        super.onResume();
    }

    /**
     * Sends two separate GETs with the shared header map. Their callbacks can arrive in either
     * order, and neither one depends on the other.
     */
    private void loadData() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.accountBalanceUrl)
                .build()
                .execute(new BalanceCallback());
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mJDECardStock)
                .build()
                .execute(new StockCallback());
    }

    /**
     * On a server-side failure it reports the error and then shows the locally cached
     * "accountBalance" body. A network error only shows a toast.
     */
    private class BalanceCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            onBalanceResponse(response, id);
        }

        public void onBalanceResponse(String response, int id) {
            AccountBalance balanceEntry;
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String errStr = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(JDECardActivity.this, errStr);
                // The cached body is parsed like a fresh one. The null check below covers the case
                // where this parse yields no object.
                response = CallBackSaveUtil.getLocalCache("accountBalance");
                balanceEntry = JSON.parseObject(response, AccountBalance.class);
            } else {
                balanceEntry = JSON.parseObject(response, AccountBalance.class);
            }
            if (balanceEntry != null) {
                showAccountBalance(balanceEntry);
            }
        }
    }

    /**
     * Only a successful response changes the UI. On failure the grid and panel keep whatever they
     * showed before.
     */
    private class StockCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            onStockResponse(response, id);
        }

        public void onStockResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String errStr = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(JDECardActivity.this, errStr);
            } else {
                showCardTypes(response);
            }
        }
    }

    /**
     * When there is no network, the switch is put back to its previous state so it does not show a
     * choice the server never checked. Otherwise the server decides the outcome through
     * requestSendPasswordSwitch.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NetworkUtil.isNetworkAvailable(JDECardActivity.this)) {
            buttonView.setChecked(!isChecked);
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        } else {
            requestSendPasswordSwitch(isChecked);
        }
    }

    /**
     * Fetches the account info so the switch can be checked against whether a mobile is bound.
     * isChecked is final so the callback can use it.
     */
    private void requestSendPasswordSwitch(final boolean isChecked) {
        OkHttpUtils.get()
                .url(Constant.userAccountInfoUrl)
                .headers(HeadUtil.getHeadMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleSendSwitchResponse(response, id);
                    }

                    public void handleSendSwitchResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errStr = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(JDECardActivity.this, errStr);
                        } else {
                            applySendPasswordSetting(response, isChecked);
                        }
                    }
                });
    }

    /**
     * With a mobile bound, the flag follows the switch: true gives "1" and false gives "0". With
     * no mobile, a toast is shown, the switch is forced off and the flag keeps its previous value.
     */
    private void applySendPasswordSetting(String response, boolean isChecked) {
        UserAccountInfo accountInfo = JSON.parseObject(response, UserAccountInfo.class);
        if(StringUtils.isEmptyOrNull(accountInfo.getData().getMobile())){
            ToastUtils.showShortToast("尚未绑定手机");
            mSbJdecardSendPassword.setChecked(false);
        }else{
            if (isChecked) {
                sendPasswordFlag = "1";
            } else {
                sendPasswordFlag = "0";
            }
        }

    }

    /**
     * Both amounts are shown exactly as the server's strings, with no formatting.
     */
    private void showAccountBalance(AccountBalance balanceEntry) {
        mTvJdecardKuaibi.setText(balanceEntry.getData().getKb_amount());
        mTvJdecardLingqian.setText(balanceEntry.getData().getCash_amount());
    }

    /**
     * Restyles every child of the grid. The tapped cell gets the white text and the "select"
     * background; each other cell gets grey 0xff999999 text and the "unselect" background. The
     * panel below then follows the tapped item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < parent.getCount(); i++) {
            TextView tvNum = (TextView) parent.getChildAt(i).findViewById(R.id.tv_mobileRechargeNum);
            TextView tvYuan = (TextView) parent.getChildAt(i).findViewById(R.id.tv_mobileRechargeYuan);
            TextView tvShouJia = (TextView) parent.getChildAt(i).findViewById(R.id.tv_mobileRechargeShouJia);
            TextView tvPrice = (TextView) parent.getChildAt(i).findViewById(R.id.tv_mobileRechargePrice);
            TextView tvKuiaBi = (TextView) parent.getChildAt(i).findViewById(R.id.tv_mobileRechargeKuaiBi);
            if (position == i) {
                tvNum.setTextColor(Color.WHITE);
                tvYuan.setTextColor(Color.WHITE);
                tvShouJia.setTextColor(Color.WHITE);
                tvPrice.setTextColor(Color.WHITE);
                tvKuiaBi.setTextColor(Color.WHITE);
                parent.getChildAt(i).setBackgroundResource(R.drawable.shape_bg_mobile_recharge_item_select);
            } else {
                parent.getChildAt(i).setBackgroundResource(R.drawable.shape_bg_mobile_recharge_item_unselect);
                tvNum.setTextColor(0xff999999);
                tvYuan.setTextColor(0xff999999);
                tvShouJia.setTextColor(0xff999999);
                tvPrice.setTextColor(0xff999999);
                tvKuiaBi.setTextColor(0xff999999);
            }
        }
        // The stock text comes from the string that showCardTypes built from getLeft for this
        // position.
        mTvJdecardStock.setText(cardRechargeList.get(position).cardRechargeStock);
        // Makes the same three-way choice as showCardTypes. A left count of 0 shows only the
        // no-stock text; otherwise lc above 0 enables the button and shows the price; otherwise
        // the limit panel shows. For example, left 3 with lc 0 shows the limit panel and disables
        // the button.
        if (cardTypeEntry.getData().getResult().get(position).getLeft() == 0) {
            mBtnMobileJdecardBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mRlJdecardHasStock.setVisibility(View.GONE);
            mRlJdecardSellNoEntry.setVisibility(View.GONE);
            mTvJdecardNoStock.setVisibility(View.VISIBLE);
            mBtnMobileJdecardBuyNow.setEnabled(false);
        } else {
            if (cardTypeEntry.getData().getLc() > 0) {
                mBtnMobileJdecardBuyNow.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                mRlJdecardHasStock.setVisibility(View.VISIBLE);
                mRlJdecardSellNoEntry.setVisibility(View.GONE);
                mTvJdecardNoStock.setVisibility(View.GONE);
                // The price was stored as String.valueOf of a double, so it is parsed back to a
                // double before the two-decimal formatting.
                mTvSellPrice.setText(DataFormatUtil.twoDecimalFormat(Double.parseDouble(cardRechargeList.get(position).cardRechargePrice)));
                mBtnMobileJdecardBuyNow.setEnabled(true);
            } else {
                mBtnMobileJdecardBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                mRlJdecardHasStock.setVisibility(View.GONE);
                mRlJdecardSellNoEntry.setVisibility(View.VISIBLE);
                mTvJdecardNoStock.setVisibility(View.GONE);
                mBtnMobileJdecardBuyNow.setEnabled(false);
            }
        }
        // Recorded last, because the purchase launches read the item and the displayed price
        // together.
        selectedPosition = position;
    }

    /**
     * The back action and the limit hint each bind both their container and their icon, so a tap
     * on either one works.
     */
    @OnClick({R.id.rl_jdecard_back, R.id.img_jdecard_back, R.id.rl_jdecard_sell_beyond_limit,
            R.id.img_jdecard_sell_beyond_limit, R.id.btn_mobile_jdecard_buy_now})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_jdecard_back:
            case R.id.img_jdecard_back:
                handleBackPressed();
                break;
            case R.id.rl_jdecard_sell_beyond_limit:
            case R.id.img_jdecard_sell_beyond_limit:
                showLimitDialog();
                break;
            case R.id.btn_mobile_jdecard_buy_now:
                onBuyNowClick();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the exchange limit message. Dismissing is skipped while the activity is finishing.
     */
    private void showLimitDialog() {
        new NormalDialog.Builder(this)
                .setMessage("京东E卡兑换限制：5次/天/ID")
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing() && dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).create().show();
    }

    /**
     * A purchase always starts with the safe-center lookup. No order screen opens until the chain
     * of checks allows it.
     */
    private void onBuyNowClick() {
        checkSafeCenter();
    }

    private void checkSafeCenter() {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSafeCenter)
                .build()
                .execute(new SafeCenterCallback());
    }

    /**
     * Parses the safe-center response and passes it on to decide between setting up a method and
     * verifying with one.
     */
    private class SafeCenterCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            onSafeCenterResponse(response, id);
        }

        public void onSafeCenterResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String errStr = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(JDECardActivity.this, errStr);
            } else {
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                handleSafeCenterEntry(safeCenterEntry);
            }
        }
    }

    /**
     * An empty cash_auth means no verification method is set for cash, so the setup dialog is
     * shown. Any other value, including null, goes to the security check with that value as the
     * method to use.
     */
    private void handleSafeCenterEntry(SafeCenterEntry safeCenterEntry) {
        String authTypeNow = safeCenterEntry.getData().getAuth_setting().getCash_auth();
        if ("".equals(authTypeNow)) {
            showSecurityDialog(safeCenterEntry);
        } else {
            checkSecurityVerify(authTypeNow);
        }
    }

    /**
     * Asks the server whether a cash action needs verification now. ERR_NEED_SAFE_AUTH sends the
     * user to the stored method's validation screen. Any other error goes to the shared error
     * handler, and success opens the confirm-order screen directly.
     */
    private void checkSecurityVerify(final String end_auth_type) {
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.mSecurityCheckUrl + "?type=cash")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleSecurityResponse(response, id);
                    }

                    public void handleSecurityResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errStr = ResponceHandleUtil.parserReasonNode(response);
                            switch (errStr){
                                case "ERR_NEED_SAFE_AUTH":
                                    verifyByType(end_auth_type);
                                    break;
                                default:
                                    ResponceErrHandleUtil.parserErrDoc(JDECardActivity.this, errStr);
                                    break;
                            }
                        } else {
                            startRechargeConfirm();
                        }
                    }
                });
    }

    /**
     * Only "google" and "mobile" lead anywhere. Any other value does nothing and shows no message.
     */
    private void verifyByType(String endAuth) {
        switch (endAuth) {
            case "google":
                startGoogleValidate();
                break;
            case "mobile":
                startMobileValidate();
                break;
            default:
                break;
        }
    }

    /**
     * Passes RechargeType 2, the card worth of the selected entry, the price text as currently
     * displayed (already formatted) and the send-password flag.
     */
    private void startRechargeConfirm() {
        Intent intent = new Intent(JDECardActivity.this, RechargeConfirmOrderActivity.class);
        intent.putExtra("RechargeType", 2);
        intent.putExtra("JDECardCardWorth", cardRechargeList.get(selectedPosition).cardRechargeNum);
        intent.putExtra("JDECardRechargeSellPrice", mTvSellPrice.getText().toString());
        intent.putExtra("JDECardRechargeIsSendMsg", sendPasswordFlag);
        ActivityUtil.toAnotherActivityForIntent(JDECardActivity.this, intent);
    }

    /**
     * Sends the same purchase extras as the confirm screen plus FromActivity, so the validation
     * screen has what it needs to continue the order.
     */
    private void startGoogleValidate() {
        Intent intent = new Intent(JDECardActivity.this, ValidateGoogleActivity.class);
        intent.putExtra("FromActivity", "JDECardActivity");
        intent.putExtra("RechargeType", 2);
        intent.putExtra("JDECardCardWorth", cardRechargeList.get(selectedPosition).cardRechargeNum);
        intent.putExtra("JDECardRechargeSellPrice", mTvSellPrice.getText().toString());
        intent.putExtra("JDECardRechargeIsSendMsg", sendPasswordFlag);
        ActivityUtil.toAnotherActivityForIntent(JDECardActivity.this, intent);
    }

    /**
     * Has the same extras as the "google" path and differs only in the target validation screen.
     */
    private void startMobileValidate() {
        Intent intent = new Intent(JDECardActivity.this, ValidateMobileActivity.class);
        intent.putExtra("FromActivity", "JDECardActivity");
        intent.putExtra("RechargeType", 2);
        intent.putExtra("JDECardCardWorth", cardRechargeList.get(selectedPosition).cardRechargeNum);
        intent.putExtra("JDECardRechargeSellPrice", mTvSellPrice.getText().toString());
        intent.putExtra("JDECardRechargeIsSendMsg", sendPasswordFlag);
        ActivityUtil.toAnotherActivityForIntent(JDECardActivity.this, intent);
    }

    /**
     * Chooses one setup dialog from the tool settings. With mobile: a trade password leads to
     * turning on cash auth, otherwise to setting a trade password by mobile. With email only:
     * trade password plus google leads to turning on cash auth, trade password alone to binding a
     * mobile through email, and no trade password to setting one by email. With neither: a known
     * email address leads to activation, otherwise to binding a mobile.
     */
    private void showSecurityDialog(SafeCenterEntry safeCenterEntry) {
        SafeCenterEntry.DataBean.ToolInfoBean toolInfo = safeCenterEntry.getData().getTool_info();
        // Stored in fields because the screen launches run later, from the dialog buttons.
        mobileNumber = toolInfo.getMobile();
        emailAddress = toolInfo.getEmail();
        SafeCenterEntry.DataBean.ToolSettingBean toolSetting = safeCenterEntry.getData().getTool_setting();
        boolean hasMobile = toolSetting.isMobile();
        boolean hasTradePwd = toolSetting.isBusiness();
        boolean hasEmail = toolSetting.isEmail();
        boolean hasGoogle = toolSetting.isGoogle();
        if (hasMobile) {
            if (hasTradePwd) {
                // In these dialogs the builder's positive slot holds the cancel button and its
                // negative slot holds the confirm action.
                new NoTitleTwoButtonDialog.Builder(JDECardActivity.this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                // The request runs even when the dialog was not dismissed because
                                // the activity is finishing.
                                requestSetAuthTool();
                            }
                        }).create().show();
            } else {
                new NoTitleTwoButtonDialog.Builder(JDECardActivity.this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                startSetTradePasswordMobile();
                            }
                        }).create().show();
            }
        } else if (hasEmail) {
            // Only google-enabled email accounts are offered cash-auth activation here. Without
            // google, the user is sent to bind a mobile first.
            if (hasTradePwd) {
                if (hasGoogle) {
                    new NoTitleTwoButtonDialog.Builder(JDECardActivity.this)
                            .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    requestSetAuthTool();
                                }
                            }).create().show();
                } else {
                    new NoTitleTwoButtonDialog.Builder(JDECardActivity.this)
                            .setMessage("您尚未绑定手机, 现在去绑定手机?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    startBindMobileFromEmail();
                                }
                            }).create().show();
                }
            } else {
                new NoTitleTwoButtonDialog.Builder(JDECardActivity.this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                startSetTradePasswordEmail();
                            }
                        }).create().show();
            }
        } else {
            // The email flag is false but an address exists, so the address is treated as not yet
            // activated.
            if (!StringUtils.isEmptyOrNull(emailAddress)) {
                new NoTitleTwoButtonDialog.Builder(JDECardActivity.this)
                        .setMessage("您的邮箱尚未激活, 现在去激活?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                startActivateEmail();
                            }
                        }).create().show();
            } else {
                new NoTitleTwoButtonDialog.Builder(JDECardActivity.this)
                        .setMessage("您尚未绑定手机, 现在去绑定?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                startBindMobile();
                            }
                        }).create().show();
            }
        }
    }

    private void startSetTradePasswordMobile() {
        Intent intent = new Intent(JDECardActivity.this,
                ValidateMobileSetTradePasswrodActivity.class);
        intent.putExtra("ValidateMobileSetTradePasswrod", mobileNumber);
        ActivityUtil.toAnotherActivityForIntent(JDECardActivity.this, intent);
    }

    private void startActivateEmail() {
        Intent intent = new Intent(JDECardActivity.this, ActivateEmailActivity.class);
        intent.putExtra("NeedVerifyEmail", emailAddress);
        ActivityUtil.toAnotherActivityForIntent(JDECardActivity.this, intent);
    }

    private void startSetTradePasswordEmail() {
        Intent intent = new Intent(JDECardActivity.this,
                ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", emailAddress);
        ActivityUtil.toAnotherActivityForIntent(JDECardActivity.this, intent);
    }

    private void startBindMobileFromEmail() {
        Intent intent = new Intent(JDECardActivity.this, ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", emailAddress);
        ActivityUtil.toAnotherActivityForIntent(JDECardActivity.this, intent);
    }

    private void startBindMobile() {
        ActivityUtil.toAnotherActivity(JDECardActivity.this, BindMobileActivity.class);
    }

    /**
     * POSTs the JSON body {"type":"cash"} to enable a cash-auth tool. The server's chosen tool,
     * read from "data", then picks the validation screen.
     */
    private void requestSetAuthTool() {
        OkHttpUtils.postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"cash\"}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleAuthToolResponse(response, id);
                    }

                    public void handleAuthToolResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String errStr = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(JDECardActivity.this, errStr);
                        } else {
                            verifyAuthTool(response);
                        }
                    }
                });
    }

    /**
     * Reads the "data" node as a string. "mobile" and "google" open their validation screens, and
     * any other value does nothing.
     */
    private void verifyAuthTool(String response) {
        String authTool = ResponceHandleUtil.parserStringNode(response, "data");
        switch (authTool) {
            case "mobile":
                startMobileValidate();
                break;
            case "google":
                startGoogleValidate();
                break;
            default:
                break;
        }
    }

    /**
     * The first result item drives the initial panel, so this method needs the result list to have
     * at least one entry before the loop builds the grid.
     */
    private void showCardTypes(String response) {
        cardTypeEntry = JSON.parseObject(response, JDECardTypeEntry.class);
        List<JDECardTypeEntry.DataBean.ResultBean> result = cardTypeEntry.getData().getResult();
        // The stock and price for index 0 come straight from the parsed bean here, whereas
        // onItemClick reads them from the string copies in cardRechargeList.
        mTvJdecardStock.setText(String.valueOf(result.get(0).getLeft()));
        // lc is shown as the remaining exchange count. 0 blocks buying even when stock exists.
        int limit = cardTypeEntry.getData().getLc();
        mTvJdecardRechargeTime.setText(String.valueOf(limit));
        if (result.get(0).getLeft() == 0) {
            mBtnMobileJdecardBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            mRlJdecardHasStock.setVisibility(View.GONE);
            mRlJdecardSellNoEntry.setVisibility(View.GONE);
            mTvJdecardNoStock.setVisibility(View.VISIBLE);
            mBtnMobileJdecardBuyNow.setEnabled(false);
        } else {
            if (limit > 0) {
                mBtnMobileJdecardBuyNow.setBackgroundResource(R.drawable.selector_bg_buy_now_enable);
                mRlJdecardHasStock.setVisibility(View.VISIBLE);
                mRlJdecardSellNoEntry.setVisibility(View.GONE);
                mTvJdecardNoStock.setVisibility(View.GONE);
                mTvSellPrice.setText(DataFormatUtil.twoDecimalFormat(result.get(0).getPrice()));
                mBtnMobileJdecardBuyNow.setEnabled(true);
            } else {
                mBtnMobileJdecardBuyNow.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                mRlJdecardHasStock.setVisibility(View.GONE);
                mRlJdecardSellNoEntry.setVisibility(View.VISIBLE);
                mTvJdecardNoStock.setVisibility(View.GONE);
                mBtnMobileJdecardBuyNow.setEnabled(false);
            }
        }
        // The click listener is attached only here, so the grid cannot be tapped before
        // cardTypeEntry and cardRechargeList exist.
        mGvJdecard.setOnItemClickListener(this);
        // Each stock response builds a new list and a new adapter, replacing the previous ones.
        cardRechargeList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            // The entry holds the amount, the price as a String and the left count as a String, in
            // that order. onItemClick and the purchase launches read those fields back.
            CardRechargeEntry cardRechargeEntry = new CardRechargeEntry(result.get(i)
                    .getAmount(), String.valueOf(result.get(i).getPrice()),
                    String.valueOf(result.get(i).getLeft()));
            cardRechargeList.add(cardRechargeEntry);
        }
        mGvJdecard.setAdapter(new MobileRechargeAdapter(cardRechargeList));
        // Matches the panel set up above for index 0, so a purchase without any tap uses the first
        // item.
        selectedPosition = 0;
    }
}
