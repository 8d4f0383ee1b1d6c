/*
 * Binds MillFragment's scan row, scan icon and vertical pager to views in its layout, and routes
 * clicks on both scan views to the fragment's one onClick method. The two clickable views are kept
 * in private fields so unbind can detach their listeners; unbind then drops every reference and
 * rejects a second call.
 */
package com.dravilix.flowminer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.VerticalViewPager;

public class MillFragment_ViewBinding implements Unbinder {
  private MillFragment target;

  private View rlFlowboxView;
  private View imgFlowboxView;

  public MillFragment_ViewBinding(final MillFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_mill_scan_flowbox, "field 'mRlMillScanFlowbox' and method 'onClick'");
    target.mRlMillScanFlowbox = Utils.castView(view, R.id.rl_mill_scan_flowbox, "field 'mRlMillScanFlowbox'", RelativeLayout.class);
    rlFlowboxView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once; v is the clicked view, which lets the shared onClick
    // tell the two views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mill_scan_flowbox, "field 'mImgMillScanFlowbox' and method 'onClick'");
    target.mImgMillScanFlowbox = Utils.castView(view, R.id.img_mill_scan_flowbox, "field 'mImgMillScanFlowbox'", ImageView.class);
    imgFlowboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'mVerticalViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    MillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMillScanFlowbox = null;
    target.mImgMillScanFlowbox = null;
    target.mVerticalViewPager = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling into the released fragment.
    rlFlowboxView.setOnClickListener(null);
    rlFlowboxView = null;
    imgFlowboxView.setOnClickListener(null);
    imgFlowboxView = null;
  }
}
