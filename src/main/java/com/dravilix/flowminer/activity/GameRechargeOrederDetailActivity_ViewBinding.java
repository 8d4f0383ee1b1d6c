/*
 * Binds the order-detail activity's widget fields to views under a source view, and routes clicks
 * on the back arrow, the back area and the finish button to the activity's onClick. The
 * constructor resolves each required id in turn and casts it to the field's type. For the three
 * clickable views it keeps a private reference and installs a debouncing listener. unbind reverses
 * this by nulling the activity's fields and then clearing those listeners. The binding is
 * single-use: once unbind has run, target is null and any further unbind call throws
 * IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class GameRechargeOrederDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its null state is the only guard against
   * clearing the binding twice.
   */
  private GameRechargeOrederDetailActivity target;

  /**
   * These three fields exist only so unbind can reach the clickable views again after the
   * activity's own references are gone.
   */
  private View imgOrderDetailBackView;

  private View rlOrderDetailBackView;

  private View btnOrderDetailFinishView;

  public GameRechargeOrederDetailActivity_ViewBinding(final GameRechargeOrederDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method, so a missing or mistyped id in
    // the layout produces a failure that points at this binding.
    view = Utils.findRequiredView(source, R.id.img_game_recharge_order_detail_back, "field 'mImgGameRechargeOrderDetailBack' and method 'onClick'");
    target.mImgGameRechargeOrderDetailBack = Utils.castView(view, R.id.img_game_recharge_order_detail_back, "field 'mImgGameRechargeOrderDetailBack'", ImageButton.class);
    imgOrderDetailBackView = view;
    // The listener calls back into the activity through the captured final target, which is why
    // unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game_recharge_order_detail_back, "field 'mRlGameRechargeOrderDetailBack' and method 'onClick'");
    target.mRlGameRechargeOrderDetailBack = Utils.castView(view, R.id.rl_game_recharge_order_detail_back, "field 'mRlGameRechargeOrderDetailBack'", RelativeLayout.class);
    rlOrderDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six text views and the finish frame are display-only and need no listener, so the lookup
    // and the cast happen in a single findRequiredViewAsType call.
    target.mTvGameRechargeOrderDetailShopType = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_order_detail_shop_type, "field 'mTvGameRechargeOrderDetailShopType'", TextView.class);
    target.mTvGameRechargeOrderDetailGameAccpunt = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_order_detail_game_accpunt, "field 'mTvGameRechargeOrderDetailGameAccpunt'", TextView.class);
    target.mTvGameRechargeOrderDetailTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_order_detail_timestamp, "field 'mTvGameRechargeOrderDetailTimestamp'", TextView.class);
    target.mTvGameRechargeOrderDetailPayNum = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_order_detail_pay_num, "field 'mTvGameRechargeOrderDetailPayNum'", TextView.class);
    target.mTvGameRechargeOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_order_detail_order_number, "field 'mTvGameRechargeOrderDetailOrderNumber'", TextView.class);
    target.mTvGameRechargeOrderDetailOrderState = Utils.findRequiredViewAsType(source, R.id.tv_game_recharge_order_detail_order_state, "field 'mTvGameRechargeOrderDetailOrderState'", TextView.class);
    // The finish frame is bound separately from the finish button because initData toggles the
    // visibility of both together.
    target.mFlGameRechargeOrderDetailFinish = Utils.findRequiredViewAsType(source, R.id.fl_game_recharge_order_detail_finish, "field 'mFlGameRechargeOrderDetailFinish'", FrameLayout.class);
    // The finish button is both a field and a click source, so it goes through the same find,
    // cast, store and listen steps as the back views.
    view = Utils.findRequiredView(source, R.id.btn_game_recharge_order_detail_finish, "field 'mBtnGameRechargeOrderDetailFinish' and method 'onClick'");
    target.mBtnGameRechargeOrderDetailFinish = Utils.castView(view, R.id.btn_game_recharge_order_detail_finish, "field 'mBtnGameRechargeOrderDetailFinish'", Button.class);
    btnOrderDetailFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so the nulling below still
    // has an object to work on while a later call will throw.
    GameRechargeOrederDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten activity fields set in the constructor are nulled, not only the clickable ones.
    target.mImgGameRechargeOrderDetailBack = null;
    target.mRlGameRechargeOrderDetailBack = null;
    target.mTvGameRechargeOrderDetailShopType = null;
    target.mTvGameRechargeOrderDetailGameAccpunt = null;
    target.mTvGameRechargeOrderDetailTimestamp = null;
    target.mTvGameRechargeOrderDetailPayNum = null;
    target.mTvGameRechargeOrderDetailOrderNumber = null;
    target.mTvGameRechargeOrderDetailOrderState = null;
    target.mFlGameRechargeOrderDetailFinish = null;
    target.mBtnGameRechargeOrderDetailFinish = null;

    // Each listener is cleared before its stored view is dropped, so no view that is still
    // attached keeps a path back to the finished activity.
    imgOrderDetailBackView.setOnClickListener(null);
    imgOrderDetailBackView = null;
    rlOrderDetailBackView.setOnClickListener(null);
    rlOrderDetailBackView = null;
    btnOrderDetailFinishView.setOnClickListener(null);
    btnOrderDetailFinishView = null;
  }
}
