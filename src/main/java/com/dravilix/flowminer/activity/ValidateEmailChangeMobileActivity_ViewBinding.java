/*
 * Connects the change-mobile screen's back image, back layout and pager into the activity's
 * fields, and sends taps on both back controls to the activity's onClick. It must be built after
 * source holds the inflated layout. unbind releases the fields and listeners, and calling it twice
 * throws.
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

public class ValidateEmailChangeMobileActivity_ViewBinding implements Unbinder {
  private ValidateEmailChangeMobileActivity target;

  private View imgBackView;

  /**
   * Held together with imgBackView so that unbind can detach the listeners after the activity's
   * own fields are cleared.
   */
  private View rlBackView;

  public ValidateEmailChangeMobileActivity_ViewBinding(final ValidateEmailChangeMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this field if the id is not in
    // source, and castView throws if the view found is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.img_validate_email_change_mobile_back, "field 'mImgValidateEmailChangeMobileBack' and method 'onClick'");
    target.mImgValidateEmailChangeMobileBack = Utils.castView(view, R.id.img_validate_email_change_mobile_back, "field 'mImgValidateEmailChangeMobileBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled, so onClick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_email_change_mobile_back, "field 'mRlValidateEmailChangeMobileBack' and method 'onClick'");
    target.mRlValidateEmailChangeMobileBack = Utils.castView(view, R.id.rl_validate_email_change_mobile_back, "field 'mRlValidateEmailChangeMobileBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is only looked up and checked as a NoScrollViewPager, with no listener, so unbind
    // just nulls its field.
    target.mVpValidateEmailChangeMobile = Utils.findRequiredViewAsType(source, R.id.vp_validate_email_change_mobile, "field 'mVpValidateEmailChangeMobile'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateEmailChangeMobileActivity target = this.target;
    // The first unbind nulls target, so any later call stops here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateEmailChangeMobileBack = null;
    target.mRlValidateEmailChangeMobileBack = null;
    target.mVpValidateEmailChangeMobile = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
