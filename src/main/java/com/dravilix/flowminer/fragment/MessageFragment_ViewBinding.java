/*
 * Binds MessageFragment's single list view from the inflated layout, and clears it again once in
 * unbind.
 */
package com.dravilix.flowminer.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.NoTouchListView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mMsgLv = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mMsgLv'", NoTouchListView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind, or an unbind after a failed construction that never set target, throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgLv = null;
  }
}
