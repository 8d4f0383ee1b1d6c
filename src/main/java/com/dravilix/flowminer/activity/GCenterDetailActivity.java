/*
 * Shows one game-center record passed as a serialized ListBean in the GCDetailItem extra. It
 * displays the amount with the minus_mark prefix and again with the rmb_mark prefix, along with
 * the game, a colored status, the order number and the formatted time. Either back view closes the
 * screen.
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
import com.dravilix.flowminer.bean.record.GameCenterEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;

public class GCenterDetailActivity extends BaseActivity {

    @BindView(R.id.img_gc_record_back)
    ImageButton mImgGcRecordBack;
    @BindView(R.id.rl_gc_record_back)
    RelativeLayout mRlGcRecordBack;
    @BindView(R.id.tv_gc_recharge_out)
    TextView mTvGcRechargeOut;
    @BindView(R.id.tv_gc_record_type)
    TextView mTvGcRecordType;
    @BindView(R.id.tv_gc_record_status)
    TextView mTvGcRecordStatus;
    @BindView(R.id.tv_gc_record_pay_sum)
    TextView mTvGcRecordPaySum;
    @BindView(R.id.tv_gc_record_pay_no)
    TextView mTvGcRecordPayNo;
    @BindView(R.id.tv_gc_record_pay_time)
    TextView mTvGcRecordPayTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gc_record_detail;
    }

    @Override
    public void initData() {
        Intent intentFromRecord = getIntent();
        GameCenterEntry.DataBean.ListBean gCDetailItem;
        // Cast from the Serializable extra; every text set below reads from this one object.
        gCDetailItem = (GameCenterEntry.DataBean.ListBean) intentFromRecord.getSerializableExtra("GCDetailItem");
        // 充值/消耗
        mTvGcRechargeOut.setText(getResources().getString(R.string.minus_mark).concat(gCDetailItem.getDeno()));
        // 类型
        mTvGcRecordType.setText(gCDetailItem.getGame());
        String status = gCDetailItem.getStatus();
        // A "win" status shows its label in red, followed by the prize in parentheses. A "draw"
        // status shows the same text in grey, and any other status shows only the grey label. For
        // example, label L with prize 5 gives L(5).
        if ("win".equals(status)) {
            mTvGcRecordStatus.setTextColor(getResources().getColor(R.color.holo_red_light));
            mTvGcRecordStatus.setText(gCDetailItem.getStatus_label().concat("(").concat(gCDetailItem.getPrize_deno()).concat(")"));
        } else if ("draw".equals(status)) {
            mTvGcRecordStatus.setTextColor(getResources().getColor(R.color.black_text_9));
            mTvGcRecordStatus.setText(gCDetailItem.getStatus_label().concat("(").concat(gCDetailItem.getPrize_deno()).concat(")"));
        } else {
            mTvGcRecordStatus.setTextColor(getResources().getColor(R.color.black_text_9));
            mTvGcRecordStatus.setText(gCDetailItem.getStatus_label());
        }
        // 付款金额
        mTvGcRecordPaySum.setText(getResources().getString(R.string.rmb_mark).concat(gCDetailItem.getDeno()));
        // 流水号
        mTvGcRecordPayNo.setText(gCDetailItem.getOrder_num());
        // 支付时间
        mTvGcRecordPayTime.setText(TimerFormatUtil.timeStampToData10(gCDetailItem.getTs()));
    }

    @OnClick({R.id.img_gc_record_back, R.id.rl_gc_record_back})
    public void onClick(View view) {
        // The image and the surrounding layout both close the screen through handleBackPressed.
        switch (view.getId()) {
            case R.id.rl_gc_record_back:
            case R.id.img_gc_record_back:
                handleBackPressed();
                break;
        }
    }
}
