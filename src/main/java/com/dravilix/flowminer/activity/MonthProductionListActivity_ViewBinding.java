/*
 * Connects MonthProductionListActivity's views and click handling. The constructor fetches each
 * required view from source into the activity's fields and gives both back controls a debouncing
 * listener that calls onClick. The two clickable views are kept so unbind can detach their
 * listeners; the list and the unit text are only assigned. unbind clears everything once and
 * throws IllegalStateException if called again.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class MonthProductionListActivity_ViewBinding implements Unbinder {
  private MonthProductionListActivity target;

  private View viewImgDayProductionBackDetail;
  private View viewDayProductionBackDetail;

  public MonthProductionListActivity_ViewBinding(final MonthProductionListActivity target,
      View source) {
    this.target = target;

    View view;
    // Both the icon and the surrounding bar lead to the same onClick, which treats either id as
    // back.
    view = Utils.findRequiredView(source, R.id.img_day_production_back_detail, "field 'mImgDayProductionBackDetail' and method 'onClick'");
    target.mImgDayProductionBackDetail = Utils.castView(view, R.id.img_day_production_back_detail, "field 'mImgDayProductionBackDetail'", ImageButton.class);
    viewImgDayProductionBackDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_production_back_detail, "field 'mDayProductionBackDetail' and method 'onClick'");
    target.mDayProductionBackDetail = Utils.castView(view, R.id.day_production_back_detail, "field 'mDayProductionBackDetail'", RelativeLayout.class);
    viewDayProductionBackDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and unit views have no handlers, so the activity's fields are the only place they
    // are stored.
    target.mLvMonthDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'mLvMonthDetail'", ListView.class);
    target.mTvMonthTitleUnit = Utils.findRequiredViewAsType(source, R.id.tv_mount_tilte_unit, "field 'mTvMonthTitleUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthProductionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgDayProductionBackDetail = null;
    target.mDayProductionBackDetail = null;
    target.mLvMonthDetail = null;
    target.mTvMonthTitleUnit = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    viewImgDayProductionBackDetail.setOnClickListener(null);
    viewImgDayProductionBackDetail = null;
    viewDayProductionBackDetail.setOnClickListener(null);
    viewDayProductionBackDetail = null;
  }
}
