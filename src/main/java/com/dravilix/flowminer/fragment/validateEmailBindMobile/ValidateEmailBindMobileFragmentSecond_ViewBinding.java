/*
 * Connects the fragment's six ButterKnife fields to views in the inflated layout and sends clicks
 * on its four buttons to the fragment's onClick. The constructor does every lookup and listener
 * setup once, and unbind reverses them by nulling the fields and detaching the listeners; unbind
 * may run only once per binding.
 */
package com.dravilix.flowminer.fragment.validateEmailBindMobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateEmailBindMobileFragmentSecond_ViewBinding implements Unbinder {
  private ValidateEmailBindMobileFragmentSecond target;

  /**
   * Each of these four View fields keeps one clickable button so that unbind can remove its
   * listener after the target's fields are nulled.
   */
  private View viewClear;

  private View viewVerificationClear;

  private View viewGetVerification;

  private View viewSubmit;

  /**
   * Looks up each view as required in source; a missing ID or a wrong widget type makes
   * ButterKnife throw an IllegalStateException naming the field, so the layout and the fields must
   * stay in step.
   */
  public ValidateEmailBindMobileFragmentSecond_ViewBinding(
      final ValidateEmailBindMobileFragmentSecond target, View source) {
    this.target = target;

    View view;
    target.mEdtValidateEmailBindMobileAccountSecond = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_bind_mobile_account_second, "field 'mEdtValidateEmailBindMobileAccountSecond'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_email_bind_mobile_account_second_clear, "field 'mBtnValidateEmailBindMobileAccountSecondClear' and method 'onClick'");
    target.mBtnValidateEmailBindMobileAccountSecondClear = Utils.castView(view, R.id.btn_validate_email_bind_mobile_account_second_clear, "field 'mBtnValidateEmailBindMobileAccountSecondClear'", ImageButton.class);
    viewClear = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtValidateEmailBindMobileAccountSecondVerification = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_bind_mobile_account_second_verification, "field 'mEdtValidateEmailBindMobileAccountSecondVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_email_bind_mobile_account_second_verification_clear, "field 'mBtnValidateEmailBindMobileAccountSecondVerificationClear' and method 'onClick'");
    target.mBtnValidateEmailBindMobileAccountSecondVerificationClear = Utils.castView(view, R.id.btn_validate_email_bind_mobile_account_second_verification_clear, "field 'mBtnValidateEmailBindMobileAccountSecondVerificationClear'", ImageButton.class);
    viewVerificationClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_email_bind_mobile_account_second_get_verification, "field 'mBtnValidateEmailBindMobileAccountSecondGetVerification' and method 'onClick'");
    target.mBtnValidateEmailBindMobileAccountSecondGetVerification = Utils.castView(view, R.id.btn_validate_email_bind_mobile_account_second_get_verification, "field 'mBtnValidateEmailBindMobileAccountSecondGetVerification'", Button.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_email_bind_mobile_account_second, "field 'mBtnValidateEmailBindMobileAccountSecond' and method 'onClick'");
    target.mBtnValidateEmailBindMobileAccountSecond = Utils.castView(view, R.id.btn_validate_email_bind_mobile_account_second, "field 'mBtnValidateEmailBindMobileAccountSecond'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateEmailBindMobileFragmentSecond target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its callbacks and countdown detect unbound views with a
    // simple null check.
    target.mEdtValidateEmailBindMobileAccountSecond = null;
    target.mBtnValidateEmailBindMobileAccountSecondClear = null;
    target.mEdtValidateEmailBindMobileAccountSecondVerification = null;
    target.mBtnValidateEmailBindMobileAccountSecondVerificationClear = null;
    target.mBtnValidateEmailBindMobileAccountSecondGetVerification = null;
    target.mBtnValidateEmailBindMobileAccountSecond = null;

    // Listeners are removed through the stored views rather than through the target's fields,
    // which are already null at this point.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewVerificationClear.setOnClickListener(null);
    viewVerificationClear = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
