/*
 * Binds the views of ValidateEmailSetTradePasswrodActivity from a source view. The constructor
 * looks up each required view by id, casts it to the declared widget type and stores it in the
 * activity's field. Nine of those views also get a debouncing click listener that forwards the
 * click to the activity's onClick. The binder keeps its own reference to each of those nine
 * clickable views so that unbind can later detach their listeners. unbind may run only once: it
 * clears every bound field on the activity and every listener, and a second call throws.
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

public class ValidateEmailSetTradePasswrodActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and that null is also the
   * marker that the bindings were already cleared.
   */
  private ValidateEmailSetTradePasswrodActivity target;

  /**
   * Each of these fields holds a view that got a click listener. They are kept apart from the
   * activity's fields so unbind can still remove the listeners after it nulls those fields. The
   * text inputs and the account text view get no listener and so have no such reference.
   */
  private View viewImgBack;

  private View viewRlBack;

  private View viewPasswordClear;

  private View viewPasswordShowOrNot;

  private View viewSetTradepassword;

  private View viewPasswordConfirmClear;

  private View viewPasswordConfirmShowOrNot;

  private View viewVerificationClear;

  private View viewGetVerification;

  /**
   * Binding runs in a fixed order. A missing id or a view of the wrong type makes the ButterKnife
   * lookup throw at once, and the quoted description string names the field and method in that
   * error. target is final because every anonymous listener below captures it.
   */
  public ValidateEmailSetTradePasswrodActivity_ViewBinding(final ValidateEmailSetTradePasswrodActivity target,
      View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed twice: once for the cast into the
    // field and once for attaching the listener.
    view = Utils.findRequiredView(source, R.id.img_validate_email_set_tradepassword_back, "field 'mImgValidateEmailSetTradepasswordBack' and method 'onClick'");
    target.mImgValidateEmailSetTradepasswordBack = Utils.castView(view, R.id.img_validate_email_set_tradepassword_back, "field 'mImgValidateEmailSetTradepasswordBack'", ImageButton.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into the same onClick. It receives the clicked view and has
        // to tell the views apart by it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_email_set_tradepassword_back, "field 'mRlValidateEmailSetTradepasswordBack' and method 'onClick'");
    target.mRlValidateEmailSetTradepasswordBack = Utils.castView(view, R.id.rl_validate_email_set_tradepassword_back, "field 'mRlValidateEmailSetTradepasswordBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The password input is bound by type only. It has no listener and no binder reference, so
    // unbind just nulls the activity field.
    target.mEdtValidateEmailSetTradepasswordJiaoyiPassword = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_set_tradepassword_jiaoyi_password, "field 'mEdtValidateEmailSetTradepasswordJiaoyiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_email_set_tradepassword_password_clear, "field 'mImgbtnValidateEmailSetTradepasswordPasswordClear' and method 'onClick'");
    target.mImgbtnValidateEmailSetTradepasswordPasswordClear = Utils.castView(view, R.id.imgbtn_validate_email_set_tradepassword_password_clear, "field 'mImgbtnValidateEmailSetTradepasswordPasswordClear'", ImageButton.class);
    viewPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_email_set_tradepassword_password_show_or_not, "field 'mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot' and method 'onClick'");
    target.mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot = Utils.castView(view, R.id.imgbtn_validate_email_set_tradepassword_password_show_or_not, "field 'mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot'", ImageButton.class);
    viewPasswordShowOrNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm input is likewise a field-only binding with no listener.
    target.mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_set_tradepassword_jiaoyi_password_confirm, "field 'mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_email_set_tradepassword_password_confirm_clear, "field 'mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear' and method 'onClick'");
    target.mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear = Utils.castView(view, R.id.imgbtn_validate_email_set_tradepassword_password_confirm_clear, "field 'mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear'", ImageButton.class);
    viewPasswordConfirmClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_validate_email_set_tradepassword_password_confirm_show_or_not, "field 'mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot' and method 'onClick'");
    target.mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot = Utils.castView(view, R.id.imgbtn_validate_email_set_tradepassword_password_confirm_show_or_not, "field 'mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot'", ImageButton.class);
    viewPasswordConfirmShowOrNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The account text view and the verification input are also field-only bindings.
    target.mTvValidateEmailSetTradepasswordAccount = Utils.findRequiredViewAsType(source, R.id.tv_validate_email_set_tradepassword_account, "field 'mTvValidateEmailSetTradepasswordAccount'", TextView.class);
    target.mEdtValidateEmailSetTradepasswordVerification = Utils.findRequiredViewAsType(source, R.id.edt_validate_email_set_tradepassword_verification, "field 'mEdtValidateEmailSetTradepasswordVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate_email_set_tradepassword_verification_clear, "field 'mBtnValidateEmailSetTradepasswordVerificationClear' and method 'onClick'");
    // This field is cast to ImageButton, unlike the two Button-typed views below. The layout must
    // therefore hold an ImageButton or a subclass at this id, or castView throws.
    target.mBtnValidateEmailSetTradepasswordVerificationClear = Utils.castView(view, R.id.btn_validate_email_set_tradepassword_verification_clear, "field 'mBtnValidateEmailSetTradepasswordVerificationClear'", ImageButton.class);
    viewVerificationClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_email_set_tradepassword_get_verification, "field 'mBtnValidateEmailSetTradepasswordGetVerification' and method 'onClick'");
    target.mBtnValidateEmailSetTradepasswordGetVerification = Utils.castView(view, R.id.btn_validate_email_set_tradepassword_get_verification, "field 'mBtnValidateEmailSetTradepasswordGetVerification'", Button.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button is bound last, although its binder field is declared earlier. If an
    // earlier lookup throws, this view stays unbound and has no listener.
    view = Utils.findRequiredView(source, R.id.btn_validate_email_set_tradepassword, "field 'mBtnValidateEmailSetTradepassword' and method 'onClick'");
    target.mBtnValidateEmailSetTradepassword = Utils.castView(view, R.id.btn_validate_email_set_tradepassword, "field 'mBtnValidateEmailSetTradepassword'", Button.class);
    viewSetTradepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateEmailSetTradePasswrodActivity target = this.target;
    // Checking and clearing target first makes a repeated unbind fail fast. Without it, the second
    // call would dereference the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's widget references; all thirteen bound fields are
    // cleared.
    target.mImgValidateEmailSetTradepasswordBack = null;
    target.mRlValidateEmailSetTradepasswordBack = null;
    target.mEdtValidateEmailSetTradepasswordJiaoyiPassword = null;
    target.mImgbtnValidateEmailSetTradepasswordPasswordClear = null;
    target.mImgbtnValidateEmailSetTradepasswordPasswordShowOrNot = null;
    target.mEdtValidateEmailSetTradepasswordJiaoyiPasswordConfirm = null;
    target.mImgbtnValidateEmailSetTradepasswordPasswordConfirmClear = null;
    target.mImgbtnValidateEmailSetTradepasswordPasswordConfirmShowOrNot = null;
    target.mTvValidateEmailSetTradepasswordAccount = null;
    target.mEdtValidateEmailSetTradepasswordVerification = null;
    target.mBtnValidateEmailSetTradepasswordVerificationClear = null;
    target.mBtnValidateEmailSetTradepasswordGetVerification = null;
    target.mBtnValidateEmailSetTradepassword = null;

    // Removing each listener breaks the chain from view to listener to activity, since every
    // listener captured target. The binder's own view reference is nulled right after.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewPasswordClear.setOnClickListener(null);
    viewPasswordClear = null;
    viewPasswordShowOrNot.setOnClickListener(null);
    viewPasswordShowOrNot = null;
    viewPasswordConfirmClear.setOnClickListener(null);
    viewPasswordConfirmClear = null;
    viewPasswordConfirmShowOrNot.setOnClickListener(null);
    viewPasswordConfirmShowOrNot = null;
    viewVerificationClear.setOnClickListener(null);
    viewVerificationClear = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    viewSetTradepassword.setOnClickListener(null);
    viewSetTradepassword = null;
  }
}
