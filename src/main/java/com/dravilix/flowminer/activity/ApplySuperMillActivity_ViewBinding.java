/*
 * Binds ApplySuperMillActivity's two back views and its web view from the layout, sending clicks
 * on the back views to onClick through debouncing listeners. The web view is bound without a
 * listener, so only the two clickable views are kept for unbind. unbind nulls the activity's three
 * fields, removes the listeners and throws on a second call.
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

public class ApplySuperMillActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ApplySuperMillActivity target;

  private View imgApplySuperMillView;

  private View rlApplySuperMillView;

  public ApplySuperMillActivity_ViewBinding(final ApplySuperMillActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id fails with a message
    // that points at both.
    view = Utils.findRequiredView(source, R.id.img_apply_super_mill, "field 'mImgApplySuperMill' and method 'onClick'");
    target.mImgApplySuperMill = Utils.castView(view, R.id.img_apply_super_mill, "field 'mImgApplySuperMill'", ImageButton.class);
    imgApplySuperMillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_super_mill, "field 'mRlApplySuperMill' and method 'onClick'");
    target.mRlApplySuperMill = Utils.castView(view, R.id.rl_apply_super_mill, "field 'mRlApplySuperMill'", RelativeLayout.class);
    rlApplySuperMillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound by type only: findRequiredViewAsType throws if the view is missing or is not an
    // HTML5CustomWebView.
    target.mH5ApplySuperMill = Utils.findRequiredViewAsType(source, R.id.h5_apply_super_mill, "field 'mH5ApplySuperMill'", HTML5CustomWebView.class);
  }

  @Override
  public void unbind() {
    ApplySuperMillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgApplySuperMill = null;
    target.mRlApplySuperMill = null;
    target.mH5ApplySuperMill = null;

    // Clearing the listeners drops the anonymous classes that hold the activity.
    imgApplySuperMillView.setOnClickListener(null);
    imgApplySuperMillView = null;
    rlApplySuperMillView.setOnClickListener(null);
    rlApplySuperMillView = null;
  }
}
