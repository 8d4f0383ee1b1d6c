/*
 * Wires ValidateFCodeActivity's four annotated fields to the views in a source view. Clicks on the
 * two back views and the use button are forwarded to onViewClicked through debouncing listeners.
 * Each clickable view is also kept in a binder field so unbind can remove its listener. unbind
 * clears the activity reference first, so it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ValidateFCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The listeners captured the constructor's final parameter, not this field.
   */
  private ValidateFCodeActivity target;

  private View viewImgBack;

  private View viewRlBack;

  private View viewUseFcode;

  public ValidateFCodeActivity_ViewBinding(final ValidateFCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong widget type throws here, and the quoted text names the field and the
    // onViewClicked method in the error.
    view = Utils.findRequiredView(source, R.id.img_verify_fcode_back, "field 'mImgVerifyFcodeBack' and method 'onViewClicked'");
    target.mImgVerifyFcodeBack = Utils.castView(view, R.id.img_verify_fcode_back, "field 'mImgVerifyFcodeBack'", ImageButton.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_verify_fcode_back, "field 'mRlVerifyFcodeBack' and method 'onViewClicked'");
    target.mRlVerifyFcodeBack = Utils.castView(view, R.id.rl_verify_fcode_back, "field 'mRlVerifyFcodeBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The F code input gets no listener, so it is bound by type alone and needs no binder field.
    target.mEdtFcode = Utils.findRequiredViewAsType(source, R.id.edt_fcode, "field 'mEdtFcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_use_fcode, "field 'mBtnUseFcode' and method 'onViewClicked'");
    target.mBtnUseFcode = Utils.castView(view, R.id.btn_use_fcode, "field 'mBtnUseFcode'", Button.class);
    viewUseFcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateFCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVerifyFcodeBack = null;
    target.mRlVerifyFcodeBack = null;
    target.mEdtFcode = null;
    target.mBtnUseFcode = null;

    // Detaching the listeners releases the captured activity from the views. The view fields are
    // nulled afterwards so the binder holds nothing either.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewUseFcode.setOnClickListener(null);
    viewUseFcode = null;
  }
}
