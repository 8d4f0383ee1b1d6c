/*
 * Connects CheckTxidActivity to its layout. The constructor finds the two back controls, the
 * progress bar and the WebView by id, stores them in the activity, and routes clicks on both back
 * controls to its onClick(View) through debounced listeners. unbind, allowed once, nulls those
 * activity fields and removes the two listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.dravilix.flowminer.R;

public class CheckTxidActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private CheckTxidActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewImgCheckTxidBack;

  private View viewRlCheckTxidBack;

  public CheckTxidActivity_ViewBinding(final CheckTxidActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_check_txid_back, "field 'mImgCheckTxid' and method 'onClick'");
    target.mImgCheckTxid = Utils.castView(view, R.id.img_check_txid_back, "field 'mImgCheckTxid'", ImageButton.class);
    viewImgCheckTxidBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_txid_back, "field 'mRlCheckTxid' and method 'onClick'");
    target.mRlCheckTxid = Utils.castView(view, R.id.rl_check_txid_back, "field 'mRlCheckTxid'", RelativeLayout.class);
    viewRlCheckTxidBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The progress bar and WebView are only looked up and cast; they get no listener, so no View
    // field keeps them. The view must be the SDK's WebView class, not android.webkit.WebView, or
    // the cast fails.
    target.mPbBar = Utils.findRequiredViewAsType(source, R.id.pb_web_loading, "field 'mPbBar'", ProgressBar.class);
    target.mH5CheckTxid = Utils.findRequiredViewAsType(source, R.id.h5_web_check_txid, "field 'mH5CheckTxid'", WebView.class);
  }

  @Override
  public void unbind() {
    CheckTxidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCheckTxid = null;
    target.mRlCheckTxid = null;
    target.mPbBar = null;
    target.mH5CheckTxid = null;

    viewImgCheckTxidBack.setOnClickListener(null);
    viewImgCheckTxidBack = null;
    viewRlCheckTxidBack.setOnClickListener(null);
    viewRlCheckTxidBack = null;
  }
}
