/*
 * Binds ModifyAccountActivity's two back views and its HTML5CustomWebView from the layout. Both
 * back views get a listener that forwards to target.onClick, and they are kept here so unbind can
 * detach them; the web view is only looked up and cast. unbind throws if called a second time;
 * otherwise it clears the three activity fields and then the two listeners.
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

public class ModifyAccountActivity_ViewBinding implements Unbinder {
    private ModifyAccountActivity target;

    /**
     * Stored only so unbind can remove the click listeners after the activity's fields are nulled.
     */
    private View rlModifyAccountBackView;
    private View imgModifyAccountBackView;

    public ModifyAccountActivity_ViewBinding(final ModifyAccountActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in ButterKnife's error if the id is missing from source.
        view = Utils.findRequiredView(source, R.id.rl_modify_account_back, "field 'mRlModifyAccountBack' and method 'onClick'");
        target.mRlModifyAccountBack = Utils.castView(view, R.id.rl_modify_account_back, "field 'mRlModifyAccountBack'", RelativeLayout.class);
        rlModifyAccountBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_modify_account_back, "field 'mImgModifyAccountBack' and method 'onClick'");
        target.mImgModifyAccountBack = Utils.castView(view, R.id.img_modify_account_back, "field 'mImgModifyAccountBack'", ImageButton.class);
        imgModifyAccountBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up with findRequiredViewAsType, so a missing id fails during binding rather than
        // later.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_modify_account_back, "field 'mWebView'", HTML5CustomWebView.class);
    }

    @Override
    public void unbind() {
        ModifyAccountActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlModifyAccountBack = null;
        target.mImgModifyAccountBack = null;
        target.mWebView = null;

        // Detached through the stored views, since target's fields are null by this point.
        rlModifyAccountBackView.setOnClickListener(null);
        rlModifyAccountBackView = null;
        imgModifyAccountBackView.setOnClickListener(null);
        imgModifyAccountBackView = null;
    }
}
