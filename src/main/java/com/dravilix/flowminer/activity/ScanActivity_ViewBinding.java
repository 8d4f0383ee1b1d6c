/*
 * Binds ScanActivity's scanner view and three clickable views. Clicks on the back row, the back
 * image and the flashlight image all go to target.onClick. The scanner view is only looked up and
 * cast. Each clickable view is kept in a private field so unbind() can remove its listener after
 * it has set the activity's fields to null. unbind() may run only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dravilix.flowminer.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * The three View fields are kept only so unbind() can detach the listeners.
   */
  private View viewRlScanBack;

  private View viewImgScanBack;

  private View viewImgFlashlight;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_scan_back, "field 'mRlScanBack' and method 'onClick'");
    target.mRlScanBack = Utils.castView(view, R.id.rl_scan_back, "field 'mRlScanBack'", RelativeLayout.class);
    viewRlScanBack = view;
    // Both back views and the flashlight share one onClick, which tells them apart by view id. The
    // debouncing wrapper stops a fast double tap from toggling the flashlight twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_back, "field 'mImgScanBack' and method 'onClick'");
    target.mImgScanBack = Utils.castView(view, R.id.img_scan_back, "field 'mImgScanBack'", ImageButton.class);
    viewImgScanBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ZBarView gets no click listener. Its scan results reach the activity through the
    // delegate that the activity sets itself.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.img_flashlight, "field 'mImgFlashlight' and method 'onClick'");
    target.mImgFlashlight = Utils.castView(view, R.id.img_flashlight, "field 'mImgFlashlight'", ImageView.class);
    viewImgFlashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // The local copy and the null check make a second unbind() throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlScanBack = null;
    target.mImgScanBack = null;
    target.mZBarView = null;
    target.mImgFlashlight = null;

    // The listeners are removed through the saved references, because target.mRlScanBack and the
    // others are already null.
    viewRlScanBack.setOnClickListener(null);
    viewRlScanBack = null;
    viewImgScanBack.setOnClickListener(null);
    viewImgScanBack = null;
    viewImgFlashlight.setOnClickListener(null);
    viewImgFlashlight = null;
  }
}
