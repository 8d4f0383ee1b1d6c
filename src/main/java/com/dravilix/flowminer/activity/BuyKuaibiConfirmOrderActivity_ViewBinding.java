/*
 * Wires the confirm-order screen's views into a BuyKuaibiConfirmOrderActivity and later releases
 * them. The constructor finds each required view in the source hierarchy, casts it to the type of
 * the matching activity field and stores it there. Six of the views also get a debounced click
 * listener that forwards to the activity's single onClick(View), which tells them apart by view
 * id. Those six views are also kept in this object's own fields so unbind can detach their
 * listeners. The constructor runs once after the layout exists, and unbind may run only once after
 * it.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class BuyKuaibiConfirmOrderActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind detects that
     * the bindings were already cleared.
     */
    private BuyKuaibiConfirmOrderActivity target;

    /**
     * Clickable views are kept here, typed only as View, so that unbind can remove their
     * listeners; the activity holds the same views in its own fields, typed more narrowly.
     */
    private View imgBackView;
    private View rlBackView;
    private View gouxuanView;
    private View passwordClearView;
    private View passwordShowOrNotView;
    private View confirmOrderView;

    /**
     * Each findRequiredView call throws if the id is absent from source, and the description
     * string names the field and method in that error. A layout missing any of these ids therefore
     * fails binding at once instead of leaving a null field.
     */
    public BuyKuaibiConfirmOrderActivity_ViewBinding(final BuyKuaibiConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_buy_kuaibi_confirm_order_back, "field 'mImgBuyKuaibiConfirmOrderBack' and method 'onClick'");
        target.mImgBuyKuaibiConfirmOrderBack = Utils.castView(view, R.id.img_buy_kuaibi_confirm_order_back, "field 'mImgBuyKuaibiConfirmOrderBack'", ImageButton.class);
        imgBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap does not call onClick twice. Each listener passes
        // the clicked view so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // The back image and its surrounding layout both route to the same onClick, which sees
        // them as two distinct ids.
        view = Utils.findRequiredView(source, R.id.rl_buy_kuaibi_confirm_order_back, "field 'mRlBuyKuaibiConfirmOrderBack' and method 'onClick'");
        target.mRlBuyKuaibiConfirmOrderBack = Utils.castView(view, R.id.rl_buy_kuaibi_confirm_order_back, "field 'mRlBuyKuaibiConfirmOrderBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // Display-only text views use findRequiredViewAsType, which does the lookup and the cast
        // in one call. They get no listener, so unbind has no listener to remove for them.
        target.mTvBuyKuaibiConfirmOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_confirm_order_pay_price, "field 'mTvBuyKuaibiConfirmOrderPayPrice'", TextView.class);
        target.mTvBuyKuaibiConfirmOrderAvailableLq = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_confirm_order_available_pocket_money, "field 'mTvBuyKuaibiConfirmOrderAvailableLq'", TextView.class);

        // Although it is an ImageView, this view is clickable, and its click goes to the same
        // onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.img_buy_kuaibi_confirm_order_gouxuan_available_pocket_money, "field 'mImgBuyKuaibiConfirmOrderGouxuanAvailableLq' and method 'onClick'");
        target.mImgBuyKuaibiConfirmOrderGouxuanAvailableLq = Utils.castView(view, R.id.img_buy_kuaibi_confirm_order_gouxuan_available_pocket_money, "field 'mImgBuyKuaibiConfirmOrderGouxuanAvailableLq'", ImageView.class);
        gouxuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mLlBuyKuaibiConfirmOrderWechatPaynum = Utils.findRequiredViewAsType(source, R.id.ll_buy_kuaibi_wechat_paynum, "field 'mLlBuyKuaibiConfirmOrderWechatPaynum'", LinearLayout.class);
        target.mTvBuyKuaibiConfirmOrderWechatPaynum = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_wechat_paynum, "field 'mTvBuyKuaibiConfirmOrderWechatPaynum'", TextView.class);

        // The password field is bound without any listener; input handling is left to the
        // activity.
        target.mEdtBuyKuaibiConfirmOrderJiaoyiPassword = Utils.findRequiredViewAsType(source, R.id.edt_buy_kuaibi_confirm_order_jiaoyi_password, "field 'mEdtBuyKuaibiConfirmOrderJiaoyiPassword'", EditText.class);

        view = Utils.findRequiredView(source, R.id.imgbtn_buy_kuaibi_confirm_order_password_clear, "field 'mImgbtnBuyKuaibiConfirmOrderPasswordClear' and method 'onClick'");
        target.mImgbtnBuyKuaibiConfirmOrderPasswordClear = Utils.castView(view, R.id.imgbtn_buy_kuaibi_confirm_order_password_clear, "field 'mImgbtnBuyKuaibiConfirmOrderPasswordClear'", ImageButton.class);
        passwordClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgbtn_buy_kuaibi_confirm_order_password_show_or_not, "field 'mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot' and method 'onClick'");
        target.mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot = Utils.castView(view, R.id.imgbtn_buy_kuaibi_confirm_order_password_show_or_not, "field 'mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot'", ImageButton.class);
        passwordShowOrNotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // The confirm button is bound last, so if any earlier required view is missing, the
        // constructor throws before this listener is set.
        view = Utils.findRequiredView(source, R.id.btn_buy_kuaibi_confirm_order, "field 'mBtnBuyKuaibiConfirmOrder' and method 'onClick'");
        target.mBtnBuyKuaibiConfirmOrder = Utils.castView(view, R.id.btn_buy_kuaibi_confirm_order, "field 'mBtnBuyKuaibiConfirmOrder'", Button.class);
        confirmOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

    }

    @Override
    public void unbind() {
        BuyKuaibiConfirmOrderActivity target = this.target;
        // A second unbind call throws instead of silently succeeding, because target has already
        // been nulled.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so that a repeated unbind call hits the check above.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout, so the views do
        // not stay reachable through the activity.
        target.mImgBuyKuaibiConfirmOrderBack = null;
        target.mRlBuyKuaibiConfirmOrderBack = null;
        target.mTvBuyKuaibiConfirmOrderPayPrice = null;
        target.mTvBuyKuaibiConfirmOrderAvailableLq = null;
        target.mImgBuyKuaibiConfirmOrderGouxuanAvailableLq = null;
        target.mLlBuyKuaibiConfirmOrderWechatPaynum = null;
        target.mTvBuyKuaibiConfirmOrderWechatPaynum = null;
        target.mEdtBuyKuaibiConfirmOrderJiaoyiPassword = null;
        target.mImgbtnBuyKuaibiConfirmOrderPasswordClear = null;
        target.mImgbtnBuyKuaibiConfirmOrderPasswordShowOrNot = null;
        target.mBtnBuyKuaibiConfirmOrder = null;

        // Listeners are removed before the references are dropped. Each listener captures target,
        // so a view that kept its listener would keep the activity reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;

        gouxuanView.setOnClickListener(null);
        gouxuanView = null;

        passwordClearView.setOnClickListener(null);
        passwordClearView = null;

        passwordShowOrNotView.setOnClickListener(null);
        passwordShowOrNotView = null;

        confirmOrderView.setOnClickListener(null);
        confirmOrderView = null;

    }
}
