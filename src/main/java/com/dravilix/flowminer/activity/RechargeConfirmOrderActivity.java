/*
 * Drives the confirm-order screen for three recharge kinds: mobile top-up, game top-up and JDE
 * card. The kind and its amounts arrive as Intent extras in initData, and each resume fetches the
 * user's kuaibi balance so the screen can show any WeChat top-up needed. On confirm, the trade
 * password is checked on the server first. Then either the order is submitted at once against the
 * kuaibi balance, or a WeChat prepay order is created and handed to the WeChat SDK. When a payment
 * result arrives through the EventBus subscriber, the same order submission runs. The shared
 * fields useKuaibi, kbAmount and kbSufficient decide which branch runs, and a single LoadingDialog
 * stays up across these network steps until a failure or the next screen.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.FlowMinerPay;
import com.dravilix.flowminer.bean.PrePayResp;
import com.dravilix.flowminer.bean.payResult.ExchangePayResult;
import com.dravilix.flowminer.bean.requestEntry.DealPwd;
import com.dravilix.flowminer.bean.requestEntry.GameRechargeEntry;
import com.dravilix.flowminer.bean.requestEntry.JDECardEntry;
import com.dravilix.flowminer.bean.requestEntry.MobileRechargeEntry;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

/**
 * 话费/游戏/京东卡 充值 > 确认订单
 */
public class RechargeConfirmOrderActivity extends BaseActivity implements TextWatcher {
    /**
     * These views are injected by ButterKnife from the ids in the layout that getLayoutId returns,
     * so they can only be used after binding, starting in initData.
     */
    @BindView(R.id.rl_confirm_order_back)
    RelativeLayout mRlConfirmOrderBack;
    /**
     * 返回
     */
    @BindView(R.id.img_confirm_order_back)
    ImageButton mImgConfirmOrderBack;
    /**
     * 支付价格
     */
    @BindView(R.id.tv_confirm_order_pay_price)
    TextView mTvConfirmOrderPayAmount;
    /**
     * 快币抵扣勾选按钮
     */
    @BindView(R.id.img_confirm_order_gouxuan_available_kuaibi)
    ImageView mImgConfirmOrderGouxuanAvailableKuaibi;
    /**
     * 交易密码
     */
    @BindView(R.id.edt_confirm_order_jiaoyi_password)
    EditText mEdtConfirmOrderJiaoyiPassword;
    /**
     * 密码显示与隐藏
     */
    @BindView(R.id.imgbtn_confirm_order_password)
    ImageButton mImgbtnConfirmOrderPassword;
    /**
     * 密码清除
     */
    @BindView(R.id.imgbtn_confirm_order_password_clear)
    ImageButton mImgbtnConfirmOrderPasswordClear;
    /**
     * 点击确认支付按钮
     */
    @BindView(R.id.btn_confirm_order)
    Button mBtnConfirmOrder;
    /**
     * 可用快币
     */
    @BindView(R.id.tv_confirm_order_available_kuaibi)
    TextView mTvConfirmOrderAvailableKuaibi;
    /**
     * 微信支付额度 (快币不足所需额度 或 不使用快币则为全额)
     */
    @BindView(R.id.ll_confirm_order_wechat_paynum)
    LinearLayout mLlConfirmOrderWechatPaynum;
    /**
     * 支付金额
     */
    @BindView(R.id.tv_confirm_order_wechat_paynum)
    TextView mTvConfirmOrderWechatPaynum;
    /**
     * 支付金额
     */
    @BindView(R.id.tv_confirm_order_zhifujine)
    TextView mTvConfirmOrderZhifujine;

    /**
     * The value comes from the "RechargeType" extra: 0 is mobile, 1 is game, 2 is JDE card. It
     * defaults to -1 when the extra is missing, and then none of the order fields are read and no
     * detail screen is chosen.
     */
    private int rechargeType;//  充值类型

    /**
     * Only the fields for the current rechargeType are filled in initData. The others stay null
     * and are never read for that type in submitRechargeOrder.
     */
    private String phoneNum;//话费充值手机号码
    private String gameAccount;//游戏充值 游戏账号
    private String shopId;//游戏充值 商品编号
    private String sendMsg;//JDE-卡密 是否发送手机

    /**
     * A single instance is created in initData. It is shown in confirmPayment and dismissed on
     * every failure branch, in onStop and on the handled payment results.
     */
    private LoadingDialog loadingDialog;

    /**
     * Starts true to match the password input type set at the end of initData. Each tap on the eye
     * button flips it.
     */
    boolean passwordHidden = true;// 交易密码是否已经隐藏
    /**
     * Defaults to true, so onResume shows the checked icon on the first display. The checkbox
     * click flips it.
     */
    boolean useKuaibi = true;// 是否使用快币
    /**
     * Stays false until a balance response has been parsed. While it is false and kbAmount is
     * null, the balance is treated as not loaded rather than as too small.
     */
    boolean kbSufficient = false;// 快币是否足够支付
    /**
     * Null until the first successful balance response. refreshWechatPayNum and
     * payByKuaibiOrWechat use null to mean the balance has not been fetched yet.
     */
    private String kbAmount;// 可用快币额
    /**
     * faceValue is the amount sent in the recharge order body. sellPrice is what the user pays,
     * and it drives the kuaibi comparison and the WeChat amount.
     */
    private String faceValue = null;// 面值
    private String sellPrice = null;// 售价
    /**
     * Set from the application-wide WeChat API object each time requestWechatPay runs, and read
     * again inside its response callback.
     */
    private IWXAPI wxApi;


    @Override
    public int getLayoutId() {
        // The layout whose ids the @BindView fields refer to.
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initData() {
        // The dialog only shows the waiting text. It is attached to the fragment manager later,
        // not here.
        loadingDialog = LoadingDialog.newInstance("请稍后");
        Animation datumAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        datumAnimation.setInterpolator(new LinearInterpolator());

        Intent intent = getIntent();
        // The recharge kind picks which group of extra keys is read below. Each kind uses its own
        // key names for the face value and the sell price.
        rechargeType = intent.getIntExtra("RechargeType", -1);

        switch (rechargeType) {
            case 0://话费
                phoneNum = intent.getStringExtra("MobileRechargePhoneNum");
                faceValue = intent.getStringExtra("MobileRechargeSellWorth");
                sellPrice = intent.getStringExtra("MobileRechargeSellPrice");
                break;
            case 1://游戏
                faceValue = intent.getStringExtra("GameRechargeAmount");
                sellPrice = intent.getStringExtra("GameRechargeSellPrice");
                shopId = intent.getStringExtra("GameRechargeShopid");
                gameAccount = intent.getStringExtra("GameRechargeAccount");

                break;
            case 2://JDE卡
                faceValue = intent.getStringExtra("JDECardCardWorth");
                sellPrice = intent.getStringExtra("JDECardRechargeSellPrice");
                sendMsg = intent.getStringExtra("JDECardRechargeIsSendMsg");

                break;
            default:
                break;
        }

        // When the sell price extra is null or empty, a placeholder string resource is shown
        // instead of an amount.
        if (!StringUtils.isEmptyOrNull(sellPrice)) {
            mTvConfirmOrderPayAmount.setText(sellPrice);
        } else {
            mTvConfirmOrderPayAmount.setText(R.string.deault_num);
        }

        // Starts the password field masked, which matches passwordHidden = true and the normal eye
        // icon.
        mEdtConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgbtnConfirmOrderPassword.setBackgroundResource(R.mipmap.show_password_normal);
    }

    /**
     * The balance is requested on every resume, so it is refreshed after returning from another
     * screen or from WeChat. The checkbox icon follows useKuaibi.
     */
    @Override
    protected void onResume() {
        // 默认使用快币支付,勾选图标跟随 useKuaibi
        mImgConfirmOrderGouxuanAvailableKuaibi.setBackgroundResource(useKuaibi ? R.mipmap.gouxuan : R.mipmap.weigouxuan);

        // 请求可用快币数
        loadAccountBalance();
        // The balance request runs asynchronously, so its result can arrive after super.onResume
        // has returned.
        super.onResume();
    }

    private void loadAccountBalance() {
        // A GET to the balance URL carrying the shared header map. The answer arrives in
        // BalanceCallback.
        GetBuilder getBuilder = OkHttpUtils.get().url(Constant.accountBalanceUrl);
        getBuilder.headers(HeadUtil.getHeadMap())
                .build().execute(new BalanceCallback());
    }

    /**
     * Handles the balance request. A reply whose ok node is false goes to the shared
     * error-document handler, and a reply with an ok node goes to parseAccountBalance. A transport
     * failure only shows a toast, so kbAmount keeps its earlier value.
     */
    private class BalanceCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleBalanceResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }
        public void handleBalanceResponse(String response, int id) {
            // The ok node of the reply decides between the error path and parsing. Only the error
            // path reads the reason node.
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(RechargeConfirmOrderActivity.this, reason);
            } else {
                parseAccountBalance(response);
            }
        }
    }

    /**
     * 解析数据  显示可用快币
     */
    private void parseAccountBalance(String res) {
        // fastjson maps the whole reply onto AccountBalance. The kuaibi amount sits under its data
        // object as a string.
        AccountBalance accountBalance = JSON.parseObject(res, AccountBalance.class);
        // kbSufficient compares the two strings as doubles. For example, a balance of 30 against a
        // price of 29.50 makes it true, and a balance of 10 makes it false.
        kbAmount = accountBalance.getData().getKb_amount();

        //显示可用快币数量
        mTvConfirmOrderAvailableKuaibi.setText(kbAmount);
        //判断快币是否足够支付
        kbSufficient = Double.parseDouble(kbAmount) >= Double.parseDouble(sellPrice);
        //刷新微信支付金额显示
        refreshWechatPayNum();
    }

    /**
     * Shows or hides the WeChat amount row from useKuaibi, kbSufficient and kbAmount. The row is
     * hidden when kuaibi covers the price or the balance is not yet known. Otherwise it shows the
     * price minus the balance, rounded up to whole units. With kuaibi off, it shows the whole sell
     * price rounded up.
     */
    private void refreshWechatPayNum() {
        if (useKuaibi) {
            if (kbSufficient || kbAmount == null) {// 快币足够或余额未获取, 不显示微信支付金额
                mLlConfirmOrderWechatPaynum.setVisibility(View.GONE);
            } else {// 快币不足，显示微信支付金额
                // The difference is formatted to two decimals before rounding, so the ".00" test
                // below sees a fixed format instead of raw floating-point digits.
                String diff = DataFormatUtil.twoDecimalFormat(
                        Double.parseDouble(sellPrice) - Double.parseDouble(kbAmount));

                // Rounds up to a whole unit. For example, 29.50 - 10 gives 19.50, which has no
                // ".00", so the result is 19 + 1 = 20. A difference of 20.00 stays 20.
                int order = diff.contains(".00") ?
                        (int) Double.parseDouble(diff) : ((int) (Double.parseDouble(diff)) + 1);
                mLlConfirmOrderWechatPaynum.setVisibility(View.VISIBLE);
                mTvConfirmOrderWechatPaynum.setText(DataFormatUtil.twoDecimalFormat(order));
            }
        } else {
            // The same round-up is applied to the full sell price. For example, "29.90" becomes 30
            // and "30.00" stays 30. The test reads the raw extra string, so a price written
            // without ".00", such as "30", is raised to 31.
            int order = sellPrice.contains(".00") ?
                    (int) Double.parseDouble(sellPrice) : ((int) (Double.parseDouble(sellPrice)) + 1);
            mLlConfirmOrderWechatPaynum.setVisibility(View.VISIBLE);
            mTvConfirmOrderWechatPaynum.setText(DataFormatUtil.twoDecimalFormat(order));
        }
    }

    @Override
    public void initListener() {

        // The activity itself is the TextWatcher, so every edit runs onTextChanged and
        // afterTextChanged below.
        mEdtConfirmOrderJiaoyiPassword.addTextChangedListener(this);
    }

    @OnClick({R.id.rl_confirm_order_back, R.id.img_confirm_order_back,
            R.id.imgbtn_confirm_order_password, R.id.imgbtn_confirm_order_password_clear, R.id.btn_confirm_order,
            R.id.img_confirm_order_gouxuan_available_kuaibi})
    public void onClick(View v) {
        // A single handler serves all six clickable ids listed in @OnClick. Both back ids share
        // the same branch.
        switch (v.getId()) {
            case R.id.rl_confirm_order_back:
            case R.id.img_confirm_order_back://结束当前界面
                handleBackPressed();
                break;
            case R.id.img_confirm_order_gouxuan_available_kuaibi:// 快币抵扣启用/禁用
                if (useKuaibi) {//变不使用
                    mImgConfirmOrderGouxuanAvailableKuaibi.setBackgroundResource(R.mipmap.weigouxuan);
                } else {//变使用快币
                    mImgConfirmOrderGouxuanAvailableKuaibi.setBackgroundResource(R.mipmap.gouxuan);
                }
                // The icon is swapped before the flag flips. The WeChat amount is then recomputed
                // from the new flag.
                useKuaibi = !useKuaibi;
                refreshWechatPayNum();
                break;
            case R.id.imgbtn_confirm_order_password_clear: //交易密码 清除
                // Clearing the text also fires the TextWatcher, which disables the confirm button.
                mEdtConfirmOrderJiaoyiPassword.getText().clear();
                mImgbtnConfirmOrderPasswordClear.setVisibility(View.INVISIBLE);

                break;
            case R.id.imgbtn_confirm_order_password: // 密码 可见/不可见
                if (passwordHidden) {// 现在变回 可见
                    mImgbtnConfirmOrderPassword.setBackgroundResource(R.mipmap.show_password_pressed);
                    // Shows the password in plain text. The else branch restores the masked
                    // class-and-variation pair used in initData.
                    mEdtConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {// 现在变回 不可见
                    mImgbtnConfirmOrderPassword.setBackgroundResource(R.mipmap.show_password_normal);
                    mEdtConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // setInputType can move the cursor, so the selection is put back at the end of the
                // existing text.
                Editable etable2 = mEdtConfirmOrderJiaoyiPassword.getText();
                Selection.setSelection(etable2, etable2.length());
                passwordHidden = !passwordHidden;
                break;
            case R.id.btn_confirm_order://确认支付
                confirmPayment();
                break;
        }
    }

    /**
     * 确认支付
     */
    private void confirmPayment() {
        // 关闭输入法
        hideSoftKeyboard(mEdtConfirmOrderJiaoyiPassword);
        // The raw text is only checked for emptiness here. The trimmed text is what goes into the
        // order body later.
        String dealPassword = mEdtConfirmOrderJiaoyiPassword.getText().toString();
        if (StringUtils.isEmptyOrNull(dealPassword)) {//密码不能为空
            ToastUtils.showShortToast("请输入交易密码");
            return;
        }

        // A quick local check, so no loading dialog appears when the device has no connection.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
            return;
        }
        // 显示等待对话框
        if (!loadingDialog.isAdded()) {
            // The isAdded check stops a second tap from adding the same dialog fragment twice.
            // commitAllowingStateLoss lets the add go through even after the state has been saved.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(loadingDialog, "mRechargeConfirmDialog");
            transaction.commitAllowingStateLoss();
        }

        // Every payment path starts with the password check. Nothing is charged until the server
        // accepts the password.
        checkDealPassword(dealPassword);
    }

    /**
     * POSTs the password as JSON to the check endpoint. Only an ok reply continues to
     * onPasswordChecked, and every other outcome dismisses the loading dialog.
     */
    private void checkDealPassword(String dealPasswd) {
        OkHttpUtils
                .postString()
                .url(Constant.checkDealPassword)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new DealPwd(dealPasswd)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                        // Dismissing is only done when the dialog is attached and the activity is
                        // not finishing, so calling dismiss on a detached fragment is avoided.
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(RechargeConfirmOrderActivity.this, reason);
                            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            // The loading dialog stays shown, because the next network step
                            // follows directly.
                            onPasswordChecked();
                        }
                    }
                });
    }

    /**
     * Chooses the payment route from the checkbox state as it is after the password check.
     */
    private void onPasswordChecked() {
        if (useKuaibi) {// 使用快币
            payByKuaibiOrWechat();
        } else {// 不使用快币, 全额微信支付
            int sellPriceInt = sellPrice.contains(".00") ?
                    (int) Double.parseDouble(sellPrice) : ((int) (Double.parseDouble(sellPrice)) + 1);
            // With kuaibi turned off, the whole rounded-up sell price goes to WeChat pay. The
            // order is only submitted later, when a success result arrives.
            requestWechatPay(sellPriceInt);
        }
    }

    /**
     * Handles three cases: enough kuaibi to submit the order now, a balance not yet loaded (it
     * asks the user to retry and refetches), or too little kuaibi, which pays the rounded-up
     * shortfall through WeChat.
     */
    private void payByKuaibiOrWechat() {
        if (kbSufficient) {// 快币足够支付充值
            submitRechargeOrder(faceValue);
        } else if (kbAmount == null) {// 可用快币尚未获取
            ToastUtils.showShortToast("正在获取可用快币，请稍后再试");
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            // Refetches the balance so a later confirm tap can decide. The user must tap confirm
            // again, because nothing resumes on its own.
            loadAccountBalance();
        } else {//快币不足, 微信支付差额
            String diff = DataFormatUtil.twoDecimalFormat(
                    Double.parseDouble(sellPrice) - Double.parseDouble(kbAmount));
            // Uses the same two-decimal format and round-up as refreshWechatPayNum, so the charged
            // amount matches the one shown.
            int order = diff.contains(".00") ? (int) Double.parseDouble(diff) : ((int) (Double.parseDouble(diff)) + 1);
            requestWechatPay(order);
        }
    }

    /**
     * 提交充值订单
     *
     * @param kuaibiPaidNum 使用快币支付的 "面值"
     */
    private void submitRechargeOrder(String kuaibiPaidNum) {

        // Both values stay empty when rechargeType is none of 0, 1 or 2.
        String link = "", reqBean = "";
        switch (rechargeType) {
            case 0://话费充值订单
                link = Constant.mMobileRecharge;
                // The trade password is read again from the field and trimmed here. Each request
                // body carries its type's own fields along with the amount argument.
                reqBean = new Gson().toJson(new MobileRechargeEntry(phoneNum,
                        kuaibiPaidNum, mEdtConfirmOrderJiaoyiPassword.getText().toString().trim()));
                break;
            case 1://游戏订单
                link = Constant.mGameRecharge;
                reqBean = new Gson().toJson(new GameRechargeEntry(shopId,
                        kuaibiPaidNum, gameAccount, mEdtConfirmOrderJiaoyiPassword.getText().toString().trim()));
                break;
            case 2://JDECard
                link = Constant.mJDECard;
                reqBean = new Gson().toJson(new JDECardEntry(kuaibiPaidNum, sendMsg, mEdtConfirmOrderJiaoyiPassword.getText().toString().trim()));
                break;
            default:
                break;
        }

        // Posts the order body with the shared headers. A successful reply is passed whole to the
        // detail screen.
        OkHttpUtils.postString()
                .url(link)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(HeadUtil.getHeadMap())
                .content(reqBean)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response, int id) {
                        if (!ResponceHandleUtil.parserOkNode(response)) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(RechargeConfirmOrderActivity.this, reason);
                            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        } else {//提交充值订单成功,跳转至订单详情页面;
                            // The raw reply string goes to the detail screen, which parses it
                            // there.
                            openOrderDetail(rechargeType, response);
                        }
                    }
                });
    }

    /**
     * Opens the detail activity for the recharge kind, passing the order reply under a
     * kind-specific key plus the "OrderActivity" marker, and then closes this screen.
     */
    private void openOrderDetail(int rechargeType, String content) {
        Intent intent;
        switch (rechargeType) {
            case 0://跳转到话费订单详情
                intent = new Intent(this, MobileRechargeOrderDetailActivity.class);
                intent.putExtra("MobileRechargeOrderDetailRes", content);
                intent.putExtra("OrderActivity", "RechargeConfirmOrderActivity");
                ActivityUtil.toAnotherActivityForIntent(this, intent);
                break;
            case 1://跳转到游戏订单详情
                intent = new Intent(this, GameRechargeOrederDetailActivity.class);
                intent.putExtra("GameRechargeOrderDetailRes", content);
                intent.putExtra("OrderActivity", "RechargeConfirmOrderActivity");
                ActivityUtil.toAnotherActivityForIntent(this, intent);
                break;
            case 2://跳转到JDE卡订单详情
                intent = new Intent(this, JDECardOrderDetailActivity.class);
                intent.putExtra("JDECardOrderDetailRes", content);
                intent.putExtra("OrderActivity", "RechargeConfirmOrderActivity");
                ActivityUtil.toAnotherActivityForIntent(this, intent);
                break;
            default:
                break;
        }
        // Runs in every case, including an unknown type where no detail screen opened, so the
        // confirm screen never stays on the back stack after a successful order.
        finish();
    }

    /*
     * 微信支付请求
     */
    private void requestWechatPay(int price) {
        // The API object is taken from the application-wide static. This method does not create or
        // register it.
        wxApi = MinerApplicationLike.mWeChatApi;

        // Checked before the prepay request so no server order is created when the WeChat app
        // cannot take the payment.
        if (!wxApi.isWXAppSupportAPI()) {
            ToastUtils.showShortToast("未安装微信或安装的版本不支持");

            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        // The amount is sent as a whole number, already rounded up by the caller.
        OkHttpUtils.postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.flowMinerPayUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new FlowMinerPay(price)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String response, int id) {
                        if (ResponceHandleUtil.parserOkNode(response)) {
                            PrePayResp res = JSON.parseObject(response, PrePayResp.class);
                            PrePayResp.DataBean mDatabean = res.getData();

                            // Checked again because the WeChat app can change while the prepay
                            // request is in flight.
                            if (!wxApi.isWXAppSupportAPI()) {
                                ToastUtils.showShortToast("未安装微信或安装的版本不支持");

                                if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }

                            } else {
                                PayReq request = new PayReq();
                                request.appId = mDatabean.getAppid();
                                request.partnerId = mDatabean.getPartnerid();
                                request.prepayId = mDatabean.getPrepayid();
                                request.nonceStr = mDatabean.getNoncestr();
                                // The server's timestamp is turned into the string form that
                                // PayReq expects. The other signing fields are copied from the
                                // reply unchanged.
                                request.timeStamp = String.valueOf(mDatabean.getTimestamp());
                                // The fixed package value that the WeChat SDK uses for app
                                // payments.
                                request.packageValue = "Sign=WXPay";
                                request.sign = mDatabean.getSign();
                                // After the request is handed to WeChat, the order number and the
                                // "pay_from" value "2" are stored in preferences, and the loading
                                // dialog stays up until getPayResult handles the outcome.
                                wxApi.sendReq(request);

                                //保存订单号
                                SpUtils.putString(UiUtils.getContext(), "exchange_order_num", mDatabean.getOrder_num());
                                //标志支付来源
                                SpUtils.putString(UiUtils.getContext(), "pay_from", "2");
                            }
                        } else {
                            // A failed prepay reply goes through the shared error handler, the
                            // same way as the other requests.
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(RechargeConfirmOrderActivity.this, reason);

                            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Required by TextWatcher. Nothing is done before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit so the clear button and the confirm button follow the field's
        // content.
        refreshConfirmButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the trimmed text, so a field holding only spaces keeps the eye toggle disabled
        // while the confirm button, which checks the untrimmed length, can still be enabled.
        if ("".equals(mEdtConfirmOrderJiaoyiPassword.getText().toString().trim())) {
            mImgbtnConfirmOrderPassword.setBackgroundResource(R.mipmap.show_password_normal);
            mImgbtnConfirmOrderPassword.setEnabled(false);
        } else {
            mImgbtnConfirmOrderPassword.setEnabled(true);
        }
    }

    /**
     * An empty field resets the masked input type and the eye icon, hides the clear button and
     * disables confirm. Non-empty text only enables them while the field has focus, so text
     * changed without focus keeps the previous state.
     */
    public void refreshConfirmButtonState() {
        if (mEdtConfirmOrderJiaoyiPassword.getText().toString().length() == 0) {
            mImgbtnConfirmOrderPasswordClear.setVisibility(View.INVISIBLE);
            mImgbtnConfirmOrderPassword.setBackgroundResource(R.mipmap.show_password_normal);
            mEdtConfirmOrderJiaoyiPassword.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            mBtnConfirmOrder.setEnabled(false);
            mBtnConfirmOrder.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);

        } else if (mEdtConfirmOrderJiaoyiPassword.hasFocus()
                && mEdtConfirmOrderJiaoyiPassword.getText().toString().length() != 0) {
            // Both branches change the button's enabled state and its drawable together, so the
            // look always matches whether it can be tapped.
            mImgbtnConfirmOrderPasswordClear.setVisibility(View.VISIBLE);
            mBtnConfirmOrder.setEnabled(true);
            mBtnConfirmOrder.setBackgroundResource(R.drawable.selector_bg_btn);
        }
    }

    /**
     * An EventBus subscriber for payment results. A value of 1 submits the order and refreshes the
     * balance, 2 shows a notice that the query failed, and 3 only closes the loading dialog.
     */
    @Subscribe
    public void getPayResult(ExchangePayResult ev) {
        if (ev.successOrFail == 1) {//支付成功
            // After a successful WeChat payment, the order is submitted with faceValue, the same
            // argument as the kuaibi-sufficient path.
            submitRechargeOrder(faceValue);

            // 刷新快币余额
            loadAccountBalance();

        } else if (ev.successOrFail == 2) {
            // The dialog is dismissed before the notice is shown, so the two are not on screen
            // together.
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
            // 提示查询支付结果失败
            new NormalDialog.Builder(this)
                    .setMessage("支付查询失败，请稍后再试")
                    .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else if (ev.successOrFail == 3) {
            // Only the loading dialog is closed. No message is shown for this result.
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 关闭软件盘
     */
    private void hideSoftKeyboard(EditText editText) {
        // getCurrentFocus can be null when no view has focus. The window token is only read when a
        // focused view exists.
        if (RechargeConfirmOrderActivity.this.getCurrentFocus() != null) {
            // 隐藏软件盘
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(RechargeConfirmOrderActivity.this
                    .getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Clearing focus also matters for refreshConfirmButtonState, which only enables confirm
        // while the field has focus.
        if (editText.hasFocus()) {
            editText.clearFocus();
        }
    }

    @Override
    protected void onStop() {
        // The same guarded dismissal is used here, so the dialog does not stay attached while the
        // screen is in the background, including while WeChat is in front.
        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Called only when the activity is not finishing. This call is made directly on the dialog
        // object, separate from the fragment manager.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.onDestroy();
        }
        super.onDestroy();
    }
}
