/*
 * Connects the work-order list screen's fields and click handler to layout views using ButterKnife
 * helpers. The constructor looks up each required view by id and casts it into the activity field.
 * The four clickable views also get a debouncing listener that forwards to target.onClick. unbind
 * reverses all of this and may run only once per instance.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;

public class MyWorkOrederActivityListActivity_ViewBinding implements Unbinder {
  private MyWorkOrederActivityListActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity fields, so unbind can still
   * remove its listener after those fields are nulled.
   */
  private View viewImgMyWorkOrderBackList;

  private View viewRlMyWorkOrderBackList;

  private View viewRlCreateWorkOrder;

  private View viewTvCreateWorkOrder;

  public MyWorkOrederActivityListActivity_ViewBinding(final MyWorkOrederActivityListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the source view tree.
    view = Utils.findRequiredView(source, R.id.img_my_work_order_back_list, "field 'mImgMyWorkOrderBackList' and method 'onClick'");
    target.mImgMyWorkOrderBackList = Utils.castView(view, R.id.img_my_work_order_back_list, "field 'mImgMyWorkOrderBackList'", ImageButton.class);
    viewImgMyWorkOrderBackList = view;
    // The debouncing listener ignores a click that comes before the previous one has been
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_work_order_back_list, "field 'mRlMyWorkOrderBackList' and method 'onClick'");
    target.mRlMyWorkOrderBackList = Utils.castView(view, R.id.rl_my_work_order_back_list, "field 'mRlMyWorkOrderBackList'", RelativeLayout.class);
    viewRlMyWorkOrderBackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create_work_order, "field 'mRlCreateWorkOrder' and method 'onClick'");
    target.mRlCreateWorkOrder = Utils.castView(view, R.id.rl_create_work_order, "field 'mRlCreateWorkOrder'", RelativeLayout.class);
    viewRlCreateWorkOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_work_order, "field 'mTvCreateWorkOrder' and method 'onClick'");
    target.mTvCreateWorkOrder = Utils.castView(view, R.id.tv_create_work_order, "field 'mTvCreateWorkOrder'", TextView.class);
    viewTvCreateWorkOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the empty-state view are only assigned and get no listener.
    target.mRefreshableLayout = Utils.findRequiredViewAsType(source, R.id.refreshable_layout_work_order_list, "field 'mRefreshableLayout'", PullToRefreshListView.class);
    target.mLlNoWorkDetailMsg = Utils.findRequiredViewAsType(source, R.id.ll_no_work_detail_msg, "field 'mLlNoWorkDetailMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWorkOrederActivityListActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMyWorkOrderBackList = null;
    target.mRlMyWorkOrderBackList = null;
    target.mRlCreateWorkOrder = null;
    target.mTvCreateWorkOrder = null;
    target.mRefreshableLayout = null;
    target.mLlNoWorkDetailMsg = null;

    // Listeners are removed through the saved views, so those views stop holding the anonymous
    // listeners that refer back to the activity.
    viewImgMyWorkOrderBackList.setOnClickListener(null);
    viewImgMyWorkOrderBackList = null;
    viewRlMyWorkOrderBackList.setOnClickListener(null);
    viewRlMyWorkOrderBackList = null;
    viewRlCreateWorkOrder.setOnClickListener(null);
    viewRlCreateWorkOrder = null;
    viewTvCreateWorkOrder.setOnClickListener(null);
    viewTvCreateWorkOrder = null;
  }
}
