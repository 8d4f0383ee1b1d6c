/*
 * Connects MillSumActivity's views to its fields and sends clicks on the back image button and the
 * back layout to the activity's onClick. The constructor must run before unbind. unbind works only
 * once: a second call finds target null and throws IllegalStateException. The two clickable views
 * are also kept here, so unbind can remove their listeners after it clears the activity's fields.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class MillSumActivity_ViewBinding implements Unbinder {
  private MillSumActivity target;

  private View viewImgMillSumBack;

  private View viewRlMillSumBack;

  public MillSumActivity_ViewBinding(final MillSumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and its message uses the
    // description string that names the field and the method.
    view = Utils.findRequiredView(source, R.id.img_mill_sum_back, "field 'mImgMillSumBack' and method 'onClick'");
    target.mImgMillSumBack = Utils.castView(view, R.id.img_mill_sum_back, "field 'mImgMillSumBack'", ImageButton.class);
    viewImgMillSumBack = view;
    // Both clickable views forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mill_sum_back, "field 'mRlMillSumBack' and method 'onClick'");
    target.mRlMillSumBack = Utils.castView(view, R.id.rl_mill_sum_back, "field 'mRlMillSumBack'", RelativeLayout.class);
    viewRlMillSumBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlMillSum = Utils.findRequiredViewAsType(source, R.id.fl_mill_sum, "field 'mFlMillSum'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MillSumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast instead of clearing
    // fields a second time.
    this.target = null;

    target.mImgMillSumBack = null;
    target.mRlMillSumBack = null;
    target.mFlMillSum = null;

    // Removing the listeners stops these views from holding the anonymous classes, which capture
    // the final target.
    viewImgMillSumBack.setOnClickListener(null);
    viewImgMillSumBack = null;
    viewRlMillSumBack.setOnClickListener(null);
    viewRlMillSumBack = null;
  }
}
