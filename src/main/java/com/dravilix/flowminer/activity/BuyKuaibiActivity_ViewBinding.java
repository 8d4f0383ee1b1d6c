/*
 * Binds the Kuaibi purchase screen's views to activity fields: a back image and row, a record
 * label and row, the pull-to-refresh scroll container, the sell-price label and the buy-now
 * button. Five of these get a debounced listener that hands the clicked view to the activity's
 * onClick, which has to branch on the view id. unbind is meant to run once after construction; it
 * nulls the seven activity fields and detaches the five listeners.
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
import com.dravilix.flowminer.view.pullwebview.PullToRefreshScrollView;

public class BuyKuaibiActivity_ViewBinding implements Unbinder {
  private BuyKuaibiActivity target;

  /**
   * One kept reference per clickable view, five in all; the scroll container and the price label
   * have no listener and so need none.
   */
  private View viewImgBack;

  private View viewRlBack;

  private View viewTvRecord;

  private View viewRlRecord;

  private View viewBtnBuyNow;

  public BuyKuaibiActivity_ViewBinding(final BuyKuaibiActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views and cast in a separate step, because the same View
    // is then stored and given a listener; views that only fill a field use findRequiredViewAsType
    // below.
    view = Utils.findRequiredView(source, R.id.img_buy_kuaibi_back, "field 'mImgBuyKuaibiBack' and method 'onClick'");
    target.mImgBuyKuaibiBack = Utils.castView(view, R.id.img_buy_kuaibi_back, "field 'mImgBuyKuaibiBack'", ImageButton.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_kuaibi_back, "field 'mRlBuyKuaibiBack' and method 'onClick'");
    target.mRlBuyKuaibiBack = Utils.castView(view, R.id.rl_buy_kuaibi_back, "field 'mRlBuyKuaibiBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The record label and its surrounding row both forward to the same handler, so tapping either
    // area reaches onClick, told apart only by id.
    view = Utils.findRequiredView(source, R.id.tv_buy_kuaibi_record, "field 'mTvBuyKuaibiRecord' and method 'onClick'");
    target.mTvBuyKuaibiRecord = Utils.castView(view, R.id.tv_buy_kuaibi_record, "field 'mTvBuyKuaibiRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_kuaibi_record, "field 'mRlBuyKuaibiRecord' and method 'onClick'");
    target.mRlBuyKuaibiRecord = Utils.castView(view, R.id.rl_buy_kuaibi_record, "field 'mRlBuyKuaibiRecord'", RelativeLayout.class);
    viewRlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The element with this id must be the project's PullToRefreshScrollView class, or the type
    // check fails with an error naming the field.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_view_buy_kb, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mTvBuyKuaibiSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_kuaibi_sell_price, "field 'mTvBuyKuaibiSellPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_kuaibi_buy_now, "field 'mBtnBuyKuaibiBuyNow' and method 'onClick'");
    target.mBtnBuyKuaibiBuyNow = Utils.castView(view, R.id.btn_buy_kuaibi_buy_now, "field 'mBtnBuyKuaibiBuyNow'", Button.class);
    viewBtnBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BuyKuaibiActivity target = this.target;
    // A second unbind fails fast instead of working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBuyKuaibiBack = null;
    target.mRlBuyKuaibiBack = null;
    target.mTvBuyKuaibiRecord = null;
    target.mRlBuyKuaibiRecord = null;
    target.mPullToRefreshScrollView = null;
    target.mTvBuyKuaibiSellPrice = null;
    target.mBtnBuyKuaibiBuyNow = null;

    // Listeners are removed through the kept references because the activity's fields were nulled
    // just above; afterwards no view holds a listener that captures the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewRlRecord.setOnClickListener(null);
    viewRlRecord = null;
    viewBtnBuyNow.setOnClickListener(null);
    viewBtnBuyNow = null;
  }
}
