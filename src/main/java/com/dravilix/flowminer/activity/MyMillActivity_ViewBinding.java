/*
 * Binds MyMillActivity's screen. The back icon, the back bar and the detail button each get a
 * debouncing listener that forwards to the activity's onClick. Twelve further views, including a
 * bar chart, two list views, two synced horizontal scroll views and several unit labels, are
 * looked up and stored in the activity's fields. Only the three clickable views are kept here,
 * since unbind must later detach their listeners. unbind works once: it nulls all fifteen activity
 * fields and the kept views, and a second call throws IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.FlowMinerBarChart;
import com.dravilix.flowminer.view.SyncHorizontalScrollView;

public class MyMillActivity_ViewBinding implements Unbinder {
  private MyMillActivity target;

  private View viewImgMymillBack;
  private View viewMymillBack;
  private View viewBtnDetail;

  public MyMillActivity_ViewBinding(final MyMillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. A layout lacking any of these views
    // therefore fails at bind time, not later through a null field.
    view = Utils.findRequiredView(source, R.id.img_mymill_back, "field 'mImgMymillBack' and method 'onClick'");
    target.mImgMymillBack = Utils.castView(view, R.id.img_mymill_back, "field 'mImgMymillBack'", ImageButton.class);
    viewImgMymillBack = view;
    // The debouncing listener guards against a quick repeat tap firing onClick a second time
    // before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mymill_back, "field 'mMymillBack' and method 'onClick'");
    target.mMymillBack = Utils.castView(view, R.id.mymill_back, "field 'mMymillBack'", RelativeLayout.class);
    viewMymillBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "field 'mBtnDetail' and method 'onClick'");
    target.mBtnDetail = Utils.castView(view, R.id.btn_detail, "field 'mBtnDetail'", Button.class);
    viewBtnDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on views are only assigned. findRequiredViewAsType does both the lookup and a cast
    // check against the stated class.
    target.mTvBarChart = Utils.findRequiredViewAsType(source, R.id.tv_barchart_mouthminer, "field 'mTvBarChart'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barchart_mouthminer, "field 'mBarChart'", FlowMinerBarChart.class);
    target.mMinerListView = Utils.findRequiredViewAsType(source, R.id.lv_miner, "field 'mMinerListView'", ListView.class);
    target.mScrollViewTitle = Utils.findRequiredViewAsType(source, R.id.scrollview_title, "field 'mScrollViewTitle'", SyncHorizontalScrollView.class);
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'mDataListView'", ListView.class);
    target.mScrollViewData = Utils.findRequiredViewAsType(source, R.id.scrollview_data, "field 'mScrollViewData'", SyncHorizontalScrollView.class);
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    target.mSvNoMiner = Utils.findRequiredViewAsType(source, R.id.sv_no_miner, "field 'mSvNoMiner'", ScrollView.class);
    target.mTvMonthBarUnit = Utils.findRequiredViewAsType(source, R.id.tv_month_bar_unit, "field 'mTvMonthBarUnit'", TextView.class);
    target.mTvMillListTitleTodayUnit = Utils.findRequiredViewAsType(source, R.id.tv_mill_list_title_today_unit, "field 'mTvMillListTitleTodayUnit'", TextView.class);
    target.mTvMillListTitleYestUnit = Utils.findRequiredViewAsType(source, R.id.tv_mill_list_title_yestday_unit, "field 'mTvMillListTitleYestUnit'", TextView.class);
    target.mTvMillListTitleTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_mill_list_title_total_unit, "field 'mTvMillListTitleTotalUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.mImgMymillBack = null;
    target.mMymillBack = null;
    target.mBtnDetail = null;
    target.mTvBarChart = null;
    target.mBarChart = null;
    target.mMinerListView = null;
    target.mScrollViewTitle = null;
    target.mDataListView = null;
    target.mScrollViewData = null;
    target.mLlList = null;
    target.mSvNoMiner = null;
    target.mTvMonthBarUnit = null;
    target.mTvMillListTitleTodayUnit = null;
    target.mTvMillListTitleYestUnit = null;
    target.mTvMillListTitleTotalUnit = null;

    // Only these three views had listeners set, so only they need detaching before their
    // references are dropped.
    viewImgMymillBack.setOnClickListener(null);
    viewImgMymillBack = null;
    viewMymillBack.setOnClickListener(null);
    viewMymillBack = null;
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
  }
}
