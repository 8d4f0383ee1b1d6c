/*
 * Connects BindMobileActivity's annotated view fields to the inflated layout. Clicks on the two
 * back views, the two clear buttons, the "get code" button and the bind button all go to the
 * activity's onClick. For each clickable view, the constructor finds it by id, casts it to the
 * field's type, keeps it and attaches a debouncing listener. The two EditTexts are only assigned,
 * since the activity adds its own text and focus listeners in initListener. unbind reverses all of
 * this once: it nulls the activity's fields and detaches every listener it set.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses the null value to detect a
     * repeated call.
     */
    private BindMobileActivity target;

    /**
     * Six slots, one for each view that received a click listener here, kept only so unbind can
     * remove those listeners.
     */
    private View view2131689687;
    private View view2131689690;
    private View view2131689689;
    private View view2131689685;
    private View view2131689691;
    private View view2131689684;

    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if the layout lacks
        // the id, so a layout mismatch shows up when the screen opens.
        view = Utils.findRequiredView(source, R.id.img_bind_mobile_back, "field 'mImgBindMobileBack' and method 'onClick'");
        target.mImgBindMobileBack = Utils.castView(view, R.id.img_bind_mobile_back, "field 'mImgBindMobileBack'", ImageButton.class);
        view2131689685 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before its re-enable step
        // has run on the main thread; this keeps a quick double tap from sending the code or bind
        // request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_mobile_back, "field 'mRlBindMobileBack' and method 'onClick'");
        target.mRlBindMobileBack = Utils.castView(view, R.id.rl_bind_mobile_back, "field 'mRlBindMobileBack'", RelativeLayout.class);
        view2131689684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The EditTexts take no click binding; their text and focus callbacks come from the
        // activity itself.
        target.mEdtBindMobileAccount = Utils.findRequiredViewAsType(source, R.id.edt_bind_mobile_account, "field 'mEdtBindMobileAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_mobile_account_clear, "field 'mBtnBindMobileAccountClear' and method 'onClick'");
        target.mBtnBindMobileAccountClear = Utils.castView(view, R.id.btn_bind_mobile_account_clear, "field 'mBtnBindMobileAccountClear'", ImageButton.class);
        view2131689687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdtBindMobileVerification = Utils.findRequiredViewAsType(source, R.id.edt_bind_mobile_verification, "field 'mEdtBindMobileVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_mobile_verification_clear, "field 'mBtnBindMobileVerificationClear' and method 'onClick'");
        target.mBtnBindMobileVerificationClear = Utils.castView(view, R.id.btn_bind_mobile_verification_clear, "field 'mBtnBindMobileVerificationClear'", ImageButton.class);
        view2131689690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The "get code" button is bound like the others; whether it responds depends on the
        // enabled state the activity sets from the regex checks and the countdown.
        view = Utils.findRequiredView(source, R.id.btn_bind_mobile_get_verification, "field 'mBtnBindMobileGetVerification' and method 'onClick'");
        target.mBtnBindMobileGetVerification = Utils.castView(view, R.id.btn_bind_mobile_get_verification, "field 'mBtnBindMobileGetVerification'", Button.class);
        view2131689689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_mobile, "field 'mBtnBindMobile' and method 'onClick'");
        target.mBtnBindMobile = Utils.castView(view, R.id.btn_bind_mobile, "field 'mBtnBindMobile'", Button.class);
        view2131689691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindMobileActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer refers to the view tree after
        // unbinding.
        target.mImgBindMobileBack = null;
        target.mRlBindMobileBack = null;
        target.mEdtBindMobileAccount = null;
        target.mBtnBindMobileAccountClear = null;
        target.mEdtBindMobileVerification = null;
        target.mBtnBindMobileVerificationClear = null;
        target.mBtnBindMobileGetVerification = null;
        target.mBtnBindMobile = null;

        // Each listener is an anonymous class holding target, so detaching it stops the views from
        // keeping the activity reachable; every stored view is then dropped.
        view2131689685.setOnClickListener(null);
        view2131689685 = null;
        view2131689684.setOnClickListener(null);
        view2131689684 = null;
        view2131689687.setOnClickListener(null);
        view2131689687 = null;
        view2131689690.setOnClickListener(null);
        view2131689690 = null;
        view2131689689.setOnClickListener(null);
        view2131689689 = null;
        view2131689691.setOnClickListener(null);
        view2131689691 = null;
    }
}
