/*
 * Binds the detail activity's views from a given root view, wires their click handlers, and clears
 * both again on unbind. The constructor looks up each required view by id and assigns it to the
 * matching activity field. The two back views and the action button also get a debouncing listener
 * that forwards to the activity's onClick. Those three views are kept in fields here so unbind can
 * detach their listeners. unbind nulls every activity field and listener, and a second call
 * throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.ExpandListView;
import com.dravilix.flowminer.view.ExpandScrollView;

public class MyWorkOrederActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyWorkOrederActivityDetailActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the activity's fields
   * have been cleared.
   */
  private View viewImgMyWorkOrderBackDetail;

  private View viewRlMyWorkOrderBackDetail;

  private View viewBtnMyWorkOrderHandlingType;

  public MyWorkOrederActivityDetailActivity_ViewBinding(final MyWorkOrederActivityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field and appears in the error raised when the view is
    // missing or of the wrong type.
    target.mLlLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'mLlLoadingView'", LinearLayout.class);
    target.mScrollMyWorkOrderDetail = Utils.findRequiredViewAsType(source, R.id.scroll_my_work_order_detail, "field 'mScrollMyWorkOrderDetail'", ExpandScrollView.class);
    // Clickable views are first found as plain View, so the same reference can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_my_work_order_back_detail, "field 'mImgMyWorkOrderBackDetail' and method 'onClick'");
    target.mImgMyWorkOrderBackDetail = Utils.castView(view, R.id.img_my_work_order_back_detail, "field 'mImgMyWorkOrderBackDetail'", ImageButton.class);
    viewImgMyWorkOrderBackDetail = view;
    // Forwards to the activity's single onClick, which switches on the view id to tell the views
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_work_order_back_detail, "field 'mRlMyWorkOrderBackDetail' and method 'onClick'");
    target.mRlMyWorkOrderBackDetail = Utils.castView(view, R.id.rl_my_work_order_back_detail, "field 'mRlMyWorkOrderBackDetail'", RelativeLayout.class);
    viewRlMyWorkOrderBackDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMyWorkOrderName = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_name, "field 'mTvMyWorkOrderName'", TextView.class);
    target.mTvMyWorkOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_num, "field 'mTvMyWorkOrderNum'", TextView.class);
    target.mTvMyWorkOrderState = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_state, "field 'mTvMyWorkOrderState'", TextView.class);
    target.mTvMyWorkOrderStateLab = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_state_lab, "field 'mTvMyWorkOrderStateLab'", TextView.class);
    target.mTvMyWorkOrderType = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_type, "field 'mTvMyWorkOrderType'", TextView.class);
    target.mTvMyWorkOrderMill = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_mill, "field 'mTvMyWorkOrderMill'", TextView.class);
    target.mTvMyWorkOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_describe, "field 'mTvMyWorkOrderDescribe'", TextView.class);
    target.mTvMyWorkOrderProgress = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_progress, "field 'mTvMyWorkOrderProgress'", TextView.class);
    target.mTvMyWorkOrderComment = Utils.findRequiredViewAsType(source, R.id.tv_my_work_order_comment, "field 'mTvMyWorkOrderComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_work_order_handling_type, "field 'mBtnMyWorkOrderHandlingType' and method 'onClick'");
    target.mBtnMyWorkOrderHandlingType = Utils.castView(view, R.id.btn_my_work_order_handling_type, "field 'mBtnMyWorkOrderHandlingType'", Button.class);
    viewBtnMyWorkOrderHandlingType = view;
    // The action button's click passes this debounce first and then the activity's own one-second
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLvMyWorkOrderHandlingRecord = Utils.findRequiredViewAsType(source, R.id.lv_my_work_order_handling_record, "field 'mLvMyWorkOrderHandlingRecord'", ExpandListView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy before nulling the field lets the guard and the clearing below use the
    // same reference. A second call finds null and throws.
    MyWorkOrederActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLoadingView = null;
    target.mScrollMyWorkOrderDetail = null;
    target.mImgMyWorkOrderBackDetail = null;
    target.mRlMyWorkOrderBackDetail = null;
    target.mTvMyWorkOrderName = null;
    target.mTvMyWorkOrderNum = null;
    target.mTvMyWorkOrderState = null;
    target.mTvMyWorkOrderStateLab = null;
    target.mTvMyWorkOrderType = null;
    target.mTvMyWorkOrderMill = null;
    target.mTvMyWorkOrderDescribe = null;
    target.mTvMyWorkOrderProgress = null;
    target.mTvMyWorkOrderComment = null;
    target.mBtnMyWorkOrderHandlingType = null;
    target.mLvMyWorkOrderHandlingRecord = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity
    // from these views.
    viewImgMyWorkOrderBackDetail.setOnClickListener(null);
    viewImgMyWorkOrderBackDetail = null;
    viewRlMyWorkOrderBackDetail.setOnClickListener(null);
    viewRlMyWorkOrderBackDetail = null;
    viewBtnMyWorkOrderHandlingType.setOnClickListener(null);
    viewBtnMyWorkOrderHandlingType = null;
  }
}
