/*
 * Connects ValidateMobileChangeMobileActivity's three annotated fields and its onClick handler to
 * views under a root view, and removes those connections in unbind. The two back views, the image
 * button and the layout, both get debouncing listeners that call onClick, and the pager is looked
 * up and cast in one step. unbind may run at most once and nulls every field it set.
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

public class ValidateMobileChangeMobileActivity_ViewBinding implements Unbinder {
  private ValidateMobileChangeMobileActivity target;

  private View imgBackButton;
  private View rlBackLayout;

  public ValidateMobileChangeMobileActivity_ViewBinding(ValidateMobileChangeMobileActivity target,
      View source) {
    this.target = target;
    View view;
    // A missing id makes findRequiredView fail here with the quoted description, before any field
    // is assigned a null.
    view = Utils.findRequiredView(source, R.id.img_change_mobile_back, "field 'mImgChangeMobileBack' and method 'onClick'");
    target.mImgChangeMobileBack = Utils.castView(view, R.id.img_change_mobile_back, "field 'mImgChangeMobileBack'", ImageButton.class);
    imgBackButton = view;
    // The listener forwards to the captured constructor parameter, so nulling this.target alone
    // would not stop clicks; unbind also removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_mobile_back, "field 'mRlChangeMobileBack' and method 'onClick'");
    target.mRlChangeMobileBack = Utils.castView(view, R.id.rl_change_mobile_back, "field 'mRlChangeMobileBack'", RelativeLayout.class);
    rlBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVpChangeMobile = Utils.findRequiredViewAsType(source, R.id.vp_change_mobile, "field 'mVpChangeMobile'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ValidateMobileChangeMobileActivity target = this.target;
    // Calling unbind twice throws, since the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgChangeMobileBack = null;
    target.mRlChangeMobileBack = null;
    target.mVpChangeMobile = null;

    imgBackButton.setOnClickListener(null);
    imgBackButton = null;
    rlBackLayout.setOnClickListener(null);
    rlBackLayout = null;
  }
}
