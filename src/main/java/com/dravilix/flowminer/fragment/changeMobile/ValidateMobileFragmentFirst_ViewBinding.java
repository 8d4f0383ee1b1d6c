/*
 * ButterKnife binding for the mobile-verification fragment. The constructor looks up each view in
 * the inflated layout, assigns it to the fragment's fields, and gives the four clickable views a
 * debouncing listener that forwards to the fragment's onClick. The clickable views are also kept
 * here so unbind can detach their listeners. unbind nulls every field and listener, and a second
 * call throws because the target is already cleared.
 */
package com.dravilix.flowminer.fragment.changeMobile;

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

public class ValidateMobileFragmentFirst_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ValidateMobileFragmentFirst target;

  /**
   * Holds the four clickable views only so unbind can remove their click listeners.
   */
  private View clearView;
  private View getCodeView;
  private View nextView;
  private View otherView;

  public ValidateMobileFragmentFirst_ViewBinding(final ValidateMobileFragmentFirst target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.mTvChangeMibileOldMibileBule = Utils.findRequiredViewAsType(source, R.id.tv_change_mibile_old_mibile_bule, "field 'mTvChangeMibileOldMibileBule'", TextView.class);
    target.mRlChangeMibileOldMibileBule = Utils.findRequiredViewAsType(source, R.id.rl_change_mibile_old_mibile_bule, "field 'mRlChangeMibileOldMibileBule'", RelativeLayout.class);
    target.mTvChangeMibileNewMobileGray = Utils.findRequiredViewAsType(source, R.id.tv_change_mibile_new_mobile_gray, "field 'mTvChangeMibileNewMobileGray'", TextView.class);
    target.mTvChangeMibileOldMobile = Utils.findRequiredViewAsType(source, R.id.tv_change_mibile_old_mobile, "field 'mTvChangeMibileOldMobile'", TextView.class);
    target.mEdtChangeMibileOldMobileVerification = Utils.findRequiredViewAsType(source, R.id.edt_change_mibile_old_mobile_verification, "field 'mEdtChangeMibileOldMobileVerification'", EditText.class);
    // Found as a plain View first because it needs both a field cast and a click listener; the
    // message names both field and method.
    view = Utils.findRequiredView(source, R.id.edt_change_mibile_old_mobile_verification_clear, "field 'mEdtChangeMibileOldMobileVerificationClear' and method 'onClick'");
    target.mEdtChangeMibileOldMobileVerificationClear = Utils.castView(view, R.id.edt_change_mibile_old_mobile_verification_clear, "field 'mEdtChangeMibileOldMobileVerificationClear'", ImageButton.class);
    clearView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_mibile_old_mobile_get_verification, "field 'mBtnChangeMibileOldMobileGetVerification' and method 'onClick'");
    target.mBtnChangeMibileOldMobileGetVerification = Utils.castView(view, R.id.btn_change_mibile_old_mobile_get_verification, "field 'mBtnChangeMibileOldMobileGetVerification'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_mibile_first, "field 'mBtnChangeMibileFirst' and method 'onClick'");
    target.mBtnChangeMibileFirst = Utils.castView(view, R.id.btn_change_mibile_first, "field 'mBtnChangeMibileFirst'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate_mobile_change_mobile_other, "field 'mTvChangeMobileFirstOther' and method 'onClick'");
    target.mTvChangeMobileFirstOther = Utils.castView(view, R.id.tv_validate_mobile_change_mobile_other, "field 'mTvChangeMobileFirstOther'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateMobileFragmentFirst target = this.target;
    // Guards against unbinding twice, e.g. after the fragment's view was destroyed more than once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeMibileOldMibileBule = null;
    target.mRlChangeMibileOldMibileBule = null;
    target.mTvChangeMibileNewMobileGray = null;
    target.mTvChangeMibileOldMobile = null;
    target.mEdtChangeMibileOldMobileVerification = null;
    target.mEdtChangeMibileOldMobileVerificationClear = null;
    target.mBtnChangeMibileOldMobileGetVerification = null;
    target.mBtnChangeMibileFirst = null;
    target.mTvChangeMobileFirstOther = null;

    // Removing the listeners drops the views' reference to the fragment, then each kept view is
    // released.
    clearView.setOnClickListener(null);
    clearView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
