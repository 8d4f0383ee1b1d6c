/*
 * Binds UserAgreementActivity's two back controls and its web view. The back controls get
 * debounced listeners that forward to onClick. unbind, allowed once, nulls the activity's fields
 * and detaches both listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.HTML5CustomWebView;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  /**
   * Both back views are kept so unbind can remove their listeners.
   */
  private View rlBackView;
  private View imgBackView;

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_user_agreement_back, "field 'mRlUserAgreementBack' and method 'onClick'");
    target.mRlUserAgreementBack = Utils.castView(view, R.id.rl_user_agreement_back, "field 'mRlUserAgreementBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps; both controls reach onClick, which sends
    // them to handleBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_agreement_back, "field 'mImgUserAgreementBack' and method 'onClick'");
    target.mImgUserAgreementBack = Utils.castView(view, R.id.img_user_agreement_back, "field 'mImgUserAgreementBack'", ImageButton.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The web view has no click binding, only a typed lookup.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_user_agreement, "field 'mWebView'", HTML5CustomWebView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlUserAgreementBack = null;
    target.mImgUserAgreementBack = null;
    // After this, handleBackPressed sees a null web view and leaves the activity directly.
    target.mWebView = null;

    // Listeners are detached through the kept views, since the activity's fields are already null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
