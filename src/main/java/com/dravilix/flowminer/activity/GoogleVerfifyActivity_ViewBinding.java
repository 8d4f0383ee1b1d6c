/*
 * Binds GoogleVerfifyActivity's fields to views found under a source view. The constructor gives
 * the two back views and the submit button debounced listeners that forward to target.onClick, and
 * keeps those three views so that unbind can detach the listeners. unbind nulls the target first,
 * which makes a second call throw, then clears all five fields and removes the listeners.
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

public class GoogleVerfifyActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already cleared.
   */
  private GoogleVerfifyActivity target;

  private View imgBackView;
  private View rlBackView;
  /**
   * Kept alongside the two back views so that unbind can remove the submit button's listener.
   */
  private View submitButtonView;

  public GoogleVerfifyActivity_ViewBinding(GoogleVerfifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_google_verify_back, "field 'mImgGoogleVerifyBack' and method 'onClick'");
    target.mImgGoogleVerifyBack = Utils.castView(view, R.id.img_google_verify_back, "field 'mImgGoogleVerifyBack'", ImageButton.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_google_verify_back, "field 'mRlGoogleVerifyBack' and method 'onClick'");
    target.mRlGoogleVerifyBack = Utils.castView(view, R.id.rl_google_verify_back, "field 'mRlGoogleVerifyBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The account label and the code input need no listeners, so they are only looked up and
    // type-checked.
    target.mTvGoogleVerifyDravilixAccount = Utils.findRequiredViewAsType(source, R.id.tv_google_verify_dravilix_account, "field 'mTvGoogleVerifyDravilixAccount'", TextView.class);
    target.mEdtGoogleVerifyPassword = Utils.findRequiredViewAsType(source, R.id.edt_google_verify_password, "field 'mEdtGoogleVerifyPassword'", EditText.class);
    // The submit button is bound like the back views. Its clicks go through Butter Knife's
    // debouncing and then also through the activity's own one-second throttle.
    view = Utils.findRequiredView(source, R.id.btn_submit_google_verify, "field 'mBtnSubmitGoogleVerify' and method 'onClick'");
    target.mBtnSubmitGoogleVerify = Utils.castView(view, R.id.btn_submit_google_verify, "field 'mBtnSubmitGoogleVerify'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleVerfifyActivity target = this.target;
    // Calling unbind twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGoogleVerifyBack = null;
    target.mRlGoogleVerifyBack = null;
    target.mTvGoogleVerifyDravilixAccount = null;
    target.mEdtGoogleVerifyPassword = null;
    target.mBtnSubmitGoogleVerify = null;

    // Removing the listeners stops the views from keeping the anonymous listeners that capture
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
