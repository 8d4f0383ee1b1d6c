/*
 * Shows one recharge record. initData reads a serialized list item from the launching intent and
 * writes its fields into the bound text views, and both back controls route to handleBackPressed.
 * The item's deno value appears twice: once as the credited amount and once as the paid sum.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.record.RechargeRecordEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;

/**
 * 充值详情
 */

public class RechargeRecordDetailActivity extends BaseActivity {

    @BindView(R.id.img_rrecharge_record_back)
    ImageButton mImgRrechargeRecordBack;
    @BindView(R.id.rl_rrecharge_record_back)
    RelativeLayout mRlRrechargeRecordBack;
    @BindView(R.id.tv_kb_recharge_in)
    TextView mTvKbRechargeIn;
    @BindView(R.id.tv_kb_recharge_type)
    TextView mTvKbRechargeType;
    @BindView(R.id.tv_kb_recharge_status)
    TextView mTvKbRechargeStatus;
    @BindView(R.id.tv_kb_recharge_pay_sum)
    TextView mTvKbRechargePaySum;
    @BindView(R.id.tv_kb_recharge_pay_type)
    TextView mTvKbRechargePayType;
    @BindView(R.id.tv_kb_recharge_pay_no)
    TextView mTvKbRechargePayNo;
    @BindView(R.id.tv_kb_recharge_pay_time)
    TextView mTvKbRechargePayTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Reads the item stored under the key RRecordDetailItem and casts it straight to the
        // recharge ListBean type, so a different Serializable under that key fails the cast.
        RechargeRecordEntry.DataBean.ListBean detailItem = (RechargeRecordEntry.DataBean.ListBean) intent.getSerializableExtra("RRecordDetailItem");
        //赋值
        mTvKbRechargeIn.setText(getResources().getString(R.string.plus_mark).concat(detailItem.getDeno()));
        // The type label is fixed text and is not taken from detailItem.
        mTvKbRechargeType.setText("快币充值");
        mTvKbRechargeStatus.setText(detailItem.getStatus_label());
        // The same deno feeds two views with different prefixes. For example, a deno of 50 shows
        // as the plus_mark string followed by 50 above, and as the rmb_mark string followed by 50
        // here.
        mTvKbRechargePaySum.setText(getResources().getString(R.string.rmb_mark).concat(detailItem.getDeno()));
        mTvKbRechargePayType.setText(detailItem.getPaytype());
        mTvKbRechargePayNo.setText(detailItem.getOrder_num());
        // The record's ts is not shown raw; it goes through timeStampToData10, which decides the
        // displayed format.
        mTvKbRechargePayTime.setText(TimerFormatUtil.timeStampToData10(detailItem.getTs()));
    }

    /**
     * Both bound ids end in handleBackPressed, so tapping the image or its surrounding layout behaves the
     * same.
     */
    @OnClick({R.id.rl_rrecharge_record_back, R.id.img_rrecharge_record_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_rrecharge_record_back:
                handleBackPressed();
                break;
            case R.id.img_rrecharge_record_back:
                handleBackPressed();
                break;
        }
    }
}
