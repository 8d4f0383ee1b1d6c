/*
 * Shows one Kuaibi sell order and lets the user withdraw it. initData takes the order id and
 * status from the launching Intent, shows the cancel button only for status 1, and then calls
 * loadOrderDetail, which fetches the detail over HTTP and passes a successful response to
 * showOrderDetail. showOrderDetail fills the text views and stores the server's order id in the
 * orderId field. cancelOrder sends that field, so a cancel carries an id only after a detail
 * response has been shown. A successful cancel posts an EventBus event and leaves the screen.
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
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.SellKbOredrDeatil;
import com.dravilix.flowminer.bean.eventBean.SellKuaibiCancleOrder;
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

public class SellKuaibiOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_sell_kuaibi_sum)
    TextView mTvSellKuaibiSum;
    @BindView(R.id.tv_sell_kuaibi_type)
    TextView mTvSellKuaibiType;
    @BindView(R.id.tv_sell_kuaibi_status)
    TextView mTvSellKuaibiStatus;
    @BindView(R.id.tv_sell_kuaibi_buy_price)
    TextView mTvSellKuaibiBuyPrice;
    @BindView(R.id.tv_sell_kuaibi_deal_state)
    TextView mTvSellKuaibiDealState;
    @BindView(R.id.tv_sell_kuaibi_pay_sum)
    TextView mTvSellKuaibiPaySum;
    @BindView(R.id.tv_sell_kuaibi_pay_no)
    TextView mTvSellKuaibiPayNo;
    @BindView(R.id.tv_sell_kuaibi_pay_time)
    TextView mTvSellKuaibiPayTime;
    @BindView(R.id.img_sell_kuaibi_record_back)
    ImageButton mImgSellKuaibiRecordBack;
    @BindView(R.id.rl_sell_kuaibi_record_back)
    RelativeLayout mRlSellKuaibiRecordBack;
    @BindView(R.id.btn_sell_kuaibi_cancle_order)
    Button mBtnSellKuaibiCancleOrder;

    /**
     * Set only by showOrderDetail from the server response and read by cancelOrder; it stays null
     * until a detail response has been shown.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_kuaibi_order_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra names the screen that launched this one. Only two tags are recognised; any
        // other tag leaves the id null and the status at -1, so the button is hidden and no
        // request is sent.
        String pageTag = intent.getStringExtra("OrderDetailActivity");//从买卖确认订单或者快币交易记录跳转的
        String mOrderId = null;
        int mStatus = -1;
        if ("SellKuaibiConfirmOrderActivity".equals(pageTag)) {
            String mSellKbOredrDeatil = intent.getStringExtra("SellKuaibiConfirmOrderRes");
            // The confirm-order screen passes the whole order response as a JSON string, parsed
            // here with fastjson.
            SellKbOredrDeatil responseEntry = JSON.parseObject(mSellKbOredrDeatil, SellKbOredrDeatil.class);
            mOrderId = responseEntry.getData().getOrder_id();
            mStatus = responseEntry.getData().getStatus();
        } else if ("RecordKbDealFragment".equals(pageTag)) {
            // The record list passes its item as a Serializable extra, so it must be cast back to
            // the same bean type.
            KbDealRecordEntry.DataBean.ListBean itemListBean = (KbDealRecordEntry.DataBean.ListBean)
                    intent.getSerializableExtra("ItemListBean");
            mOrderId = itemListBean.getOrder_id();
            mStatus = itemListBean.getStatus();
        }

        // Status 1 is the only status that offers cancelling; INVISIBLE keeps the button's space
        // in the layout, unlike GONE.
        if (mStatus == 1) {
            mBtnSellKuaibiCancleOrder.setVisibility(View.VISIBLE);
        } else {
            mBtnSellKuaibiCancleOrder.setVisibility(View.INVISIBLE);
        }

        loadOrderDetail(mOrderId);
    }

    private void loadOrderDetail(String orderId) {
        // A null or empty id skips the request, so the views keep whatever the layout gives them.
        if (!StringUtils.isEmptyOrNull(orderId)) {
            OkHttpUtils.get()
                    .headers(HeadUtil.getHeadMap())
                    .url(Constant.buyAndSellKuaibiRecordOredeDetail + "?order_id=" + orderId + "&new=0")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the screen only shows a toast; there is no retry and
                    // the fields stay unfilled.
                    ToastUtils.showShortToast("网络不可用, 请检查网络");
                }

                @Override
                public void onResponse(String response, int id) {
                    handleOrderDetailResponse(response, id);
                }

                private void handleOrderDetailResponse(String response, int id) {
                    // Success is decided by the response's ok node; otherwise the reason node is
                    // handed to the shared error handler with this activity as context.
                    boolean isOk = ResponceHandleUtil.parserOkNode(response);
                    if (isOk) {
                        showOrderDetail(response);
                    } else {
                        String reason = ResponceHandleUtil.parserReasonNode(response);
                        ResponceErrHandleUtil.parserErrDoc(SellKuaibiOrderDetailActivity.this, reason);
                    }
                }
            });
        }
    }

    private void showOrderDetail(String response) {
        KuaibiOrderDetailResEntry orderDetailResEntry = JSON.parseObject(response, KuaibiOrderDetailResEntry.class);
        KuaibiOrderDetailResEntry.DataBean data = orderDetailResEntry.getData();
        mTvSellKuaibiSum.setText(getResources().getString(R.string.minus_mark)
                .concat(DataFormatUtil.twoDecimalFormat(data.getAmount())));
        mTvSellKuaibiType.setText(data.getOrder_type_title());
        // Statuses 1 and 7 get the red colour; every other status uses black_text_9.
        if (data.getStatus() == 1 || data.getStatus() == 7) {
            mTvSellKuaibiStatus.setTextColor(getResources().getColor(R.color.holo_red_light));
        } else {
            mTvSellKuaibiStatus.setTextColor(getResources().getColor(R.color.black_text_9));
        }
        // The status title is followed by the dealt amount in brackets, so the text reads
        // title(成交<deal amount>快币).
        mTvSellKuaibiStatus.setText(data.getStatus_title().concat("(成交")
                .concat(String.valueOf(data.getDeal_amount()).concat("快币)")));
        mTvSellKuaibiBuyPrice.setText(getResources().getString(R.string.rmb_mark)
                .concat(DataFormatUtil.twoDecimalFormat(data.getPrice())));
        // Shows progress as the dealt amount, a slash, then the total amount.
        mTvSellKuaibiDealState.setText(String.valueOf(data.getDeal_amount()).concat("/")
                .concat(String.valueOf(data.getAmount())));

        mTvSellKuaibiPaySum.setText(getResources().getString(R.string.rmb_mark)
                .concat(DataFormatUtil.twoDecimalFormat(data.getDeal_total_price())));
        // The id comes from the response rather than the Intent, and this is the value a later
        // cancel sends.
        orderId = data.getOrder_id();
        mTvSellKuaibiPayNo.setText(orderId);
        mTvSellKuaibiPayTime.setText(TimerFormatUtil.timeStampToData10(data.getCreate_time()));
    }


    @OnClick({R.id.btn_sell_kuaibi_cancle_order, R.id.rl_sell_kuaibi_record_back, R.id.img_sell_kuaibi_record_back})
    public void onClick(View view) {
        // Both back views lead to the same handleBackPressed call that a successful cancel also
        // uses.
        switch (view.getId()) {
            case R.id.btn_sell_kuaibi_cancle_order:
                //确认还是取消？
                showCancelDialog();
                break;
            case R.id.rl_sell_kuaibi_record_back:
            case R.id.img_sell_kuaibi_record_back:
                handleBackPressed();
                break;
        }
    }

    private void showCancelDialog() {
        // The button labelled 取消 only closes the dialog, while the one labelled 确认 starts the
        // cancel. The dialog is passed along so it stays open until the request answers.
        new NoTitleTwoButtonDialog.Builder(SellKuaibiOrderDetailActivity.this)
                .setMessage("成功撤单后, 将解冻未出售的快币, 是否撤单?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(dialog);
            }
        }).create().show();
    }

    private void cancelOrder(final DialogInterface dialog) {
        OkHttpUtils.postString()
                .headers(HeadUtil.getHeadMap())
                .url(Constant.kuaibikDealCancleOrder)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new KuaibiCancleOrder("2", orderId)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dismiss is skipped once the activity is finishing, so a late callback does
                // not touch a dialog whose window is going away.
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                ToastUtils.showShortToast("网络不可用，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                handleCancelResponse(response, id);
            }

            private void handleCancelResponse(String response, int id) {
                boolean isOk = ResponceHandleUtil.parserOkNode(response);
                // The dialog is closed before the result is checked, so it goes away on both
                // success and failure.
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                if (isOk) {
                    ToastUtils.showShortToast("撤单成功");
                    // Other screens subscribed on the default EventBus receive this event before
                    // the activity leaves.
                    EventBus.getDefault().post(new SellKuaibiCancleOrder(true));
                    handleBackPressed();
                } else {
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    ResponceErrHandleUtil.parserErrDoc(SellKuaibiOrderDetailActivity.this, reason);
                }
            }
        });
    }
}
