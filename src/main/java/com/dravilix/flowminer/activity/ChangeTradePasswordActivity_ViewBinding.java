/*
 * Connects ChangeTradePasswordActivity to its layout. The constructor looks up thirteen views by
 * id in source and stores each in a field of the activity. It wires the ten clickable ones to the
 * activity's single onClick(View) through debounced listeners. Ten private View fields keep those
 * clickable views so that unbind can detach the listeners later. unbind runs once after the
 * constructor: it drops the activity reference, nulls every activity field it filled, then clears
 * and forgets each listener, and a second call throws IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ChangeTradePasswordActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set once in the constructor and set to null by unbind, which is how
     * unbind recognises a repeat call.
     */
    private ChangeTradePasswordActivity target;
    /**
     * Each of these holds a clickable view only so unbind can remove its listener; the names don't
     * match the activity fields one for one, e.g. viewImgConfirmTradePswClear keeps the view
     * stored in mImgNewTradePswConfirmClear.
     */
    private View viewImgChangeTradePasswordBack;
    private View viewRlChangeTradePasswordBack;
    private View viewImgOldTradePswClear;
    private View viewImgOldTradePswShowOrNot;
    private View viewImgNewTradePswClear;
    private View viewImgNewTradePswShowOrNot;
    private View viewImgConfirmTradePswClear;
    private View viewImgConfirmTradePswShowOrNot;
    private View viewBtnChangeTradePswConfirm;
    private View viewTvForgetTradePsw;

    /**
     * Every lookup is a required one, so if the layout in source lacks one of these ids,
     * construction stops with an exception whose message uses the quoted field description, and
     * the fields after it stay unset.
     */
    public ChangeTradePasswordActivity_ViewBinding(ChangeTradePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView finds the view and castView checks that it is an ImageButton; the same
        // View is then kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.img_change_trade_password_back, "field 'mImgChangeTradePasswordBack' and method 'onClick'");
        target.mImgChangeTradePasswordBack = Utils.castView(view, R.id.img_change_trade_password_back, "field 'mImgChangeTradePasswordBack'", ImageButton.class);
        viewImgChangeTradePasswordBack = view;
        // DebouncingOnClickListener calls doClick only for a click its debounce lets through, so a
        // tap arriving right after another debounced tap is dropped rather than reaching onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners forward to the same target.onClick, so the activity must tell
                // the views apart by their ids.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_trade_password_back, "field 'mRlChangeTradePasswordBack' and method 'onClick'");
        target.mRlChangeTradePasswordBack = Utils.castView(view, R.id.rl_change_trade_password_back, "field 'mRlChangeTradePasswordBack'", RelativeLayout.class);
        viewRlChangeTradePasswordBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three EditTexts get no listener, so findRequiredViewAsType finds and type-checks
        // each in one call and no View field is kept for them.
        target.mEdtOldTradePsw = Utils.findRequiredViewAsType(source, R.id.edt_old_trade_psw, "field 'mEdtOldTradePsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_old_trade_psw_clear, "field 'mImgOldTradePswClear' and method 'onClick'");
        target.mImgOldTradePswClear = Utils.castView(view, R.id.imgbtn_old_trade_psw_clear, "field 'mImgOldTradePswClear'", ImageButton.class);
        viewImgOldTradePswClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This show-or-not button is stored in mImgOldTradePswClearShowOrNot in the activity but
        // in viewImgOldTradePswShowOrNot here; the new and confirm rows below follow the same
        // split.
        view = Utils.findRequiredView(source, R.id.imgbtn_old_trade_psw_show_or_not, "field 'mImgOldTradePswClearShowOrNot' and method 'onClick'");
        target.mImgOldTradePswClearShowOrNot = Utils.castView(view, R.id.imgbtn_old_trade_psw_show_or_not, "field 'mImgOldTradePswClearShowOrNot'", ImageButton.class);
        viewImgOldTradePswShowOrNot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdtNewTradePsw = Utils.findRequiredViewAsType(source, R.id.edt_new_trade_psw, "field 'mEdtNewTradePsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_new_trade_psw_clear, "field 'mImgNewTradePswClear' and method 'onClick'");
        target.mImgNewTradePswClear = Utils.castView(view, R.id.imgbtn_new_trade_psw_clear, "field 'mImgNewTradePswClear'", ImageButton.class);
        viewImgNewTradePswClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_new_trade_psw_show_or_not, "field 'mImgNewTradePswClearShowOrNot' and method 'onClick'");
        target.mImgNewTradePswClearShowOrNot = Utils.castView(view, R.id.imgbtn_new_trade_psw_show_or_not, "field 'mImgNewTradePswClearShowOrNot'", ImageButton.class);
        viewImgNewTradePswShowOrNot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm-password field has the id edt_confirm_new_trade_psw but is stored as
        // mEdtNewTradePswConfirm; its clear and show-or-not buttons are bound the same way as the
        // rows above.
        target.mEdtNewTradePswConfirm = Utils.findRequiredViewAsType(source, R.id.edt_confirm_new_trade_psw, "field 'mEdtNewTradePswConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_confirm_new_trade_psw_clear, "field 'mImgNewTradePswConfirmClear' and method 'onClick'");
        target.mImgNewTradePswConfirmClear = Utils.castView(view, R.id.imgbtn_confirm_new_trade_psw_clear, "field 'mImgNewTradePswConfirmClear'", ImageButton.class);
        viewImgConfirmTradePswClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_confirm_new_trade_psw_show_or_not, "field 'mImgNewTradePswConfirmClearShowOrNot' and method 'onClick'");
        target.mImgNewTradePswConfirmClearShowOrNot = Utils.castView(view, R.id.imgbtn_confirm_new_trade_psw_show_or_not, "field 'mImgNewTradePswConfirmClearShowOrNot'", ImageButton.class);
        viewImgConfirmTradePswShowOrNot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit button is cast to Button and the forgot link below to TextView; a view with
        // one of these ids but another type makes castView throw.
        view = Utils.findRequiredView(source, R.id.btn_change_trade_psw_confirm, "field 'mBtnChangeTradePswConfirm' and method 'onClick'");
        target.mBtnChangeTradePswConfirm = Utils.castView(view, R.id.btn_change_trade_psw_confirm, "field 'mBtnChangeTradePswConfirm'", Button.class);
        viewBtnChangeTradePswConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_trade_psw, "field 'mTvForgetTradePsw' and method 'onClick'");
        target.mTvForgetTradePsw = Utils.castView(view, R.id.tv_forget_trade_psw, "field 'mTvForgetTradePsw'", TextView.class);
        viewTvForgetTradePsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing this.target before anything else means a repeated unbind
        // hits the null check and throws instead of running again.
        ChangeTradePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields lets the activity drop its view references; after this, any
        // use of them in the activity sees null.
        target.mImgChangeTradePasswordBack = null;
        target.mRlChangeTradePasswordBack = null;
        target.mEdtOldTradePsw = null;
        target.mImgOldTradePswClear = null;
        target.mImgOldTradePswClearShowOrNot = null;
        target.mEdtNewTradePsw = null;
        target.mImgNewTradePswClear = null;
        target.mImgNewTradePswClearShowOrNot = null;
        target.mEdtNewTradePswConfirm = null;
        target.mImgNewTradePswConfirmClear = null;
        target.mImgNewTradePswConfirmClearShowOrNot = null;
        target.mBtnChangeTradePswConfirm = null;
        target.mTvForgetTradePsw = null;

        // Each listener is removed before its field is forgotten; all ten fields are non-null
        // here, because a constructor that returned has set every one.
        viewImgChangeTradePasswordBack.setOnClickListener(null);
        viewImgChangeTradePasswordBack = null;
        viewRlChangeTradePasswordBack.setOnClickListener(null);
        viewRlChangeTradePasswordBack = null;
        viewImgOldTradePswClear.setOnClickListener(null);
        viewImgOldTradePswClear = null;
        viewImgOldTradePswShowOrNot.setOnClickListener(null);
        viewImgOldTradePswShowOrNot = null;
        viewImgNewTradePswClear.setOnClickListener(null);
        viewImgNewTradePswClear = null;
        viewImgNewTradePswShowOrNot.setOnClickListener(null);
        viewImgNewTradePswShowOrNot = null;
        viewImgConfirmTradePswClear.setOnClickListener(null);
        viewImgConfirmTradePswClear = null;
        viewImgConfirmTradePswShowOrNot.setOnClickListener(null);
        viewImgConfirmTradePswShowOrNot = null;
        viewBtnChangeTradePswConfirm.setOnClickListener(null);
        viewBtnChangeTradePswConfirm = null;
        viewTvForgetTradePsw.setOnClickListener(null);
        viewTvForgetTradePsw = null;
    }
}
