/*
 * Connects the annotated fields and click handler of ChangeMobileFragmentSecond to its layout. The
 * constructor looks up each view by id, stores it in the fragment, and routes the four button
 * clicks to the fragment's onClick. unbind undoes all of this and may run only once; the fragment
 * calls it from onDestroyView through the Unbinder kept from ButterKnife.bind.
 */
package com.dravilix.flowminer.fragment.changeMobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ChangeMobileFragmentSecond_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null value marks the bindings as already cleared.
   */
  private ChangeMobileFragmentSecond target;

  /**
   * These four views are kept so unbind can detach their listeners; they are the same views as the
   * fragment's button fields.
   */
  private View viewNewMobileClear;

  private View viewVerificationClear;

  private View viewGetVerification;

  private View viewSubmit;

  /**
   * Each required lookup fails with a message naming the field when the id is missing from the
   * inflated layout, so the layout and the fragment's ids must match.
   */
  public ChangeMobileFragmentSecond_ViewBinding(final ChangeMobileFragmentSecond target,
      View source) {
    this.target = target;

    View view;
    // The two text fields get no click listener; only the buttons named in @OnClick are wired.
    target.mEdtChangeMobileSecondNewMobile = Utils.findRequiredViewAsType(source, R.id.edt_change_mobile_second_new_mobile, "field 'mEdtChangeMobileSecondNewMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_second_new_mobile_clear, "field 'mBtnChangeMobileSecondNewMobileClear' and method 'onClick'");
    target.mBtnChangeMobileSecondNewMobileClear = Utils.castView(view, R.id.btn_change_mobile_second_new_mobile_clear, "field 'mBtnChangeMobileSecondNewMobileClear'", ImageButton.class);
    viewNewMobileClear = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has been
    // processed, and it passes the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEdtChangeMobileSecondNewMobileVerification = Utils.findRequiredViewAsType(source, R.id.edt_change_mobile_second_new_mobile_verification, "field 'mEdtChangeMobileSecondNewMobileVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_second_new_mobile_verification_clear, "field 'mBtnChangeMobileSecondNewMobileVerificationClear' and method 'onClick'");
    target.mBtnChangeMobileSecondNewMobileVerificationClear = Utils.castView(view, R.id.btn_change_mobile_second_new_mobile_verification_clear, "field 'mBtnChangeMobileSecondNewMobileVerificationClear'", ImageButton.class);
    viewVerificationClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_second_new_mobile_get_verification, "field 'mBtnChangeMobileSecondNewMobileGetVerification' and method 'onClick'");
    target.mBtnChangeMobileSecondNewMobileGetVerification = Utils.castView(view, R.id.btn_change_mobile_second_new_mobile_get_verification, "field 'mBtnChangeMobileSecondNewMobileGetVerification'", Button.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_second, "field 'mBtnChangeMobileSecond' and method 'onClick'");
    target.mBtnChangeMobileSecond = Utils.castView(view, R.id.btn_change_mobile_second, "field 'mBtnChangeMobileSecond'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileFragmentSecond target = this.target;
    // A second call throws, so the fragment must unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the fragment's view fields null after onDestroyView, which is what its
    // countdown callbacks check before they touch the button.
    target.mEdtChangeMobileSecondNewMobile = null;
    target.mBtnChangeMobileSecondNewMobileClear = null;
    target.mEdtChangeMobileSecondNewMobileVerification = null;
    target.mBtnChangeMobileSecondNewMobileVerificationClear = null;
    target.mBtnChangeMobileSecondNewMobileGetVerification = null;
    target.mBtnChangeMobileSecond = null;

    // Listeners are removed so the detached views no longer reference the fragment.
    viewNewMobileClear.setOnClickListener(null);
    viewNewMobileClear = null;
    viewVerificationClear.setOnClickListener(null);
    viewVerificationClear = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
