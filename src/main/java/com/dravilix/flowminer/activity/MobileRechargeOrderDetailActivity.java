/*
 * Shows the details of one mobile recharge order that the calling screen passed in as Intent
 * extras. initData reads which screen opened it and uses that to show or hide the finish button.
 * It then parses a JSON string extra into an ExchangeRechargeEnrty and copies its data fields into
 * the text views. Every click handled by onClick leads back through handleBackPressed.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.responseEntry.ExchangeRechargeEnrty;
import com.dravilix.flowminer.util.DataFormatUtil;
import com.dravilix.flowminer.util.TimerFormatUtil;

public class MobileRechargeOrderDetailActivity extends BaseActivity {

    /**
     * These fields are filled in by MobileRechargeOrderDetailActivity_ViewBinding, so they must
     * not be private.
     */
    @BindView(R.id.img_mobile_recharge_order_detail_back)
    ImageButton mImgMobileRechargeOrderDetailBack;
    @BindView(R.id.rl_mobile_recharge_order_detail_back)
    RelativeLayout mRlMobileRechargeOrderDetailBack;
    @BindView(R.id.tv_mobile_recharge_order_detail_shop_type)
    TextView mTvMobileRechargeOrderDetailShopType;
    @BindView(R.id.tv_mobile_recharge_order_detail_card_number)
    TextView mTvMobileRechargeOrderDetailCardNumber;
    @BindView(R.id.tv_mobile_recharge_order_detail_timestamp)
    TextView mTvMobileRechargeOrderDetailTimestamp;
    @BindView(R.id.tv_mobile_recharge_order_detail_pay_num)
    TextView mTvMobileRechargeOrderDetailPayNum;
    @BindView(R.id.tv_mobile_recharge_order_detail_order_number)
    TextView mTvMobileRechargeOrderDetailOrderNumber;
    @BindView(R.id.tv_mobile_recharge_order_detail_order_state)
    TextView mTvMobileRechargeOrderDetailOrderState;

    @BindView(R.id.fl_mobile_recharge_order_detail_finish)
    FrameLayout mFlMobileRechargeOrderDetailFinish;
    @BindView(R.id.btn_mobile_recharge_order_detail_finish)
    Button mBtnMobileRechargeOrderDetailFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_recharge_order_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The "OrderActivity" extra holds the name of the calling screen. For any value other than
        // the two checked below, including a missing extra, the layout's own visibility is kept.
        String activityName = intent.getStringExtra("OrderActivity");
        // the finish button is only shown when coming from the order confirmation
        if ("RechargeConfirmOrderActivity".equals(activityName)) {
            mFlMobileRechargeOrderDetailFinish.setVisibility(View.VISIBLE);
            mBtnMobileRechargeOrderDetailFinish.setVisibility(View.VISIBLE);
        } else if ("ExchangeRecordActivity".equals(activityName)) {
            mFlMobileRechargeOrderDetailFinish.setVisibility(View.GONE);
            mBtnMobileRechargeOrderDetailFinish.setVisibility(View.GONE);
        }
        // The "MobileRechargeOrderDetailRes" extra must hold the JSON response text, and the code
        // expects a non-empty data object inside it.
        String res = intent.getStringExtra("MobileRechargeOrderDetailRes");
        // fastjson maps the JSON keys onto the entry's properties. getData() is then read without
        // a check, so the response must carry data.
        ExchangeRechargeEnrty exchangeRechargeEnrty = JSON.parseObject(res, ExchangeRechargeEnrty.class);
        ExchangeRechargeEnrty.DataBean data = exchangeRechargeEnrty.getData();
        mTvMobileRechargeOrderDetailShopType.setText(data.getProduct_name());
        mTvMobileRechargeOrderDetailCardNumber.setText(data.getCard_num());
        // The raw timestamp and the amount go through the util formatters, while the other fields
        // are shown exactly as stored.
        mTvMobileRechargeOrderDetailTimestamp.setText(TimerFormatUtil.timeStampToData10(data.getTs()));
        mTvMobileRechargeOrderDetailPayNum.setText(DataFormatUtil.twoDecimalFormat(data.getDeno()));
        mTvMobileRechargeOrderDetailOrderNumber.setText(data.getOrder_num());
        mTvMobileRechargeOrderDetailOrderState.setText(data.getStatus());
    }

    /**
     * This id list decides which three views the generated binding attaches listeners to.
     */
    @OnClick({R.id.rl_mobile_recharge_order_detail_back, R.id.img_mobile_recharge_order_detail_back, R.id.btn_mobile_recharge_order_detail_finish})
    public void onClick(View view) {
        // The back image, the back layout and the finish button all take the same path, so they
        // share one branch. Any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_mobile_recharge_order_detail_back:
            case R.id.img_mobile_recharge_order_detail_back:
            case R.id.btn_mobile_recharge_order_detail_finish:
                handleBackPressed();
                break;
        }
    }
}
