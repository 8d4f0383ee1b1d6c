/*
 * Links the fragment's annotated fields to views in the inflated layout and routes the four
 * buttons' clicks to the fragment's onClick. ButterKnife.bind in the fragment's createView
 * constructs this object and returns it as the Unbinder. unbind reverses both steps and may be
 * called only once.
 */
package com.dravilix.flowminer.fragment.changeEmail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.EmailAutoCompleteTextView;

public class ChangeEmailFragmentSecond_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChangeEmailFragmentSecond target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewNewEmailClear;

  private View viewVerificationClear;

  private View viewGetVerification;

  private View viewChangeEmail;

  public ChangeEmailFragmentSecond_ViewBinding(final ChangeEmailFragmentSecond target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field in its
    // message, so every bound id must exist in fragment_change_email_second.
    target.mEdtChangeEmailSecondNewEmail = Utils.findRequiredViewAsType(source, R.id.edt_change_email_second_new_email, "field 'mEdtChangeEmailSecondNewEmail'", EmailAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_email_second_new_email_clear, "field 'mBtnChangeEmailSecondNewEmailClear' and method 'onClick'");
    // castView checks that the found view has the declared type and fails with the given
    // description when it does not.
    target.mBtnChangeEmailSecondNewEmailClear = Utils.castView(view, R.id.btn_change_email_second_new_email_clear, "field 'mBtnChangeEmailSecondNewEmailClear'", ImageButton.class);
    viewNewEmailClear = view;
    // The debouncing listener forwards a click to the fragment's onClick and discards further
    // clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtChangeEmailSecondVerification = Utils.findRequiredViewAsType(source, R.id.edt_change_email_second_verification, "field 'mEdtChangeEmailSecondVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_email_second_verification_clear, "field 'mBtnChangeEmailSecondVerificationClear' and method 'onClick'");
    target.mBtnChangeEmailSecondVerificationClear = Utils.castView(view, R.id.btn_change_email_second_verification_clear, "field 'mBtnChangeEmailSecondVerificationClear'", ImageButton.class);
    viewVerificationClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_email_second_get_verification, "field 'mBtnChangeEmailSecondGetVerification' and method 'onClick'");
    target.mBtnChangeEmailSecondGetVerification = Utils.castView(view, R.id.btn_change_email_second_get_verification, "field 'mBtnChangeEmailSecondGetVerification'", Button.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_email_second, "field 'mBtnChangeEmailSecond' and method 'onClick'");
    target.mBtnChangeEmailSecond = Utils.castView(view, R.id.btn_change_email_second, "field 'mBtnChangeEmailSecond'", Button.class);
    viewChangeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailFragmentSecond target = this.target;
    // A second call fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the fragment's view fields are null, so its async callbacks must guard
    // against them being null.
    target.mEdtChangeEmailSecondNewEmail = null;
    target.mBtnChangeEmailSecondNewEmailClear = null;
    target.mEdtChangeEmailSecondVerification = null;
    target.mBtnChangeEmailSecondVerificationClear = null;
    target.mBtnChangeEmailSecondGetVerification = null;
    target.mBtnChangeEmailSecond = null;

    // Detaching the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    viewNewEmailClear.setOnClickListener(null);
    viewNewEmailClear = null;
    viewVerificationClear.setOnClickListener(null);
    viewVerificationClear = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewChangeEmail.setOnClickListener(null);
    viewChangeEmail = null;
  }
}
