/*
 * Connects the seven view fields of TurnInLLTRecordDetailActivity to views inside a given root
 * view, and routes clicks on four of them to its onViewClicked. The constructor looks up each view
 * by id and assigns it to the target's field. For each clickable view it also keeps the view in a
 * private field, so unbind can still remove the listener after the target's fields are nulled.
 * unbind works once; a second call throws.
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

public class TurnInLLTRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the sign that the bindings
     * are already cleared.
     */
    private TurnInLLTRecordDetailActivity target;

    /**
     * Held apart from the target's fields because unbind nulls those first and still needs these
     * views to detach their listeners.
     */
    private View viewBackLayout;
    private View viewBack;
    private View viewCheckTxid;
    private View viewTxid;

    public TurnInLLTRecordDetailActivity_ViewBinding(final TurnInLLTRecordDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this field and method, if the layout lacks the id, so a
        // renamed id fails at bind time and not at first use.
        view = Utils.findRequiredView(source, R.id.img_turn_in_llt_record_detail_back, "field 'mImgTurnInLltRecordDetailBack' and method 'onViewClicked'");
        target.mImgTurnInLltRecordDetailBack = Utils.castView(view, R.id.img_turn_in_llt_record_detail_back, "field 'mImgTurnInLltRecordDetailBack'", ImageButton.class);
        viewBack = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the current click has been handled, so a double tap reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_turn_in_llt_record_detail_back, "field 'mRlTurnInLltRecordDetailBack' and method 'onViewClicked'");
        target.mRlTurnInLltRecordDetailBack = Utils.castView(view, R.id.rl_turn_in_llt_record_detail_back, "field 'mRlTurnInLltRecordDetailBack'", RelativeLayout.class);
        viewBackLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The amount, state and time views take no clicks, so they are only looked up and cast,
        // with no saved listener field.
        target.mImgTurnInLltRecordDetailAmount = Utils.findRequiredViewAsType(source, R.id.img_turn_in_llt_record_detail_amount, "field 'mImgTurnInLltRecordDetailAmount'", TextView.class);
        target.mImgTurnInLltRecordDetailState = Utils.findRequiredViewAsType(source, R.id.img_turn_in_llt_record_detail_state, "field 'mImgTurnInLltRecordDetailState'", TextView.class);
        target.mImgTurnInLltRecordTime = Utils.findRequiredViewAsType(source, R.id.img_turn_in_llt_record_time, "field 'mImgTurnInLltRecordTime'", TextView.class);
        // The hash view gets a listener even when initData later disables it; a disabled view
        // simply delivers no click.
        view = Utils.findRequiredView(source, R.id.img_turn_in_llt_record_detail_txid, "field 'mImgTurnInLltRecordDetailTxid' and method 'onViewClicked'");
        target.mImgTurnInLltRecordDetailTxid = Utils.castView(view, R.id.img_turn_in_llt_record_detail_txid, "field 'mImgTurnInLltRecordDetailTxid'", TextView.class);
        viewTxid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_turn_in_llt_record_detail_check_txid, "field 'mBtnTurnInLltRecordDetailCheckTxid' and method 'onViewClicked'");
        // castView checks that the view really is a Button; a different widget type in the layout
        // throws here.
        target.mBtnTurnInLltRecordDetailCheckTxid = Utils.castView(view, R.id.btn_turn_in_llt_record_detail_check_txid, "field 'mBtnTurnInLltRecordDetailCheckTxid'", Button.class);
        viewCheckTxid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other work, so a
        // repeated call hits the check and throws instead of touching cleared views.
        TurnInLLTRecordDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mImgTurnInLltRecordDetailBack = null;
        target.mRlTurnInLltRecordDetailBack = null;
        target.mImgTurnInLltRecordDetailAmount = null;
        target.mImgTurnInLltRecordDetailState = null;
        target.mImgTurnInLltRecordTime = null;
        target.mImgTurnInLltRecordDetailTxid = null;
        target.mBtnTurnInLltRecordDetailCheckTxid = null;

        // Listeners are removed through the saved views, because the target's own fields are
        // already null at this point. Removing them drops the views' references back to the
        // activity held by the anonymous listeners.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBackLayout.setOnClickListener(null);
        viewBackLayout = null;
        viewTxid.setOnClickListener(null);
        viewTxid = null;
        viewCheckTxid.setOnClickListener(null);
        viewCheckTxid = null;
    }
}
