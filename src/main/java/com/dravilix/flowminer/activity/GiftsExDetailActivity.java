/*
 * Shows the details of one gift exchange record that the launching Intent passes in. The view
 * fields are filled by the matching generated binding class. initData reads the serialized list
 * item and shows one of two panels based on its type: a card number and password panel, or a phone
 * panel. It then fills in the amount, type and product labels, the status text and colour, the
 * order number and the formatted time. Clicks on either back view reach onClick, which delegates
 * to handleBackPressed.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.record.GiftsExEntry;
import com.dravilix.flowminer.util.TimerFormatUtil;

/**
 * 礼品兑换详情
 */
public class GiftsExDetailActivity extends BaseActivity {


    @BindView(R.id.img_gifts_mobile_record_back)
    ImageButton mImgGiftsMobileRecordBack;
    @BindView(R.id.rl_gifts_mobile_record_back)
    RelativeLayout mRlGiftsMobileRecordBack;
    @BindView(R.id.tv_gifts_mobile_recharge_out)
    TextView mTvGiftsMobileRechargeOut;
    @BindView(R.id.tv_gifts_mobile_record_type)
    TextView mTvGiftsMobileRecordType;
    @BindView(R.id.tv_gifts_mobile_record_detail)
    TextView mTvGiftsMobileRecordDetail;
    @BindView(R.id.rl_gifts_mobile_and_game)
    RelativeLayout mRlGiftsPhoneAndGame;
    @BindView(R.id.tv_gifts_mobile_record_phone)
    TextView mTvGiftsMobileRecordPhone;
    @BindView(R.id.ll_gifts_jdecard)
    LinearLayout mRlGiftsJdCard;
    @BindView(R.id.tv_gifts_jd_card_no)
    TextView mTvGiftsJdCardNo;
    @BindView(R.id.tv_gifts_jd_card_pass)
    TextView mTvGiftsJdCardPass;
    @BindView(R.id.tv_gifts_mobile_record_status)
    TextView mTvGiftsMobileRecordStatus;
    @BindView(R.id.tv_gifts_mobile_record_pay_sum)
    TextView mTvGiftsMobileRecordPaySum;
    @BindView(R.id.tv_gifts_mobile_record_pay_no)
    TextView mTvGiftsMobileRecordPayNo;
    @BindView(R.id.tv_gifts_mobile_record_pay_time)
    TextView mTvGiftsMobileRecordPayTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gifts_mombile_record_detail;
    }

    @Override
    public void initData() {
        // The launcher must put a ListBean under the key "GiftsExDetailItem". getSerializableExtra
        // returns null when the key is absent, and the first getter call below would then throw.
        GiftsExEntry.DataBean.ListBean giftsDetailItem = (GiftsExEntry.DataBean.ListBean) getIntent().
                getSerializableExtra("GiftsExDetailItem");
        // The literal comes first in the comparison, so a null type goes to the else branch
        // instead of throwing.
        if ("jd_card".equals(giftsDetailItem.getType())) {
            // The two panels are toggled together so that exactly one of them is visible for any
            // record.
            mRlGiftsPhoneAndGame.setVisibility(View.GONE);
            mRlGiftsJdCard.setVisibility(View.VISIBLE);
            mTvGiftsJdCardNo.setText(giftsDetailItem.getCard_num());
            mTvGiftsJdCardPass.setText(giftsDetailItem.getCard_pass());
        } else {
            mRlGiftsPhoneAndGame.setVisibility(View.VISIBLE);
            mRlGiftsJdCard.setVisibility(View.GONE);
            // For types other than jd_card, the card_num value is shown in the phone field.
            mTvGiftsMobileRecordPhone.setText(giftsDetailItem.getCard_num());
        }
        // The minus_mark string is prepended to deno. A deno of "50", for example, is shown as
        // that mark followed by "50".
        mTvGiftsMobileRechargeOut.setText(getResources().getString(R.string.minus_mark).
                concat(giftsDetailItem.getDeno()));
        mTvGiftsMobileRecordType.setText(giftsDetailItem.getType_label());
        mTvGiftsMobileRecordDetail.setText(giftsDetailItem.getProduct_name());
        int status = giftsDetailItem.getStatus();
        // Statuses 2 and 4 are shown in holo_red_light. Every other status value uses
        // black_text_9.
        if (status == 2 || status == 4) {
            mTvGiftsMobileRecordStatus.setTextColor(getResources().getColor(R.color.holo_red_light));
        } else {
            mTvGiftsMobileRecordStatus.setTextColor(getResources().getColor(R.color.black_text_9));
        }
        mTvGiftsMobileRecordStatus.setText(giftsDetailItem.getStatus_label());
        // The paid sum reuses deno, this time prefixed with rmb_mark, so the outgoing amount and
        // the payment sum always show the same number.
        mTvGiftsMobileRecordPaySum.setText(getResources().getString(R.string.rmb_mark).concat(giftsDetailItem
                .getDeno()));
        mTvGiftsMobileRecordPayNo.setText(giftsDetailItem.getOrder_num());
        // The ts value is formatted only by TimerFormatUtil.timeStampToData10.
        mTvGiftsMobileRecordPayTime.setText(TimerFormatUtil.timeStampToData10(giftsDetailItem.getTs()));
    }

    /**
     * Both the back layout and its image button lead to handleBackPressed.
     */
    @OnClick({R.id.rl_gifts_mobile_record_back, R.id.img_gifts_mobile_record_back})
    public void onClick(View v) {
        // Only the two back ids are registered for this handler, so the switch needs no default
        // case.
        switch (v.getId()) {
            case R.id.rl_gifts_mobile_record_back:
            case R.id.img_gifts_mobile_record_back:
                handleBackPressed();
                break;
        }
    }
}
