/*
 * Looks up the fragment's two required views by ID and assigns them to its fields when
 * constructed; unbind() sets both fields to null again, and the fragment then drops late network
 * results.
 */
package com.dravilix.flowminer.fragment.exchangeHallRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class GameCenterFragment_ViewBinding implements Unbinder {
  private GameCenterFragment target;

  public GameCenterFragment_ViewBinding(GameCenterFragment target, View source) {
    this.target = target;

    target.mPullToRefreshStickyListView = Utils.findRequiredViewAsType(source, R.id.refresh_game_center_record, "field 'mPullToRefreshStickyListView'", PullToRefreshStickyListView.class);
    target.mLvNoGameCenterRecordMsg = Utils.findRequiredViewAsType(source, R.id.lv_no_game_center_record_msg, "field 'mLvNoGameCenterRecordMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameCenterFragment target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshStickyListView = null;
    target.mLvNoGameCenterRecordMsg = null;
  }
}
