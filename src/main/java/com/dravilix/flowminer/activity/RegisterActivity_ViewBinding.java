/*
 * Wires RegisterActivity's views from a source view tree. The two back controls get debounced
 * click listeners that call the activity's onClick, while the title and the pager are only
 * assigned. unbind clears all four activity fields, then detaches both listeners, and throws if it
 * is called a second time.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.vierpager.NoScrollViewPager;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so it also records whether the binding has been cleared.
   */
  private RegisterActivity target;

  private View imgBackView;

  private View rlBackView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the back image id is missing from source or, on the next line, when the view is
    // not an ImageButton.
    view = Utils.findRequiredView(source, R.id.img_register_back, "field 'mImgRegisterBack' and method 'onClick'");
    target.mImgRegisterBack = Utils.castView(view, R.id.img_register_back, "field 'mImgRegisterBack'", ImageButton.class);
    imgBackView = view;
    // Both back controls forward to target.onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_back, "field 'mRegisterBack' and method 'onClick'");
    target.mRegisterBack = Utils.castView(view, R.id.register_back, "field 'mRegisterBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title and the pager take no click handler, so no view reference is kept for them.
    target.mTvTitleRegisterOrBind = Utils.findRequiredViewAsType(source, R.id.tv_title_register_or_bind, "field 'mTvTitleRegisterOrBind'", TextView.class);
    target.mVpRegister = Utils.findRequiredViewAsType(source, R.id.vp_register, "field 'mVpRegister'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the fields can still be nulled after this.target marks
    // the binding as cleared.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRegisterBack = null;
    target.mRegisterBack = null;
    target.mTvTitleRegisterOrBind = null;
    target.mVpRegister = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
