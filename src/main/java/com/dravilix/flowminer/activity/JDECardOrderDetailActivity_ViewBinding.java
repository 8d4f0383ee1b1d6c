/*
 * Connects the views of JDECardOrderDetailActivity's layout to that activity's fields, and sends
 * clicks on the two back controls and the finish button to its onClick method. The constructor
 * looks up each view by id under source, casts it, and stores it in the activity. For clickable
 * views it also keeps a private reference and attaches a debounced listener. unbind undoes this
 * once: it clears the activity's fields, detaches the listeners through the kept references, and
 * refuses any further call.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class JDECardOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private JDECardOrderDetailActivity target;

    /**
     * These views are kept separately from the activity's fields because unbind nulls those fields
     * first and still needs the views to detach their listeners.
     */
    private View imgBackView;
    private View rlBackView;
    private View btnFinishView;

    public JDECardOrderDetailActivity_ViewBinding(final JDECardOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in the message,
        // when the id is absent under source. A layout lacking the id therefore fails at bind time
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.img_jdecard_order_detail_back, "field 'mImgJdecardOrderDetailBack' and method 'onClick'");
        // castView throws if the found view is not an ImageButton, so the layout's widget type
        // must match the field's type.
        target.mImgJdecardOrderDetailBack = Utils.castView(view, R.id.img_jdecard_order_detail_back, "field 'mImgJdecardOrderDetailBack'", ImageButton.class);
        imgBackView = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a quick double tap reaches onClick only once. All three clickable views
        // share onClick, which has to tell them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jdecard_order_detail_back, "field 'mRlJdecardOrderDetailBack' and method 'onClick'");
        target.mRlJdecardOrderDetailBack = Utils.castView(view, R.id.rl_jdecard_order_detail_back, "field 'mRlJdecardOrderDetailBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are found and cast in a single call. They get no listener and no kept
        // reference.
        target.mTvJdecardOrderDetailShopType = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_order_detail_shop_type, "field 'mTvJdecardOrderDetailShopType'", TextView.class);
        target.mTvJdecardOrderDetailCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_order_detail_card_number, "field 'mTvJdecardOrderDetailCardNumber'", TextView.class);
        target.mTvJdecardOrderDetailCardPwd = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_order_detail_card_pwd, "field 'mTvJdecardOrderDetailCardPwd'", TextView.class);
        target.mTvJdecardOrderDetailTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_order_detail_timestamp, "field 'mTvJdecardOrderDetailTimestamp'", TextView.class);
        target.mTvJdecardOrderDetailPayNum = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_order_detail_pay_num, "field 'mTvJdecardOrderDetailPayNum'", TextView.class);
        target.mTvJdecardOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_order_detail_order_number, "field 'mTvJdecardOrderDetailOrderNumber'", TextView.class);
        target.mTvJdecardOrderDetailOrderState = Utils.findRequiredViewAsType(source, R.id.tv_jdecard_order_detail_order_state, "field 'mTvJdecardOrderDetailOrderState'", TextView.class);
        target.mFlJdecardOrderDetailFinish = Utils.findRequiredViewAsType(source, R.id.fl_jdecard_order_detail_finish, "field 'mFlJdecardOrderDetailFinish'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_jdecard_order_detail_finish, "field 'mBtnJdecardOrderDetailFinish' and method 'onClick'");
        target.mBtnJdecardOrderDetailFinish = Utils.castView(view, R.id.btn_jdecard_order_detail_finish, "field 'mBtnJdecardOrderDetailFinish'", Button.class);
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        JDECardOrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws here, before touching any views
        // that were released earlier.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgJdecardOrderDetailBack = null;
        target.mRlJdecardOrderDetailBack = null;
        target.mTvJdecardOrderDetailShopType = null;
        target.mTvJdecardOrderDetailCardNumber = null;
        target.mTvJdecardOrderDetailCardPwd = null;
        target.mTvJdecardOrderDetailTimestamp = null;
        target.mTvJdecardOrderDetailPayNum = null;
        target.mTvJdecardOrderDetailOrderNumber = null;
        target.mTvJdecardOrderDetailOrderState = null;
        target.mFlJdecardOrderDetailFinish = null;
        target.mBtnJdecardOrderDetailFinish = null;

        // Listeners are removed through the kept views, because the matching target fields were
        // nulled just above.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
