/*
 * Connects the bind-mobile screen's two back controls and its view pager from an inflated view
 * tree to the activity's fields, and sends clicks on both controls to the activity's onClick. The
 * constructor needs the layout to already exist under source. unbind undoes every link and may be
 * called only once.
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

public class ValidateEmailBindMobileActivity_ViewBinding implements Unbinder {
  private ValidateEmailBindMobileActivity target;

  /**
   * Kept, like rlBackView, so that unbind can remove the listener from the same view object after
   * the activity's own fields are nulled.
   */
  private View imgBackView;

  private View rlBackView;

  public ValidateEmailBindMobileActivity_ViewBinding(final ValidateEmailBindMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws an IllegalStateException whose
    // message includes this description, so binding fails at once rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.img_validate_email_bind_mobile_back, "field 'mImgValidateEmailBindMobileBack' and method 'onClick'");
    target.mImgValidateEmailBindMobileBack = Utils.castView(view, R.id.img_validate_email_bind_mobile_back, "field 'mImgValidateEmailBindMobileBack'", ImageButton.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores taps that arrive before the current click has been
    // handled, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_email_bind_mobile_back, "field 'mRlValidateEmailBindMobileBack' and method 'onClick'");
    target.mRlValidateEmailBindMobileBack = Utils.castView(view, R.id.rl_validate_email_bind_mobile_back, "field 'mRlValidateEmailBindMobileBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVpValidateEmailBindMobile = Utils.findRequiredViewAsType(source, R.id.vp_validate_email_bind_mobile, "field 'mVpValidateEmailBindMobile'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateEmailBindMobileActivity target = this.target;
    // target is nulled on the first call, so a second unbind always ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateEmailBindMobileBack = null;
    target.mRlValidateEmailBindMobileBack = null;
    target.mVpValidateEmailBindMobile = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
