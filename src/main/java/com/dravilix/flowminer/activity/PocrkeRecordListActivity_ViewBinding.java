/*
 * Wires the record list screen's views into PocrkeRecordListActivity and routes clicks on the back
 * image and back bar to its onClick. The constructor looks up each view by id and casts it to the
 * field's type. unbind reverses this and may be called only once.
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
import com.dravilix.flowminer.fragment.exchangeHallRecord.refresh.PullToRefreshStickyListView;

public class PocrkeRecordListActivity_ViewBinding implements Unbinder {
  private PocrkeRecordListActivity target;

  /**
   * Kept only so unbind can detach the click listeners set on them.
   */
  private View imgPocketRecordView;
  private View rlPocketRecordView;

  public PocrkeRecordListActivity_ViewBinding(final PocrkeRecordListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_pocket_record_list, "field 'mImgPocketRecordList' and method 'onClick'");
    target.mImgPocketRecordList = Utils.castView(view, R.id.img_pocket_record_list, "field 'mImgPocketRecordList'", ImageButton.class);
    imgPocketRecordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pocket_record_list, "field 'mRlPocketRecordList' and method 'onClick'");
    target.mRlPocketRecordList = Utils.castView(view, R.id.rl_pocket_record_list, "field 'mRlPocketRecordList'", RelativeLayout.class);
    rlPocketRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlHasPocketRecordList = Utils.findRequiredViewAsType(source, R.id.rl_has_pocket_record_list, "field 'mRlHasPocketRecordList'", RelativeLayout.class);
    target.mLvHasPocketRecordList = Utils.findRequiredViewAsType(source, R.id.lv_has_pocket_record_list, "field 'mLvHasPocketRecordList'", PullToRefreshStickyListView.class);
    target.mLlNoPocketRecordList = Utils.findRequiredViewAsType(source, R.id.ll_no_pocket_record_list, "field 'mLlNoPocketRecordList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PocrkeRecordListActivity target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views; stopRefresh checks
    // mLvHasPocketRecordList for this null.
    target.mImgPocketRecordList = null;
    target.mRlPocketRecordList = null;
    target.mRlHasPocketRecordList = null;
    target.mLvHasPocketRecordList = null;
    target.mLlNoPocketRecordList = null;

    imgPocketRecordView.setOnClickListener(null);
    imgPocketRecordView = null;
    rlPocketRecordView.setOnClickListener(null);
    rlPocketRecordView = null;
  }
}
