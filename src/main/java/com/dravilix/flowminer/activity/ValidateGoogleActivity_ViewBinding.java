/*
 * Connects the activity's views to its fields and click handler from a given root view. The
 * constructor looks up each required view by id and casts it into the matching field. It also
 * routes the four clickable views to onClick through ButterKnife's debouncing listener, keeping
 * each one in a field so unbind can detach it. unbind clears the fields and listeners and may run
 * only once.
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

public class ValidateGoogleActivity_ViewBinding implements Unbinder {
  private ValidateGoogleActivity target;

  private View backImageView;

  private View backLayoutView;

  private View passwordClearView;

  private View submitView;

  public ValidateGoogleActivity_ViewBinding(final ValidateGoogleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method, and is used in that error.
    view = Utils.findRequiredView(source, R.id.img_validate_google_back, "field 'mImgValidateGoogleBack' and method 'onClick'");
    target.mImgValidateGoogleBack = Utils.castView(view, R.id.img_validate_google_back, "field 'mImgValidateGoogleBack'", ImageButton.class);
    backImageView = view;
    // The debouncing listener passes the clicked view through, so onClick tells the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_google_back, "field 'mRlValidateGoogleBack' and method 'onClick'");
    target.mRlValidateGoogleBack = Utils.castView(view, R.id.rl_validate_google_back, "field 'mRlValidateGoogleBack'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views, bound by type without a click listener.
    target.mTvValidateGoogleDravilixAccount = Utils.findRequiredViewAsType(source, R.id.tv_validate_google_dravilix_account, "field 'mTvValidateGoogleDravilixAccount'", TextView.class);
    target.mEdtValidateGooglePassword = Utils.findRequiredViewAsType(source, R.id.edt_validate_google_password, "field 'mEdtValidateGooglePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnvalidate_google_password_clear, "field 'mBtnvalidateGooglePasswordClear' and method 'onClick'");
    target.mBtnvalidateGooglePasswordClear = Utils.castView(view, R.id.btnvalidate_google_password_clear, "field 'mBtnvalidateGooglePasswordClear'", ImageButton.class);
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_google_submit, "field 'mBtnValidateGoogleSubmit' and method 'onClick'");
    target.mBtnValidateGoogleSubmit = Utils.castView(view, R.id.btn_validate_google_submit, "field 'mBtnValidateGoogleSubmit'", Button.class);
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
    ValidateGoogleActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateGoogleBack = null;
    target.mRlValidateGoogleBack = null;
    target.mTvValidateGoogleDravilixAccount = null;
    target.mEdtValidateGooglePassword = null;
    target.mBtnvalidateGooglePasswordClear = null;
    target.mBtnValidateGoogleSubmit = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
