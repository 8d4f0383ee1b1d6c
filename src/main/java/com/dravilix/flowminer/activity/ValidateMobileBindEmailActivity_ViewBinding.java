/*
 * Connects ValidateMobileBindEmailActivity's annotated fields and click handler to views found
 * under a root view, and later removes those connections. The constructor looks up the back image
 * button, the back layout and the pager by id, stores them in the activity's fields, and puts
 * debouncing click listeners on both back views that forward to onClick. unbind may run at most
 * once; it nulls the activity's fields and then detaches both listeners.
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

public class ValidateMobileBindEmailActivity_ViewBinding implements Unbinder {
  private ValidateMobileBindEmailActivity target;

  private View imgBackButton;
  private View rlBackLayout;

  public ValidateMobileBindEmailActivity_ViewBinding(ValidateMobileBindEmailActivity target,
      View source) {
    this.target = target;
    View view;
    // findRequiredView fails with the quoted description when the id is not under source, so a
    // layout without this view fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.img_validate_mobile_bind_email_back, "field 'mImgValidateMobileBindEmailBack' and method 'onClick'");
    target.mImgValidateMobileBindEmailBack = Utils.castView(view, R.id.img_validate_mobile_bind_email_back, "field 'mImgValidateMobileBindEmailBack'", ImageButton.class);
    imgBackButton = view;
    // The listener calls the constructor's target parameter, not the field, so only removing the
    // listener in unbind stops clicks from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_mobile_bind_email_back, "field 'mRlValidateMobileBindEmailBack' and method 'onClick'");
    target.mRlValidateMobileBindEmailBack = Utils.castView(view, R.id.rl_validate_mobile_bind_email_back, "field 'mRlValidateMobileBindEmailBack'", RelativeLayout.class);
    rlBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVpValidateMobileBindEmail = Utils.findRequiredViewAsType(source, R.id.vp_validate_mobile_bind_email, "field 'mVpValidateMobileBindEmail'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateMobileBindEmailActivity target = this.target;
    // A second call throws instead of passing silently, because the field was already set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateMobileBindEmailBack = null;
    target.mRlValidateMobileBindEmailBack = null;
    target.mVpValidateMobileBindEmail = null;

    imgBackButton.setOnClickListener(null);
    imgBackButton = null;
    rlBackLayout.setOnClickListener(null);
    rlBackLayout = null;
  }
}
