/*
 * Connects a ValidateEmailBindMobileFragmentFirst to its inflated layout. The constructor looks up
 * five views by id and casts them into the fragment's fields. It gives the three button views
 * click listeners that all call the fragment's onClick. The button views are also kept here so
 * unbind can detach those listeners. unbind clears every field it set and may run only once; a
 * second call throws IllegalStateException.
 */
package com.dravilix.flowminer.fragment.validateEmailBindMobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateEmailBindMobileFragmentFirst_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind; it is cleared first in unbind so a repeated call is
   * detected.
   */
  private ValidateEmailBindMobileFragmentFirst target;
  /**
   * Held apart from the fragment's typed fields so the listeners can still be removed after those
   * fields are nulled.
   */
  private View btn_validate_email_bind_mobile_verification_clear_first;
  private View btn_validate_email_bind_mobile_get_verification_first;
  private View btn_validate_email_bind_mobile_first;

  public ValidateEmailBindMobileFragmentFirst_ViewBinding(ValidateEmailBindMobileFragmentFirst target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the quoted field when the id is absent or the view
    // has another type, so the layout and the field types must agree.
    target.mEdtValidateEmailBindMobileAccountFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_bind_mobile_account_first, "field 'mEdtValidateEmailBindMobileAccountFirst'", TextView.class);
    target.mEdtValidateEmailBindMobileVerificationFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_bind_mobile_verification_first, "field 'mEdtValidateEmailBindMobileVerificationFirst'", EditText.class);
    // The view is found once, stored for unbind and cast to ImageButton in one expression; its
    // description also names onClick because the listener below relies on it.
    target.mBtnValidateEmailBindMobileVerificationClearFirst = Utils.castView(
        btn_validate_email_bind_mobile_verification_clear_first = Utils.findRequiredView(source, R.id.btn_validate_email_bind_mobile_verification_clear_first, "field 'mBtnValidateEmailBindMobileVerificationClearFirst' and method 'onClick'"),
        R.id.btn_validate_email_bind_mobile_verification_clear_first, "field 'mBtnValidateEmailBindMobileVerificationClearFirst'", ImageButton.class);
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
    // fragment.
    btn_validate_email_bind_mobile_verification_clear_first.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern for the code request button, cast to Button.
    target.mBtnValidateEmailBindMobileGetVerificationFirst = Utils.castView(
        btn_validate_email_bind_mobile_get_verification_first = Utils.findRequiredView(source, R.id.btn_validate_email_bind_mobile_get_verification_first, "field 'mBtnValidateEmailBindMobileGetVerificationFirst' and method 'onClick'"),
        R.id.btn_validate_email_bind_mobile_get_verification_first, "field 'mBtnValidateEmailBindMobileGetVerificationFirst'", Button.class);
    btn_validate_email_bind_mobile_get_verification_first.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern for the submit button; all three listeners call the one onClick, which switches
    // on the view id.
    target.mBtnValidateEmailBindMobileFirst = Utils.castView(
        btn_validate_email_bind_mobile_first = Utils.findRequiredView(source, R.id.btn_validate_email_bind_mobile_first, "field 'mBtnValidateEmailBindMobileFirst' and method 'onClick'"),
        R.id.btn_validate_email_bind_mobile_first, "field 'mBtnValidateEmailBindMobileFirst'", Button.class);
    btn_validate_email_bind_mobile_first.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind() {
    ValidateEmailBindMobileFragmentFirst target = this.target;
    // Because target is nulled right after this check, a second unbind call always reaches the
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, which the countdown's null checks
    // guard against.
    target.mEdtValidateEmailBindMobileAccountFirst = null;
    target.mEdtValidateEmailBindMobileVerificationFirst = null;
    target.mBtnValidateEmailBindMobileVerificationClearFirst = null;
    target.mBtnValidateEmailBindMobileGetVerificationFirst = null;
    target.mBtnValidateEmailBindMobileFirst = null;

    // Removing the listeners stops the views from holding references to this binding and to the
    // fragment.
    btn_validate_email_bind_mobile_verification_clear_first.setOnClickListener(null);
    btn_validate_email_bind_mobile_verification_clear_first = null;
    btn_validate_email_bind_mobile_get_verification_first.setOnClickListener(null);
    btn_validate_email_bind_mobile_get_verification_first = null;
    btn_validate_email_bind_mobile_first.setOnClickListener(null);
    btn_validate_email_bind_mobile_first = null;
  }
}
