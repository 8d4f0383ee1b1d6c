/*
 * Connects the email-change activity's back icon, back area and pager to its fields, and sends
 * clicks on both back views to the activity's onClick(View). unbind() nulls those three fields and
 * detaches both listeners, and it throws if the bindings were already cleared.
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

public class ValidateSecretChangeEmailActivity_ViewBinding implements Unbinder {
  private ValidateSecretChangeEmailActivity target;

  /**
   * Kept so that unbind() can still remove the listeners after the activity's own fields have been
   * nulled.
   */
  private View backImageView;

  private View backLayoutView;

  /**
   * Utils throws IllegalStateException if source lacks any of the three ids or if a view has a
   * different type; the description strings name the field in that message.
   */
  public ValidateSecretChangeEmailActivity_ViewBinding(final ValidateSecretChangeEmailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_validate_secret_change_mobile_back, "field 'mImgValidateSecretChangeMobileBack' and method 'onClick'");
    target.mImgValidateSecretChangeMobileBack = Utils.castView(view, R.id.img_validate_secret_change_mobile_back, "field 'mImgValidateSecretChangeMobileBack'", ImageButton.class);
    backImageView = view;
    // The debouncing listener drops repeat clicks while one is being handled and forwards to
    // onClick, whose switch treats both back ids alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_secret_change_mobile_back, "field 'mRlValidateSecretChangeMobileBack' and method 'onClick'");
    target.mRlValidateSecretChangeMobileBack = Utils.castView(view, R.id.rl_validate_secret_change_mobile_back, "field 'mRlValidateSecretChangeMobileBack'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager gets no listener, so only its activity field is set and unbind() has nothing to
    // detach from it.
    target.mVpValidateSecretChangeMobile = Utils.findRequiredViewAsType(source, R.id.vp_validate_secret_change_mobile, "field 'mVpValidateSecretChangeMobile'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateSecretChangeEmailActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateSecretChangeMobileBack = null;
    target.mRlValidateSecretChangeMobileBack = null;
    target.mVpValidateSecretChangeMobile = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
