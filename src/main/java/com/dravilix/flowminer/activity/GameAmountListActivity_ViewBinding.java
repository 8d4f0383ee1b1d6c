/*
 * Wires GameAmountListActivity's view fields and back-button clicks to the views in a given
 * layout, and later undoes that wiring. The constructor looks up each required view by id and
 * casts it into the matching target field. For the two back views it also installs listeners that
 * forward to target.onClick. It keeps those two views so unbind can detach their listeners, and
 * unbind works only once, since it clears target and a second call throws.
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

public class GameAmountListActivity_ViewBinding implements Unbinder {
  private GameAmountListActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  private View imgBackView;

  private View rlBackView;

  public GameAmountListActivity_ViewBinding(final GameAmountListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method that need this view, for the error raised when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.img_game_amount_list_back, "field 'mImgGameAmountListBack' and method 'onClick'");
    target.mImgGameAmountListBack = Utils.castView(view, R.id.img_game_amount_list_back, "field 'mImgGameAmountListBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing listener ignores a second click before the next frame, so a double tap calls
    // handleBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game_amount_list_back, "field 'mRlGameAmountListBack' and method 'onClick'");
    target.mRlGameAmountListBack = Utils.castView(view, R.id.rl_game_amount_list_back, "field 'mRlGameAmountListBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The list and empty-state views get no listeners here, because the activity sets the list's
    // item listener itself in initListener.
    target.mLvHasGameAmountList = Utils.findRequiredViewAsType(source, R.id.lv_has_game_amount_list, "field 'mLvHasGameAmountList'", ListView.class);
    target.mLlNoGameAmountList = Utils.findRequiredViewAsType(source, R.id.ll_no_game_amount_list, "field 'mLlNoGameAmountList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameAmountListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGameAmountListBack = null;
    target.mRlGameAmountListBack = null;
    target.mLvHasGameAmountList = null;
    target.mLlNoGameAmountList = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
