/*
 * Shows the details of one order and lets the user cancel it. initData reads from the intent which
 * screen started this one. It takes the order's status and id either from a JSON string or from a
 * serialized list item, shows the cancel button only for status 1, and calls loadOrderDetail.
 * loadOrderDetail fetches the order from the server, and on an ok response showOrderDetail fills
 * the text views and stores the order id in orderId. The confirming choice in the cancel dialog
 * posts a cancel request built from orderId, and a successful cancel is posted on the default
 * EventBus before handleBackPressed runs.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import com.dravilix.flowminer.bean.BuyKbOredrDeatil;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.BuyKuaibiCancleOrder;
import com.dravilix.flowminer.bean.record.KbDealRecordEntry;
import com.dravilix.flowminer.bean.requestEntry.KuaibiCancleOrder;
import com.dravilix.flowminer.bean.responseEntry.buyandsellkuaibiResEntry.KuaibiOrderDetailResEntry;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class BuyKuaibiOrderDetailActivity extends BaseActivity {

    /**
     * These views are filled in by BuyKuaibiOrderDetailActivity_ViewBinding and are null after its
     * unbind.
     */
    @BindView(R.id.img_buy_kuaibi_record_back)
    ImageButton mImgBuyKuaibiRecordBack;
    @BindView(R.id.rl_buy_kuaibi_record_back)
    RelativeLayout mRlBuyKuaibiRecordBack;
    @BindView(R.id.tv_buy_kuaibi_sum)
    TextView mTvBuyKuaibiSum;
    @BindView(R.id.tv_buy_kuaibi_type)
    TextView mTvBuyKuaibiType;
    @BindView(R.id.tv_buy_kuaibi_status)
    TextView mTvBuyKuaibiStatus;
    @BindView(R.id.tv_buy_kuaibi_buy_price)
    TextView mTvBuyKuaibiBuyPrice;
    @BindView(R.id.tv_buy_kuaibi_deal_state)
    TextView mTvBuyKuaibiDealState;
    @BindView(R.id.tv_buy_kuaibi_pay_sum)
    TextView mTvBuyKuaibiPaySum;
    @BindView(R.id.tv_buy_kuaibi_reback_sum)
    TextView mTvBuyKuaibiRebackSum;
    @BindView(R.id.tv_buy_kuaibi_pay_no)
    TextView mTvBuyKuaibiPayNo;
    @BindView(R.id.tv_buy_kuaibi_pay_time)
    TextView mTvBuyKuaibiPayTime;
    @BindView(R.id.btn_buy_kuaibi_cancle_order)
    Button mBtnBuyKuaibiCancleOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_kuaibi_order_detail;
    }

    /**
     * Holds the order id from the server's detail response and is set only in showOrderDetail.
     * cancelOrder reads it, so it stays null until a detail response has been shown.
     */
    private String orderId;

    @Override
    public void initData() {
        // Defaults apply when the starting screen matches neither known value. Status -1 hides the
        // cancel button, and a null id makes loadOrderDetail return without sending a request.
        int statusCode = -1;
        String orderID = null;
        Intent intent = getIntent();
        // This extra names the screen that started this one and decides which other extra holds
        // the order.
        String oriActivityZhuangtai = intent.getStringExtra("OrderDetailActivity");
        if ("BuyKuaibiConfirmOrderActivity".equals(oriActivityZhuangtai)) {
            // From the confirm-order screen, the order arrives as the raw JSON response string and
            // is parsed with fastjson into BuyKbOredrDeatil.
            String buyKuaibiRes = intent.getStringExtra("BuyKuaibiConfirmOrderRes");
            //请求成功, 获取请求的返回值
            BuyKbOredrDeatil buyKbOredrDeatil = JSON.parseObject(buyKuaibiRes, BuyKbOredrDeatil.class);
            statusCode = buyKbOredrDeatil.getData().getStatus();
            orderID = buyKbOredrDeatil.getData().getOrder_id();
        } else if ("RecordKbDealFragment".equals(oriActivityZhuangtai)) {
            // From the record list, the order arrives as a Serializable list item. Only its status
            // and id are read here; everything else comes from the detail request.
            KbDealRecordEntry.DataBean.ListBean parcelableExtra = (KbDealRecordEntry.DataBean.ListBean) intent.getSerializableExtra("ItemListBean");
            statusCode = parcelableExtra.getStatus();
            orderID = parcelableExtra.getOrder_id();
        }


        // Only status 1 offers cancellation. INVISIBLE keeps the button's space in the layout,
        // whereas GONE would collapse it.
        if (statusCode == 1) {
            mBtnBuyKuaibiCancleOrder.setVisibility(View.VISIBLE);
        } else {
            mBtnBuyKuaibiCancleOrder.setVisibility(View.INVISIBLE);
        }

        // The detail request runs even for orders that cannot be cancelled, since it is what fills
        // every text view.
        loadOrderDetail(orderID);
    }

    private void loadOrderDetail(String ordeId) {
        // An empty or null id is dropped here, so nothing is requested and the views keep their
        // layout defaults.
        if (StringUtils.isEmptyOrNull(ordeId)) {
            return;
        }

        // Sends a GET with the shared header map, appending the id to the query string without
        // encoding, along with new=0.
        OkHttpUtils
                .get()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.buyAndSellKuaibiRecordOredeDetail + "?order_id=" + ordeId + "&new=0")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        handleOrderDetailResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows only a toast; there is no retry, and the views
                        // stay unfilled.
                        ToastUtils.showShortToast("网络不可用, 请检查网络");
                    }

                    public void handleOrderDetailResponse(String response, int id) {
                        // A response whose ok node is false is not parsed as a detail. Its reason
                        // text goes to parserErrDoc, which reports it against this activity.
                        boolean isOk = ResponceHandleUtil.parserOkNode(response);
                        if (!isOk) {
                            //请求失败, 获取失败的原因
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            ResponceErrHandleUtil.parserErrDoc(BuyKuaibiOrderDetailActivity.this, reason);
                            return;
                        }

                        showOrderDetail(response);
                    }
                });
    }

    private void showOrderDetail(String response) {
        // Parsed with fastjson; the response must contain a data node, because getData() is
        // dereferenced immediately.
        KuaibiOrderDetailResEntry kuaibiOrderDetailResEntry = JSON.parseObject(response, KuaibiOrderDetailResEntry.class);
        KuaibiOrderDetailResEntry.DataBean data = kuaibiOrderDetailResEntry.getData();
        String payNum = data.getOrder_id();
        // This is the id that cancelOrder later sends, taken from the server response rather than
        // from the intent.
        orderId = payNum;
        String payTime = TimerFormatUtil.timeStampToData10(data.getCreate_time());
        mTvBuyKuaibiSum.setText(getResources().getString(R.string.plus_mark).concat(DataFormatUtil.twoDecimalFormat(data.getAmount())));
        mTvBuyKuaibiType.setText(data.getOrder_type_title());
        // Statuses 1 and 7 are drawn in holo_red_light, and every other status in black_text_9.
        if (data.getStatus() == 1 || data.getStatus() == 7) {
            mTvBuyKuaibiStatus.setTextColor(getResources().getColor(R.color.holo_red_light));
        } else {
            mTvBuyKuaibiStatus.setTextColor(getResources().getColor(R.color.black_text_9));
        }
        // Joins the server's status title with the dealt amount. For example, title T and
        // deal_amount 30 give "T(成交30快币)".
        mTvBuyKuaibiStatus.setText(data.getStatus_title().concat("(成交").concat(String.valueOf(data.getDeal_amount())).concat("快币)"));
        mTvBuyKuaibiBuyPrice.setText(getResources().getString(R.string.rmb_mark).concat(DataFormatUtil.twoDecimalFormat(data.getPrice())));
        // Shows dealt over total; for example, deal_amount 30 and amount 100 show "30/100".
        mTvBuyKuaibiDealState.setText(String.valueOf(data.getDeal_amount()).concat("/").concat(String.valueOf(data.getAmount())));
        // The locked and refund amounts are each prefixed with the rmb_mark string and formatted
        // by twoDecimalFormat.
        mTvBuyKuaibiPaySum.setText(getResources().getString(R.string.rmb_mark).concat(DataFormatUtil.twoDecimalFormat(data.getLock_amount())));
        mTvBuyKuaibiRebackSum.setText(getResources().getString(R.string.rmb_mark).concat(DataFormatUtil.twoDecimalFormat(data.getRefund_amount())));
        mTvBuyKuaibiPayNo.setText(payNum);
        mTvBuyKuaibiPayTime.setText(payTime);
    }

    @OnClick({R.id.img_buy_kuaibi_record_back, R.id.rl_buy_kuaibi_record_back, R.id.btn_buy_kuaibi_cancle_order})
    public void onClick(View view) {
        // The two back views share one branch, so either id triggers the same handling.
        switch (view.getId()) {
            case R.id.img_buy_kuaibi_record_back:
            case R.id.rl_buy_kuaibi_record_back:
                handleBackPressed();
                break;

            case R.id.btn_buy_kuaibi_cancle_order:
                showCancelDialog();
                break;
        }
    }

    private void showCancelDialog() {
        // The button labelled 取消 only dismisses the dialog. The request is sent only from the 确认
        // button, which is passed to setNegativeButton.
        new NoTitleTwoButtonDialog.Builder(this)
                .setMessage("撤单后, 未成交的零钱即时解冻, 是否撤单?")
                .setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is passed to cancelOrder so it stays open while the
                                // request is in flight and is dismissed in either callback.
                                cancelOrder(dialog);
                            }
                        }).create().show();
    }

    private void cancelOrder(final DialogInterface dialog) {
        // The body is a KuaibiCancleOrder built from "1" and orderId, serialized to JSON by Gson
        // and posted with a UTF-8 JSON content type.
        KuaibiCancleOrder kuaibiCancleOrder = new KuaibiCancleOrder("1", orderId);
        Gson jsonEncoder = new Gson();
        String kuaibiCancle = jsonEncoder.toJson(kuaibiCancleOrder);

        OkHttpUtils
                .postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kuaibikDealCancleOrder)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(kuaibiCancle)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        handleCancelResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed only while the activity is not finishing; the
                        // toast is shown either way.
                        if (null != dialog && !isFinishing()) {
                            dialog.dismiss();
                        }
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                    }

                    public void handleCancelResponse(String response, int id) {
                        boolean isOk = ResponceHandleUtil.parserOkNode(response);
                        // The dialog is closed before the result is checked, so it goes away on
                        // both success and server-side failure.
                        if (null != dialog && !isFinishing()) {
                            dialog.dismiss();
                        }
                        if (isOk) {//当撤单请求成功后, 发送事件订阅者知道
                            ToastUtils.showShortToast("撤单成功");
                            // Posted on the default EventBus before leaving, so any subscriber
                            // registered for BuyKuaibiCancleOrder receives it.
                            EventBus.getDefault().post(new BuyKuaibiCancleOrder(true));
                            //结束当前页面
                            handleBackPressed();
                        } else {
                            //失败, 获取错误信息
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            // On failure the screen stays open, and the reason goes to
                            // parserErrDoc as it does for a failed detail load.
                            ResponceErrHandleUtil.parserErrDoc(BuyKuaibiOrderDetailActivity.this, reason);
                        }
                    }

                });
    }
}
