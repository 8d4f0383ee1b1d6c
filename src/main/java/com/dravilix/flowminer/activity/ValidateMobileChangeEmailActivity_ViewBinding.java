/*
 * Connects ValidateMobileChangeEmailActivity's annotated fields and onClick handler to views under
 * a root view, and removes those connections in unbind. The constructor resolves the back image
 * button, then the back layout, then the pager. It stores each in the activity and gives the two
 * back views debouncing listeners that forward clicks to onClick. unbind may be called only once;
 * it clears the activity's fields and detaches both listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

public class ValidateMobileChangeEmailActivity_ViewBinding implements Unbinder {
  private ValidateMobileChangeEmailActivity target;

  private View imgBackButton;
  private View rlBackLayout;

  public ValidateMobileChangeEmailActivity_ViewBinding(ValidateMobileChangeEmailActivity target,
      View source) {
    this.target = target;
    View view;
    // The quoted text goes into the error that findRequiredView raises when the id is missing,
    // naming both the field and the onClick method that depend on this view.
    view = Utils.findRequiredView(source, R.id.img_validate_mobile_change_email_back, "field 'mImgValidateMobileChangeEmailBack' and method 'onClick'");
    target.mImgValidateMobileChangeEmailBack = Utils.castView(view, R.id.img_validate_mobile_change_email_back, "field 'mImgValidateMobileChangeEmailBack'", ImageButton.class);
    imgBackButton = view;
    // The anonymous listener captures the constructor's target parameter, so it keeps forwarding
    // clicks even after this.target is set to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_mobile_change_email_back, "field 'mRlValidateMobileChangeEmailBack' and method 'onClick'");
    target.mRlValidateMobileChangeEmailBack = Utils.castView(view, R.id.rl_validate_mobile_change_email_back, "field 'mRlValidateMobileChangeEmailBack'", RelativeLayout.class);
    rlBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVpValidateMobileChangeEmail = Utils.findRequiredViewAsType(source, R.id.vp_validate_mobile_change_email, "field 'mVpValidateMobileChangeEmail'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateMobileChangeEmailActivity target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateMobileChangeEmailBack = null;
    target.mRlValidateMobileChangeEmailBack = null;
    target.mVpValidateMobileChangeEmail = null;

    // Detaching the listeners after the fields are cleared is what releases the activity from the
    // views, because each listener holds the activity through the captured parameter.
    imgBackButton.setOnClickListener(null);
    imgBackButton = null;
    rlBackLayout.setOnClickListener(null);
    rlBackLayout = null;
  }
}
