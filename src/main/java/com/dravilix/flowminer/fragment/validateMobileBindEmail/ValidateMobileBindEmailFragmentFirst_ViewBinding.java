/*
 * Wires the fragment's ButterKnife fields and clicks. The constructor finds each view by id in the
 * inflated layout, casts it to the field's type, and assigns it to the fragment. The three buttons
 * get debounced click listeners that all forward to the fragment's single onClick, which switches
 * on the view id. unbind reverses this: it nulls the fragment's fields and detaches the listeners.
 * It can run only once.
 */
package com.dravilix.flowminer.fragment.validateMobileBindEmail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

/**
 * The fragment gets this through ButterKnife.bind and keeps it as its Unbinder.
 */
public class ValidateMobileBindEmailFragmentFirst_ViewBinding implements Unbinder {
    private ValidateMobileBindEmailFragmentFirst target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are nulled.
     */
    private View clearVerificationView;
    private View getVerificationView;
    private View confirmView;

    public ValidateMobileBindEmailFragmentFirst_ViewBinding(final ValidateMobileBindEmailFragmentFirst target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the layout lacks the id or the view has
        // another type.
        target.mEdtValidateMobileBindEmailAccountFirst = Utils.findRequiredViewAsType(source,
                R.id.edt_validate_mobile_bind_email_account_first, "field 'mEdtValidateMobileBindEmailAccountFirst'", TextView.class);
        target.mEdtValidateMobileBindEmailVerificationFirst = Utils.findRequiredViewAsType(source,
                R.id.edt_validate_mobile_bind_email_verification_first, "field 'mEdtValidateMobileBindEmailVerificationFirst'", EditText.class);

        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.btn_validate_mobile_bind_email_verification_clear_first,
                "field 'mBtnValidateMobileBindEmailVerificationClearFirst' and method 'onClick'");
        target.mBtnValidateMobileBindEmailVerificationClearFirst = Utils.castView(view,
                R.id.btn_validate_mobile_bind_email_verification_clear_first, "field 'mBtnValidateMobileBindEmailVerificationClearFirst'", ImageButton.class);
        clearVerificationView = view;
        // The debouncing listener drops a click that comes right after another. Rapid taps
        // therefore do not send duplicate requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_validate_mobile_bind_email_get_verification_first,
                "field 'mBtnValidateMobileBindEmailGetVerificationFirst' and method 'onClick'");
        target.mBtnValidateMobileBindEmailGetVerificationFirst = Utils.castView(view,
                R.id.btn_validate_mobile_bind_email_get_verification_first, "field 'mBtnValidateMobileBindEmailGetVerificationFirst'", Button.class);
        getVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_validate_mobile_bind_email_first,
                "field 'mBtnValidateMobileBindEmailFirst' and method 'onClick'");
        target.mBtnValidateMobileBindEmailFirst = Utils.castView(view,
                R.id.btn_validate_mobile_bind_email_first, "field 'mBtnValidateMobileBindEmailFirst'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ValidateMobileBindEmailFragmentFirst target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks on the get-code button stop late callbacks from
        // touching a destroyed view.
        target.mEdtValidateMobileBindEmailAccountFirst = null;
        target.mEdtValidateMobileBindEmailVerificationFirst = null;
        target.mBtnValidateMobileBindEmailVerificationClearFirst = null;
        target.mBtnValidateMobileBindEmailGetVerificationFirst = null;
        target.mBtnValidateMobileBindEmailFirst = null;
        // Removing the listener drops the anonymous class's reference to the fragment.
        clearVerificationView.setOnClickListener(null);
        clearVerificationView = null;
        getVerificationView.setOnClickListener(null);
        getVerificationView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
