/*
 * Shows one activity record. initData reads a serialized list item from the launching intent and
 * fills five text views with its amount, activity name, status, order number and time. Both back
 * controls route to handleBackPressed.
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
import com.dravilix.flowminer.bean.record.SActivityRecordEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;

/**
 * 活动详情
 */

public class SADetailActivity extends BaseActivity {

    @BindView(R.id.img_sa_record_back)
    ImageButton mImgSaRecordBack;
    @BindView(R.id.rl_sa_record_back)
    RelativeLayout mRlSaRecordBack;
    @BindView(R.id.tv_sa_recharge_out)
    TextView mTvSaRechargeOut;
    @BindView(R.id.tv_sa_record_type)
    TextView mTvSaRecordType;
    @BindView(R.id.tv_sa_record_status)
    TextView mTvSaRecordStatus;
    @BindView(R.id.tv_sa_record_pay_no)
    TextView mTvSaRecordPayNo;
    @BindView(R.id.tv_sa_record_pay_time)
    TextView mTvSaRecordPayTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sa_record_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Reads the item stored under the key SADetailItem and casts it to the activity-record
        // ListBean type. Its deno is then shown with the minus_mark string prefixed, so a deno of
        // 20 reads as that mark followed by 20.
        SActivityRecordEntry.DataBean.ListBean detailItem = (SActivityRecordEntry.DataBean.ListBean) intent.getSerializableExtra("SADetailItem");
        //赋值
        mTvSaRechargeOut.setText(getResources().getString(R.string.minus_mark).concat(detailItem.getDeno()));
        // The type and status views show the item's activity and status values unchanged.
        mTvSaRecordType.setText(detailItem.getActivity());
        mTvSaRecordStatus.setText(detailItem.getStatus());
        mTvSaRecordPayNo.setText(detailItem.getOrder_num());
        // ts goes through timeStampToData10, the same formatter used on the recharge detail
        // screen.
        mTvSaRecordPayTime.setText(TimerFormatUtil.timeStampToData10(detailItem.getTs()));
    }

    /**
     * Both back controls end in handleBackPressed, so the image and its layout behave the same.
     */
    @OnClick({R.id.rl_sa_record_back, R.id.img_sa_record_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sa_record_back:
                handleBackPressed();
                break;
            case R.id.img_sa_record_back:
                handleBackPressed();
                break;
        }
    }
}
