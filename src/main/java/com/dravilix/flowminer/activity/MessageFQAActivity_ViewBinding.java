/*
 * Binds the FAQ screen's views to MessageFQAActivity's fields and sends clicks on the back arrow
 * and its surrounding layout to onViewClicked. The constructor resolves each view by id from the
 * source view and throws if one is absent or has the wrong type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears the fields and the listeners, and it
 * throws if it is called again.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.TBWebView;

public class MessageFQAActivity_ViewBinding implements Unbinder {
  private MessageFQAActivity activity;

  /**
   * Only the two clickable views are kept, for unbind; the web view has no listener and is not
   * kept here.
   */
  private View imgBackView;
  private View layoutBackView;

  public MessageFQAActivity_ViewBinding(MessageFQAActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.img_msg_fqa_back, "field 'mImgMsgFqaBack' and method 'onViewClicked'");
    activity.mImgMsgFqaBack = Utils.castView(view, R.id.img_msg_fqa_back, "field 'mImgMsgFqaBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing wrapper ignores further clicks until it re-enables, so a double tap does not
    // cause two back steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_fqa_back, "field 'mRlMsgFqaBack' and method 'onViewClicked'");
    activity.mRlMsgFqaBack = Utils.castView(view, R.id.rl_msg_fqa_back, "field 'mRlMsgFqaBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.web_msg_fqa, "field 'mWebView'", TBWebView.class);
  }

  @Override
  public void unbind() {
    MessageFQAActivity target = this.activity;
    // The activity reference is read and cleared before anything else, so a second unbind fails
    // here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mImgMsgFqaBack = null;
    target.mRlMsgFqaBack = null;
    target.mWebView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
