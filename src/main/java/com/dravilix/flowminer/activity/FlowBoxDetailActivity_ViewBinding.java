/*
 * Uses ButterKnife to bind the views of FlowBoxDetailActivity's layout to the activity's fields
 * and to send clicks on ten of them to its onViewClicked method. The constructor looks up each
 * required view in source and casts it to the declared widget type. For each clickable view it
 * also attaches a debouncing listener and keeps the view in a field of this binding. unbind
 * reverses this in a fixed order: it clears the activity's fields, then detaches each listener
 * through the kept views. It may be called only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class FlowBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private FlowBoxDetailActivity target;

  /**
   * Each View field here holds one clicked view, so unbind can still remove its listener after the
   * matching activity field has been set to null. Views without a click handler get no such field.
   */
  private View imgFlDetailBackView;

  private View rlFlDetailBackView;

  private View llFlowBoxExpCheckView;

  private View llFlowBoxNameView;

  private View llFlowBoxPlanView;

  private View llFlowBoxIncomeView;

  private View llFlowBoxEquipDetailView;

  private View rlFlowBoxAdvancedSettingView;

  private View llFirmWareVersionView;

  private View rlFlSystemCheckView;

  /**
   * If an id is missing from source, findRequiredView throws IllegalStateException, and the quoted
   * field and method description appears in its message. If a view has the wrong class, castView
   * fails the same way. So the layout must contain all 22 ids with matching widget types.
   */
  public FlowBoxDetailActivity_ViewBinding(FlowBoxDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every listener passes the clicked view itself, so onViewClicked receives v and can branch on
    // its id to tell these ten views apart.
    view = Utils.findRequiredView(source, R.id.img_fl_detail_back, "field 'mImgFlDetailBack' and method 'onViewClicked'");
    target.mImgFlDetailBack = Utils.castView(view, R.id.img_fl_detail_back, "field 'mImgFlDetailBack'", ImageButton.class);
    imgFlDetailBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still pending
    // across all such listeners, so fast repeated taps yield one onViewClicked call. The listener
    // captures the constructor's target parameter, not this.target, so it keeps calling the
    // activity after unbind unless it is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fl_detail_back, "field 'mRlFlDetailBack' and method 'onViewClicked'");
    target.mRlFlDetailBack = Utils.castView(view, R.id.rl_fl_detail_back, "field 'mRlFlDetailBack'", RelativeLayout.class);
    rlFlDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // step. They get no listener and no kept reference in this binding.
    target.mLlFlowBoxState = Utils.findRequiredViewAsType(source, R.id.ll_flow_box_state, "field 'mLlFlowBoxState'", LinearLayout.class);
    target.mImgFlowBoxStateIcon = Utils.findRequiredViewAsType(source, R.id.img_flow_box_state_icon, "field 'mImgFlowBoxStateIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_flow_box_exp_check, "field 'mLlFlowBoxExpCheck' and method 'onViewClicked'");
    target.mLlFlowBoxExpCheck = Utils.castView(view, R.id.ll_flow_box_exp_check, "field 'mLlFlowBoxExpCheck'", LinearLayout.class);
    llFlowBoxExpCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgFlowBoxExpCheck = Utils.findRequiredViewAsType(source, R.id.iv_to_exp_check, "field 'mImgFlowBoxExpCheck'", ImageView.class);
    target.mTvFlowBoxNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_name_title, "field 'mTvFlowBoxNameTitle'", TextView.class);
    target.mImgFlowBoxState = Utils.findRequiredViewAsType(source, R.id.img_flow_box_state, "field 'mImgFlowBoxState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_flow_box_name, "field 'mLlFlowBoxName' and method 'onViewClicked'");
    target.mLlFlowBoxName = Utils.castView(view, R.id.ll_flow_box_name, "field 'mLlFlowBoxName'", LinearLayout.class);
    llFlowBoxNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFlowBoxName = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_name, "field 'mTvFlowBoxName'", TextView.class);
    target.mTvFlowBoxIp = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_ip, "field 'mTvFlowBoxIp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_flow_box_plan, "field 'mLlFlowBoxPlan' and method 'onViewClicked'");
    target.mLlFlowBoxPlan = Utils.castView(view, R.id.ll_flow_box_plan, "field 'mLlFlowBoxPlan'", LinearLayout.class);
    llFlowBoxPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFlowBoxPlan = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_plan, "field 'mTvFlowBoxPlan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_flow_box_income, "field 'mLlFlowBoxIncome' and method 'onViewClicked'");
    target.mLlFlowBoxIncome = Utils.castView(view, R.id.ll_flow_box_income, "field 'mLlFlowBoxIncome'", LinearLayout.class);
    llFlowBoxIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFlowBoxIncome = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_income, "field 'mTvFlowBoxIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_flow_box_equip_detail, "field 'mLlFlowBoxEquipDetail' and method 'onViewClicked'");
    target.mLlFlowBoxEquipDetail = Utils.castView(view, R.id.ll_flow_box_equip_detail, "field 'mLlFlowBoxEquipDetail'", LinearLayout.class);
    llFlowBoxEquipDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFlowBoxEquipDetail = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_equip_detail, "field 'mTvFlowBoxEquipDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_flow_box_advanced_setting, "field 'mRlFlowBoxAdvancedSetting' and method 'onViewClicked'");
    target.mRlFlowBoxAdvancedSetting = Utils.castView(view, R.id.rl_flow_box_advanced_setting, "field 'mRlFlowBoxAdvancedSetting'", RelativeLayout.class);
    rlFlowBoxAdvancedSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is cast to LinearLayout. castView checks against the widget actually in the
    // layout, so this type must match what ll_firm_ware_version is there, whatever the field's
    // prefix says.
    view = Utils.findRequiredView(source, R.id.ll_firm_ware_version, "field 'mRlFirmWareVersion' and method 'onViewClicked'");
    target.mRlFirmWareVersion = Utils.castView(view, R.id.ll_firm_ware_version, "field 'mRlFirmWareVersion'", LinearLayout.class);
    llFirmWareVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFirmWareVersion = Utils.findRequiredViewAsType(source, R.id.tv_firm_ware_version, "field 'mTvFirmWareVersion'", TextView.class);
    target.mIvFirmWareVersionGo = Utils.findRequiredViewAsType(source, R.id.iv_firm_ware_version_go, "field 'mIvFirmWareVersionGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fl_system_check, "field 'mRlFlSystemCheck' and method 'onViewClicked'");
    target.mRlFlSystemCheck = Utils.castView(view, R.id.rl_fl_system_check, "field 'mRlFlSystemCheck'", RelativeLayout.class);
    rlFlSystemCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This copies the activity to a local, so this.target can be set to null up front while the
    // activity's fields are still cleared through the copy.
    FlowBoxDetailActivity target = this.target;
    // A second call finds target null and throws here, instead of reaching setOnClickListener on
    // the kept view fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 bound fields are cleared, so the activity no longer refers to views of the released
    // layout.
    target.mImgFlDetailBack = null;
    target.mRlFlDetailBack = null;
    target.mLlFlowBoxState = null;
    target.mImgFlowBoxStateIcon = null;
    target.mLlFlowBoxExpCheck = null;
    target.mImgFlowBoxExpCheck = null;
    target.mTvFlowBoxNameTitle = null;
    target.mImgFlowBoxState = null;
    target.mLlFlowBoxName = null;
    target.mTvFlowBoxName = null;
    target.mTvFlowBoxIp = null;
    target.mLlFlowBoxPlan = null;
    target.mTvFlowBoxPlan = null;
    target.mLlFlowBoxIncome = null;
    target.mTvFlowBoxIncome = null;
    target.mLlFlowBoxEquipDetail = null;
    target.mTvFlowBoxEquipDetail = null;
    target.mRlFlowBoxAdvancedSetting = null;
    target.mRlFirmWareVersion = null;
    target.mTvFirmWareVersion = null;
    target.mIvFirmWareVersionGo = null;
    target.mRlFlSystemCheck = null;

    // Listeners are removed after the activity fields are cleared. This works because these kept
    // views do not depend on those fields. Removing each listener drops that view's reference back
    // to the activity.
    imgFlDetailBackView.setOnClickListener(null);
    imgFlDetailBackView = null;
    rlFlDetailBackView.setOnClickListener(null);
    rlFlDetailBackView = null;
    llFlowBoxExpCheckView.setOnClickListener(null);
    llFlowBoxExpCheckView = null;
    llFlowBoxNameView.setOnClickListener(null);
    llFlowBoxNameView = null;
    llFlowBoxPlanView.setOnClickListener(null);
    llFlowBoxPlanView = null;
    llFlowBoxIncomeView.setOnClickListener(null);
    llFlowBoxIncomeView = null;
    llFlowBoxEquipDetailView.setOnClickListener(null);
    llFlowBoxEquipDetailView = null;
    rlFlowBoxAdvancedSettingView.setOnClickListener(null);
    rlFlowBoxAdvancedSettingView = null;
    llFirmWareVersionView.setOnClickListener(null);
    llFirmWareVersionView = null;
    // Nulling the last kept view leaves the binding holding no view or activity at all.
    rlFlSystemCheckView.setOnClickListener(null);
    rlFlSystemCheckView = null;
  }
}
