/*
 * Connects MobileVerfifyActivity's annotated fields to its layout and routes clicks to its
 * onClick. The constructor looks up each id in source, casts the view to the field's declared type
 * and stores it on the activity. Each of the five clickable views is also kept in a field here and
 * given a listener that forwards to target.onClick. unbind undoes this by clearing the activity
 * fields and then detaching each listener, and it may be called only once. The constructor must
 * run after the layout is inflated, since every lookup is required.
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

public class MobileVerfifyActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity's fields; setting it to null on unbind marks the
     * binding as cleared.
     */
    private MobileVerfifyActivity target;

    /**
     * Kept only so unbind can detach the listeners after the activity's fields are nulled.
     */
    private View rlMobileVerifyBackView;
    private View imgMobileVerifyBackView;
    private View imgVerificationClearView;
    private View btnGetVerificationView;
    private View btnMobileVerifyView;

    public MobileVerfifyActivity_ViewBinding(final MobileVerfifyActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in ButterKnife's error if the id is
        // not found in source.
        view = Utils.findRequiredView(source, R.id.img_mobile_verify_back, "field 'mImgMobileVerifyBack' and method 'onClick'");
        target.mImgMobileVerifyBack = Utils.castView(view, R.id.img_mobile_verify_back, "field 'mImgMobileVerifyBack'", ImageButton.class);
        imgMobileVerifyBackView = view;
        // Each listener holds the final target and keeps forwarding clicks until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mobile_verify_back, "field 'mRlMobileVerifyBack' and method 'onClick'");
        target.mRlMobileVerifyBack = Utils.castView(view, R.id.rl_mobile_verify_back, "field 'mRlMobileVerifyBack'", RelativeLayout.class);
        rlMobileVerifyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.mTvMobileVerifyDravilixAccount = Utils.findRequiredViewAsType(source, R.id.tv_mobile_verify_dravilix_account, "field 'mTvMobileVerifyDravilixAccount'", TextView.class);
        target.mTxtMobileVerifyPhone = Utils.findRequiredViewAsType(source, R.id.txt_mobile_verify_phone, "field 'mTxtMobileVerifyPhone'", TextView.class);
        target.mEdtMobileVerifyVerification = Utils.findRequiredViewAsType(source, R.id.edt_mobile_verify_verification, "field 'mEdtMobileVerifyVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_mobile_verify_verification_clear, "field 'mImgMobileVerifyVerificationClear' and method 'onClick'");
        target.mImgMobileVerifyVerificationClear = Utils.castView(view, R.id.img_mobile_verify_verification_clear, "field 'mImgMobileVerifyVerificationClear'", ImageButton.class);
        imgVerificationClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mobile_verify_get_verification, "field 'mBtnMobileVerifyGetVerification' and method 'onClick'");
        target.mBtnMobileVerifyGetVerification = Utils.castView(view, R.id.btn_mobile_verify_get_verification, "field 'mBtnMobileVerifyGetVerification'", Button.class);
        btnGetVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mobile_verify, "field 'mBtnMobileVerify' and method 'onClick'");
        target.mBtnMobileVerify = Utils.castView(view, R.id.btn_mobile_verify, "field 'mBtnMobileVerify'", Button.class);
        btnMobileVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MobileVerfifyActivity target = this.target;
        // A second unbind call throws here instead of running on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgMobileVerifyBack = null;
        target.mRlMobileVerifyBack = null;
        target.mTvMobileVerifyDravilixAccount = null;
        target.mTxtMobileVerifyPhone = null;
        target.mEdtMobileVerifyVerification = null;
        target.mImgMobileVerifyVerificationClear = null;
        target.mBtnMobileVerifyGetVerification = null;
        target.mBtnMobileVerify = null;

        // Listeners are detached through the stored views, because the activity fields were
        // already nulled above.
        imgMobileVerifyBackView.setOnClickListener(null);
        imgMobileVerifyBackView = null;
        rlMobileVerifyBackView.setOnClickListener(null);
        rlMobileVerifyBackView = null;
        imgVerificationClearView.setOnClickListener(null);
        imgVerificationClearView = null;
        btnGetVerificationView.setOnClickListener(null);
        btnGetVerificationView = null;
        btnMobileVerifyView.setOnClickListener(null);
        btnMobileVerifyView = null;
    }
}
