/*
 * Displays one flow-box order that arrives as a serialized FlowBoxOrderDetailEntry in the
 * launching Intent, and handles the screen's actions: paying now, copying the tracking number,
 * showing the remark, opening a customer-service chat and going back. initData fills every view
 * from the entry and saves remark and orderSn, which the click handlers read later; if the entry
 * has no data, both stay null. The pay flow runs from requestPayCheck through handlePayCheck to
 * wechatPay. requestPayCheck shows loadingDialog and queries the pay-check URL for orderSn.
 * wechatPay builds a PayReq from the returned JSON, sends it and saves the order number in
 * preferences. Every failure path, and the end of wechatPay, dismisses the dialog only if it is
 * added and the activity is not finishing.
 */
package com.dravilix.flowminer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxConfirmOrderEntry;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FlowBoxOrderDetailEntry;
import com.dravilix.flowminer.manager.MinerApplicationLike;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FBoxOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_flow_box_order_detail_type_title)
    TextView mTvFlowBoxOrderDetailTypeTitle;
    @BindView(R.id.tv_flow_box_order_detail_type_color)
    TextView mTvFlowBoxOrderDetailTypeColor;
    @BindView(R.id.img_flow_box_order_detail)
    ImageView mImgFlowBoxOrderDetail;
    @BindView(R.id.tv_flow_box_order_detail_off_price)
    TextView mTvFlowBoxOrderDetailOffPrice;
    @BindView(R.id.tv_flow_box_order_detail_name)
    TextView mTvFlowBoxOrderDetailName;
    @BindView(R.id.tv_flow_box_order_detail_color)
    TextView mTvFlowBoxOrderDetailColor;
    @BindView(R.id.tv_flow_box_order_detail_num)
    TextView mTvFlowBoxOrderDetailNum;
    @BindView(R.id.tv_flow_box_order_detail_sum)
    TextView mTvFlowBoxOrderDetailSum;
    @BindView(R.id.rl_flow_box_order_detail_customer_service)
    RelativeLayout mRllowBoxOrderDetailCustomerService;
    @BindView(R.id.img_flow_box_order_detail_back)
    ImageButton mImgFlowBoxOrderDetailBack;
    @BindView(R.id.rl_flow_box_order_detail_back)
    RelativeLayout mRlFlowBoxOrderDetailBack;
    @BindView(R.id.img_flow_box_order_detail_status_yiwen)
    ImageButton mImgFlowBoxOrderDetailStatusYiWen;
    @BindView(R.id.rl_flow_box_order_detail_status_yiwen)
    RelativeLayout mRlFlowBoxOrderDetailStatusYiWen;
    @BindView(R.id.tv_flow_box_order_detail_status)
    TextView mTvFlowBoxOrderDetailStatus;
    @BindView(R.id.rl_flow_box_order_detail_pay_now)
    RelativeLayout mRllowBoxOrderDetailPayNow;
    @BindView(R.id.tv_flow_box_order_detail_type_num)
    TextView mTvFlowBoxOrderDetailTypeNum;
    @BindView(R.id.tv_flow_box_order_detail_consignee)
    TextView mTvFlowBoxOrderDetailConsignee;
    @BindView(R.id.tv_flow_box_order_detail_phone)
    TextView mTvFlowBoxOrderDetailPhone;
    @BindView(R.id.tv_flow_box_order_detail_address)
    TextView mTvFlowBoxOrderDetailAddress;
    @BindView(R.id.tv_flow_box_order_detail_express_name)
    TextView mTvFlowBoxOrderDetailExpressName;
    @BindView(R.id.rl_flow_box_order_detail_express_name)
    RelativeLayout mRlFlowBoxOrderDetailExpressName;
    @BindView(R.id.rl_flow_box_order_detail_express_no)
    RelativeLayout mRllowBoxOrderDetailExpressNo;
    @BindView(R.id.tv_flow_box_order_detail_pay_no)
    TextView mTvFlowBoxOrderDetailPayNo;
    @BindView(R.id.tv_flow_box_order_detail_pay_time)
    TextView mTvFlowBoxOrderDetailPayTime;
    @BindView(R.id.tv_flow_box_order_detail_express_no)
    TextView mTvFlowBoxOrderDetailExpressNo;
    @BindView(R.id.tv_flow_box_order_detail_express_no_copy)
    TextView mLFlowBoxOrderDetailExpressNoCopy;
    /**
     * Filled from the order data in initData and shown as a toast by the two question-mark views;
     * it stays null if the entry carried no data.
     */
    private String remark;
    /**
     * Created in initData; requestPayCheck adds it, and each exit of the pay flow dismisses it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set from the order data in initData and sent as the o_sn query value; wechatPay then
     * overwrites it with the o_sn returned by the pay check.
     */
    private String orderSn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_box_order_detail;
    }

    @Override
    public void initData() {
        // A new dialog instance is created every time initData runs. requestPayCheck's isAdded
        // check only protects against adding this same instance twice.
        loadingDialog = LoadingDialog.newInstance("请稍后");
//        加载中的旋转动画
        Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        // A LinearInterpolator keeps the rotation at a constant speed instead of the default
        // ease-in/ease-out.
        LinearInterpolator interpolator = new LinearInterpolator();
        loadingAnim.setInterpolator(interpolator);

        Intent intent = getIntent();
        // The caller must put a FlowBoxOrderDetailEntry under the key "fbOrderDetailEntry",
        // because the result is cast and dereferenced with no check.
        FlowBoxOrderDetailEntry likeListEntry = (FlowBoxOrderDetailEntry) intent.getSerializableExtra("fbOrderDetailEntry");
        FlowBoxOrderDetailEntry.DataBean data = likeListEntry.getData();
        if (data != null) {
            Glide.with(this).load(data.getG_pic()).placeholder(R.mipmap.flow_box_default_icon).centerCrop().error(R.mipmap.flow_box_default_icon).into(mImgFlowBoxOrderDetail);
            // Prices are joined as strings, not formatted: a price of "99.00" shows as "¥ 99.00",
            // and a total_price of "99.00" below shows as "-99.00".
            mTvFlowBoxOrderDetailOffPrice.setText("¥ ".concat(data.getPrice()));
            mTvFlowBoxOrderDetailName.setText(data.getP_title());
            mTvFlowBoxOrderDetailColor.setText(data.getColor());
            // The amount is converted with String.valueOf, so an amount of 2 shows as "×2"; the
            // same text is put into both the item row and the type row.
            mTvFlowBoxOrderDetailNum.setText("×".concat(String.valueOf(data.getAmount())));
            mTvFlowBoxOrderDetailSum.setText("-".concat(data.getTotal_price()));
            mTvFlowBoxOrderDetailTypeTitle.setText(data.getP_title());
            mTvFlowBoxOrderDetailTypeColor.setText(data.getColor());
            mTvFlowBoxOrderDetailTypeNum.setText("×".concat(String.valueOf(data.getAmount())));
            int orderStatus = data.getOrder_status();
            // Statuses 0 and 1 draw the status title in text_red, and every other status uses
            // black_text_9; the title text itself comes from the server.
            if (orderStatus == 0 || orderStatus == 1) {
                mTvFlowBoxOrderDetailStatus.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                mTvFlowBoxOrderDetailStatus.setTextColor(getResources().getColor(R.color.black_text_9));
            }
            mTvFlowBoxOrderDetailStatus.setText(data.getOrder_status_title());

            FlowBoxOrderDetailEntry.DataBean.ShippingBean shipping = data.getShipping();

            // Status 0 shows only the pay-now row. Status 3 shows the carrier-name and
            // tracking-number rows, filled from shipping. Every other status hides all three rows.
            if (orderStatus == 0) {
                mRllowBoxOrderDetailPayNow.setVisibility(View.VISIBLE);
                mRlFlowBoxOrderDetailExpressName.setVisibility(View.GONE);
                mRllowBoxOrderDetailExpressNo.setVisibility(View.GONE);
            } else if (orderStatus == 3) {
                mRllowBoxOrderDetailPayNow.setVisibility(View.GONE);
                mRlFlowBoxOrderDetailExpressName.setVisibility(View.VISIBLE);
                mRllowBoxOrderDetailExpressNo.setVisibility(View.VISIBLE);
                mTvFlowBoxOrderDetailExpressName.setText(shipping.getShipping_com());
                mTvFlowBoxOrderDetailExpressNo.setText(shipping.getShipping_num());
            } else {
                mRllowBoxOrderDetailPayNow.setVisibility(View.GONE);
                mRlFlowBoxOrderDetailExpressName.setVisibility(View.GONE);
                mRllowBoxOrderDetailExpressNo.setVisibility(View.GONE);
            }
            // This check is independent of the one above: only status 4 shows the question-mark
            // view, whose click shows remark as a toast.
            if (orderStatus == 4) {
                mRlFlowBoxOrderDetailStatusYiWen.setVisibility(View.VISIBLE);
            } else {
                mRlFlowBoxOrderDetailStatusYiWen.setVisibility(View.GONE);
            }
            // The consignee, phone and address are filled from shipping for every status, not only
            // for status 3.
            mTvFlowBoxOrderDetailConsignee.setText(shipping.getConsignee());
            mTvFlowBoxOrderDetailPhone.setText(shipping.getTel());
            mTvFlowBoxOrderDetailAddress.setText(shipping.getAddress());
            mTvFlowBoxOrderDetailPayNo.setText(data.getO_sn());
            // created_at is passed as-is to TimerFormatUtil.timeStampToData10, which produces the
            // displayed text.
            mTvFlowBoxOrderDetailPayTime.setText(TimerFormatUtil.timeStampToData10(data.getCreated_at()));
            remark = data.getRemark();
            orderSn = data.getO_sn();
        }
    }

    /**
     * One handler covers seven ids. The back action and the remark action each have two ids, a
     * layout and an image, so tapping either view does the same thing.
     */
    @OnClick({R.id.rl_flow_box_order_detail_back, R.id.img_flow_box_order_detail_back, R.id.rl_flow_box_order_detail_status_yiwen, R.id.img_flow_box_order_detail_status_yiwen, R.id.rl_flow_box_order_detail_customer_service, R.id.rl_flow_box_order_detail_pay_now, R.id.tv_flow_box_order_detail_express_no_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_flow_box_order_detail_pay_now://点击立即支付
                requestPayCheck();
                break;
            case R.id.tv_flow_box_order_detail_express_no_copy://复制快递单号
                copyExpressNo();
                break;
            case R.id.rl_flow_box_order_detail_back://返回
            case R.id.img_flow_box_order_detail_back://返回
                handleBackPressed();
                break;
            case R.id.rl_flow_box_order_detail_status_yiwen://点击问号，提示吐槽的内容
            case R.id.img_flow_box_order_detail_status_yiwen:
                ToastUtils.showShortToast(remark);
                break;
            case R.id.rl_flow_box_order_detail_customer_service://点击客服
                openQqChat();
                break;
        }
    }

    private void requestPayCheck() {
        // The dialog is added only while isAdded() is false. The pay-check request below is sent either
        // way.
        if (!loadingDialog.isAdded()) {
            // commitAllowingStateLoss does not throw if the activity has already saved its state;
            // in that case the dialog may be missing after a state restore.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(loadingDialog, "mFlowBoxConfirmDialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The query is built by plain concatenation: orderSn "A123" gives payCheckProductUrl +
        // "?o_sn=A123". A null orderSn gives the text "null" as the value.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.payCheckProductUrl + "?o_sn=" + orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast and dismisses the dialog; no retry
                        // is made.
                        ToastUtils.showShortToast("网络不可用");
                        if (loadingDialog != null && loadingDialog.isAdded()) {//判断是否 加载了
                            if (!isFinishing()) {//判断该界面是否已经结束了
                                loadingDialog.dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The callback delegates to handlePayCheck, which has the raw response
                        // body and the request id.
                        handlePayCheck(response, id);
                    }

                    public void handlePayCheck(String o, int id) {
                        // On an ok response, dismissing the dialog is left to wechatPay. Otherwise
                        // the reason node is handed to ResponceErrHandleUtil and the dialog is
                        // dismissed here.
                        boolean ok = ResponceHandleUtil.parserOkNode(o);
                        if (ok) {
                            wechatPay(o);
                        } else {
                            String reason = ResponceHandleUtil.parserReasonNode(o);
                            ResponceErrHandleUtil.parserErrDoc(FBoxOrderDetailActivity.this, reason);
                            if (loadingDialog != null && loadingDialog.isAdded()) {//判断是否 加载了
                                if (!isFinishing()) {//判断该界面是否已经结束了
                                    loadingDialog.dismissAllowingStateLoss();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 启动微信支付
     *
     * @param o 支付校验接口返回的json
     */
    private void wechatPay(String o) {
        // Uses the app-wide API instance held in MinerApplicationLike. If isWXAppSupportAPI
        // reports no usable app, the method shows a toast, dismisses the dialog and returns before
        // parsing the response.
        final IWXAPI api = MinerApplicationLike.mWeChatApi;//判断有没有安装微信
        if (!api.isWXAppSupportAPI()) {
            ToastUtils.showShortToast("未安装微信或安装的版本不支持");
            if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                loadingDialog.dismissAllowingStateLoss();
            }
            return;
        }

        // fastjson maps the pay-check JSON onto FlowBoxConfirmOrderEntry. Each PayReq field is
        // copied from its data node, and the timestamp is turned into a string by concatenation.
        FlowBoxConfirmOrderEntry confirmEntry = JSON.parseObject(o,FlowBoxConfirmOrderEntry.class);
        FlowBoxConfirmOrderEntry.DataBean data = confirmEntry.getData();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp()+"";
        // packageValue is the fixed value "Sign=WXPay" rather than a field from the response.
        req.packageValue = "Sign=WXPay";
        req.sign = data.getSign();
        // sendReq only hands the request to the other app; the payment result is not delivered to
        // this activity.
        api.sendReq(req);
        // The order number returned by the pay check replaces orderSn. It is stored under
        // "flow_box_order_num", and "pay_from" is set to "4"; this class never reads either value
        // back.
        orderSn = data.getO_sn();
        SpUtils.putString(UiUtils.getContext(), "flow_box_order_num", orderSn);
        SpUtils.putString(UiUtils.getContext(), "pay_from", "4");

        //隐藏加载Dialog
        if (loadingDialog != null && loadingDialog.isAdded()) {//判断是否 加载了
            // The dialog is closed right after the request is sent, not after the payment
            // finishes.
            if (!isFinishing()) {//判断该界面是否已经结束了
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 点击客服，打开qq聊天
     */
    private void openQqChat() {
        try {
            // Launches a chat through an ACTION_VIEW intent on the mqqwpa URI. Any exception from
            // building or starting it is caught and reported as a toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1"));
            ActivityUtil.toAnotherActivityForIntent(this, intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("未安装QQ或安装的版本不支持");
        }
    }


    /**
     * 复制快递单号
     */
    private void copyExpressNo() {
        // The number is read back from the text view, so only what initData set for status 3 can
        // be copied. Text that is empty after trimming copies nothing and shows no toast.
        String expressNo = mTvFlowBoxOrderDetailExpressNo.getText().toString().trim();
        if (!StringUtils.isEmptyOrNull(expressNo)) {
            ClipboardManager cm = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
            // The clip is created with a null label, and its plain-text content replaces the
            // current primary clip.
            ClipData mClipData = ClipData.newPlainText(null, expressNo);
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShortToast("复制成功");
        }
    }
}
