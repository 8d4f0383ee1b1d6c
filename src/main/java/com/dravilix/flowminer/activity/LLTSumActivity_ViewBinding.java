/*
 * Connects LLTSumActivity's back image button, back layout and web view container to its fields,
 * sends clicks on both back controls to onViewClicked, and clears everything in unbind. The
 * clickable views are also kept here, so unbind can remove their listeners even after the
 * activity's fields are nulled.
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

public class LLTSumActivity_ViewBinding implements Unbinder {
  private LLTSumActivity target;

  private View viewImgLltSumBack;

  private View viewRlLltSumBack;

  public LLTSumActivity_ViewBinding(final LLTSumActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description, so a mismatch between
    // the layout and the fields shows up when binding.
    view = Utils.findRequiredView(source, R.id.img_llt_sum_back, "field 'mImgLltSumBack' and method 'onViewClicked'");
    target.mImgLltSumBack = Utils.castView(view, R.id.img_llt_sum_back, "field 'mImgLltSumBack'", ImageButton.class);
    viewImgLltSumBack = view;
    // The debouncing listener ignores a second tap while the first is still being dispatched, so
    // only one back step runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_llt_sum_back, "field 'mRlLltSumBack' and method 'onViewClicked'");
    target.mRlLltSumBack = Utils.castView(view, R.id.rl_llt_sum_back, "field 'mRlLltSumBack'", RelativeLayout.class);
    viewRlLltSumBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener because the container only receives the web view.
    target.mFlLltSum = Utils.findRequiredViewAsType(source, R.id.fl_llt_sum, "field 'mFlLltSum'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LLTSumActivity target = this.target;
    // A second unbind finds target null and throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLltSumBack = null;
    target.mRlLltSumBack = null;
    target.mFlLltSum = null;

    // Removing the listeners drops their captured reference to the activity.
    viewImgLltSumBack.setOnClickListener(null);
    viewImgLltSumBack = null;
    viewRlLltSumBack.setOnClickListener(null);
    viewRlLltSumBack = null;
  }
}
