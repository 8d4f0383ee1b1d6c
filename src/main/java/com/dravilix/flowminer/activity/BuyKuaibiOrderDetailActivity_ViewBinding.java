/*
 * Binds the order detail screen's views into a BuyKuaibiOrderDetailActivity and releases them. The
 * constructor finds each required id in the source hierarchy, casts it to the field's type and
 * stores it on the activity. The two back views and the cancel button also get debounced listeners
 * that forward to the activity's onClick(View). unbind clears the activity's fields, detaches
 * those three listeners, and may run only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class BuyKuaibiOrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private BuyKuaibiOrderDetailActivity target;

    /**
     * Kept only so that unbind can detach the listeners set here.
     */
    private View imgBackView;
    private View rlBackView;
    private View cancelOrderView;

    /**
     * A missing id makes findRequiredView or findRequiredViewAsType throw with the given
     * description string, so the layout must contain all twelve ids.
     */
    public BuyKuaibiOrderDetailActivity_ViewBinding(final BuyKuaibiOrderDetailActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.img_buy_kuaibi_record_back, "field 'mImgBuyKuaibiRecordBack' and method 'onClick'");
        target.mImgBuyKuaibiRecordBack = Utils.castView(view, R.id.img_buy_kuaibi_record_back, "field 'mImgBuyKuaibiRecordBack'", ImageButton.class);
        imgBackView = view;
        // Debounced so a quick double tap produces one onClick; the clicked view is passed so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_buy_kuaibi_record_back, "field 'mRlBuyKuaibiRecordBack' and method 'onClick'");
        target.mRlBuyKuaibiRecordBack = Utils.castView(view, R.id.rl_buy_kuaibi_record_back, "field 'mRlBuyKuaibiRecordBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // Display-only text views are found and cast in one call and get no listener.
        target.mTvBuyKuaibiSum = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_sum, "field 'mTvBuyKuaibiSum'", TextView.class);
        target.mTvBuyKuaibiType = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_type, "field 'mTvBuyKuaibiType'", TextView.class);
        target.mTvBuyKuaibiStatus = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_status, "field 'mTvBuyKuaibiStatus'", TextView.class);
        target.mTvBuyKuaibiBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_buy_price, "field 'mTvBuyKuaibiBuyPrice'", TextView.class);
        target.mTvBuyKuaibiDealState = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_deal_state, "field 'mTvBuyKuaibiDealState'", TextView.class);
        target.mTvBuyKuaibiPaySum = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_pay_sum, "field 'mTvBuyKuaibiPaySum'", TextView.class);
        target.mTvBuyKuaibiRebackSum = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_reback_sum, "field 'mTvBuyKuaibiRebackSum'", TextView.class);
        target.mTvBuyKuaibiPayNo = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_pay_no, "field 'mTvBuyKuaibiPayNo'", TextView.class);
        target.mTvBuyKuaibiPayTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_pay_time, "field 'mTvBuyKuaibiPayTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_buy_kuaibi_cancle_order, "field 'mBtnBuyKuaibiCancleOrder' and method 'onClick'");
        target.mBtnBuyKuaibiCancleOrder = Utils.castView(view, R.id.btn_buy_kuaibi_cancle_order, "field 'mBtnBuyKuaibiCancleOrder'", Button.class);
        cancelOrderView = view;
        // Whether this button is shown is decided in initData; binding only attaches the click.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

    }

    @Override
    public void unbind() {
        BuyKuaibiOrderDetailActivity target = this.target;
        // Calling unbind again throws rather than repeating the cleanup.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImgBuyKuaibiRecordBack = null;
        target.mRlBuyKuaibiRecordBack = null;
        target.mTvBuyKuaibiSum = null;
        target.mTvBuyKuaibiType = null;
        target.mTvBuyKuaibiStatus = null;
        target.mTvBuyKuaibiBuyPrice = null;
        target.mTvBuyKuaibiDealState = null;
        target.mTvBuyKuaibiPaySum = null;
        target.mTvBuyKuaibiRebackSum = null;
        target.mTvBuyKuaibiPayNo = null;
        target.mTvBuyKuaibiPayTime = null;
        target.mBtnBuyKuaibiCancleOrder = null;

        // Each listener captures target, so it is detached before the reference is dropped;
        // otherwise the view would keep the activity reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;

        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;

    }
}
