/*
 * Binds AccountSumActivity's back icon, back area and web view from the given root view into the
 * activity's fields, and sends clicks on the first two to the activity's onClick. The web view
 * gets no listener, so only two views are kept for unbind(), which nulls all three activity
 * fields, detaches both listeners and throws if called a second time.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.HTML5CustomWebView;

public class AccountSumActivity_ViewBinding implements Unbinder {
    private AccountSumActivity target;

    private View viewImgAccountSumBack;
    private View viewAccountSumBack;

    public AccountSumActivity_ViewBinding(final AccountSumActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_account_sum_back, "field 'mImgAccountSumBack' and method 'onClick'");
        target.mImgAccountSumBack = Utils.castView(view, R.id.img_account_sum_back, "field 'mImgAccountSumBack'", ImageButton.class);
        viewImgAccountSumBack = view;
        // Debounced, so a fast double tap on back reaches onClick once instead of stepping the web
        // history back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account_sum_back, "field 'mAccountSumBack' and method 'onClick'");
        target.mAccountSumBack = Utils.castView(view, R.id.rl_account_sum_back, "field 'mAccountSumBack'", RelativeLayout.class);
        viewAccountSumBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looks up and casts in one step because no listener is attached; a missing or wrongly
        // typed view fails here at bind time.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_account_sum, "field 'mWebView'", HTML5CustomWebView.class);
    }

    @Override
    public void unbind() {
        AccountSumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgAccountSumBack = null;
        target.mAccountSumBack = null;
        target.mWebView = null;

        viewImgAccountSumBack.setOnClickListener(null);
        viewImgAccountSumBack = null;
        viewAccountSumBack.setOnClickListener(null);
        viewAccountSumBack = null;
    }
}
