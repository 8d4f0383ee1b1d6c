/*
 * Wires the fragment's views by id: the constructor looks up each required view, assigns it to the
 * fragment's field with the expected type, and gives the four clickable views debounced listeners
 * that all call the fragment's onClick. unbind reverses this, clearing the fields and listeners so
 * the fragment holds no views after its view is destroyed.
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

public class ValidateMobileChangeEmailFragmentFirst_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private ValidateMobileChangeEmailFragmentFirst target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View viewVerificationClear;

  private View viewGetVerification;

  private View viewValidate;

  private View viewOther;

  /**
   * Each lookup fails at bind time if a required id is missing from the layout or its view has the
   * wrong type; the message names the field, and the method when one is bound.
   */
  public ValidateMobileChangeEmailFragmentFirst_ViewBinding(
      final ValidateMobileChangeEmailFragmentFirst target, View source) {
    this.target = target;

    View view;
    target.mEdtValidateMobileChangeEmailAccountFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_change_email_account_first, "field 'mEdtValidateMobileChangeEmailAccountFirst'", TextView.class);
    target.mEdtValidateMobileChangeEmailVerificationFirst = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_change_email_verification_first, "field 'mEdtValidateMobileChangeEmailVerificationFirst'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_change_email_verification_clear_first, "field 'mBtnValidateMobileChangeEmailVerificationClearFirst' and method 'onClick'");
    target.mBtnValidateMobileChangeEmailVerificationClearFirst = Utils.castView(view, R.id.btn_validate_mobile_change_email_verification_clear_first, "field 'mBtnValidateMobileChangeEmailVerificationClearFirst'", ImageButton.class);
    viewVerificationClear = view;
    // Debounced listeners ignore rapid repeat clicks, so a double tap on get-code or submit sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_change_email_get_verification_first, "field 'mBtnValidateMobileChangeEmailGetVerificationFirst' and method 'onClick'");
    target.mBtnValidateMobileChangeEmailGetVerificationFirst = Utils.castView(view, R.id.btn_validate_mobile_change_email_get_verification_first, "field 'mBtnValidateMobileChangeEmailGetVerificationFirst'", Button.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_change_email_first, "field 'mBtnValidateMobileChangeEmailFirst' and method 'onClick'");
    target.mBtnValidateMobileChangeEmailFirst = Utils.castView(view, R.id.btn_validate_mobile_change_email_first, "field 'mBtnValidateMobileChangeEmailFirst'", Button.class);
    viewValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate_mobile_change_email_other, "field 'mTvValidateMobileChangeEmailOther' and method 'onClick'");
    target.mTvValidateMobileChangeEmailOther = Utils.castView(view, R.id.tv_validate_mobile_change_email_other, "field 'mTvValidateMobileChangeEmailOther'", TextView.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; the fragment calls it from onDestroyView.
   */
  @Override
  public void unbind() {
    ValidateMobileChangeEmailFragmentFirst target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already set to
    // null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtValidateMobileChangeEmailAccountFirst = null;
    target.mEdtValidateMobileChangeEmailVerificationFirst = null;
    target.mBtnValidateMobileChangeEmailVerificationClearFirst = null;
    target.mBtnValidateMobileChangeEmailGetVerificationFirst = null;
    target.mBtnValidateMobileChangeEmailFirst = null;
    target.mTvValidateMobileChangeEmailOther = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    viewVerificationClear.setOnClickListener(null);
    viewVerificationClear = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewValidate.setOnClickListener(null);
    viewValidate = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
