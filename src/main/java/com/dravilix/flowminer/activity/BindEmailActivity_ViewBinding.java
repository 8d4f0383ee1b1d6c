/*
 * Wires BindEmailActivity's eight annotated fields to views under the given source view and sends
 * taps on six controls to the activity's onClick, each through a debouncing listener. The two text
 * fields get only a typed lookup. The six clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind clears the activity's fields, the listeners and these
 * references, and a second call throws because target is already null.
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
import com.dravilix.flowminer.view.EmailAutoCompleteTextView;

public class BindEmailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null then marks the bindings as cleared.
     */
    private BindEmailActivity target;

    /**
     * Kept only so that unbind can remove the listeners after the activity's own fields are
     * nulled.
     */
    private View imgBindEmailBackView;
    private View rlBindEmailBackView;
    private View btnBindEmailAccountClearView;
    private View btnBindEmailVerificationClearView;
    private View btnBindEmailGetVerificationView;
    private View btnBindEmailView;

    public BindEmailActivity_ViewBinding(BindEmailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here with this description, which names both the field and onClick
        // because the view serves both.
        view = Utils.findRequiredView(source, R.id.img_bind_email_back, "field 'mImgBindEmailBack' and method 'onClick'");
        // castView fails if the view under this id is not an ImageButton.
        target.mImgBindEmailBack = Utils.castView(view, R.id.img_bind_email_back, "field 'mImgBindEmailBack'", ImageButton.class);
        imgBindEmailBackView = view;
        // All six listeners call the same onClick, whose switch on the view id tells them apart;
        // every id bound here has a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_email_back, "field 'mRlBindEmailBack' and method 'onClick'");
        target.mRlBindEmailBack = Utils.castView(view, R.id.rl_bind_email_back, "field 'mRlBindEmailBack'", RelativeLayout.class);
        rlBindEmailBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The address field has no click handler, so one typed lookup covers it; a layout view of
        // another class fails here at bind time.
        target.mEdtBindEmailAccount = Utils.findRequiredViewAsType(source, R.id.edt_bind_email_account, "field 'mEdtBindEmailAccount'", EmailAutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_email_account_clear, "field 'mBtnBindEmailAccountClear' and method 'onClick'");
        target.mBtnBindEmailAccountClear = Utils.castView(view, R.id.btn_bind_email_account_clear, "field 'mBtnBindEmailAccountClear'", ImageButton.class);
        btnBindEmailAccountClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mEdtBindEmailVerification = Utils.findRequiredViewAsType(source, R.id.edt_bind_email_verification, "field 'mEdtBindEmailVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_email_verification_clear, "field 'mBtnBindEmailVerificationClear' and method 'onClick'");
        target.mBtnBindEmailVerificationClear = Utils.castView(view, R.id.btn_bind_email_verification_clear, "field 'mBtnBindEmailVerificationClear'", ImageButton.class);
        btnBindEmailVerificationClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_email_get_verification, "field 'mBtnBindEmailGetVerification' and method 'onClick'");
        target.mBtnBindEmailGetVerification = Utils.castView(view, R.id.btn_bind_email_get_verification, "field 'mBtnBindEmailGetVerification'", Button.class);
        btnBindEmailGetVerificationView = view;
        // Taps reach onClick only while the activity keeps this button enabled; during the
        // countdown it stays disabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_email, "field 'mBtnBindEmail' and method 'onClick'");
        target.mBtnBindEmail = Utils.castView(view, R.id.btn_bind_email, "field 'mBtnBindEmail'", Button.class);
        btnBindEmailView = view;
        // Taps on the bind button lead to submitBindEmail; the activity enables it only for a
        // valid address and a five-digit code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BindEmailActivity target = this.target;
        // Checking before clearing makes a second unbind fail loudly instead of touching nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBindEmailBack = null;
        target.mRlBindEmailBack = null;
        target.mEdtBindEmailAccount = null;
        target.mBtnBindEmailAccountClear = null;
        target.mEdtBindEmailVerification = null;
        target.mBtnBindEmailVerificationClear = null;
        target.mBtnBindEmailGetVerification = null;
        target.mBtnBindEmail = null;

        // Removing the listeners stops these views from holding anonymous classes that point back
        // at the activity.
        imgBindEmailBackView.setOnClickListener(null);
        imgBindEmailBackView = null;
        rlBindEmailBackView.setOnClickListener(null);
        rlBindEmailBackView = null;
        btnBindEmailAccountClearView.setOnClickListener(null);
        btnBindEmailAccountClearView = null;
        btnBindEmailVerificationClearView.setOnClickListener(null);
        btnBindEmailVerificationClearView = null;
        btnBindEmailGetVerificationView.setOnClickListener(null);
        btnBindEmailGetVerificationView = null;
        btnBindEmailView.setOnClickListener(null);
        btnBindEmailView = null;
    }
}
