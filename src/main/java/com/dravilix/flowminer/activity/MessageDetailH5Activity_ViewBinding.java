/*
 * Wires the views of MessageDetailH5Activity's layout into the activity's fields and sends clicks
 * on its two back controls to the activity's onClick. The constructor looks up each view by id
 * under the given root view and fails if a required view is missing or has the wrong type. It
 * keeps the two clickable views so that unbind can later detach their listeners. unbind clears the
 * activity's fields and those listeners, and calling it a second time throws.
 */
package com.dravilix.flowminer.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

/**
 * Activity-------MessageDetailH5Activity的Butterkinfe绑定类
 */

public class MessageDetailH5Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind detects a repeated call by finding
   * it null.
   */
  private MessageDetailH5Activity activity;

  /**
   * Both views are kept only so that unbind can remove the click listeners set on them.
   */
  private View imgBackView;
  private View layoutBackView;

  public MessageDetailH5Activity_ViewBinding(MessageDetailH5Activity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.img_important_msgdetail_back, "field 'mImgImportantMsgdetailBack' and method 'onClick'");
    activity.mImgImportantMsgdetailBack = Utils.castView(view, R.id.img_important_msgdetail_back, "field 'mImgImportantMsgdetailBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.important_msgdetail_back, "field 'mImportantMsgdetailBack' and method 'onClick'");
    activity.mImportantMsgdetailBack = Utils.castView(view, R.id.important_msgdetail_back, "field 'mImportantMsgdetailBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // These three views get no listener, so each is looked up and cast in a single call and is not
    // kept here.
    activity.mTvDetailMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_message_title, "field 'mTvDetailMessageTitle'", TextView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_h5_important_message, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_important_message, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageDetailH5Activity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mImgImportantMsgdetailBack = null;
    target.mImportantMsgdetailBack = null;
    target.mTvDetailMessageTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mWebView = null;

    // Listeners are removed through the views kept at construction, because the activity's fields
    // were already nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
