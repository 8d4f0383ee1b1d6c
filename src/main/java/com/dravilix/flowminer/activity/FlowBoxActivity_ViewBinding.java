/*
 * Binds the views of a screen layout to fields of a FlowBoxActivity and wires its click handling.
 * The constructor looks up each view by id under the given root, checks its type, assigns it to
 * the activity's field, and for eight of them installs a debouncing click listener that forwards
 * to the activity's onViewClicked. Those eight views are also kept in this binding's own fields so
 * that unbind can later detach their listeners. unbind then clears every field on the activity
 * along with the listeners, and it may run only once per binding.
 */
package com.dravilix.flowminer.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.CycleViewPagerFrameLayout;
import com.dravilix.flowminer.view.SmartViewPager;

public class FlowBoxActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It stays non-null until unbind, where null marks the
   * binding as already cleared.
   */
  private FlowBoxActivity target;

  /**
   * This and the following view fields hold only the clickable views, so unbind can remove their
   * listeners after the activity's own fields have been set to null.
   */
  private View viewImgFlowBoxBack;

  private View viewRlFlowBoxBack;

  private View viewTvFlowBoxShare;

  private View viewRlFlowBoxShare;

  private View viewImgFlowBoxBanner;

  private View viewFlFlowBoxNum;

  private View viewFlFlowBoxFCode;

  private View viewBtnFbSb;

  /**
   * Each lookup needs its id to exist under source with the expected class, or the binding fails
   * with an exception whose message uses the quoted description. Binding stops at the first
   * failure, so the activity is left with only the fields assigned before it.
   */
  public FlowBoxActivity_ViewBinding(final FlowBoxActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find it untyped, cast it for the activity's
    // field, remember it here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.img_flow_box_back, "field 'mImgFlowBoxBack' and method 'onViewClicked'");
    target.mImgFlowBoxBack = Utils.castView(view, R.id.img_flow_box_back, "field 'mImgFlowBoxBack'", ImageButton.class);
    viewImgFlowBoxBack = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted to the main
    // thread runs, so a quick double tap produces a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter. Every clickable view calls
        // this same method with itself as v, so the activity has to tell them apart by the view it
        // receives.
        target.onViewClicked(v);
      }
    });
    // The back image and its surrounding layout are bound separately, and both lead to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_flow_box_back, "field 'mRlFlowBoxBack' and method 'onViewClicked'");
    target.mRlFlowBoxBack = Utils.castView(view, R.id.rl_flow_box_back, "field 'mRlFlowBoxBack'", RelativeLayout.class);
    viewRlFlowBoxBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flow_box_share, "field 'mTvFlowBoxShare' and method 'onViewClicked'");
    target.mTvFlowBoxShare = Utils.castView(view, R.id.tv_flow_box_share, "field 'mTvFlowBoxShare'", TextView.class);
    viewTvFlowBoxShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share text and its layout each get their own listener, like the back pair.
    view = Utils.findRequiredView(source, R.id.rl_flow_box_share, "field 'mRlFlowBoxShare' and method 'onViewClicked'");
    target.mRlFlowBoxShare = Utils.castView(view, R.id.rl_flow_box_share, "field 'mRlFlowBoxShare'", RelativeLayout.class);
    viewRlFlowBoxShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the find and the cast in one step. It is used where no listener
    // is needed, which is why no view field is kept for these views.
    target.mStickScrollView = Utils.findRequiredViewAsType(source, R.id.stick_scroll, "field 'mStickScrollView'", StickyScrollView.class);
    target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_flow_box_banner, "field 'mFlBanner'", FrameLayout.class);
    // The banner image is clickable, while the frame layout bound just above it is not.
    view = Utils.findRequiredView(source, R.id.img_flow_box_banner, "field 'mImgFlowBoxBanner' and method 'onViewClicked'");
    target.mImgFlowBoxBanner = Utils.castView(view, R.id.img_flow_box_banner, "field 'mImgFlowBoxBanner'", ImageView.class);
    viewImgFlowBoxBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups use custom view classes from this project, so the layout must declare those
    // exact classes or a subclass of them.
    target.mCycleViewpagerFlowBoxBanner = Utils.findRequiredViewAsType(source, R.id.cycle_viewpager_flow_box_banner, "field 'mCycleViewpagerFlowBoxBanner'", CycleViewPagerFrameLayout.class);
    target.mTvFlowBoxName = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_name, "field 'mTvFlowBoxName'", TextView.class);
    target.mTvFlowBoxAbstract = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_abstract, "field 'mTvFlowBoxAbstract'", TextView.class);
    target.mTvFlowBoxOffPrice = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_off_price, "field 'mTvFlowBoxOffPrice'", TextView.class);
    target.mTvFlowBoxOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_original_price, "field 'mTvFlowBoxOriginalPrice'", TextView.class);
    target.mTvFlowBoxDifferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_difference_price, "field 'mTvFlowBoxDifferencePrice'", TextView.class);
    target.mTvFlowBoxSelectedGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_fl_selected_goods_title, "field 'mTvFlowBoxSelectedGoodsTitle'", TextView.class);
    target.mTvFlowBoxSelectedGoodsColor = Utils.findRequiredViewAsType(source, R.id.tv_fl_selected_goods_color, "field 'mTvFlowBoxSelectedGoodsColor'", TextView.class);
    target.mTvFlowBoxSelectedGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_fl_selected_goods_num, "field 'mTvFlowBoxSelectedGoodsNum'", TextView.class);
    // The cast here is to RelativeLayout, so the element with this id must be a RelativeLayout in
    // the layout even though its id starts with fl_.
    view = Utils.findRequiredView(source, R.id.fl_flow_box_num, "field 'mFlFlowBoxNum' and method 'onViewClicked'");
    target.mFlFlowBoxNum = Utils.castView(view, R.id.fl_flow_box_num, "field 'mFlFlowBoxNum'", RelativeLayout.class);
    viewFlFlowBoxNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFlowBoxUseFCode = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_use_f_code, "field 'mTvFlowBoxUseFCode'", TextView.class);
    // Same RelativeLayout cast as the number row above.
    view = Utils.findRequiredView(source, R.id.fl_flow_box_f_code, "field 'mFlFlowBoxFCode' and method 'onViewClicked'");
    target.mFlFlowBoxFCode = Utils.castView(view, R.id.fl_flow_box_f_code, "field 'mFlFlowBoxFCode'", RelativeLayout.class);
    viewFlFlowBoxFCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabFlowBoxSelector = Utils.findRequiredViewAsType(source, R.id.tab_flow_box_selector, "field 'mTabFlowBoxSelector'", TabLayout.class);
    target.mVpFlowBox = Utils.findRequiredViewAsType(source, R.id.vp_flow_box, "field 'mVpFlowBox'", SmartViewPager.class);
    // The subscribe-state and buy-state layouts are both bound, and each is only read through its
    // field.
    target.mRlFlSubscribeState = Utils.findRequiredViewAsType(source, R.id.rl_fl_subscribe_state, "field 'mRlFlSubscribeState'", RelativeLayout.class);
    target.mTvFbSellTime = Utils.findRequiredViewAsType(source, R.id.tv_fb_sell_time, "field 'mTvFbSellTime'", TextView.class);
    target.mTvFbAppointment = Utils.findRequiredViewAsType(source, R.id.tv_fb_appointment, "field 'mTvFbAppointment'", TextView.class);
    target.mRlFlBuyState = Utils.findRequiredViewAsType(source, R.id.rl_fl_buy_state, "field 'mRlFlBuyState'", RelativeLayout.class);
    target.tvFlTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_fl_buy_total_price, "field 'tvFlTotalPrice'", TextView.class);
    // The last clickable view. Its id names both subscribe and buy, and its clicks reach the same
    // onViewClicked as the other seven.
    view = Utils.findRequiredView(source, R.id.btn_fb_subscribe_and_buy, "field 'mBtnFbSb' and method 'onViewClicked'");
    target.mBtnFbSb = Utils.castView(view, R.id.btn_fb_subscribe_and_buy, "field 'mBtnFbSb'", Button.class);
    viewBtnFbSb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call to unbind sees null and throws instead of clearing twice.
    FlowBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting all twenty-seven activity fields to null releases the activity's references to the
    // views. After this, any activity code that uses these fields without a null check will fail.
    target.mImgFlowBoxBack = null;
    target.mRlFlowBoxBack = null;
    target.mTvFlowBoxShare = null;
    target.mRlFlowBoxShare = null;
    target.mStickScrollView = null;
    target.mFlBanner = null;
    target.mImgFlowBoxBanner = null;
    target.mCycleViewpagerFlowBoxBanner = null;
    target.mTvFlowBoxName = null;
    target.mTvFlowBoxAbstract = null;
    target.mTvFlowBoxOffPrice = null;
    target.mTvFlowBoxOriginalPrice = null;
    target.mTvFlowBoxDifferencePrice = null;
    target.mTvFlowBoxSelectedGoodsTitle = null;
    target.mTvFlowBoxSelectedGoodsColor = null;
    target.mTvFlowBoxSelectedGoodsNum = null;
    target.mFlFlowBoxNum = null;
    target.mTvFlowBoxUseFCode = null;
    target.mFlFlowBoxFCode = null;
    target.mTabFlowBoxSelector = null;
    target.mVpFlowBox = null;
    target.mRlFlSubscribeState = null;
    target.mTvFbSellTime = null;
    target.mTvFbAppointment = null;
    target.mRlFlBuyState = null;
    target.tvFlTotalPrice = null;
    target.mBtnFbSb = null;

    // Removing each listener drops the anonymous listener that captured the activity, so clicks on
    // a view that still exists no longer reach the old activity. Each remembered view field is
    // then set to null as well.
    viewImgFlowBoxBack.setOnClickListener(null);
    viewImgFlowBoxBack = null;
    viewRlFlowBoxBack.setOnClickListener(null);
    viewRlFlowBoxBack = null;
    viewTvFlowBoxShare.setOnClickListener(null);
    viewTvFlowBoxShare = null;
    viewRlFlowBoxShare.setOnClickListener(null);
    viewRlFlowBoxShare = null;
    viewImgFlowBoxBanner.setOnClickListener(null);
    viewImgFlowBoxBanner = null;
    viewFlFlowBoxNum.setOnClickListener(null);
    viewFlFlowBoxNum = null;
    viewFlFlowBoxFCode.setOnClickListener(null);
    viewFlFlowBoxFCode = null;
    viewBtnFbSb.setOnClickListener(null);
    viewBtnFbSb = null;
  }
}
