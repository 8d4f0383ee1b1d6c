/*
 * Wires the fragment's views by ID and routes their clicks to its onClick, then undoes both on
 * unbind. The constructor looks up each required view, casts it to the field's type and stores it
 * in the fragment. The four clickable views are also kept here, so their listeners can still be
 * removed after the fragment's fields are cleared. unbind can run only once per binding, because
 * target is nulled on the first call.
 */
package com.dravilix.flowminer.fragment.changeMobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateEmailFragmentFirst_ViewBinding implements Unbinder {
    private ValidateEmailFragmentFirst target;

    /**
     * These references let unbind detach the listeners without relying on the fragment's fields,
     * which it sets to null first.
     */
    private View clearVerificationView;
    private View getVerificationView;
    private View confirmView;
    private View otherView;

    /**
     * Each lookup throws if the ID is missing from source or the view has the wrong type; the
     * description string names the field and method in that message.
     */
    public ValidateEmailFragmentFirst_ViewBinding(final ValidateEmailFragmentFirst target, View source) {
        this.target = target;

        View view;
        // The account text view and the code field are bound as fields only, with no click
        // handler.
        target.mEdtValidateEmailBindMobileAccountFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_change_mobile_account_first, "field 'mEdtValidateEmailBindMobileAccountFirst'", TextView.class);
        target.mEdtValidateEmailBindMobileVerificationFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_change_mobile_verification_first, "field 'mEdtValidateEmailBindMobileVerificationFirst'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_validate_email_change_mobile_verification_clear_first, "field 'mBtnValidateEmailBindMobileVerificationClearFirst' and method 'onClick'");
        target.mBtnValidateEmailBindMobileVerificationClearFirst = Utils.castView(view, R.id.btn_validate_email_change_mobile_verification_clear_first, "field 'mBtnValidateEmailBindMobileVerificationClearFirst'", ImageButton.class);
        clearVerificationView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click has been handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_validate_email_change_mobile_get_verification_first, "field 'mBtnValidateEmailBindMobileGetVerificationFirst' and method 'onClick'");
        target.mBtnValidateEmailBindMobileGetVerificationFirst = Utils.castView(view, R.id.btn_validate_email_change_mobile_get_verification_first, "field 'mBtnValidateEmailBindMobileGetVerificationFirst'", Button.class);
        getVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_validate_email_change_mobile_first, "field 'mBtnValidateEmailBindMobileFirst' and method 'onClick'");
        target.mBtnValidateEmailBindMobileFirst = Utils.castView(view, R.id.btn_validate_email_change_mobile_first, "field 'mBtnValidateEmailBindMobileFirst'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_validate_email_change_mobile_other, "field 'mTvChangeMobileFirstOther' and method 'onClick'");
        target.mTvChangeMobileFirstOther = Utils.castView(view, R.id.tv_validate_email_change_mobile_other, "field 'mTvChangeMobileFirstOther'", TextView.class);
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ValidateEmailFragmentFirst target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, the fragment's countdown callbacks see a null button and skip
        // their UI work.
        target.mEdtValidateEmailBindMobileAccountFirst = null;
        target.mEdtValidateEmailBindMobileVerificationFirst = null;
        target.mBtnValidateEmailBindMobileVerificationClearFirst = null;
        target.mBtnValidateEmailBindMobileGetVerificationFirst = null;
        target.mBtnValidateEmailBindMobileFirst = null;
        target.mTvChangeMobileFirstOther = null;

        // Removing each listener drops the view's hold on the anonymous listener, which holds the
        // fragment.
        clearVerificationView.setOnClickListener(null);
        clearVerificationView = null;
        getVerificationView.setOnClickListener(null);
        getVerificationView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        otherView.setOnClickListener(null);
        otherView = null;
    }
}
