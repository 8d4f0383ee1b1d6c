/*
 * Connects FlowBoxValidateMobileActivity to its layout. The constructor looks up each required
 * view by id in source and assigns it to the matching activity field. For the five clickable views
 * it also installs a DebouncingOnClickListener that forwards to target.onClick, and keeps those
 * views in private fields. unbind clears every activity field it set, removes those listeners and
 * drops its own references; a second call throws IllegalStateException.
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

public class FlowBoxValidateMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here is how a repeated unbind is
   * detected.
   */
  private FlowBoxValidateMobileActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next four fields serve the same
   * purpose for the other clickable views.
   */
  private View backImageView;

  private View backLayoutView;

  private View verificationClearView;

  private View getVerificationView;

  private View submitView;

  public FlowBoxValidateMobileActivity_ViewBinding(final FlowBoxValidateMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.img_validate_mobile_back, "field 'mImgValidateMobileBack' and method 'onClick'");
    target.mImgValidateMobileBack = Utils.castView(view, R.id.img_validate_mobile_back, "field 'mImgValidateMobileBack'", ImageButton.class);
    backImageView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_mobile_back, "field 'mRlValidateMobileBack' and method 'onClick'");
    target.mRlValidateMobileBack = Utils.castView(view, R.id.rl_validate_mobile_back, "field 'mRlValidateMobileBack'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views have no click binding, so a typed lookup is enough and nothing is kept for
    // unbind.
    target.mTvValidateMobileDravilixAccount = Utils.findRequiredViewAsType(source, R.id.tv_validate_mobile_dravilix_account, "field 'mTvValidateMobileDravilixAccount'", TextView.class);
    target.mTxtValidateMobilePhone = Utils.findRequiredViewAsType(source, R.id.txt_validate_mobile_phone, "field 'mTxtValidateMobilePhone'", TextView.class);
    target.mEdtValidateMobileVerification = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_verification, "field 'mEdtValidateMobileVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_verification_clear, "field 'mBtnValidateMobileVerificationClear' and method 'onClick'");
    target.mBtnValidateMobileVerificationClear = Utils.castView(view, R.id.btn_validate_mobile_verification_clear, "field 'mBtnValidateMobileVerificationClear'", ImageButton.class);
    verificationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_get_verification, "field 'mBtnGetValidateMobile' and method 'onClick'");
    target.mBtnGetValidateMobile = Utils.castView(view, R.id.btn_validate_mobile_get_verification, "field 'mBtnGetValidateMobile'", Button.class);
    getVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_submit, "field 'mBtnValidateMobileSubmit' and method 'onClick'");
    target.mBtnValidateMobileSubmit = Utils.castView(view, R.id.btn_validate_mobile_submit, "field 'mBtnValidateMobileSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below still reaches the
    // activity.
    FlowBoxValidateMobileActivity target = this.target;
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

    // Listeners are removed before the references are dropped, because afterwards these views can
    // no longer be reached.
    backImageView.setOnClickListener(null);
    backImageView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    verificationClearView.setOnClickListener(null);
    verificationClearView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
