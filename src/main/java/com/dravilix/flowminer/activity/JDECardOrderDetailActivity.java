/*
 * Shows the details of one card order passed in through the intent; the screen's only actions lead
 * back. The "OrderActivity" extra decides whether the finish button is shown. The
 * "JDECardOrderDetailRes" extra carries the order response as JSON, which is parsed into
 * ExchangeRechargeEnrty and copied into the text views.
 */
package com.dravilix.flowminer.activity;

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

//京E卡订单详情
public class JDECardOrderDetailActivity extends BaseActivity {

    @BindView(R.id.img_jdecard_order_detail_back)
    ImageButton mImgJdecardOrderDetailBack;
    @BindView(R.id.tv_jdecard_order_detail_shop_type)
    TextView mTvJdecardOrderDetailShopType;
    @BindView(R.id.tv_jdecard_order_detail_card_number)
    TextView mTvJdecardOrderDetailCardNumber;
    @BindView(R.id.tv_jdecard_order_detail_card_pwd)
    TextView mTvJdecardOrderDetailCardPwd;
    @BindView(R.id.tv_jdecard_order_detail_timestamp)
    TextView mTvJdecardOrderDetailTimestamp;
    @BindView(R.id.tv_jdecard_order_detail_pay_num)
    TextView mTvJdecardOrderDetailPayNum;
    @BindView(R.id.tv_jdecard_order_detail_order_number)
    TextView mTvJdecardOrderDetailOrderNumber;
    @BindView(R.id.tv_jdecard_order_detail_order_state)
    TextView mTvJdecardOrderDetailOrderState;
    @BindView(R.id.btn_jdecard_order_detail_finish)
    Button mBtnJdecardOrderDetailFinish;
    @BindView(R.id.fl_jdecard_order_detail_finish)
    FrameLayout mFlJdecardOrderDetailFinish;
    @BindView(R.id.rl_jdecard_order_detail_back)
    RelativeLayout mRlJdecardOrderDetailBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jdecard_order_detail;
    }

    @Override
    public void initView() {

        // Only the two known caller names change visibility; a missing or different value leaves
        // the finish button and its frame as the layout defines them.
        String order = getIntent().getStringExtra("OrderActivity");

        if ("RechargeConfirmOrderActivity".equals(order)) {
            mFlJdecardOrderDetailFinish.setVisibility(View.VISIBLE);
            mBtnJdecardOrderDetailFinish.setVisibility(View.VISIBLE);
        } else if ("ExchangeRecordActivity".equals(order)) {
            mFlJdecardOrderDetailFinish.setVisibility(View.GONE);
            mBtnJdecardOrderDetailFinish.setVisibility(View.GONE);
        }

        // The data object of the parsed response supplies every value shown below, so the extra
        // must hold a response that contains one.
        String res = getIntent().getStringExtra("JDECardOrderDetailRes");
        ExchangeRechargeEnrty exchangeRechargeEnrty = JSON.parseObject(res, ExchangeRechargeEnrty.class);

        ExchangeRechargeEnrty.DataBean data = exchangeRechargeEnrty.getData();
        mTvJdecardOrderDetailShopType.setText(data.getProduct_name());
        mTvJdecardOrderDetailCardNumber.setText(data.getCard_num());
        mTvJdecardOrderDetailCardPwd.setText(data.getCard_pass());
        // ts is formatted by TimerFormatUtil.timeStampToData10 and deno is shown with two decimals
        // through DataFormatUtil; the other values are set exactly as received.
        mTvJdecardOrderDetailTimestamp.setText(TimerFormatUtil.timeStampToData10(data.getTs()));
        mTvJdecardOrderDetailPayNum.setText(DataFormatUtil.twoDecimalFormat(data.getDeno()));
        mTvJdecardOrderDetailOrderNumber.setText(data.getOrder_num());
        mTvJdecardOrderDetailOrderState.setText(data.getStatus());
    }

    /**
     * All three views, including the finish button, lead back through handleBackPressed; the
     * screen has no other click action.
     */
    @OnClick({R.id.rl_jdecard_order_detail_back, R.id.img_jdecard_order_detail_back, R.id.btn_jdecard_order_detail_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_jdecard_order_detail_back:
            case R.id.img_jdecard_order_detail_back:
            case R.id.btn_jdecard_order_detail_finish:
                handleBackPressed();
                break;
        }
    }
}
