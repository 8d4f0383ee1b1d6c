/*
 * Connects the change-email screen's back image, back layout and pager to the activity's fields,
 * and sends clicks on both back controls to the activity's onClick. It must be constructed after
 * the layout has been inflated into source. unbind clears the fields and listeners, and a second
 * call throws.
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

public class ValidateEmailChangeEmailActivity_ViewBinding implements Unbinder {
  private ValidateEmailChangeEmailActivity target;

  private View imgBackView;

  /**
   * Kept so that unbind can remove this view's click listener even though the matching activity
   * field is nulled first.
   */
  private View rlBackView;

  public ValidateEmailChangeEmailActivity_ViewBinding(
      final ValidateEmailChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException naming this field and onClick if the id
    // is absent; castView fails in the same way if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.img_validate_email_change_email_back, "field 'mImgValidateEmailChangeEmailBack' and method 'onClick'");
    target.mImgValidateEmailChangeEmailBack = Utils.castView(view, R.id.img_validate_email_change_email_back, "field 'mImgValidateEmailChangeEmailBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so handleBackPressed is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_validate_email_change_email_back, "field 'mRlValidateEmailChangeEmailBack' and method 'onClick'");
    target.mRlValidateEmailChangeEmailBack = Utils.castView(view, R.id.rl_validate_email_change_email_back, "field 'mRlValidateEmailChangeEmailBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager gets no listener, so unbind only nulls its field; this fails if the id is missing
    // or the view is not a NoScrollViewPager.
    target.mVpValidateEmailChangeEmail = Utils.findRequiredViewAsType(source, R.id.vp_validate_email_change_email, "field 'mVpValidateEmailChangeEmail'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateEmailChangeEmailActivity target = this.target;
    // target becomes null after the first unbind, which makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgValidateEmailChangeEmailBack = null;
    target.mRlValidateEmailChangeEmailBack = null;
    target.mVpValidateEmailChangeEmail = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
