/*
 * Connects ValidateMobileActivity's annotated fields and click handler to views found under a
 * source view, and undoes that on unbind. Each of the five clickable ids is looked up as required,
 * cast into its field, kept in a private field and given a debouncing listener that calls
 * target.onClick. The three display views are only assigned. unbind nulls the activity's fields,
 * detaches those listeners and may run only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateMobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind throws IllegalStateException.
   */
  private ValidateMobileActivity target;

  /**
   * These five fields hold the clickable views so that unbind can still detach their listeners
   * after the activity's fields are cleared.
   */
  private View imgBackView;

  private View rlBackView;

  private View clearView;

  private View getVerificationView;

  private View submitView;

  public ValidateMobileActivity_ViewBinding(final ValidateMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source layout, using the description
    // text in its message, and castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.img_validate_mobile_back, "field 'mImgValidateMobileBack' and method 'onClick'");
    target.mImgValidateMobileBack = Utils.castView(view, R.id.img_validate_mobile_back, "field 'mImgValidateMobileBack'", ImageButton.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. It then forwards the clicked view, whose id selects the branch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_mobile_back, "field 'mRlValidateMobileBack' and method 'onClick'");
    target.mRlValidateMobileBack = Utils.castView(view, R.id.rl_validate_mobile_back, "field 'mRlValidateMobileBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.mTvValidateMobileDravilixAccount = Utils.findRequiredViewAsType(source, R.id.tv_validate_mobile_dravilix_account, "field 'mTvValidateMobileDravilixAccount'", TextView.class);
    target.mTxtValidateMobilePhone = Utils.findRequiredViewAsType(source, R.id.txt_validate_mobile_phone, "field 'mTxtValidateMobilePhone'", TextView.class);
    target.mEdtValidateMobileVerification = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_verification, "field 'mEdtValidateMobileVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_verification_clear, "field 'mBtnValidateMobileVerificationClear' and method 'onClick'");
    target.mBtnValidateMobileVerificationClear = Utils.castView(view, R.id.btn_validate_mobile_verification_clear, "field 'mBtnValidateMobileVerificationClear'", ImageButton.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_get_verification, "field 'mBtnGetValidateMobile' and method 'onClick'");
    target.mBtnGetValidateMobile = Utils.castView(view, R.id.btn_validate_mobile_get_verification, "field 'mBtnGetValidateMobile'", Button.class);
    getVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_submit, "field 'mBtnValidateMobileSubmit' and method 'onClick'");
    target.mBtnValidateMobileSubmit = Utils.castView(view, R.id.btn_validate_mobile_submit, "field 'mBtnValidateMobileSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateMobileActivity target = this.target;
    // The target is copied into a local before the field is cleared, so the activity's fields can
    // still be nulled afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateMobileBack = null;
    target.mRlValidateMobileBack = null;
    target.mTvValidateMobileDravilixAccount = null;
    target.mTxtValidateMobilePhone = null;
    target.mEdtValidateMobileVerification = null;
    target.mBtnValidateMobileVerificationClear = null;
    target.mBtnGetValidateMobile = null;
    target.mBtnValidateMobileSubmit = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
