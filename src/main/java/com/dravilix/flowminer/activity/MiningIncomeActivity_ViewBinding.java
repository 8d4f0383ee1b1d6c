/*
 * Wires MiningIncomeActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields, and routes clicks on the back icon and on its
 * surrounding row to the activity's onViewClicked. unbind undoes this by nulling those fields and
 * detaching the two click listeners, so it must come after the constructor and may run only once.
 */
package com.dravilix.flowminer.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.SmartViewPager;

public class MiningIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is how a second unbind call is detected.
   */
  private MiningIncomeActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View imgBackView;
  private View rlBackView;

  public MiningIncomeActivity_ViewBinding(final MiningIncomeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, so a layout that lacks it fails at
    // bind time rather than later. The text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_mining_income_back, "field 'mImgMiningIncomeBack' and method 'onViewClicked'");
    target.mImgMiningIncomeBack = Utils.castView(view, R.id.img_mining_income_back, "field 'mImgMiningIncomeBack'", ImageButton.class);
    imgBackView = view;
    // The icon and the row both go to the same onViewClicked, which tells them apart by the
    // clicked view's id. The debouncing listener ignores a repeat click that arrives before the
    // next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mining_income_back, "field 'mRlMiningIncomeBack' and method 'onViewClicked'");
    target.mRlMiningIncomeBack = Utils.castView(view, R.id.rl_mining_income_back, "field 'mRlMiningIncomeBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views have no click handling; each is only looked up, checked against the
    // stated type and assigned.
    target.mTvMiningIncomeTodatyTitle = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_todaty_title, "field 'mTvMiningIncomeTodatyTitle'", TextView.class);
    target.mTvMiningIncomeTodaty = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_todaty, "field 'mTvMiningIncomeTodaty'", TextView.class);
    target.mRlMiningIncomeTodaty = Utils.findRequiredViewAsType(source, R.id.rl_mining_income_todaty, "field 'mRlMiningIncomeTodaty'", RelativeLayout.class);
    target.mTvMiningIncomeYestodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_yestoday_title, "field 'mTvMiningIncomeYestodayTitle'", TextView.class);
    target.mTvMiningIncomeYestoday = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_yestoday, "field 'mTvMiningIncomeYestoday'", TextView.class);
    target.mRlMiningIncomeYestoday = Utils.findRequiredViewAsType(source, R.id.rl_mining_income_yestoday, "field 'mRlMiningIncomeYestoday'", RelativeLayout.class);
    target.mTvMiningIncomeTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_total_title, "field 'mTvMiningIncomeTotalTitle'", TextView.class);
    target.mTvMiningIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_mining_income_total, "field 'mTvMiningIncomeTotal'", TextView.class);
    target.mRlMiningIncomeTotal = Utils.findRequiredViewAsType(source, R.id.rl_mining_income_total, "field 'mRlMiningIncomeTotal'", RelativeLayout.class);
    target.mTabMiningIncome = Utils.findRequiredViewAsType(source, R.id.tab_mining_income, "field 'mTabMiningIncome'", TabLayout.class);
    target.mVpMiningIncome = Utils.findRequiredViewAsType(source, R.id.vp_mining_income, "field 'mVpMiningIncome'", SmartViewPager.class);
  }

  @Override
  public void unbind() {
    MiningIncomeActivity target = this.target;
    // Copying target into a local before nulling the field lets the rest of the method clear the
    // activity's views, while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMiningIncomeBack = null;
    target.mRlMiningIncomeBack = null;
    target.mTvMiningIncomeTodatyTitle = null;
    target.mTvMiningIncomeTodaty = null;
    target.mRlMiningIncomeTodaty = null;
    target.mTvMiningIncomeYestodayTitle = null;
    target.mTvMiningIncomeYestoday = null;
    target.mRlMiningIncomeYestoday = null;
    target.mTvMiningIncomeTotalTitle = null;
    target.mTvMiningIncomeTotal = null;
    target.mRlMiningIncomeTotal = null;
    target.mTabMiningIncome = null;
    target.mVpMiningIncome = null;

    // Detaching the listeners drops these views' references to the anonymous classes that point at
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
