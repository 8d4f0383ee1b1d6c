/*
 * Binds ImportantMessageListActivity's annotated fields to views in its layout and sends clicks on
 * the back and mark-read views to its onClick. The constructor looks up each required view and
 * casts it to the field's type. For the four clickable views it also keeps a private reference, so
 * unbind can detach their listeners. unbind undoes this once: it clears the target and nulls each
 * field and listener, and a second call throws.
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

public class ImportantMessageListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ImportantMessageListActivity target;

  private View viewImgImportantMsglistBack;

  private View viewImportantMsglistBack;

  private View viewImgMarkedImportantRead;

  private View viewMarkedImportantRead;

  /**
   * Each lookup fails with the quoted description if the id is missing or the view has the wrong
   * type, so the layout must contain all six views. Clicks pass through DebouncingOnClickListener,
   * which filters rapid repeat clicks before calling target.onClick.
   */
  public ImportantMessageListActivity_ViewBinding(final ImportantMessageListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_important_msglist_back, "field 'mImgImportantMsglistBack' and method 'onClick'");
    target.mImgImportantMsglistBack = Utils.castView(view, R.id.img_important_msglist_back, "field 'mImgImportantMsglistBack'", ImageButton.class);
    viewImgImportantMsglistBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.important_msglist_back, "field 'mImportantMsglistBack' and method 'onClick'");
    target.mImportantMsglistBack = Utils.castView(view, R.id.important_msglist_back, "field 'mImportantMsglistBack'", RelativeLayout.class);
    viewImportantMsglistBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_marked_important_read, "field 'mImgMarkedImportantRead' and method 'onClick'");
    target.mImgMarkedImportantRead = Utils.castView(view, R.id.img_marked_important_read, "field 'mImgMarkedImportantRead'", ImageButton.class);
    viewImgMarkedImportantRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.marked_important_read, "field 'mMarkedImportantRead' and method 'onClick'");
    target.mMarkedImportantRead = Utils.castView(view, R.id.marked_important_read, "field 'mMarkedImportantRead'", RelativeLayout.class);
    viewMarkedImportantRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the empty view are bound without listeners; the list's refresh listener is set
    // in the activity's initListener.
    target.mImpMsgRefreshListView = Utils.findRequiredViewAsType(source, R.id.refreshable_layout_important_msg_list, "field 'mImpMsgRefreshListView'", PullToRefreshListView.class);
    target.mLlNoImportMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_import_msg, "field 'mLlNoImportMsg'", LinearLayout.class);
  }

  /**
   * Listeners are removed through the saved view references, because the target's fields have
   * already been nulled by then.
   */
  @Override
  public void unbind() {
    ImportantMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgImportantMsglistBack = null;
    target.mImportantMsglistBack = null;
    target.mImgMarkedImportantRead = null;
    target.mMarkedImportantRead = null;
    target.mImpMsgRefreshListView = null;
    target.mLlNoImportMsg = null;

    viewImgImportantMsglistBack.setOnClickListener(null);
    viewImgImportantMsglistBack = null;
    viewImportantMsglistBack.setOnClickListener(null);
    viewImportantMsglistBack = null;
    viewImgMarkedImportantRead.setOnClickListener(null);
    viewImgMarkedImportantRead = null;
    viewMarkedImportantRead.setOnClickListener(null);
    viewMarkedImportantRead = null;
  }
}
