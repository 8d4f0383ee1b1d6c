/*
 * Shows one game-recharge order that is handed over through the launching Intent. initData first
 * decides whether the finish frame and button are visible from the "OrderActivity" extra. It then
 * parses the JSON string in the "GameRechargeOrderDetailRes" extra into an ExchangeRechargeEnrty
 * and copies fields of its data bean into the text views. The annotated view fields are filled by
 * the matching generated binding class. The back views and the finish button all lead to
 * handleBackPressed.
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

/**
 * 活动描述：订单详情
 */

public class GameRechargeOrederDetailActivity extends BaseActivity {


    @BindView(R.id.img_game_recharge_order_detail_back)
    ImageButton mImgGameRechargeOrderDetailBack;
    @BindView(R.id.rl_game_recharge_order_detail_back)
    RelativeLayout mRlGameRechargeOrderDetailBack;
    @BindView(R.id.tv_game_recharge_order_detail_shop_type)
    TextView mTvGameRechargeOrderDetailShopType;
    @BindView(R.id.tv_game_recharge_order_detail_game_accpunt)
    TextView mTvGameRechargeOrderDetailGameAccpunt;
    @BindView(R.id.tv_game_recharge_order_detail_timestamp)
    TextView mTvGameRechargeOrderDetailTimestamp;
    @BindView(R.id.tv_game_recharge_order_detail_pay_num)
    TextView mTvGameRechargeOrderDetailPayNum;
    @BindView(R.id.tv_game_recharge_order_detail_order_number)
    TextView mTvGameRechargeOrderDetailOrderNumber;
    @BindView(R.id.tv_game_recharge_order_detail_order_state)
    TextView mTvGameRechargeOrderDetailOrderState;
    @BindView(R.id.fl_game_recharge_order_detail_finish)
    FrameLayout mFlGameRechargeOrderDetailFinish;
    @BindView(R.id.btn_game_recharge_order_detail_finish)
    Button mBtnGameRechargeOrderDetailFinish;



    @Override
    public int getLayoutId() {
        return R.layout.activity_game_recharge_order_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra may be null. Calling equals on the literal handles that case, and then neither
        // branch runs, so the finish views keep the visibility set in the layout.
        String orderActivity = intent.getStringExtra("OrderActivity");
        //判断是哪一个界面进入的该页面
        if ("RechargeConfirmOrderActivity".equals(orderActivity)) {
            // Coming from the confirm-order screen shows the finish frame and button. Coming from
            // the record list hides both, because that screen only browses past orders.
            mFlGameRechargeOrderDetailFinish.setVisibility(View.VISIBLE);
            mBtnGameRechargeOrderDetailFinish.setVisibility(View.VISIBLE);
        } else if ("ExchangeRecordActivity".equals(orderActivity)) {
            mFlGameRechargeOrderDetailFinish.setVisibility(View.GONE);
            mBtnGameRechargeOrderDetailFinish.setVisibility(View.GONE);
        }

        //解析传入的服务器端数据，渲染页面
        String orderRes = intent.getStringExtra("GameRechargeOrderDetailRes");
        // The extra must hold a JSON document with a data object. initData has no fallback, so
        // both the parse and the getData result are used directly.
        ExchangeRechargeEnrty orderDetailEntry = JSON.parseObject(orderRes, ExchangeRechargeEnrty.class);
        ExchangeRechargeEnrty.DataBean gameOrderDetailDataBean = orderDetailEntry.getData();
        mTvGameRechargeOrderDetailShopType.setText(gameOrderDetailDataBean.getProduct_name());
        mTvGameRechargeOrderDetailGameAccpunt.setText(gameOrderDetailDataBean.getCard_num());
        // The raw ts value is formatted through TimerFormatUtil before display, and deno goes
        // through DataFormatUtil.twoDecimalFormat.
        mTvGameRechargeOrderDetailTimestamp.setText(TimerFormatUtil.timeStampToData10(gameOrderDetailDataBean.getTs()));
        mTvGameRechargeOrderDetailPayNum.setText(DataFormatUtil.twoDecimalFormat(gameOrderDetailDataBean.getDeno()));
        mTvGameRechargeOrderDetailOrderNumber.setText(gameOrderDetailDataBean.getOrder_num());
        // The status string is shown exactly as the server sent it, with no mapping to local text.
        mTvGameRechargeOrderDetailOrderState.setText(gameOrderDetailDataBean.getStatus());
    }

    /**
     * All three ids share one branch, so the finish button behaves exactly like the back arrow and
     * the back area.
     */
    @OnClick({R.id.rl_game_recharge_order_detail_back, R.id.img_game_recharge_order_detail_back, R.id.btn_game_recharge_order_detail_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_game_recharge_order_detail_back:
            case R.id.img_game_recharge_order_detail_back:
            case R.id.btn_game_recharge_order_detail_finish:
                handleBackPressed();
                break;
        }
    }

}
