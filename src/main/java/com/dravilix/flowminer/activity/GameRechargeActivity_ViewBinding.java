/*
 * Connects a GameRechargeActivity's widget fields to views found under a source view, and sends
 * clicks on five of those views to the activity's single onClick method. The constructor looks up
 * each required id, casts the view to the field's widget type, and keeps the clickable views in
 * private fields while attaching a debouncing listener to each. unbind later nulls every activity
 * field and detaches those listeners. unbind may run only once per binding, because a second call
 * finds target already null and throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class GameRechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private GameRechargeActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener after the activity's
   * own field has been nulled.
   */
  private View imgGameRechargeBackView;

  private View rlGameRechargeBackView;

  private View rlGameRechargeTypeView;

  private View rlGameRechargeNumView;

  private View btnGameRechargeBuyNowView;

  public GameRechargeActivity_ViewBinding(final GameRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source hierarchy. The description
    // string names the field and the method so that failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.img_game_recharge_back, "field 'mImgGameRechargeBack' and method 'onClick'");
    target.mImgGameRechargeBack = Utils.castView(view, R.id.img_game_recharge_back, "field 'mImgGameRechargeBack'", ImageButton.class);
    imgGameRechargeBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. It captures the
    // final target, so it holds a reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game_recharge_back, "field 'mRlGameRechargeBack' and method 'onClick'");
    target.mRlGameRechargeBack = Utils.castView(view, R.id.rl_game_recharge_back, "field 'mRlGameRechargeBack'", RelativeLayout.class);
    rlGameRechargeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call.
    // No reference is kept for them because there is no listener to detach.
    target.mTvGameRechargeKuaibi = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_kuaibi, "field 'mTvGameRechargeKuaibi'", TextView.class);
    target.mTvGameRechargeLingqian = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_lingqian, "field 'mTvGameRechargeLingqian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_recharge_type, "field 'mRlGameRechargeType' and method 'onClick'");
    target.mRlGameRechargeType = Utils.castView(view, R.id.rl_game_recharge_type, "field 'mRlGameRechargeType'", RelativeLayout.class);
    rlGameRechargeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGameRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_game_type, "field 'mTvGameRechargeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_recharge_num, "field 'mRlGameRechargeNum' and method 'onClick'");
    target.mRlGameRechargeNum = Utils.castView(view, R.id.rl_game_recharge_num, "field 'mRlGameRechargeNum'", RelativeLayout.class);
    rlGameRechargeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGameRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_recharge_amount, "field 'mTvGameRechargeAmount'", TextView.class);
    target.mRlGameRechargeAccount = Utils.findRequiredViewAsType(source, R.id.rl_game_recharge_account, "field 'mRlGameRechargeAccount'", RelativeLayout.class);
    target.mEdtGameRechargeAccount = Utils.findRequiredViewAsType(source, R.id.edt_game_recharge_game_account, "field 'mEdtGameRechargeAccount'", EditText.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_sell_price, "field 'mTvSellPrice'", TextView.class);
    // All five listeners call the same target.onClick, so the activity has to tell the buy button,
    // the back views, the type row and the amount row apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_game_recharge_buy_now, "field 'mBtnGameRechargeBuyNow' and method 'onClick'");
    target.mBtnGameRechargeBuyNow = Utils.castView(view, R.id.btn_game_recharge_buy_now, "field 'mBtnGameRechargeBuyNow'", Button.class);
    btnGameRechargeBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still null the activity's fields.
    GameRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field bound in the constructor is nulled here, including the ones that have no
    // listener.
    target.mImgGameRechargeBack = null;
    target.mRlGameRechargeBack = null;
    target.mTvGameRechargeKuaibi = null;
    target.mTvGameRechargeLingqian = null;
    target.mRlGameRechargeType = null;
    target.mTvGameRechargeType = null;
    target.mRlGameRechargeNum = null;
    target.mTvGameRechargeAmount = null;
    target.mRlGameRechargeAccount = null;
    target.mEdtGameRechargeAccount = null;
    target.mTvSellPrice = null;
    target.mBtnGameRechargeBuyNow = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding no longer calls back into the activity.
    imgGameRechargeBackView.setOnClickListener(null);
    imgGameRechargeBackView = null;
    rlGameRechargeBackView.setOnClickListener(null);
    rlGameRechargeBackView = null;
    rlGameRechargeTypeView.setOnClickListener(null);
    rlGameRechargeTypeView = null;
    rlGameRechargeNumView.setOnClickListener(null);
    rlGameRechargeNumView = null;
    btnGameRechargeBuyNowView.setOnClickListener(null);
    btnGameRechargeBuyNowView = null;
  }
}
