/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes four button
 * clicks to its onClick. The constructor looks up each id in source, casts the view to the field's
 * type, keeps the clickable views, and gives each one a DebouncingOnClickListener. unbind reverses
 * all of this and may run only once.
 */
package com.dravilix.flowminer.fragment.validateMobileBindEmail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.EmailAutoCompleteTextView;

public class ValidateMobileBindEmailFragmentSecond_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already released.
   */
  private ValidateMobileBindEmailFragmentSecond target;

  /**
   * The four clickable views are held separately so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View clearView;
  private View verificationClearView;
  private View getVerificationView;
  private View submitView;

  public ValidateMobileBindEmailFragmentSecond_ViewBinding(
      final ValidateMobileBindEmailFragmentSecond target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the layout lacks the id, so
    // removing an id from the layout breaks binding when the view is created.
    target.mEdtValidateMobileBindEmailAccountSecond = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_bind_email_account_second, "field 'mEdtValidateMobileBindEmailAccountSecond'", EmailAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_bind_email_account_second_clear, "field 'mBtnValidateMobileBindEmailAccountSecondClear' and method 'onClick'");
    // The view is looked up once and then cast to ImageButton. The description string names the
    // field in the error if the cast fails.
    target.mBtnValidateMobileBindEmailAccountSecondClear = Utils.castView(view, R.id.btn_validate_mobile_bind_email_account_second_clear, "field 'mBtnValidateMobileBindEmailAccountSecondClear'", ImageButton.class);
    clearView = view;
    // Each listener forwards to the single target.onClick, which tells the buttons apart by id.
    // The debouncing base class drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The code field gets only a typed field reference and no click listener.
    target.mEdtValidateMobileBindEmailAccountSecondVerification = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_bind_email_account_second_verification, "field 'mEdtValidateMobileBindEmailAccountSecondVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_bind_email_account_second_verification_clear, "field 'mBtnValidateMobileBindEmailAccountSecondVerificationClear' and method 'onClick'");
    target.mBtnValidateMobileBindEmailAccountSecondVerificationClear = Utils.castView(view, R.id.btn_validate_mobile_bind_email_account_second_verification_clear, "field 'mBtnValidateMobileBindEmailAccountSecondVerificationClear'", ImageButton.class);
    verificationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_bind_email_account_second_get_verification, "field 'mBtnValidateMobileBindEmailAccountSecondGetVerification' and method 'onClick'");
    target.mBtnValidateMobileBindEmailAccountSecondGetVerification = Utils.castView(view, R.id.btn_validate_mobile_bind_email_account_second_get_verification, "field 'mBtnValidateMobileBindEmailAccountSecondGetVerification'", Button.class);
    getVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit button is bound last. Enabling and disabling it is left to the fragment's text
    // watcher.
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_bind_email_account_second, "field 'mBtnValidateMobileBindEmailAccountSecond' and method 'onClick'");
    target.mBtnValidateMobileBindEmailAccountSecond = Utils.castView(view, R.id.btn_validate_mobile_bind_email_account_second, "field 'mBtnValidateMobileBindEmailAccountSecond'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateMobileBindEmailFragmentSecond target = this.target;
    // A second call throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's null checks detect a destroyed view.
    target.mEdtValidateMobileBindEmailAccountSecond = null;
    target.mBtnValidateMobileBindEmailAccountSecondClear = null;
    target.mEdtValidateMobileBindEmailAccountSecondVerification = null;
    target.mBtnValidateMobileBindEmailAccountSecondVerificationClear = null;
    target.mBtnValidateMobileBindEmailAccountSecondGetVerification = null;
    target.mBtnValidateMobileBindEmailAccountSecond = null;

    // The listeners are removed so the views no longer hold the target through the anonymous
    // listener classes.
    clearView.setOnClickListener(null);
    clearView = null;
    verificationClearView.setOnClickListener(null);
    verificationClearView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
