/*
 * Binds the trade-password screen's views to fields of ValidateMobileSetTradePasswrodActivity and
 * sends every clickable view to that activity's onClick(View), where one switch on the view id
 * handles all of them. The constructor looks up each view in source by id and casts it to the
 * field's widget type. For the nine clickable views it also installs a debouncing listener and
 * keeps the View in a field of its own. unbind() reverses this: it nulls the thirteen activity
 * fields, detaches the nine listeners and drops the kept views, and it may run only once per
 * instance.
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

public class ValidateMobileSetTradePasswrodActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private ValidateMobileSetTradePasswrodActivity target;

  /**
   * Each clickable view is kept here instead of being read back from the activity, because
   * unbind() nulls the activity fields before it detaches the listeners from these references.
   */
  private View backLayoutView;

  private View backImageView;

  private View passwordClearView;

  private View passwordShowOrNotView;

  private View passwordConfirmClearView;

  private View passwordConfirmShowOrNotView;

  private View verificationClearView;

  private View getVerificationView;

  private View setTradePasswordView;

  /**
   * Precondition: source must already contain every id used below. Utils.findRequiredView throws
   * IllegalStateException when an id is missing, naming the field and method from the description
   * string, and castView throws when the view is not of the expected widget class.
   */
  public ValidateMobileSetTradePasswrodActivity_ViewBinding(final ValidateMobileSetTradePasswrodActivity target,
      View source) {
    this.target = target;

    View view;
    // For clickable views, lookup and cast are separate steps so that the untyped View can both
    // receive the listener and be stored for unbind().
    view = Utils.findRequiredView(source, R.id.img_validate_mobile_set_tradepassword_back, "field 'mImgValidateMobileSetTradepasswordBack' and method 'onClick'");
    target.mImgValidateMobileSetTradepasswordBack = Utils.castView(view, R.id.img_validate_mobile_set_tradepassword_back, "field 'mImgValidateMobileSetTradepasswordBack'", ImageButton.class);
    backImageView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then calls doClick, which forwards to the activity's single onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RelativeLayout around the back icon gets its own listener too, so a tap on either the
    // icon or the area around it reaches onClick.
    view = Utils.findRequiredView(source, R.id.rl_validate_mobile_set_tradepassword_back, "field 'mRlValidateMobileSetTradepasswordBack' and method 'onClick'");
    target.mRlValidateMobileSetTradepasswordBack = Utils.castView(view, R.id.rl_validate_mobile_set_tradepassword_back, "field 'mRlValidateMobileSetTradepasswordBack'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Input fields that take no clicks are found and cast in one call and are not remembered here,
    // since unbind() has no listener to remove from them.
    target.mEdtValidateMobileSetTradepasswordJiaoyiPassword = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password, "field 'mEdtValidateMobileSetTradepasswordJiaoyiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_mobile_set_tradepassword_password_clear, "field 'mImgbtnValidateMobileSetTradepasswordPasswordClear' and method 'onClick'");
    target.mImgbtnValidateMobileSetTradepasswordPasswordClear = Utils.castView(view, R.id.imgbtn_validate_mobile_set_tradepassword_password_clear, "field 'mImgbtnValidateMobileSetTradepasswordPasswordClear'", ImageButton.class);
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_mobile_set_tradepassword_password_show_or_not, "field 'mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot' and method 'onClick'");
    target.mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot = Utils.castView(view, R.id.imgbtn_validate_mobile_set_tradepassword_password_show_or_not, "field 'mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot'", ImageButton.class);
    passwordShowOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_set_tradepassword_jiaoyi_password_confirm, "field 'mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_clear, "field 'mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear' and method 'onClick'");
    target.mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear = Utils.castView(view, R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_clear, "field 'mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear'", ImageButton.class);
    passwordConfirmClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_show_or_not, "field 'mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot' and method 'onClick'");
    target.mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot = Utils.castView(view, R.id.imgbtn_validate_mobile_set_tradepassword_password_confirm_show_or_not, "field 'mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot'", ImageButton.class);
    passwordConfirmShowOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The account TextView and the verification EditText get no listener either, so neither has a
    // field of its own in this class.
    target.mTvValidateMobileSetTradepasswordAccount = Utils.findRequiredViewAsType(source, R.id.tv_validate_mobile_set_tradepassword_account, "field 'mTvValidateMobileSetTradepasswordAccount'", TextView.class);
    target.mEdtValidateMobileSetTradepasswordVerification = Utils.findRequiredViewAsType(source, R.id.edt_validate_mobile_set_tradepassword_verification, "field 'mEdtValidateMobileSetTradepasswordVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_set_tradepassword_verification_clear, "field 'mBtnValidateMobileSetTradepasswordVerificationClear' and method 'onClick'");
    target.mBtnValidateMobileSetTradepasswordVerificationClear = Utils.castView(view, R.id.btn_validate_mobile_set_tradepassword_verification_clear, "field 'mBtnValidateMobileSetTradepasswordVerificationClear'", ImageButton.class);
    verificationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The get-verification and set-trade-password Buttons follow the same pattern and are still
    // dispatched through the shared onClick(View).
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_set_tradepassword_get_verification, "field 'mBtnValidateMobileSetTradepasswordGetVerification' and method 'onClick'");
    target.mBtnValidateMobileSetTradepasswordGetVerification = Utils.castView(view, R.id.btn_validate_mobile_set_tradepassword_get_verification, "field 'mBtnValidateMobileSetTradepasswordGetVerification'", Button.class);
    getVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_mobile_set_tradepassword, "field 'mBtnValidateMobileSetTradepassword' and method 'onClick'");
    target.mBtnValidateMobileSetTradepassword = Utils.castView(view, R.id.btn_validate_mobile_set_tradepassword, "field 'mBtnValidateMobileSetTradepassword'", Button.class);
    setTradePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is copied and the field nulled first, so a repeated call hits the null check
    // and throws instead of touching the views twice.
    ValidateMobileSetTradePasswrodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the view hierarchy after
    // unbinding; any later read of them from the activity sees null.
    target.mImgValidateMobileSetTradepasswordBack = null;
    target.mRlValidateMobileSetTradepasswordBack = null;
    target.mEdtValidateMobileSetTradepasswordJiaoyiPassword = null;
    target.mImgbtnValidateMobileSetTradepasswordPasswordClear = null;
    target.mImgbtnValidateMobileSetTradepasswordPasswordShowOrNot = null;
    target.mEdtValidateMobileSetTradepasswordJiaoyiPasswordConfirm = null;
    target.mImgbtnValidateMobileSetTradepasswordPasswordConfirmClear = null;
    target.mImgbtnValidateMobileSetTradepasswordPasswordConfirmShowOrNot = null;
    target.mTvValidateMobileSetTradepasswordAccount = null;
    target.mEdtValidateMobileSetTradepasswordVerification = null;
    target.mBtnValidateMobileSetTradepasswordVerificationClear = null;
    target.mBtnValidateMobileSetTradepasswordGetVerification = null;
    target.mBtnValidateMobileSetTradepassword = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // target. The view fields are then nulled so that this binding holds no views either.
    backImageView.setOnClickListener(null);
    backImageView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    passwordShowOrNotView.setOnClickListener(null);
    passwordShowOrNotView = null;
    passwordConfirmClearView.setOnClickListener(null);
    passwordConfirmClearView = null;
    passwordConfirmShowOrNotView.setOnClickListener(null);
    passwordConfirmShowOrNotView = null;
    verificationClearView.setOnClickListener(null);
    verificationClearView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    setTradePasswordView.setOnClickListener(null);
    setTradePasswordView = null;
  }
}
