/*
 * Connects MillWarnListActivity's six annotated views to its fields and sends clicks on its two
 * back controls and its two mark-read controls to the activity's onClick, which tells them apart
 * by id. The four clickable views are also kept here, so unbind can detach their listeners after
 * clearing the activity's fields. unbind works only once; a second call sees a null target and
 * throws IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;

public class MillWarnListActivity_ViewBinding implements Unbinder {
  private MillWarnListActivity target;

  private View viewImgWarnMsgBack;

  private View viewWarnMsgBack;

  private View viewImgMarkedMillwarnRead;

  private View viewMarkedMillwarnRead;

  public MillWarnListActivity_ViewBinding(final MillWarnListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if the layout lacks the id, and the description string, which
    // names the field and the method, goes into that error.
    view = Utils.findRequiredView(source, R.id.img_warn_msg_back, "field 'mImgWarnMsgBack' and method 'onClick'");
    target.mImgWarnMsgBack = Utils.castView(view, R.id.img_warn_msg_back, "field 'mImgWarnMsgBack'", ImageButton.class);
    viewImgWarnMsgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.warn_msg_back, "field 'mWarnMsgBack' and method 'onClick'");
    target.mWarnMsgBack = Utils.castView(view, R.id.warn_msg_back, "field 'mWarnMsgBack'", RelativeLayout.class);
    viewWarnMsgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mark-read image and layout both reach the activity's onClick, which starts
    // loadMessageInfo for either id.
    view = Utils.findRequiredView(source, R.id.img_marked_millwarn_read, "field 'mImgMarkedMillwarnRead' and method 'onClick'");
    target.mImgMarkedMillwarnRead = Utils.castView(view, R.id.img_marked_millwarn_read, "field 'mImgMarkedMillwarnRead'", ImageButton.class);
    viewImgMarkedMillwarnRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marked_millwarn_read, "field 'mMarkedMillwarnRead' and method 'onClick'");
    target.mMarkedMillwarnRead = Utils.castView(view, R.id.marked_millwarn_read, "field 'mMarkedMillwarnRead'", RelativeLayout.class);
    viewMarkedMillwarnRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the empty-state layout take no clicks, so they are only looked up and cast, not
    // kept in fields here.
    target.mRefreshMillWarnListView = Utils.findRequiredViewAsType(source, R.id.refreshable_layout_mill_warn_list, "field 'mRefreshMillWarnListView'", PullToRefreshListView.class);
    target.mLlNoImportMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_import_msg, "field 'mLlNoImportMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MillWarnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call throws instead of clearing them
    // again.
    this.target = null;

    target.mImgWarnMsgBack = null;
    target.mWarnMsgBack = null;
    target.mImgMarkedMillwarnRead = null;
    target.mMarkedMillwarnRead = null;
    target.mRefreshMillWarnListView = null;
    target.mLlNoImportMsg = null;

    // Detaching the listeners stops the views from holding the anonymous listeners that capture
    // the activity.
    viewImgWarnMsgBack.setOnClickListener(null);
    viewImgWarnMsgBack = null;
    viewWarnMsgBack.setOnClickListener(null);
    viewWarnMsgBack = null;
    viewImgMarkedMillwarnRead.setOnClickListener(null);
    viewImgMarkedMillwarnRead = null;
    viewMarkedMillwarnRead.setOnClickListener(null);
    viewMarkedMillwarnRead = null;
  }
}
