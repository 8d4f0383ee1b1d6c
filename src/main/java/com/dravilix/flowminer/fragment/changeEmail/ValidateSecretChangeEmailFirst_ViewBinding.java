/*
 * Generated binder that looks up each of the fragment's views in the inflated layout by id and
 * assigns them to its fields. It also attaches debounced click listeners to the button and the
 * "other" link that forward to the fragment's onClick. unbind reverses all of this and can run
 * only once.
 */
package com.dravilix.flowminer.fragment.changeEmail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateSecretChangeEmailFirst_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this to reject a second call.
   */
  private ValidateSecretChangeEmailFirst target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields are cleared.
   */
  private View buttonView;
  private View otherView;

  public ValidateSecretChangeEmailFirst_ViewBinding(final ValidateSecretChangeEmailFirst target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field
    // for that error.
    target.mEdtValidateSecretChangeMobileQ1 = Utils.findRequiredViewAsType(source,
        R.id.edt_validate_secret_change_mobile_q1, "field 'mEdtValidateSecretChangeMobileQ1'", TextView.class);
    target.mEdtValidateSecretChangeMobileA1 = Utils.findRequiredViewAsType(source,
        R.id.edt_validate_secret_change_mobile_a1, "field 'mEdtValidateSecretChangeMobileA1'", EditText.class);
    target.mEdtValidateSecretChangeMobileQ2 = Utils.findRequiredViewAsType(source,
        R.id.edt_validate_secret_change_mobile_q2, "field 'mEdtValidateSecretChangeMobileQ2'", TextView.class);
    target.mEdtValidateSecretChangeMobileA2 = Utils.findRequiredViewAsType(source,
        R.id.edt_validate_secret_change_mobile_a2, "field 'mEdtValidateSecretChangeMobileA2'", EditText.class);
    target.mEdtValidateSecretChangeMobileQ3 = Utils.findRequiredViewAsType(source,
        R.id.edt_validate_secret_change_mobile_q3, "field 'mEdtValidateSecretChangeMobileQ3'", TextView.class);
    target.mEdtValidateSecretChangeMobileA3 = Utils.findRequiredViewAsType(source,
        R.id.edt_validate_secret_change_mobile_a3, "field 'mEdtValidateSecretChangeMobileA3'", EditText.class);
    // A single lookup serves both the field cast and the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_validate_secret_change_mobile_first,
        "field 'mBtnValidateSecretChangeMobileFirst' and method 'onClick'");
    target.mBtnValidateSecretChangeMobileFirst = Utils.castView(view, R.id.btn_validate_secret_change_mobile_first,
        "field 'mBtnValidateSecretChangeMobileFirst'", Button.class);
    buttonView = view;
    // Debouncing helps keep a quick double tap from sending two verify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate_secret_change_mobile_other,
        "field 'mTvValidateSecretChangeMobileOther' and method 'onClick'");
    target.mTvValidateSecretChangeMobileOther = Utils.castView(view, R.id.tv_validate_secret_change_mobile_other,
        "field 'mTvValidateSecretChangeMobileOther'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateSecretChangeEmailFirst target = this.target;
    // A second call fails here instead of writing nulls into a fragment it no longer tracks.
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

    // Removes the listeners, so a later click cannot reach onClick after the view fields are null.
    buttonView.setOnClickListener(null);
    buttonView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
