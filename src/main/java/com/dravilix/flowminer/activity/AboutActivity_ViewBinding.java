/*
 * Wires AboutActivity's views and clicks. The constructor looks up the back icon, the back area
 * and the user agreement button in the given root view, stores each in the activity's field and
 * routes their clicks to the activity's onClick. The three view references kept here exist only so
 * that unbind() can detach those listeners later. unbind() may run once per instance; a second
 * call throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Held only so unbind() can clear the listeners set below; the activity's own fields are
     * nulled separately.
     */
    private View viewImgAboutBack;
    private View viewAboutBack;
    private View viewBtnUserAgreement;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method when the id is missing from the layout,
        // so a renamed id fails when the screen starts rather than as a null later.
        view = Utils.findRequiredView(source, R.id.img_about_back, "field 'mImgAboutBack' and method 'onClick'");
        target.mImgAboutBack = Utils.castView(view, R.id.img_about_back, "field 'mImgAboutBack'", ImageButton.class);
        viewImgAboutBack = view;
        // The debouncing listener drops a click that arrives before the previous one has finished,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_back, "field 'mAboutBack' and method 'onClick'");
        target.mAboutBack = Utils.castView(view, R.id.about_back, "field 'mAboutBack'", RelativeLayout.class);
        viewAboutBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_user_agreement, "field 'mBtnUserAgreement' and method 'onClick'");
        target.mBtnUserAgreement = Utils.castView(view, R.id.btn_user_agreement, "field 'mBtnUserAgreement'", Button.class);
        viewBtnUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgAboutBack = null;
        target.mAboutBack = null;
        target.mBtnUserAgreement = null;

        viewImgAboutBack.setOnClickListener(null);
        viewImgAboutBack = null;
        viewAboutBack.setOnClickListener(null);
        viewAboutBack = null;
        viewBtnUserAgreement.setOnClickListener(null);
        viewBtnUserAgreement = null;
    }
}
