/*
 * Connects the views of a MiningPlanActivity layout to that activity's fields, and sends the
 * clicks of nine views to its single onViewClicked handler. The constructor finds each view by id
 * under the given root, casts it to the field's type and stores it on the target. Clickable views
 * also get a DebouncingOnClickListener and are kept in a private field of this binder. unbind must
 * run after construction and only once: it nulls the target's fields, then detaches each listener
 * through the kept references and drops them.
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

/**
 * One binder serves one activity, and the target field also serves as the bound flag: non-null
 * means bound, null means unbind has already run.
 */
public class MiningPlanActivity_ViewBinding implements Unbinder {
  private MiningPlanActivity target;

  /**
   * Each view* field exists only so unbind can remove that view's click listener. Views that are
   * bound only as fields need no such reference.
   */
  private View viewImgMiningPlanBack;

  private View viewRlMiningPlanBack;

  private View viewTvMiningPlanSave;

  private View viewRlMiningPlanSave;

  private View viewRlMiningPlanFull;

  private View viewRlMiningPlanIntelligent;

  private View viewRlMiningPlanLimited;

  private View viewLlFlowBoxLimitedUp;

  private View viewLlFlowBoxLimitedDown;

  /**
   * Every id below must exist under source, or findRequiredView fails and its message uses the
   * quoted field and method text. The target's fields are assigned directly, so they cannot be
   * private.
   */
  public MiningPlanActivity_ViewBinding(MiningPlanActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_mining_plan_back, "field 'mImgMiningPlanBack' and method 'onViewClicked'");
    target.mImgMiningPlanBack = Utils.castView(view, R.id.img_mining_plan_back, "field 'mImgMiningPlanBack'", ImageButton.class);
    viewImgMiningPlanBack = view;
    // All listeners call the same onViewClicked, so that method has to tell the views apart by id.
    // The debouncing base ignores further clicks until its re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back is bound on both the image button and its enclosing layout, so a tap on either one
    // reaches the handler.
    view = Utils.findRequiredView(source, R.id.rl_mining_plan_back, "field 'mRlMiningPlanBack' and method 'onViewClicked'");
    target.mRlMiningPlanBack = Utils.castView(view, R.id.rl_mining_plan_back, "field 'mRlMiningPlanBack'", RelativeLayout.class);
    viewRlMiningPlanBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Save works the same way: the text and its layout each get a listener, and each view gets its
    // own kept reference.
    view = Utils.findRequiredView(source, R.id.tv_mining_plan_save, "field 'mTvMiningPlanSave' and method 'onViewClicked'");
    target.mTvMiningPlanSave = Utils.castView(view, R.id.tv_mining_plan_save, "field 'mTvMiningPlanSave'", TextView.class);
    viewTvMiningPlanSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mining_plan_save, "field 'mRlMiningPlanSave' and method 'onViewClicked'");
    target.mRlMiningPlanSave = Utils.castView(view, R.id.rl_mining_plan_save, "field 'mRlMiningPlanSave'", RelativeLayout.class);
    viewRlMiningPlanSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mining_plan_full, "field 'mRlMiningPlanFull' and method 'onViewClicked'");
    target.mRlMiningPlanFull = Utils.castView(view, R.id.rl_mining_plan_full, "field 'mRlMiningPlanFull'", RelativeLayout.class);
    viewRlMiningPlanFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The image beside each plan option is never clicked, so it is found and cast in one step and
    // keeps no listener reference.
    target.mImgMiningPlanFull = Utils.findRequiredViewAsType(source, R.id.img_mining_plan_full, "field 'mImgMiningPlanFull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mining_plan_intelligent, "field 'mRlMiningPlanIntelligent' and method 'onViewClicked'");
    target.mRlMiningPlanIntelligent = Utils.castView(view, R.id.rl_mining_plan_intelligent, "field 'mRlMiningPlanIntelligent'", RelativeLayout.class);
    viewRlMiningPlanIntelligent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mImgMiningPlanIntelligent = Utils.findRequiredViewAsType(source, R.id.img_mining_plan_intelligent, "field 'mImgMiningPlanIntelligent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mining_plan_limited, "field 'mRlMiningPlanLimited' and method 'onViewClicked'");
    target.mRlMiningPlanLimited = Utils.castView(view, R.id.rl_mining_plan_limited, "field 'mRlMiningPlanLimited'", RelativeLayout.class);
    viewRlMiningPlanLimited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mImgMiningPlanLimited = Utils.findRequiredViewAsType(source, R.id.img_mining_plan_limited, "field 'mImgMiningPlanLimited'", ImageView.class);
    // These fields hold the limited-plan settings block and its up and down value texts. They are
    // looked up only and have no listener.
    target.mLlMiningPlanLimitedSet = Utils.findRequiredViewAsType(source, R.id.ll_mining_plan_limited_set, "field 'mLlMiningPlanLimitedSet'", LinearLayout.class);
    target.mTvFlowBoxPlanLimitedUp = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_plan_limited_up, "field 'mTvFlowBoxPlanLimitedUp'", TextView.class);
    target.mTvFlowBoxPlanLimitedDown = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_plan_limited_down, "field 'mTvFlowBoxPlanLimitedDown'", TextView.class);
    // The up and down rows are bound for clicks only. The target has no field for them, so this
    // binder holds the only reference.
    view = Utils.findRequiredView(source, R.id.ll_flow_box_limited_up, "method 'onViewClicked'");
    viewLlFlowBoxLimitedUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flow_box_limited_down, "method 'onViewClicked'");
    viewLlFlowBoxLimitedDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled before any cleanup, so a second call throws instead of running the
    // cleanup twice.
    MiningPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, so any later use of them by the activity
    // fails.
    target.mImgMiningPlanBack = null;
    target.mRlMiningPlanBack = null;
    target.mTvMiningPlanSave = null;
    target.mRlMiningPlanSave = null;
    target.mRlMiningPlanFull = null;
    target.mImgMiningPlanFull = null;
    target.mRlMiningPlanIntelligent = null;
    target.mImgMiningPlanIntelligent = null;
    target.mRlMiningPlanLimited = null;
    target.mImgMiningPlanLimited = null;
    target.mLlMiningPlanLimitedSet = null;
    target.mTvFlowBoxPlanLimitedUp = null;
    target.mTvFlowBoxPlanLimitedDown = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // captures the target activity.
    viewImgMiningPlanBack.setOnClickListener(null);
    viewImgMiningPlanBack = null;
    viewRlMiningPlanBack.setOnClickListener(null);
    viewRlMiningPlanBack = null;
    viewTvMiningPlanSave.setOnClickListener(null);
    viewTvMiningPlanSave = null;
    viewRlMiningPlanSave.setOnClickListener(null);
    viewRlMiningPlanSave = null;
    viewRlMiningPlanFull.setOnClickListener(null);
    viewRlMiningPlanFull = null;
    viewRlMiningPlanIntelligent.setOnClickListener(null);
    viewRlMiningPlanIntelligent = null;
    viewRlMiningPlanLimited.setOnClickListener(null);
    viewRlMiningPlanLimited = null;
    viewLlFlowBoxLimitedUp.setOnClickListener(null);
    viewLlFlowBoxLimitedUp = null;
    viewLlFlowBoxLimitedDown.setOnClickListener(null);
    viewLlFlowBoxLimitedDown = null;
  }
}
