/*
 * Runs the confirm step of buying kuaibi: it shows the total passed in by the previous screen,
 * fetches the change balance on every resume, and lets the user choose whether to pay from that
 * balance. Confirming checks the trade password on the server. It then either submits the buy
 * order or tops up change through a WeChat payment for the missing part or the whole total. A
 * PocketMoneyPayResult event reports the WeChat outcome; on success the order is submitted, its
 * detail fetched and the detail screen opened. One loading dialog spans the whole request chain.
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
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.AccountBalance;
import com.dravilix.flowminer.bean.BuyOrSellKuaibiEntry;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.PrePayResp;
import com.dravilix.flowminer.bean.payResult.PocketMoneyPayResult;
import com.dravilix.flowminer.bean.requestEntry.DealPwd;
import com.dravilix.flowminer.bean.requestEntry.RechargePocketMoneyEntry;
import com.dravilix.flowminer.bean.responseEntry.buyandsellkuaibiResEntry.BuyAndSellKuaibiOrderDetailResEntry;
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
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;

/**购买快币-》确认购买
 */

public class BuyKuaibiConfirmOrderActivity extends BaseActivity implements TextWatcher {

    /**
     * Both the back row and its image button are bound to the same click case, which calls
     * handleBackPressed.
     */
    @BindView(R.id.rl_buy_kuaibi_confirm_order_back)
    RelativeLayout mRlBuyKuaibiConfirmOrderBack;//返回按钮

    @BindView(R.id.img_buy_kuaibi_confirm_order_back)
    ImageButton mImgBuyKuaibiConfirmOrderBack;//返回按钮

    @BindView(R.id.tv_buy_kuaibi_confirm_order_available_pocket_money)
    TextView mTvBuyKuaibiConfirmOrderAvailableLq;//可用零钱

    @BindView(R.id.img_buy_kuaibi_confirm_order_gouxuan_available_pocket_money)
    ImageView mImgBuyKuaibiConfirmOrderGouxuanAvailableLq;//可用零钱复选框

    @BindView(R.id.tv_buy_kuaibi_confirm_order_pay_price)
    TextView mTvBuyKuaibiConfirmOrderPayPrice;//应付金额

    @BindView(R.id.edt_buy_kuaibi_confirm_order_jiaoyi_password)
    EditText mEdtBuyKuaibiConfirmOrderJiaoyiPassword;//交易密码

    @BindView(R.id.imgbtn_buy_kuaibi_confirm_order_password_show_or_not)
    ImageButton mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot;//显示或者隐藏密码

    @BindView(R.id.imgbtn_buy_kuaibi_confirm_order_password_clear)
    ImageButton mImgbtnBuyKuaibiConfirmOrderPasswordClear;//清空密码

    @BindView(R.id.ll_buy_kuaibi_wechat_paynum)
    LinearLayout mLlBuyKuaibiConfirmOrderWechatPaynum;//微信支付金额的根布局

    @BindView(R.id.tv_buy_kuaibi_wechat_paynum)
    TextView mTvBuyKuaibiConfirmOrderWechatPaynum;//微信支付金额

    @BindView(R.id.btn_buy_kuaibi_confirm_order)
    Button mBtnBuyKuaibiConfirmOrder;//确认购买

    /**
     * These strings come from the launching Intent in initView and are sent unchanged in the buy
     * order; totalPrice is also parsed as a double by the balance and pay-amount logic, so it must
     * hold a number by then.
     */
    private String buySum;//购买数量
    /**
     * Null until the first balance response arrives; updatePayAmount and proceedPayment treat null
     * as not yet loaded.
     */
    private String availableBalance;//可用余额
    private String totalPrice;//应付总价
    private String buyPrice;//购买单价

    /**
     * Tracks which input type the password field has; togglePasswordVisibility flips it after each
     * switch.
     */
    boolean passwordHidden = true;
    /**
     * Starts true to match the checked image set in initView; toggleBalanceCheck keeps the image
     * and the flag in step.
     */
    boolean useBalance = true;//是否使用零钱
    /**
     * Stays false until handleAccountBalance compares balance and total, so a balance payment
     * before that reaches the unloaded-balance branch of proceedPayment.
     */
    boolean balanceEnough = false;//零钱是否足够

    /**
     * One instance is reused for the whole request chain; every failure path dismisses it only if
     * it is added and the activity is not finishing.
     */
    private LoadingDialog loadingDialog;//正在加载请稍后对话框

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_kuaibi_confirm_order;
    }

    @Override
    public void initView() {
        // 正在加载请稍后对话框
        loadingDialog = LoadingDialog.newInstance("请稍后");
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        // 获取购买数量、单价和应付总价
        Intent intent = getIntent();
        // A missing extra gives null here; only totalPrice is checked for that before use.
        buySum = intent.getStringExtra("BuyKuaibiBuySum");
        buyPrice = intent.getStringExtra("BuyKuaibiBuyPrice");
        totalPrice = intent.getStringExtra("BuyKuaiHeJi");


        // Without a total the price view shows the default string resource instead.
        if(!StringUtils.isEmptyOrNull(totalPrice))
        {
            mTvBuyKuaibiConfirmOrderPayPrice.setText(totalPrice);

        }
        else
        {
            mTvBuyKuaibiConfirmOrderPayPrice.setText(R.string.deault_num);
        }

        // The field starts masked, matching passwordHidden = true and the normal show-password
        // icon.
        mEdtBuyKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);

        // Checked image by default because useBalance starts true.
        mImgBuyKuaibiConfirmOrderGouxuanAvailableLq.setBackgroundResource(R.mipmap.gouxuan);

    }

    @Override
    protected void onResume() {
        // Refetching on every resume, not only on create, means that coming back from WeChat or
        // another screen refreshes availableBalance and balanceEnough before the next confirm.
        loadAccountBalance();
        super.onResume();

    }

    private void loadAccountBalance() {
        GetBuilder getBuilder = OkHttpUtils.get().url(Constant.accountBalanceUrl);
        getBuilder.headers(HeadUtil.getHeadMap()).build().execute(new BuyKuaibiConfirmOrderActivity.AccountBalanceCallback());

    }

    /**
     * Routes the balance response: a false ok node sends the reason to the shared error handler, a
     * true one goes to handleAccountBalance. A network error only shows a toast, so
     * availableBalance keeps its previous value, which is null on first load.
     */
    private class AccountBalanceCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleBalanceResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用，请检查网络");
        }

        public void handleBalanceResponse(String interfaceResData, int id) {

            boolean isOkNode = ResponceHandleUtil.parserOkNode(interfaceResData);
            if(!isOkNode){

                String reason = ResponceHandleUtil.parserReasonNode(interfaceResData);
                ResponceErrHandleUtil.parserErrDoc(BuyKuaibiConfirmOrderActivity.this, reason);
            }
            else{

                handleAccountBalance(interfaceResData);
            }
        }
    }

    private void handleAccountBalance(String interfaceResData) {
        // lq_amount from the response data is both the text shown as available change and the
        // string kept for the later amount math.
        AccountBalance accountBalance = JSON.parseObject(interfaceResData, AccountBalance.class);
        availableBalance = accountBalance.getData().getLq_amount();
        mTvBuyKuaibiConfirmOrderAvailableLq.setText(availableBalance);
        // 判断零钱是否足够
        balanceEnough = Double.parseDouble(availableBalance) >= Double.parseDouble(totalPrice);
        // Redrawing the pay row here keeps it in step with the fresh balance; for example balance
        // 20.00 against total 15.50 sets balanceEnough and hides the WeChat row.
        updatePayAmount();
    }

    /**
     * The WeChat amount row is hidden only when change is used and covers the total, or before
     * the change balance has loaded.
     */
    private void updatePayAmount() {
        // The WeChat amount is rounded up to a whole number: the formatted value is truncated when
        // it contains ".00" and otherwise truncated and increased by one. For example total 10.50
        // and balance 3.20 give a difference formatted as 7.30, which lacks ".00", so 7 + 1 = 8 is
        // shown through twoDecimalFormat.
        if(useBalance){
            if(balanceEnough || availableBalance == null){
                mLlBuyKuaibiConfirmOrderWechatPaynum.setVisibility(View.GONE);
            }else{
                int amount = 0;
                // proceedPayment recharges this difference unrounded, not the whole number shown
                // in the row.
                String pay = DataFormatUtil.twoDecimalFormat(Double.parseDouble(totalPrice) - Double.parseDouble(availableBalance));
                if(pay.contains(".00")){
                    amount = (int) Double.parseDouble(pay);
                }else {
                    amount = (int) Double.parseDouble(pay) + 1;
                }
                mLlBuyKuaibiConfirmOrderWechatPaynum.setVisibility(View.VISIBLE);

                mTvBuyKuaibiConfirmOrderWechatPaynum.setText(DataFormatUtil.twoDecimalFormat(amount));
            }
        }else{
            // Without change the whole total is rounded up the same way, testing the raw
            // totalPrice string: "12.00" gives 12, "12.5" gives 13. requestRecharge is then sent
            // the unrounded total.
            int amount = 0;
            if(totalPrice.contains(".00")){
                amount = (int) Double.parseDouble(totalPrice);
            }else {
                amount = (int) Double.parseDouble(totalPrice) + 1;
            }
            mLlBuyKuaibiConfirmOrderWechatPaynum.setVisibility(View.VISIBLE);
            mTvBuyKuaibiConfirmOrderWechatPaynum.setText(DataFormatUtil.twoDecimalFormat(amount));
        }
    }

    @Override
    public void initListener() {

        // The activity itself is the TextWatcher, so every edit of the password runs onTextChanged
        // and afterTextChanged below.
        mEdtBuyKuaibiConfirmOrderJiaoyiPassword.addTextChangedListener(this);

    }


    /**点击事件
     */
    @OnClick({R.id.rl_buy_kuaibi_confirm_order_back,R.id.img_buy_kuaibi_confirm_order_back,
              R.id.img_buy_kuaibi_confirm_order_gouxuan_available_pocket_money,
              R.id.imgbtn_buy_kuaibi_confirm_order_password_clear,
              R.id.imgbtn_buy_kuaibi_confirm_order_password_show_or_not,
              R.id.btn_buy_kuaibi_confirm_order})
    public void onClick(View view) {
        // The clear case empties the field, which also fires the TextWatcher, so
        // refreshButtonState disables the confirm button and masks the field again.
        switch (view.getId()) {
            case R.id.rl_buy_kuaibi_confirm_order_back:
            case R.id.img_buy_kuaibi_confirm_order_back:
                handleBackPressed();
                break;
            case R.id.img_buy_kuaibi_confirm_order_gouxuan_available_pocket_money:
                toggleBalanceCheck();
                break;
            case R.id.imgbtn_buy_kuaibi_confirm_order_password_clear:
                mEdtBuyKuaibiConfirmOrderJiaoyiPassword.getText().clear();
                mImgbtnBuyKuaibiConfirmOrderPasswordClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.imgbtn_buy_kuaibi_confirm_order_password_show_or_not:
                togglePasswordVisibility();
                break;
            case R.id.btn_buy_kuaibi_confirm_order:
                confirmOrder();
                break;
        }
    }

    /**
     * Swaps the checkbox image from the current flag before flipping it, then redraws the pay row
     * so the shown WeChat amount follows the choice.
     */
    private void toggleBalanceCheck() {
        if(useBalance){
            mImgBuyKuaibiConfirmOrderGouxuanAvailableLq.setBackgroundResource(R.mipmap.weigouxuan);

        }
        else{
            mImgBuyKuaibiConfirmOrderGouxuanAvailableLq.setBackgroundResource(R.mipmap.gouxuan);
        }
        useBalance = !useBalance;
        updatePayAmount();
    }

    /**
     * Setting a new input type can move the cursor, so the selection is put back at the end of the
     * text before the flag flips.
     */
    private void togglePasswordVisibility() {
        if(passwordHidden){
            mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_pressed);
            mEdtBuyKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        }else{
            mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
            mEdtBuyKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType. TYPE_CLASS_TEXT | InputType. TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable etextable = mEdtBuyKuaibiConfirmOrderJiaoyiPassword.getText();
        Selection.setSelection(etextable, etextable.length());
        passwordHidden = !passwordHidden;
    }

    /**
     * Starts the payment chain: a non-empty password and a network are required, the loading
     * dialog is shown, then checkDealPassword runs; each later step either continues the chain or
     * dismisses that same dialog.
     */
    private void confirmOrder() {
        hideKeyboard(mEdtBuyKuaibiConfirmOrderJiaoyiPassword);
        String password = mEdtBuyKuaibiConfirmOrderJiaoyiPassword.getText().toString();

        if(StringUtils.isEmptyOrNull(password)){
            ToastUtils.showShortToast("请输入交易密码");
        } else {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            } else {
                // isAdded keeps repeated taps from adding the same dialog fragment twice;
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // was saved.
                if (!loadingDialog.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(loadingDialog, "mBuyKuaibiDialog");
                    transaction.commitAllowingStateLoss();
                }

                //检查交易密码是否正确
                checkDealPassword(password);
            }
        }

    }

    /**
     * Posts the password, untrimmed, as JSON through DealPwd; only a response whose ok node is
     * true moves on to onPasswordVerified, any other answer goes to the shared error handler and
     * closes the dialog.
     */
    private void checkDealPassword(String password) {

        PostStringBuilder postFormBuilder = OkHttpUtils.postString().url(Constant.checkDealPassword);
        postFormBuilder.headers(HeadUtil.getHeadMap()).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new DealPwd(password))).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
                if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                    loadingDialog.dismiss();
            }

            public void handleResponse(String interfaceResData, int id) {

                boolean isOkNode = ResponceHandleUtil.parserOkNode(interfaceResData);
                if(!isOkNode){

                    String reason = ResponceHandleUtil.parserReasonNode(interfaceResData);
                    ResponceErrHandleUtil.parserErrDoc(BuyKuaibiConfirmOrderActivity.this, reason);
                    if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                        loadingDialog.dismiss();

                }
                else{

                    onPasswordVerified();
                }
            }
        });
    }

    /**
     * With change selected, the next step depends on whether the balance covers the total; without
     * it the full totalPrice is recharged through WeChat and the buy order waits for the pay
     * result event.
     */
    private void onPasswordVerified() {
        if (useBalance) {
            proceedPayment();
        } else {
            requestRecharge(totalPrice);
        }
    }

    /**
     * A covering balance submits the buy order at once. Otherwise the difference is recharged, for
     * example total 10.50 minus balance 3.20 gives 7.30; if the balance never loaded, the chain
     * stops with a toast and the dialog closes.
     */
    private void proceedPayment() {
        //如果零钱足够
        if(balanceEnough){
            submitBuyOrder();
        }
        else{ //如果零钱不足
            if(availableBalance == null){
                ToastUtils.showShortToast("网络不可用, 请检查网络");
                if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                    loadingDialog.dismiss();
                return;
            }
            String amount = DataFormatUtil.twoDecimalFormat(Double.parseDouble(totalPrice) - Double.parseDouble(availableBalance));
            requestRecharge(amount);
        }
    }

    private void submitBuyOrder() {

        // The body holds the fixed first argument "1", the quantity, unit price, trimmed password
        // and total from the Intent. getPayResult calls this same method after a successful
        // recharge.
        OkHttpUtils.postString().url(Constant.buyAndSellKuaibi)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(HeadUtil.getHeadMap()).content(new Gson().toJson(new BuyOrSellKuaibiEntry(
                        "1",buySum,buyPrice,mEdtBuyKuaibiConfirmOrderJiaoyiPassword.getText().toString().trim(),totalPrice))).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
                if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                    loadingDialog.dismiss();
            }

            public void handleResponse(String interfaceResData, int id) {

                boolean isOkNode = ResponceHandleUtil.parserOkNode(interfaceResData);
                if(!isOkNode){

                    String reason = ResponceHandleUtil.parserReasonNode(interfaceResData);
                    ResponceErrHandleUtil.parserErrDoc(BuyKuaibiConfirmOrderActivity.this, reason);
                    if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                        loadingDialog.dismiss();

                }
                else{

                  // The success response carries the new order id that requestOrderDetail reads.
                  requestOrderDetail(interfaceResData);
                }
            }
        });
    }

    /**
     * 充值, 成功后调起微信支付
     * */
    private void requestRecharge(String availableBalance) {




            // The parameter is the amount to recharge, either the total or the missing difference,
            // and it shadows the field of the same name inside this method.
            PostStringBuilder builder = OkHttpUtils.postString();
            builder.headers(HeadUtil.getHeadMap()).url(Constant.pocketMonetRecharge)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new RechargePocketMoneyEntry(String.valueOf(availableBalance)))).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast("网络不可用, 请检查网络");
                    if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                        loadingDialog.dismiss();
                }

                public void handleResponse(String interfaceResData, int id) {
                    boolean isOkNode = ResponceHandleUtil.parserOkNode(interfaceResData);
                    if(isOkNode){

                        // Without WeChat, or with a version that cannot pay, a toast is shown and
                        // the loading dialog is closed.
                        if (MinerApplicationLike.mWeChatApi.isWXAppSupportAPI()) {
                            // The prepay fields of the response fill the PayReq; packageValue is
                            // the fixed "Sign=WXPay" string and the timestamp is turned into a
                            // string.
                            PrePayResp.DataBean data = JSON.parseObject(interfaceResData, PrePayResp.class).getData();
                            PayReq req = new PayReq();
                            req.appId = data.getAppid();
                            req.partnerId = data.getPartnerid();
                            req.prepayId = data.getPrepayid();
                            req.nonceStr = data.getNoncestr();
                            req.timeStamp = String.valueOf(data.getTimestamp());
                            req.packageValue = "Sign=WXPay";
                            req.sign = data.getSign();
                            // A new IWXAPI is created and registered with the appid from the
                            // response before sending, separate from the application-wide
                            // mWeChatApi used for the support check.
                            IWXAPI api = WXAPIFactory.createWXAPI(BuyKuaibiConfirmOrderActivity.this, data.getAppid());
                            api.registerApp(data.getAppid());
                            api.sendReq(req);
                            //保存订单号
                            SpUtils.putString(UiUtils.getContext(), "recharge_lq_order_num", data.getOrder_num());
                            // The order number and this pay_from value are stored through SpUtils
                            // before the WeChat result arrives; the loading dialog stays open here
                            // and is closed by getPayResult or onStop.
                            SpUtils.putString(UiUtils.getContext(), "pay_from", "3");

                        } else {
                            ToastUtils.showShortToast("未安装微信或安装的版本不支持");
                            if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                                loadingDialog.dismiss();
                        }
                    }
                    else{

                        if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                            loadingDialog.dismiss();
                        String reason = ResponceHandleUtil.parserReasonNode(interfaceResData);
                        ResponceErrHandleUtil.parserErrDoc(BuyKuaibiConfirmOrderActivity.this, reason);
                    }
                }
            });
        }


    private void requestOrderDetail(String interfaceResData) {

        // order_id from the buy response selects the record; new=1 is appended as a fixed query
        // parameter.
        BuyAndSellKuaibiOrderDetailResEntry buyKuaiBiOrderDetailResEntry = JSON.parseObject(interfaceResData,BuyAndSellKuaibiOrderDetailResEntry.class);

        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.headers(HeadUtil.getHeadMap())
                .url(Constant.buyAndSellKuaibiRecordOredeDetail + "?order_id="
                        + buyKuaiBiOrderDetailResEntry.getData().getOrder_id() + "&new=1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
                if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                    loadingDialog.dismiss();
            }

            public void handleResponse(String interfaceResData, int id) {

                boolean isOkNode = ResponceHandleUtil.parserOkNode(interfaceResData);
                if(!isOkNode){

                    String reason = ResponceHandleUtil.parserReasonNode(interfaceResData);
                    ResponceErrHandleUtil.parserErrDoc(BuyKuaibiConfirmOrderActivity.this, reason);
                    if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                        loadingDialog.dismiss();

                }
                else{

                    openOrderDetail(interfaceResData);
                }
            }
        });
    }

    private void openOrderDetail(String interfaceResData) {
        // Passes the raw detail JSON and this class name as the source tag, then finishes so back
        // navigation does not return to the confirmed order.
        Intent intent = new Intent(this,BuyKuaibiOrderDetailActivity.class);
        intent.putExtra("OrderDetailActivity","BuyKuaibiConfirmOrderActivity");
        intent.putExtra("BuyKuaibiConfirmOrderRes",interfaceResData);
        ActivityUtil.toAnotherActivityForIntent(this,intent);
        finish();
    }





    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, so the confirm button follows whether the field is empty.
        refreshButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

        // With only whitespace left the show-password button gets its normal icon and is disabled;
        // any other text enables it.
        if ("".equals(mEdtBuyKuaibiConfirmOrderJiaoyiPassword.getText().toString().trim())) {
            mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
            mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot.setEnabled(false);

        } else {
            mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot.setEnabled(true);
        }

    }

    /**
     * An empty field hides the clear button, masks the field again and disables confirm with the
     * unclickable background. Non-empty text enables confirm and shows the clear button only while
     * the field has focus, so text set without focus leaves the previous state.
     */
    public void refreshButtonState() {

        boolean isEmpty = mEdtBuyKuaibiConfirmOrderJiaoyiPassword.getText().toString().length() == 0;

        if (isEmpty) {
            mImgbtnBuyKuaibiConfirmOrderPasswordClear.setVisibility(View.INVISIBLE);
            mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
            mEdtBuyKuaibiConfirmOrderJiaoyiPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mBtnBuyKuaibiConfirmOrder.setEnabled(false);
            mBtnBuyKuaibiConfirmOrder.setBackgroundResource(R.drawable.shape_bg_unclickable_btn);
        } else {
            if (mEdtBuyKuaibiConfirmOrderJiaoyiPassword.hasFocus()
                    && mEdtBuyKuaibiConfirmOrderJiaoyiPassword.getText().toString().length() != 0) {
                mImgbtnBuyKuaibiConfirmOrderPasswordClear.setVisibility(View.VISIBLE);
                mBtnBuyKuaibiConfirmOrder.setEnabled(true);
                mBtnBuyKuaibiConfirmOrder.setBackgroundResource(R.drawable.selector_bg_btn);
            }
        }
    }


    /**
     * Receives PocketMoneyPayResult events from EventBus: code 1 submits the buy order and keeps
     * the loading dialog up; 2 closes the dialog and shows the query-failed message; 3 only closes
     * the dialog; any other code does nothing.
     */
    @Subscribe
    public void getPayResult(PocketMoneyPayResult wxPayResult) {
        if(wxPayResult.successOrFail == 1){

            submitBuyOrder();

        } else if(wxPayResult.successOrFail == 2){

            if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                loadingDialog.dismiss();
            // 弹出一个对话框
            NormalDialog.Builder builder = new NormalDialog.Builder(BuyKuaibiConfirmOrderActivity.this);
            builder.setMessage("支付查询失败，请稍后再试").setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            NormalDialog normalDialog = builder.create();
            normalDialog.show();

        } else if(wxPayResult.successOrFail == 3){

            if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
                loadingDialog.dismiss();
        }
    }

    /**隐藏键盘
     *
     */
    private void hideKeyboard(EditText editText) {
        // The window token comes from whichever view has focus; with no focused view the keyboard
        // call is skipped, but focus is still cleared from the field.
        if(getCurrentFocus() != null){
            UiUtils.getInputMethodManager().hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if(editText.hasFocus()) {
            editText.clearFocus();
        }
    }

    @Override
    protected void onStop() {
        // Every stop while not finishing closes the loading dialog, for example when another app's
        // screen covers this one during the WeChat payment.
        if(loadingDialog != null && loadingDialog.isAdded() && !isFinishing())
            loadingDialog.dismiss();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog's onDestroy is called directly only when the activity is destroyed without
        // finishing.
        if(loadingDialog != null && !isFinishing()) {
            loadingDialog.onDestroy();
        }
        super.onDestroy();
    }
}
