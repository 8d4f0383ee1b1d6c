/*
 * Connects the back image button, back layout and web view container from KuaiBiSumActivity's
 * layout to its fields, sends clicks on both back controls to its onClick, and reverses this in
 * unbind. The two clickable views are also kept here, so their listeners can be removed after the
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

public class KuaiBiSumActivity_ViewBinding implements Unbinder {
  private KuaiBiSumActivity target;

  private View viewImgKuaibiSumBack;

  private View viewRlKuaibiSumBack;

  public KuaiBiSumActivity_ViewBinding(final KuaiBiSumActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, an IllegalStateException is thrown with this description,
    // so a broken layout fails during binding.
    view = Utils.findRequiredView(source, R.id.img_kuaibi_sum_back, "field 'mImgKuaibiSumBack' and method 'onClick'");
    target.mImgKuaibiSumBack = Utils.castView(view, R.id.img_kuaibi_sum_back, "field 'mImgKuaibiSumBack'", ImageButton.class);
    viewImgKuaibiSumBack = view;
    // Repeated taps while a debounced click is still being dispatched are ignored, so one tap
    // triggers one back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kuaibi_sum_back, "field 'mRlKuaibiSumBack' and method 'onClick'");
    target.mRlKuaibiSumBack = Utils.castView(view, R.id.rl_kuaibi_sum_back, "field 'mRlKuaibiSumBack'", RelativeLayout.class);
    viewRlKuaibiSumBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container gets no listener; it only hosts the web view that initData adds.
    target.mFlKuaibiSum = Utils.findRequiredViewAsType(source, R.id.fl_kuaibi_sum, "field 'mFlKuaibiSum'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KuaiBiSumActivity target = this.target;
    // Unbinding a second time throws, so the activity must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgKuaibiSumBack = null;
    target.mRlKuaibiSumBack = null;
    target.mFlKuaibiSum = null;

    // The anonymous listeners capture the activity, so removing them stops the retained views from
    // keeping it alive.
    viewImgKuaibiSumBack.setOnClickListener(null);
    viewImgKuaibiSumBack = null;
    viewRlKuaibiSumBack.setOnClickListener(null);
    viewRlKuaibiSumBack = null;
  }
}
