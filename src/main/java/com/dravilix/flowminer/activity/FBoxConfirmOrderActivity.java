package com.dravilix.flowminer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SafeCenterEntry;
import com.dravilix.flowminer.bean.eventBean.IsModifyAddress;
import com.dravilix.flowminer.bean.payResult.FlowBoxPayResult;
import com.dravilix.flowminer.bean.requestEntry.AddressEntry;
import com.dravilix.flowminer.bean.requestEntry.BuyFlowboxEntry;
import com.dravilix.flowminer.bean.responseEntry.AddressListResEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxConfirmOrderEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxOrderDetailEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.LatestProductEntry;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.dravilix.flowminer.view.dialog.MessageDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonCancelableDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FBoxConfirmOrderActivity extends BaseActivity {

    /**
     * The back row and the back image button are both routed by onViewClicked to
     * handleBackPressed, so either view closes the screen the same way.
     */
    @BindView(R.id.rl_fb_confirm_order_back)
    RelativeLayout mRlFbConfirmOrder;
    @BindView(R.id.img_fb_confirm_order_back)
    ImageButton mImgFbConfirmOrder;
    /**
     * Shows the amount to pay without a currency sign; submitOrder reads this text back and sends
     * it as the order price, so whatever initData writes here is what the server receives.
     */
    @BindView(R.id.tv_fb_confirm_order_wechat_paynum)
    TextView mTvFbConfirmOrderWechatPaynum;
    @BindView(R.id.btn_fb_conf_order)
    Button mBtnFbConfOrder;

    /**
     * Index of the shown address in the server's address list: -1 means none chosen,
     * showDefaultAddress and onActivityResult set 0, and loadAddressAt sets the picked position.
     * Being static, the value is shared by every instance and outlives a single screen; it is
     * passed to the address manager as "AddressIndex".
     */
    public static int currentAddressIndex = -1;

    /**
     * Created once in initData, added as a fragment by submitOrder, and dismissed on every error
     * path, on pay results and in onResume; each dismiss is guarded by isAdded and isFinishing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Only assigned in submitOrder from the application-wide instance, and used later by
     * handlePayResult, so a pay request depends on a submit having run first.
     */
    private IWXAPI wxApi;
    /**
     * Set from the successful order reply in handlePayResult and used as the o_sn query value by
     * queryFlowBoxOrderDetail; it stays null until a submit succeeds.
     */
    private String orderSn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_confirm_order;
    }

    @Override
    protected void onResume() {
        // Closes the spinner whenever the screen comes back to the front, for example after the
        // WeChat app returns control; the isAdded check skips a dialog that was never attached and
        // the isFinishing check avoids touching a closing activity.
        if (loadingDialog != null){
            if (loadingDialog.isAdded() && !isFinishing()){
                loadingDialog.dismiss();
            }
        }
        super.onResume();
    }

    /**
     * Filled by showSecurityDialog from the safe-center reply and passed as extras by the
     * trade-password, email-activation and bind-mobile launchers, so those launchers only carry
     * values after that dialog has been built.
     */
    private String mobile, email;
    /**
     * Gate for submitOrder: true only once an address is shown, either from the list request, from
     * AddAddressActivity's result, or from loadAddressAt.
     */
    private boolean hasAddress = false;

    /**
     * Starts the address request first; that request is asynchronous, so the goods display below
     * is filled before the address callback runs. Then reads the launch extras and fills the goods
     * views only when both the goods bean and spId are present.
     */
    @Override
    public void initData() {

        // 加载展示收货地址的相关信息
        loadAddressList();

        // 让TextView中间带一横线
        TextPaint tp = mTvFlowBoxOriginalPriceConfirmOrder.getPaint();
        // The second setFlags call replaces the flags from the first, so the original price ends
        // up drawn with strike-through plus anti-aliasing.
        tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Built here so that submitOrder can always call isAdded on it; it is not shown until
        // submitOrder adds it.
        loadingDialog = LoadingDialog.newInstance("请稍后");

        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);

        Intent intent = getIntent();
        // The flag is read under the key "formFCode"; fCode is read only when the flag is true,
        // otherwise it stays null and submitOrder never sends it.
        fromFCode = intent.getBooleanExtra("formFCode", false);
        if (fromFCode) {
            fCode = intent.getStringExtra("fCode");
        }
        // Defaults to -1 when the extra is missing, and -1 disables the goods display below; the
        // same value is sent as sp_id on submit.
        spId = intent.getIntExtra("ConfirOrderSpId", -1);
        goodsBean = (LatestProductEntry.DataBean.GoodsBean) intent.getSerializableExtra("ConfirOrderGoodsBean");

        // 展示商品信息
        if (goodsBean != null && spId != -1) {
            // Glide shows the default box icon while loading and again if the image fails, so the
            // view never stays blank.
            Glide.with(this)
                    .load(goodsBean.getG_pic())
                    .placeholder(R.mipmap.flow_box_default_icon)
                    .centerCrop()
                    .error(R.mipmap.flow_box_default_icon)
                    .into(mImgFboxConfirmOrder);

            String price = goodsBean.getPrice();
            // Adds a currency prefix for display only, e.g. price "99" becomes "¥ 99"; the
            // pay-amount view further down gets the bare "99".
            mTvFlowBoxOffPriceConfirmOrder.setText("¥ ".concat(price));

            String marketPrice = goodsBean.getMarket_price();
            // The struck-through market price appears only when it differs from the sale price and
            // is not empty: price "99" with market "129" shows "¥ 129", while market "99" or ""
            // hides the view.
            if (!marketPrice.equals(price) && !"".equals(marketPrice)) {
                mTvFlowBoxOriginalPriceConfirmOrder.setVisibility(View.VISIBLE);
                mTvFlowBoxOriginalPriceConfirmOrder.setText("¥ ".concat(marketPrice));
            } else {
                mTvFlowBoxOriginalPriceConfirmOrder.setVisibility(View.GONE);
            }

            String priceTips = goodsBean.getPrice_tips();
            // The price tip is shown only when it has text and the two prices differ, so an item
            // at full price never shows a discount note.
            if (!StringUtils.isEmptyOrNull(priceTips) && !price.equals(marketPrice)) {
                mTvFlowBoxDifferencePriceConfirmOrder.setVisibility(View.VISIBLE);
                mTvFlowBoxDifferencePriceConfirmOrder.setText(priceTips);
            } else {
                mTvFlowBoxDifferencePriceConfirmOrder.setVisibility(View.GONE);
            }

            mTvFlowBoxName.setText("流量宝盒");
            mTvFlowBoxColor.setText(goodsBean.getColor());
            // Formats the quantity with a multiplication sign, e.g. amount 1 becomes "×1".
            mTvFlowBoxNum.setText("×".concat(String.valueOf(goodsBean.getAmount())));
            // The bare price goes into the pay-amount view, which submitOrder later trims and
            // sends as the order price.
            mTvFbConfirmOrderWechatPaynum.setText(price);
        }

    }

    /**
     * 加载地址列表
     */
    private void loadAddressList() {

        // GETs the whole address list with the shared request headers; a non-ok reply is passed to
        // the shared error handler, and a network failure only shows a toast and leaves the
        // address rows as the layout set them.
        GetBuilder builder = OkHttpUtils.get().url(Constant.getAddressList);
        builder.headers(HeadUtil.getHeadMap())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAddressResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    private void handleAddressResponse(String response, int id) {
                        // Success is decided by the reply's ok node; only a failed reply reads the
                        // reason node.
                        boolean ok = ResponceHandleUtil.parserOkNode(response);
                        if (!ok){
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FBoxConfirmOrderActivity.this, reason);
                        }else {
                            showDefaultAddress(response);
                        }
                    }
                });

    }

    @BindView(R.id.rl_fb_conf_order_add_address)
    RelativeLayout mRlFbConfOrderAddAddress;
    @BindView(R.id.rl_fb_conf_order_change_address)
    RelativeLayout mRlFbConfOrderDefAddress;
    @BindView(R.id.tv_fb_conf_order_name)
    TextView mRlFbConfOrderName;
    @BindView(R.id.tv_fb_conf_order_phone)
    TextView mRlFbConfOrderPhone;
    @BindView(R.id.tv_fb_conf_order_address)
    TextView mRlFbConfOrderAddress;
    @BindView(R.id.tv_fb_conf_order_address_default)
    TextView mRlFbConfOrderAddressDefaukt;
    /**
     * 展示默认地址等相关信息
     * @param response
     */
    private void showDefaultAddress(String response) {

        // Parses the reply with fastjson and treats the first entry as the default address; an
        // empty list shows the add-address row instead and clears hasAddress so submitOrder
        // refuses to continue.
        List<AddressListResEntry.DataBean> addressEntryList = JSON.parseObject(response, AddressListResEntry.class).getData();

        if (addressEntryList.isEmpty()) {
            mRlFbConfOrderAddAddress.setVisibility(View.VISIBLE);
            mRlFbConfOrderDefAddress.setVisibility(View.GONE);
            hasAddress = false;
        } else {
            // Records entry 0 as current so that the change-address screen is told which entry is
            // on display.
            currentAddressIndex = 0;

            mRlFbConfOrderAddAddress.setVisibility(View.GONE);
            mRlFbConfOrderDefAddress.setVisibility(View.VISIBLE);
            mRlFbConfOrderAddressDefaukt.setVisibility(View.VISIBLE);
            hasAddress = true;

            AddressListResEntry.DataBean dataBean = addressEntryList.get(0);
            mRlFbConfOrderName.setText(dataBean.getName());
            mRlFbConfOrderPhone.setText(dataBean.getPhone());
            // Province, city, area and detail are joined with no separators; this joined text is
            // what submitOrder later sends as the address.
            mRlFbConfOrderAddress.setText(dataBean.getProvince()
                    .concat(dataBean.getCity())
                    .concat(dataBean.getArea())
                    .concat(dataBean.getDesc()));
        }

    }

    /**
     * ButterKnife routes all five clickable views here; the switch picks the action by view id.
     */
    @OnClick({R.id.rl_fb_confirm_order_back, R.id.img_fb_confirm_order_back, R.id.rl_fb_conf_order_add_address, R.id.rl_fb_conf_order_change_address, R.id.btn_fb_conf_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 返回
            case R.id.rl_fb_confirm_order_back:
            case R.id.img_fb_confirm_order_back:
                handleBackPressed();
                break;

            // 添加收货地址
            case R.id.rl_fb_conf_order_add_address:
                Intent addAddressIntent = new Intent(FBoxConfirmOrderActivity.this, AddAddressActivity.class);
                addAddressIntent.putExtra("AddressOperate", "forAdd");
                // Request code 120 links this launch to onActivityResult, which reads the new
                // address back; the "forAdd" extra tells AddAddressActivity which mode to open in.
                ActivityUtil.toAnotherActivityForResult(this, addAddressIntent, 120);
                break;

            // 更换收货地址
            case R.id.rl_fb_conf_order_change_address:
                // The address manager gets the current index; no request code is given, and the
                // shown address is replaced only through the IsModifyAddress subscriber
                // getIsModifyAddress.
                Intent intent = new Intent(FBoxConfirmOrderActivity.this, AddressMangerActivity.class);
                intent.putExtra("ChangeOrderAddress", true);
                intent.putExtra("AddressIndex", currentAddressIndex);
                ActivityUtil.toAnotherActivityForIntent(this, intent);
                break;

            // 提交订单
            case R.id.btn_fb_conf_order:
                submitOrder();
                break;

        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {

        // Checks run in order: an address must be shown, then WeChat must support the pay API, and
        // only then is the spinner shown and the request sent; either failed check stops with a
        // toast.
        if (!hasAddress) {
            ToastUtils.showShortToast("请添加收货地址");
        } else {

            // 获取微信API实例
            wxApi = MinerApplicationLike.mWeChatApi;

            // Returns false when WeChat is not installed or its version lacks the needed API,
            // which the toast below reports.
            boolean isWXPayAvailable = wxApi.isWXAppSupportAPI();

            if (!isWXPayAvailable) {
                ToastUtils.showShortToast("未安装微信或安装的版本不支持");
            } else {

                // The isAdded guard keeps a second tap from adding the same fragment twice, which
                // would throw; commitAllowingStateLoss lets the add go through even after the
                // activity state has been saved.
                if (!loadingDialog.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(loadingDialog, "mFlowBoxConfirmDialog");
                    transaction.commitAllowingStateLoss();
                }

                // Every order field is read from the views the user sees, so the consignee, phone
                // and address sent are exactly the displayed text, including the separator-free
                // joined address.
                BuyFlowboxEntry entry = new BuyFlowboxEntry();
                entry.setSp_id(spId);
                entry.setG_sn(goodsBean.getG_sn());
                entry.setConsignee(mRlFbConfOrderName.getText().toString());
                entry.setTel(mRlFbConfOrderPhone.getText().toString());
                entry.setAddress(mRlFbConfOrderAddress.getText().toString());
                // Price is trimmed and sent only when it has text; otherwise BuyFlowboxEntry keeps
                // its own default for that field.
                String price = mTvFbConfirmOrderWechatPaynum.getText().toString().trim();
                if (!StringUtils.isEmptyOrNull(price)){
                    entry.setPrice(price);
                }
                if(fromFCode){
                    entry.setF_code(fCode);
                }

                // POSTs the entry serialized by Gson as a UTF-8 JSON body with the shared headers.
                PostStringBuilder stringBuilder = OkHttpUtils.postString().url(Constant.buyProductUrl);
                stringBuilder
                        .headers(HeadUtil.getHeadMap())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(new Gson().toJson(entry))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                handleSubmitResponse(response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure closes the spinner, so the user can tap submit
                                // again.
                                ToastUtils.showShortToast("网络不可用");
                                if (loadingDialog != null) {
                                    if (loadingDialog.isAdded() && !isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }

                            private void handleSubmitResponse(final String response, int id) {
                                boolean isok = ResponceHandleUtil.parserOkNode(response);
                                // Every failed reply closes the spinner first, then the reason
                                // code picks the dialog; reasons not matched below fall through to
                                // the shared error handler.
                                if (!isok) {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isAdded() && !isFinishing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    String reason = ResponceHandleUtil.parserReasonNode(response);
                                    // For an order that already exists, the positive button is
                                    // labelled "no" and only closes the dialog, while the negative
                                    // button labelled "yes" closes it and starts the security
                                    // check before the order list opens.
                                    if ("ERR_HAS_BUY".equals(reason)){
                                        Dialog hasBuyDialog = new NoTitleTwoButtonCancelableDialog.Builder(FBoxConfirmOrderActivity.this)
                                                .setMessage("您已下单, 是否立即查看订单?")
                                                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (!isFinishing()){
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                })
                                                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (!isFinishing()){
                                                            dialog.dismiss();
                                                        }
                                                        queryOrderSafeCheck();
                                                    }
                                                })
                                                .create();
                                        hasBuyDialog.show();
                                    }else if ("ERR_PRICE_HAS_CHANGE".equals(reason)){
                                        // A changed-price reply shows a single-button notice
                                        // asking the user to redo the order; nothing is retried
                                        // automatically.
                                        Dialog priceChangeDialog = new MessageDialog.Builder(FBoxConfirmOrderActivity.this)
                                                .setTitle("温馨提示")
                                                .setMessage("订单信息有误，请重新操作")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (!isFinishing()){
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                })
                                                .create();
                                        priceChangeDialog.show();
                                    }else if ("ERR_DAY_BUY_LIMIT".equals(reason)){
                                        // Stays 0 if the reply lacks data or the number, so the
                                        // message still builds; e.g. data
                                        // {"day_buy_limit_count":3} gives a daily limit message of
                                        // 3.
                                        int dayBuyLimitCount = 0;
                                        try {
                                            JSONObject json = new JSONObject(response);
                                            JSONObject jsonObject = json.getJSONObject("data");
                                            dayBuyLimitCount = jsonObject.getInt("day_buy_limit_count");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Dialog priceChangeDialog = new MessageDialog.Builder(FBoxConfirmOrderActivity.this)
                                                .setTitle("温馨提示")
                                                .setMessage("每天最多购买" + dayBuyLimitCount + "次")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (!isFinishing()){
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                })
                                                .create();
                                        priceChangeDialog.show();
                                    }else {

                                        ResponceErrHandleUtil.parserErrDoc(FBoxConfirmOrderActivity.this, reason);
                                    }

                                } else {

                                    // On success the spinner stays open while WeChat runs; it is
                                    // closed later by onResume or by getPayResult.
                                    handlePayResult(response);

                                }
                            }
                        });

            }
        }

    }

    /**
     * Copies the server's prepay fields into a WeChat PayReq; the sign is taken from the server as
     * is and is not computed on the client, and the timestamp is turned into the string form the
     * request field needs.
     */
    private void handlePayResult(String response) {

        FlowBoxConfirmOrderEntry entry = JSON.parseObject(response, FlowBoxConfirmOrderEntry.class);

        FlowBoxConfirmOrderEntry.DataBean orderEntry = entry.getData();

        PayReq req = new PayReq();
        req.appId = orderEntry.getAppid();
        req.partnerId = orderEntry.getPartnerid();
        req.prepayId = orderEntry.getPrepayid();
        req.nonceStr = orderEntry.getNoncestr();
        req.timeStamp = String.valueOf(orderEntry.getTimestamp());
        // The WeChat app-pay SDK expects this fixed package value for app payments.
        req.packageValue = "Sign=WXPay";

        req.sign = orderEntry.getSign();

        // Hands the request to the WeChat app; the payment outcome is handled in getPayResult, not
        // here.
        wxApi.sendReq(req);

        // Kept in a field for queryFlowBoxOrderDetail and also written to shared preferences
        // together with a "pay_from" marker.
        orderSn = orderEntry.getO_sn();

        SpUtils.putString(UiUtils.getContext(), "flow_box_order_num", orderSn);
        SpUtils.putString(UiUtils.getContext(), "pay_from", "4");

    }

    /**
     * 查看订单前的安全校验
     */
    private void queryOrderSafeCheck() {

        // Delegates to requestSafeCenterInfo; the order list is opened only at the end of the
        // security chain, in openExchangeHallRecord.
        requestSafeCenterInfo();

    }

    private void requestSafeCenterInfo() {
        // GETs the account's safety settings; SafeCenterCallback decides whether a verification
        // tool still has to be set up.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSafeCenter).build().execute(new SafeCenterCallback());
    }

    /**
     * Named callback for the safe-center request: a non-ok reply goes to the shared error handler,
     * an ok reply is parsed and passed to handleSafeCenterEntry.
     */
    private class SafeCenterCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleSafeCenterResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络不可用, 请检查网络");
        }

        private void handleSafeCenterResponse(String response, int id) {
            boolean ok = ResponceHandleUtil.parserOkNode(response);
            if (!ok) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(FBoxConfirmOrderActivity.this, reason);
            } else {
                SafeCenterEntry safeCenterEntry = JSON.parseObject(response, SafeCenterEntry.class);
                handleSafeCenterEntry(safeCenterEntry);
            }
        }
    }

    /**
     * An empty cash_auth means no verification tool is set for this action, so setup dialogs are
     * shown; any other value names the tool and goes to checkCashAuth.
     */
    private void handleSafeCenterEntry(SafeCenterEntry safeCenterEntry) {
        String cash_auth = safeCenterEntry.getData().getAuth_setting().getCash_auth();

        if ("".equals(cash_auth)) {
            showSecurityDialog(safeCenterEntry);
        } else {
            checkCashAuth(cash_auth);
        }
    }

    private void checkCashAuth(final String cashAuth) {
        // Asks the server whether a cash-type check is needed: ERR_NEED_SAFE_AUTH sends the user
        // to verify with the configured tool, other errors go to the shared handler, and an ok
        // reply opens the record screen directly.
        OkHttpUtils.get().headers(HeadUtil.getHeadMap()).url(Constant.mSecurityCheckUrl + "?type=cash").build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                handleCashAuthResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast("网络不可用, 请检查网络");
            }

            private void handleCashAuthResponse(String response, int id) {
                boolean ok = ResponceHandleUtil.parserOkNode(response);
                if (!ok) {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    switch (reason) {
                        case "ERR_NEED_SAFE_AUTH":
                            verifyByType(cashAuth);
                            break;

                        default:
                            ResponceErrHandleUtil.parserErrDoc(FBoxConfirmOrderActivity.this, reason);
                            break;
                    }
                } else {
                    openExchangeHallRecord();
                }
            }

        });
    }

    /**
     * Maps the tool name to its validation screen; values other than "mobile" and "google" do
     * nothing.
     */
    private void verifyByType(String cashAuth) {
        switch (cashAuth) {
            case "mobile":
                startMobileValidation();
                break;

            case "google":
                startGoogleValidation();
                break;
        }
    }

    /**
     * Picks one setup dialog from the tool settings. Mobile bound: businessSetting true offers
     * turning on SMS verification through setCashAuthTool, false offers setting a trade password
     * by mobile. Otherwise email active: with businessSetting and googleSetting it offers Google
     * verification, with businessSetting only it offers binding a mobile by email, and without
     * businessSetting it offers a trade password by email. With neither, a non-empty email offers
     * activation and an empty one offers binding a mobile.
     */
    private void showSecurityDialog(SafeCenterEntry safeCenterEntry) {

        SafeCenterEntry.DataBean.ToolInfoBean tool_info = safeCenterEntry.getData().getTool_info();
        mobile = tool_info.getMobile();
        email = tool_info.getEmail();

        SafeCenterEntry.DataBean.ToolSettingBean tool_setting = safeCenterEntry.getData().getTool_setting();
        boolean mobileSetting = tool_setting.isMobile();
        boolean businessSetting = tool_setting.isBusiness();
        boolean emailSetting = tool_setting.isEmail();
        boolean googleSetting = tool_setting.isGoogle();

        if (mobileSetting) {

            if (businessSetting) {

                // In each of these dialogs the positive button is labelled "cancel" and only
                // dismisses; the negative button labelled "confirm" carries out the step.
                new NoTitleTwoButtonDialog.Builder(this)
                        .setMessage("您尚未开启兑换礼品验证, 现在开启手机短信验证?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setCashAuthTool is asynchronous, so calling it before or after the
                        // dismiss makes no difference to when its result arrives.
                        setCashAuthTool();
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                }).create().show();
            } else {
                new NoTitleTwoButtonDialog.Builder(this)
                        .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        startSetTradePasswordByMobile();
                    }
                }).create().show();
            }

        } else {

            if (emailSetting) {
                if (businessSetting) {
                    if (googleSetting) {
                        new NoTitleTwoButtonDialog.Builder(this)
                                .setMessage("您尚未开启兑换礼品验证, 现在开启谷歌验证?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                setCashAuthTool();
                            }
                        }).create().show();
                    }else {
                        new NoTitleTwoButtonDialog.Builder(this)
                                .setMessage("您尚未绑定手机, 现在去绑定手机?")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                                startBindMobileFromEmail();
                            }
                        }).create().show();
                    }
                }else {
                    new NoTitleTwoButtonDialog.Builder(this)
                            .setMessage("您尚未设置交易密码, 是否现在设置交易密码？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            startSetTradePasswordByEmail();
                        }
                    }).create().show();
                }
            }else {
                // The email address is present but not yet activated here, so activation is
                // offered; with no email at all, binding a mobile is the only choice left.
                if (!StringUtils.isEmptyOrNull(email)) {
                    // 显示激活邮箱的对话框
                    new NoTitleTwoButtonDialog.Builder(this)
                            .setMessage("您的邮箱尚未激活, 现在去激活?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            startActivateEmail();
                        }
                    }).create().show();
                } else {
                    new NoTitleTwoButtonDialog.Builder(this)
                            .setMessage("您尚未绑定手机, 现在去绑定?")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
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
    }

    /**
     * POSTs the fixed body {"type":"cash"} to set a verification tool for this action; on success
     * the reply's data string names the tool that was set.
     */
    private void setCashAuthTool() {
        OkHttpUtils.postString().headers(HeadUtil.getHeadMap())
                .url(Constant.setAuthTool)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"cash\"}")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSetAuthResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    private void handleSetAuthResponse(String response, int id) {
                        boolean ok = ResponceHandleUtil.parserOkNode(response);
                        if (!ok) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FBoxConfirmOrderActivity.this, reason);
                        } else {
                            handleAuthToolResponse(response);
                        }
                    }
                });
    }

    private void handleAuthToolResponse(String response) {
        // Reads the tool name from the data node and switches on it like verifyByType; values
        // other than "mobile" and "google" start nothing.
        String verifyState = ResponceHandleUtil.parserStringNode(response, "data");
        switch (verifyState) {
            case "mobile":
                startMobileValidation();
                break;

            case "google":
                startGoogleValidation();
                break;
        }
    }

    private void startGoogleValidation() {
        // Google and mobile validation both pass the same FromActivity and mForAsk extras, and
        // openExchangeHallRecord passes the same mForAsk value.
        Intent intent = new Intent(this, ValidateGoogleActivity.class);
        intent.putExtra("FromActivity", "ExchangeHallActivity");
        intent.putExtra("mForAsk", 6);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void startMobileValidation() {
        Intent intent = new Intent(this, ValidateMobileActivity.class);
        intent.putExtra("FromActivity", "ExchangeHallActivity");
        intent.putExtra("mForAsk", 6);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void startSetTradePasswordByMobile() {
        Intent intent = new Intent(this, ValidateMobileSetTradePasswrodActivity.class);
        // Passes the mobile number saved by showSecurityDialog, so this launcher is only reached
        // through that dialog.
        intent.putExtra("ValidateMobileSetTradePasswrod", mobile);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void startActivateEmail() {
        Intent intent = new Intent(this, ActivateEmailActivity.class);
        // Passes the email saved by showSecurityDialog; this branch is taken only when that email
        // is non-empty.
        intent.putExtra("NeedVerifyEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void startSetTradePasswordByEmail() {
        Intent intent = new Intent(this, ValidateEmailSetTradePasswrodActivity.class);
        intent.putExtra("ValidateEmailSetTradePasswrod", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void startBindMobileFromEmail() {
        Intent intent = new Intent(this, ValidateEmailBindMobileActivity.class);
        intent.putExtra("ValidateEmail", email);
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    private void startBindMobile() {
        // Unlike the other launchers this one passes no extras.
        ActivityUtil.toAnotherActivity(this, BindMobileActivity.class);
    }

    private void openExchangeHallRecord() {
        // End point of the security chain, reached when the cash check succeeds without further
        // verification.
        Intent intent = new Intent(FBoxConfirmOrderActivity.this, ExchangeHallRecordActivity.class);
        intent.putExtra("mForAsk", 6);
        ActivityUtil.toAnotherActivityForIntent(FBoxConfirmOrderActivity.this, intent);
    }

    /**
     * Handles the payment outcome by code: 1 queries the order detail and leaves the spinner open
     * until that query finishes, 2 closes the spinner and shows a failure dialog, 3 queries the
     * detail and closes the spinner at once; any other code is ignored.
     */
    @Subscribe
    public void getPayResult(FlowBoxPayResult result) {
        if (result.successOrFail == 1) {

            queryFlowBoxOrderDetail();

        } else if (result.successOrFail == 2) {

            if (loadingDialog != null){
                if (loadingDialog.isAdded() && !isFinishing()){
                    loadingDialog.dismiss();
                }
            }
            Dialog confirmDialog = new NormalDialog.Builder(FBoxConfirmOrderActivity.this)
                    .setMessage("支付查询失败，请稍后再试")
                    .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            confirmDialog.show();

        } else if (result.successOrFail == 3){

            queryFlowBoxOrderDetail();
            if (loadingDialog != null){
                if (loadingDialog.isAdded() && !isFinishing()){
                    loadingDialog.dismiss();
                }
            }

        }
    }

    /**
     * 查询流量宝盒订单详情
     */
    private void queryFlowBoxOrderDetail() {

        // Looks up the order by the orderSn that handlePayResult stored; a network failure closes
        // the spinner and shows the same failure dialog as pay code 2.
        OkHttpUtils.get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.getFlowBoxOrderDetailUrl + "?o_sn=" + orderSn)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        handleOrderDetailResponse(response, id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                        if (loadingDialog != null) {
                            if (loadingDialog.isAdded() && !isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        Dialog dialog = new NormalDialog.Builder(FBoxConfirmOrderActivity.this)
                                .setMessage("支付查询失败，请稍后再试")
                                .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        dialog.show();
                    }

                    private void handleOrderDetailResponse(String response, int id) {
                        // A failed reply closes the spinner before handing the reason to the
                        // shared error handler; a successful one leaves closing it to
                        // openFlowBoxOrderDetail.
                        boolean onResult = ResponceHandleUtil.parserOkNode(response);
                        if (!onResult) {
                            if (loadingDialog != null) {
                                if (loadingDialog.isAdded() && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                            String reason = ResponceHandleUtil.parserReasonNode(response);

                            ResponceErrHandleUtil.parserErrDoc(FBoxConfirmOrderActivity.this, reason);

                        } else {

                            openFlowBoxOrderDetail(response);

                        }
                    }
                });

    }

    private void openFlowBoxOrderDetail(String response) {

        // The spinner is closed before the top-of-stack check, so it closes even when no new
        // screen is opened.
        if (loadingDialog != null) {
            if (loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }

        // Opens the detail screen only when it is not already on top of the activity stack, so a
        // second result that arrives while it is showing does not stack another copy.
        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        String simpleName = currentActivity.getClass().getSimpleName();
        if (!FBoxOrderDetailActivity.class.getSimpleName().equals(simpleName)) {

            // The parsed reply is passed whole as the "fbOrderDetailEntry" extra, so the detail
            // screen needs no second request.
            FlowBoxOrderDetailEntry entry = JSON.parseObject(response, FlowBoxOrderDetailEntry.class);

            Intent intent = new Intent(this, FBoxOrderDetailActivity.class);
            intent.putExtra("fbOrderDetailEntry", entry);
            ActivityUtil.toAnotherActivityForIntent(this, intent);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 120 with result data is handled, and resultCode is not checked, so any
        // returned data replaces the shown address; the new address is treated as entry 0 and
        // marked as default.
        if (requestCode == 120 && data != null) {
            currentAddressIndex = 0;

            AddressEntry entry = (AddressEntry) data.getSerializableExtra("fbox_confirm_order");

            mRlFbConfOrderName.setText(entry.getName());
            mRlFbConfOrderPhone.setText(entry.getPhone());
            mRlFbConfOrderAddress.setText(entry.getProvince()
                    .concat(entry.getCity())
                    .concat(entry.getArea())
                    .concat(entry.getDesc()));
            hasAddress = true;

            mRlFbConfOrderAddAddress.setVisibility(View.GONE);
            mRlFbConfOrderDefAddress.setVisibility(View.VISIBLE);
            mRlFbConfOrderAddressDefaukt.setVisibility(View.VISIBLE);
        }
        // The superclass is called for every request code, including 120.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void getIsModifyAddress(IsModifyAddress isModifyAddress) {
        // Reloads only when the event's flag is set; otherwise the shown address is kept.
        if (isModifyAddress.isModifyAddress) {
            loadAddressAt(isModifyAddress.position);
        }
    }

    /**
     * Fetches the whole list again and shows the entry at the given position, rather than trusting
     * data carried in the event, so the display matches the server list.
     */
    private void loadAddressAt(final int position) {

        GetBuilder builder = OkHttpUtils.get().url(Constant.getAddressList);
        builder.headers(HeadUtil.getHeadMap())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAddressByIndexResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络异常，请稍后重试");
                    }

                    private void handleAddressByIndexResponse(String response, int id) {
                        boolean ok = ResponceHandleUtil.parserOkNode(response);
                        if (!ok) {
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(FBoxConfirmOrderActivity.this, reason);
                        } else {
                            List<AddressListResEntry.DataBean> addressEntryList = JSON.parseObject(response, AddressListResEntry.class).getData();

                            // An empty list resets the screen to the add-address state and sets
                            // the index to -1, so the change-address screen is given no current
                            // entry.
                            if (addressEntryList.isEmpty()) {
                                mRlFbConfOrderAddAddress.setVisibility(View.VISIBLE);
                                mRlFbConfOrderDefAddress.setVisibility(View.GONE);
                                hasAddress = false;
                                currentAddressIndex = -1;
                            } else {

                                AddressListResEntry.DataBean dataBean = addressEntryList.get(position);
                                mRlFbConfOrderName.setText(dataBean.getName());
                                mRlFbConfOrderPhone.setText(dataBean.getPhone());
                                mRlFbConfOrderAddress.setText(dataBean.getProvince()
                                        .concat(dataBean.getCity())
                                        .concat(dataBean.getArea())
                                        .concat(dataBean.getDesc()));
                                hasAddress = true;

                                currentAddressIndex = position;

                                // Only entry 0 gets the default label, since the first entry of
                                // the list is the one treated as default.
                                if (position == 0) {
                                    mRlFbConfOrderAddressDefaukt.setVisibility(View.VISIBLE);
                                } else {
                                    mRlFbConfOrderAddressDefaukt.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Goods views filled once by initData from the launch extras.
     */
    @BindView(R.id.img_fbox_confirm_order)
    ImageView mImgFboxConfirmOrder;
    @BindView(R.id.tv_flow_box_color)
    TextView mTvFlowBoxColor;
    @BindView(R.id.tv_flow_box_num)
    TextView mTvFlowBoxNum;
    @BindView(R.id.tv_flow_box_off_price_confirm_order)
    TextView mTvFlowBoxOffPriceConfirmOrder;
    @BindView(R.id.tv_flow_box_original_price_confirm_order)
    TextView mTvFlowBoxOriginalPriceConfirmOrder;
    @BindView(R.id.tv_flow_box_name)
    TextView mTvFlowBoxName;

    /**
     * Taken from the launch extras; submitOrder reads its g_sn, so the goods display and the order
     * both depend on it.
     */
    private LatestProductEntry.DataBean.GoodsBean goodsBean;
    /**
     * Read in initData with -1 when the extra is missing; sent as sp_id on submit.
     */
    private int spId;
    private String fCode;
    private boolean fromFCode;
    /**
     * Holds the price tip, shown only when it has text and the sale and market prices differ.
     */
    @BindView(R.id.tv_flow_box_difference_price_confirm_order)
    TextView mTvFlowBoxDifferencePriceConfirmOrder;

}
