/*
 * Connects SellKuaibiActivity to its layout by finding each required view by id in the source
 * view, casting it, and assigning it to the matching activity field. Five views take clicks: the
 * back image, the back container, the record container, the record text and the sell button. Each
 * of them gets a debounced listener that forwards to the activity's single onClick, which must
 * tell them apart by id. The scroll view, the "enough" container and the two text views are only
 * assigned. unbind clears all nine activity fields and then detaches the five listeners through
 * the references kept here. After that it refuses to run again.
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

public class SellKuaibiActivity_ViewBinding implements Unbinder {
  /**
   * The non-null value marks the binding as live. unbind sets it to null first so that a repeated
   * call fails fast.
   */
  private SellKuaibiActivity target;

  /**
   * These five fields mirror the five clickable views one for one, and each is used only in unbind
   * to remove its listener.
   */
  private View imgBackView;
  private View rlBackView;
  private View rlRecordView;
  private View tvRecordView;
  private View btnSellView;

  public SellKuaibiActivity_ViewBinding(final SellKuaibiActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so a missing view aborts the constructor and leaves the later
    // fields unassigned. The description names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_sell_kuaibi_back, "field 'mImgSellKuaibiBack' and method 'onClick'");
    target.mImgSellKuaibiBack = Utils.castView(view, R.id.img_sell_kuaibi_back, "field 'mImgSellKuaibiBack'", ImageButton.class);
    imgBackView = view;
    // Every clickable view forwards to the same target.onClick, so adding a clickable view also
    // means adding its id to that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sell_kuaibi_back, "field 'mRlSellKuaibiBack' and method 'onClick'");
    target.mRlSellKuaibiBack = Utils.castView(view, R.id.rl_sell_kuaibi_back, "field 'mRlSellKuaibiBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sell_kuaibi_record, "field 'mRlSellKuaibiRecord' and method 'onClick'");
    target.mRlSellKuaibiRecord = Utils.castView(view, R.id.rl_sell_kuaibi_record, "field 'mRlSellKuaibiRecord'", RelativeLayout.class);
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_kuaibi_record, "field 'mTvSellKuaibiRecord' and method 'onClick'");
    target.mTvSellKuaibiRecord = Utils.castView(view, R.id.tv_sell_kuaibi_record, "field 'mTvSellKuaibiRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are never clicked, so they are fetched with findRequiredViewAsType, which
    // looks up and casts in one step.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_view_sell_kb, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mRlSellKuaibiKuaibiEnough = Utils.findRequiredViewAsType(source, R.id.rl_sell_kuaibi_kuaibi_enough, "field 'mRlSellKuaibiKuaibiEnough'", RelativeLayout.class);
    target.mTvSellKuaibiSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_sell_price, "field 'mTvSellKuaibiSellPrice'", TextView.class);
    target.mTvSellKuaibiKuaibiNoEnough = Utils.findRequiredViewAsType(source, R.id.tv_sell_kuaibi_kuaibi_no_enough, "field 'mTvSellKuaibiKuaibiNoEnough'", TextView.class);
    // The sell button is bound last, after the display fields, but gets the same debounced
    // listener, so a rapid double tap triggers only one sell click.
    view = Utils.findRequiredView(source, R.id.btn_sell_kuaibi_sell, "field 'mBtnSellKuaibiSell' and method 'onClick'");
    target.mBtnSellKuaibiSell = Utils.castView(view, R.id.btn_sell_kuaibi_sell, "field 'mBtnSellKuaibiSell'", Button.class);
    btnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SellKuaibiActivity target = this.target;
    // A second unbind call throws IllegalStateException rather than dereferencing the nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSellKuaibiBack = null;
    target.mRlSellKuaibiBack = null;
    target.mRlSellKuaibiRecord = null;
    target.mTvSellKuaibiRecord = null;
    target.mPullToRefreshScrollView = null;
    target.mRlSellKuaibiKuaibiEnough = null;
    target.mTvSellKuaibiSellPrice = null;
    target.mTvSellKuaibiKuaibiNoEnough = null;
    target.mBtnSellKuaibiSell = null;

    // Listeners are removed through the references held here, because the activity fields were
    // already cleared above. Each reference is nulled right after its listener is removed.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    btnSellView.setOnClickListener(null);
    btnSellView = null;
  }
}
