/*
 * Binds the fragment's views and click handling. The constructor looks up each required view in
 * the inflated layout, assigns it to the fragment's field, and wires the submit button and the
 * other-method link to the fragment's onClick. unbind reverses this exactly once by nulling the
 * fields and detaching the listeners, and the fragment's null check on its first question view
 * relies on that.
 */
package com.dravilix.flowminer.fragment.changeMobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateSecretChangeMobileFirst_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null marks the binding as already released.
   */
  private ValidateSecretChangeMobileFirst target;

  /**
   * The clickable views are kept apart from the target's fields, so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View viewSubmit;

  private View viewOther;

  public ValidateSecretChangeMobileFirst_ViewBinding(final ValidateSecretChangeMobileFirst target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong type, so a layout that
    // drops one of these views fails at bind time rather than later.
    target.mEdtValidateSecretChangeMobileQ1 = Utils.findRequiredViewAsType(source, R.id.edt_validate_secret_change_mobile_q1, "field 'mEdtValidateSecretChangeMobileQ1'", TextView.class);
    target.mEdtValidateSecretChangeMobileA1 = Utils.findRequiredViewAsType(source, R.id.edt_validate_secret_change_mobile_a1, "field 'mEdtValidateSecretChangeMobileA1'", EditText.class);
    target.mEdtValidateSecretChangeMobileQ2 = Utils.findRequiredViewAsType(source, R.id.edt_validate_secret_change_mobile_q2, "field 'mEdtValidateSecretChangeMobileQ2'", TextView.class);
    target.mEdtValidateSecretChangeMobileA2 = Utils.findRequiredViewAsType(source, R.id.edt_validate_secret_change_mobile_a2, "field 'mEdtValidateSecretChangeMobileA2'", EditText.class);
    target.mEdtValidateSecretChangeMobileQ3 = Utils.findRequiredViewAsType(source, R.id.edt_validate_secret_change_mobile_q3, "field 'mEdtValidateSecretChangeMobileQ3'", TextView.class);
    target.mEdtValidateSecretChangeMobileA3 = Utils.findRequiredViewAsType(source, R.id.edt_validate_secret_change_mobile_a3, "field 'mEdtValidateSecretChangeMobileA3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_secret_change_mobile_first, "field 'mBtnValidateSecretChangeMobileFirst' and method 'onClick'");
    target.mBtnValidateSecretChangeMobileFirst = Utils.castView(view, R.id.btn_validate_secret_change_mobile_first, "field 'mBtnValidateSecretChangeMobileFirst'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled,
    // which limits double submission of the answers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate_secret_change_mobile_other, "field 'mTvValidateSecretChangeMobileOther' and method 'onClick'");
    target.mTvValidateSecretChangeMobileOther = Utils.castView(view, R.id.tv_validate_secret_change_mobile_other, "field 'mTvValidateSecretChangeMobileOther'", TextView.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateSecretChangeMobileFirst target = this.target;
    // A second unbind fails fast instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtValidateSecretChangeMobileQ1 = null;
    target.mEdtValidateSecretChangeMobileA1 = null;
    target.mEdtValidateSecretChangeMobileQ2 = null;
    target.mEdtValidateSecretChangeMobileA2 = null;
    target.mEdtValidateSecretChangeMobileQ3 = null;
    target.mEdtValidateSecretChangeMobileA3 = null;
    target.mBtnValidateSecretChangeMobileFirst = null;
    target.mTvValidateSecretChangeMobileOther = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
