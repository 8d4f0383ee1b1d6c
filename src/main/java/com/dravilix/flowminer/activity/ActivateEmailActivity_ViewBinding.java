/*
 * Binds ActivateEmailActivity's back icon, back area, masked-address text and send button from the
 * given root view into the activity's fields. The two back controls and the send button forward
 * clicks to the activity's onClick through debouncing listeners, while the text view is only
 * looked up. unbind() nulls all four activity fields, detaches the three listeners it set and
 * throws if it runs again after the bindings are cleared.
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

public class ActivateEmailActivity_ViewBinding implements Unbinder {
    private ActivateEmailActivity target;

    private View viewImgActivateEmailBack;
    private View viewRlActivateEmailBack;
    private View viewBtnActivateEmail;

    public ActivateEmailActivity_ViewBinding(final ActivateEmailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_activate_email_back, "field 'mImgActivateEmailBack' and method 'onClick'");
        target.mImgActivateEmailBack = Utils.castView(view, R.id.img_activate_email_back, "field 'mImgActivateEmailBack'", ImageButton.class);
        viewImgActivateEmailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_activate_email_back, "field 'mRlActivateEmailBack' and method 'onClick'");
        target.mRlActivateEmailBack = Utils.castView(view, R.id.rl_activate_email_back, "field 'mRlActivateEmailBack'", RelativeLayout.class);
        viewRlActivateEmailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The only view here without a click handler, so it needs no saved reference for unbind().
        target.mTvNeedActivate = Utils.findRequiredViewAsType(source, R.id.tv_need_activate, "field 'mTvNeedActivate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_activate_email, "field 'mBtnActivateEmail' and method 'onClick'");
        target.mBtnActivateEmail = Utils.castView(view, R.id.btn_activate_email, "field 'mBtnActivateEmail'", Button.class);
        viewBtnActivateEmail = view;
        // Debouncing matters most on the send button, where a quick double tap would otherwise
        // post two activation requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivateEmailActivity target = this.target;
        // target doubles as the bound flag: it is nulled right after this check, so a second
        // unbind() call fails here instead of touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgActivateEmailBack = null;
        target.mRlActivateEmailBack = null;
        target.mTvNeedActivate = null;
        target.mBtnActivateEmail = null;

        viewImgActivateEmailBack.setOnClickListener(null);
        viewImgActivateEmailBack = null;
        viewRlActivateEmailBack.setOnClickListener(null);
        viewRlActivateEmailBack = null;
        viewBtnActivateEmail.setOnClickListener(null);
        viewBtnActivateEmail = null;
    }
}
