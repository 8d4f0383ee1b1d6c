/*
 * Binds ScanQRCodeActivity's back image, back row and copy button, so that clicks on each go to
 * target.onViewClicked. It also binds the text view that shows the result. The three clickable
 * views are kept in private fields so unbind() can detach their listeners after the activity's
 * fields are set to null. The constructor must run first, and unbind() may run only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  /**
   * Each of these three View fields holds one clickable view, only so its listener can be removed
   * in unbind().
   */
  private View viewImgScanQrcodeBack;

  private View viewRlScanQrcodeBack;

  private View viewBtnCopyScanQrcode;

  public ScanQRCodeActivity_ViewBinding(final ScanQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description names onViewClicked, the method these listeners call. If the id is missing,
    // the error text names both the field and that method.
    view = Utils.findRequiredView(source, R.id.img_scan_qrcode_back, "field 'mImgScanQrcodeBack' and method 'onViewClicked'");
    target.mImgScanQrcodeBack = Utils.castView(view, R.id.img_scan_qrcode_back, "field 'mImgScanQrcodeBack'", ImageButton.class);
    viewImgScanQrcodeBack = view;
    // The debouncing wrapper keeps a fast double tap from copying twice or going back twice. All
    // three listeners call one method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan_qrcode_back, "field 'mRlScanQrcodeBack' and method 'onViewClicked'");
    target.mRlScanQrcodeBack = Utils.castView(view, R.id.rl_scan_qrcode_back, "field 'mRlScanQrcodeBack'", RelativeLayout.class);
    viewRlScanQrcodeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The result text view has no listener. It is only found and cast to TextView here.
    target.mTvScanQrcodeResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_qrcode_result, "field 'mTvScanQrcodeResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_scan_qrcode, "field 'mBtnCopyScanQrcode' and method 'onViewClicked'");
    target.mBtnCopyScanQrcode = Utils.castView(view, R.id.btn_copy_scan_qrcode, "field 'mBtnCopyScanQrcode'", Button.class);
    viewBtnCopyScanQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind() throw here, not when it
    // reaches the views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgScanQrcodeBack = null;
    target.mRlScanQrcodeBack = null;
    target.mTvScanQrcodeResult = null;
    target.mBtnCopyScanQrcode = null;

    // The saved references let the listeners, which capture target, be removed from the views
    // after the activity's fields are already null.
    viewImgScanQrcodeBack.setOnClickListener(null);
    viewImgScanQrcodeBack = null;
    viewRlScanQrcodeBack.setOnClickListener(null);
    viewRlScanQrcodeBack = null;
    viewBtnCopyScanQrcode.setOnClickListener(null);
    viewBtnCopyScanQrcode = null;
  }
}
