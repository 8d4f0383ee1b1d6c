/*
 * Wires RetrievePasswordActivity's views from a source view tree. The two back controls get
 * debounced click listeners, and the WebView is assigned without any handler. unbind nulls the
 * three activity fields and detaches both listeners. It can run only once, since target is the
 * bound flag.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, so any later unbind call throws.
   */
  private RetrievePasswordActivity target;

  private View imgBackView;

  private View rlBackView;

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Both back controls share target.onClick, which sends them through handleBackPressed and so through
    // the WebView history first.
    view = Utils.findRequiredView(source, R.id.img_retrieve_back, "field 'mImgRetrieveBack' and method 'onClick'");
    // castView throws when the found view is not an ImageButton, naming this field in the message.
    target.mImgRetrieveBack = Utils.castView(view, R.id.img_retrieve_back, "field 'mImgRetrieveBack'", ImageButton.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrieve_back, "field 'mRetrieveBack' and method 'onClick'");
    target.mRetrieveBack = Utils.castView(view, R.id.retrieve_back, "field 'mRetrieveBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType fails when the id is missing or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_retrieve_password, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields below can be cleared after this.target is nulled.
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRetrieveBack = null;
    target.mRetrieveBack = null;
    target.mWebView = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
