/*
 * Connects the fragment's bound fields and its click handler to the views of the inflated layout,
 * and undoes this on unbind. The constructor looks up six views by id and stores each in the
 * fragment. For the four clickable ones it keeps a reference and attaches a debouncing listener
 * that forwards to the fragment's single onClick. unbind works once: it clears the target, nulls
 * the six fields and removes the four listeners, and a second call throws.
 */
package com.dravilix.flowminer.fragment.changeEmail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateEmailChangeEmailFragmentFirst_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding is already undone.
   */
  private ValidateEmailChangeEmailFragmentFirst target;

  /**
   * Clickable views kept so unbind can remove their listeners.
   */
  private View clearButtonView;
  private View getVerificationButtonView;
  private View nextButtonView;
  private View otherVerifyView;

  public ValidateEmailChangeEmailFragmentFirst_ViewBinding(final ValidateEmailChangeEmailFragmentFirst target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the layout lacks the id.
    target.mEdtValidateEmailChangeEmailAccountFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_change_email_account_first, "field 'mEdtValidateEmailChangeEmailAccountFirst'", TextView.class);
    target.mEdtValidateEmailChangeEmailVerificationFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_change_email_verification_first, "field 'mEdtValidateEmailChangeEmailVerificationFirst'", EditText.class);
    // Fetched as a plain view first so it can get a listener, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.btn_validate_email_change_email_verification_clear_first, "field 'mBtnValidateEmailChangeEmailVerificationClearFirst' and method 'onClick'");
    target.mBtnValidateEmailChangeEmailVerificationClearFirst = Utils.castView(view, R.id.btn_validate_email_change_email_verification_clear_first, "field 'mBtnValidateEmailChangeEmailVerificationClearFirst'", ImageButton.class);
    clearButtonView = view;
    // The debouncing listener drops a second click that follows right after a handled one, so a
    // quick double tap is not dispatched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_email_change_email_get_verification_first, "field 'mBtnValidateEmailChangeEmailGetVerificationFirst' and method 'onClick'");
    target.mBtnValidateEmailChangeEmailGetVerificationFirst = Utils.castView(view, R.id.btn_validate_email_change_email_get_verification_first, "field 'mBtnValidateEmailChangeEmailGetVerificationFirst'", Button.class);
    getVerificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_email_change_email_first, "field 'mBtnValidateEmailChangeEmailFirst' and method 'onClick'");
    target.mBtnValidateEmailChangeEmailFirst = Utils.castView(view, R.id.btn_validate_email_change_email_first, "field 'mBtnValidateEmailChangeEmailFirst'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate_email_change_email_other, "field 'mEdtValidateEmailChangeEmailOther' and method 'onClick'");
    target.mEdtValidateEmailChangeEmailOther = Utils.castView(view, R.id.tv_validate_email_change_email_other, "field 'mEdtValidateEmailChangeEmailOther'", TextView.class);
    otherVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateEmailChangeEmailFragmentFirst target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its async callbacks check.
    target.mEdtValidateEmailChangeEmailAccountFirst = null;
    target.mEdtValidateEmailChangeEmailVerificationFirst = null;
    target.mBtnValidateEmailChangeEmailVerificationClearFirst = null;
    target.mBtnValidateEmailChangeEmailGetVerificationFirst = null;
    target.mBtnValidateEmailChangeEmailFirst = null;
    target.mEdtValidateEmailChangeEmailOther = null;

    // Removing the listeners drops the references these views hold to the fragment through them.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    getVerificationButtonView.setOnClickListener(null);
    getVerificationButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    otherVerifyView.setOnClickListener(null);
    otherVerifyView = null;
  }
}
