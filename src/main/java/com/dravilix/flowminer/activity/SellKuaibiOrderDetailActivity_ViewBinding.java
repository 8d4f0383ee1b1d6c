/*
 * Binds the activity's annotated fields to views in the inflated layout and sends clicks from the
 * two back views and the cancel button to target.onClick. The constructor looks up each view by id
 * and fails if one is missing or has the wrong type. It keeps the three clickable views so that
 * unbind can remove their listeners. unbind clears every field and listener and may run only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class SellKuaibiOrderDetailActivity_ViewBinding implements Unbinder {
  private SellKuaibiOrderDetailActivity target;

  /**
   * Kept, like the two fields below, only so unbind can remove the click listener.
   */
  private View imgRecordBackView;

  private View rlRecordBackView;

  private View btnCancleOrderView;

  public SellKuaibiOrderDetailActivity_ViewBinding(final SellKuaibiOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_sell_kuaibi_record_back, "field 'mImgSellKuaibiRecordBack' and method 'onClick'");
    target.mImgSellKuaibiRecordBack = Utils.castView(view, R.id.img_sell_kuaibi_record_back, "field 'mImgSellKuaibiRecordBack'", ImageButton.class);
    imgRecordBackView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to the activity's
    // single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sell_kuaibi_record_back, "field 'mRlSellKuaibiRecordBack' and method 'onClick'");
    target.mRlSellKuaibiRecordBack = Utils.castView(view, R.id.rl_sell_kuaibi_record_back, "field 'mRlSellKuaibiRecordBack'", RelativeLayout.class);
    rlRecordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text views need no listener, so they are looked up and cast in one call.
    target.mTvSellKuaibiSum = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_sum, "field 'mTvSellKuaibiSum'", TextView.class);
    target.mTvSellKuaibiType = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_type, "field 'mTvSellKuaibiType'", TextView.class);
    target.mTvSellKuaibiStatus = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_status, "field 'mTvSellKuaibiStatus'", TextView.class);
    target.mTvSellKuaibiBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_buy_price, "field 'mTvSellKuaibiBuyPrice'", TextView.class);
    target.mTvSellKuaibiDealState = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_deal_state, "field 'mTvSellKuaibiDealState'", TextView.class);
    target.mTvSellKuaibiPaySum = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_pay_sum, "field 'mTvSellKuaibiPaySum'", TextView.class);
    target.mTvSellKuaibiPayNo = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_pay_no, "field 'mTvSellKuaibiPayNo'", TextView.class);
    target.mTvSellKuaibiPayTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_pay_time, "field 'mTvSellKuaibiPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sell_kuaibi_cancle_order, "field 'mBtnSellKuaibiCancleOrder' and method 'onClick'");
    target.mBtnSellKuaibiCancleOrder = Utils.castView(view, R.id.btn_sell_kuaibi_cancle_order, "field 'mBtnSellKuaibiCancleOrder'", Button.class);
    btnCancleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SellKuaibiOrderDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after unbinding.
    target.mImgSellKuaibiRecordBack = null;
    target.mRlSellKuaibiRecordBack = null;
    target.mTvSellKuaibiSum = null;
    target.mTvSellKuaibiType = null;
    target.mTvSellKuaibiStatus = null;
    target.mTvSellKuaibiBuyPrice = null;
    target.mTvSellKuaibiDealState = null;
    target.mTvSellKuaibiPaySum = null;
    target.mTvSellKuaibiPayNo = null;
    target.mTvSellKuaibiPayTime = null;
    target.mBtnSellKuaibiCancleOrder = null;

    // Removing the listeners drops the references they hold to the activity.
    imgRecordBackView.setOnClickListener(null);
    imgRecordBackView = null;
    rlRecordBackView.setOnClickListener(null);
    rlRecordBackView = null;
    btnCancleOrderView.setOnClickListener(null);
    btnCancleOrderView = null;
  }
}
