/*
 * Connects the mobile-change activity's back icon, back area and pager to its fields, and routes
 * clicks on both back views through the activity's onClick(View). unbind() nulls those three
 * fields, removes both listeners and throws if it is called a second time.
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

public class ValidateSecretChangeMobileActivity_ViewBinding implements Unbinder {
  private ValidateSecretChangeMobileActivity target;

  /**
   * The clickable views are held here so that unbind() can detach their listeners without
   * depending on the activity's fields, which it nulls first.
   */
  private View backImageView;

  private View backLayoutView;

  /**
   * Precondition: source must contain all three ids with matching widget types; otherwise Utils
   * throws IllegalStateException using the description string.
   */
  public ValidateSecretChangeMobileActivity_ViewBinding(
      final ValidateSecretChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_validate_secret_change_mobile_back, "field 'mImgValidateSecretBindMobileBack' and method 'onClick'");
    target.mImgValidateSecretBindMobileBack = Utils.castView(view, R.id.img_validate_secret_change_mobile_back, "field 'mImgValidateSecretBindMobileBack'", ImageButton.class);
    backImageView = view;
    // Each tap passes through the debouncing listener, which ignores repeats during handling, and
    // then reaches onClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_secret_change_mobile_back, "field 'mRlValidateSecretBindMobileBack' and method 'onClick'");
    target.mRlValidateSecretBindMobileBack = Utils.castView(view, R.id.rl_validate_secret_change_mobile_back, "field 'mRlValidateSecretBindMobileBack'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager takes no clicks, so it is bound by type in one step and is not kept here.
    target.mVpValidateSecretBindMobile = Utils.findRequiredViewAsType(source, R.id.vp_validate_secret_change_mobile, "field 'mVpValidateSecretBindMobile'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateSecretChangeMobileActivity target = this.target;
    // Reading and nulling target first means a repeated unbind() throws here instead of clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateSecretBindMobileBack = null;
    target.mRlValidateSecretBindMobileBack = null;
    target.mVpValidateSecretBindMobile = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
