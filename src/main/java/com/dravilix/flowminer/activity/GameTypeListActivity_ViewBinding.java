/*
 * Binds GameTypeListActivity's back arrow, back area, list view and empty-state layout from a
 * source view. The constructor attaches debouncing click listeners to the two back views and
 * routes them to the activity's onClick. unbind nulls the four fields and then detaches both
 * listeners, and it throws if it is called a second time.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class GameTypeListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind call, and the null check relies on that.
   */
  private GameTypeListActivity target;

  private View imgGameTypeListBackView;

  private View rlGameTypeListBackView;

  public GameTypeListActivity_ViewBinding(final GameTypeListActivity target, View source) {
    this.target = target;

    View view;
    // Both back views share the activity's onClick, which separates them by view id.
    view = Utils.findRequiredView(source, R.id.img_game_type_list_back, "field 'mImgGameTypeListBack' and method 'onClick'");
    target.mImgGameTypeListBack = Utils.castView(view, R.id.img_game_type_list_back, "field 'mImgGameTypeListBack'", ImageButton.class);
    imgGameTypeListBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game_type_list_back, "field 'mRlGameTypeListBack' and method 'onClick'");
    target.mRlGameTypeListBack = Utils.castView(view, R.id.rl_game_type_list_back, "field 'mRlGameTypeListBack'", RelativeLayout.class);
    rlGameTypeListBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the empty layout need no click binding here, because row taps are wired in the
    // activity's initListener.
    target.mLvHasGameTypeList = Utils.findRequiredViewAsType(source, R.id.lv_has_game_type_list, "field 'mLvHasGameTypeList'", ListView.class);
    target.mLlNoGameTypeList = Utils.findRequiredViewAsType(source, R.id.ll_no_game_type_list, "field 'mLlNoGameTypeList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before being cleared, so a second call sees null and throws.
    GameTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGameTypeListBack = null;
    target.mRlGameTypeListBack = null;
    target.mLvHasGameTypeList = null;
    target.mLlNoGameTypeList = null;

    // Removing the listeners drops their captured reference to the activity.
    imgGameTypeListBackView.setOnClickListener(null);
    imgGameTypeListBackView = null;
    rlGameTypeListBackView.setOnClickListener(null);
    rlGameTypeListBackView = null;
  }
}
