/*
 * Connects PocketMoneyActivity's bound fields and its onClick handler to the views of an inflated
 * layout, and later undoes that connection. The constructor looks up each required id under source
 * and casts it into the matching activity field. For the seven clickable ids it also keeps the
 * view in a local field and attaches a DebouncingOnClickListener that forwards to target.onClick.
 * Display-only views are looked up and cast in one step with no listener. unbind nulls every
 * activity field, removes each listener and drops the stored views; a second call throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class PocketMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, after which null marks the bindings as cleared.
   */
  private PocketMoneyActivity target;

  /**
   * Clickable views are stored so that unbind can still detach their listeners after the activity
   * fields have been nulled.
   */
  private View imgPocketMoneyBackView;

  private View rlPocketMoneyBackView;

  private View tvPocketMoneyRecordView;

  private View rlPocketMoneyRecordView;

  private View tvClickCopyView;

  private View rlSellKuaibiGetPocketView;

  private View rlWeixinWithdrowView;

  public PocketMoneyActivity_ViewBinding(final PocketMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, and castView throws when the view is
    // not an ImageButton; each error message names the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.img_pocket_money_back, "field 'mImgPocketMoneyBack' and method 'onClick'");
    target.mImgPocketMoneyBack = Utils.castView(view, R.id.img_pocket_money_back, "field 'mImgPocketMoneyBack'", ImageButton.class);
    imgPocketMoneyBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicks, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pocket_money_back, "field 'mRlPocketMoneyBack' and method 'onClick'");
    target.mRlPocketMoneyBack = Utils.castView(view, R.id.rl_pocket_money_back, "field 'mRlPocketMoneyBack'", RelativeLayout.class);
    rlPocketMoneyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pocket_money_record, "field 'mTvPocketMoneyRecord' and method 'onClick'");
    target.mTvPocketMoneyRecord = Utils.castView(view, R.id.tv_pocket_money_record, "field 'mTvPocketMoneyRecord'", TextView.class);
    tvPocketMoneyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pocket_money_record, "field 'mRlPocketMoneyRecord' and method 'onClick'");
    target.mRlPocketMoneyRecord = Utils.castView(view, R.id.rl_pocket_money_record, "field 'mRlPocketMoneyRecord'", RelativeLayout.class);
    rlPocketMoneyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views have no click handler and need no stored reference, so lookup and cast are
    // combined in one call.
    target.mTvPocketMoney = Utils.findRequiredViewAsType(source, R.id.tv_pocket_money, "field 'mTvPocketMoney'", TextView.class);
    target.mTvRmbMark = Utils.findRequiredViewAsType(source, R.id.tv_rmb_mark, "field 'mTvRmbMark'", TextView.class);
    target.mTvFlYfgongzhonghao = Utils.findRequiredViewAsType(source, R.id.tv_fl_yfgongzhonghao, "field 'mTvFlYfgongzhonghao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_copy, "field 'mTvClickCopy' and method 'onClick'");
    target.mTvClickCopy = Utils.castView(view, R.id.tv_click_copy, "field 'mTvClickCopy'", TextView.class);
    tvClickCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mImgLingqianWeixin = Utils.findRequiredViewAsType(source, R.id.img_lingqian_weixin, "field 'mImgLingqianWeixin'", ImageView.class);
    target.mTvLwxhbtx = Utils.findRequiredViewAsType(source, R.id.tv_lwxhbtx, "field 'mTvLwxhbtx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sell_kuaibi_get_pocket, "field 'mRlSellKuaibiGetPocket' and method 'onClick'");
    target.mRlSellKuaibiGetPocket = Utils.castView(view, R.id.rl_sell_kuaibi_get_pocket, "field 'mRlSellKuaibiGetPocket'", RelativeLayout.class);
    rlSellKuaibiGetPocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_withdrow, "field 'mRlWeixinWithdrow' and method 'onClick'");
    target.mRlWeixinWithdrow = Utils.castView(view, R.id.rl_weixin_withdrow, "field 'mRlWeixinWithdrow'", RelativeLayout.class);
    rlWeixinWithdrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PocketMoneyActivity target = this.target;
    // The first call clears target, so a repeat call throws here instead of working on views that
    // have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPocketMoneyBack = null;
    target.mRlPocketMoneyBack = null;
    target.mTvPocketMoneyRecord = null;
    target.mRlPocketMoneyRecord = null;
    target.mTvPocketMoney = null;
    target.mTvRmbMark = null;
    target.mTvFlYfgongzhonghao = null;
    target.mTvClickCopy = null;
    target.mImgLingqianWeixin = null;
    target.mTvLwxhbtx = null;
    target.mRlSellKuaibiGetPocket = null;
    target.mRlWeixinWithdrow = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // an anonymous listener that captures the activity.
    imgPocketMoneyBackView.setOnClickListener(null);
    imgPocketMoneyBackView = null;
    rlPocketMoneyBackView.setOnClickListener(null);
    rlPocketMoneyBackView = null;
    tvPocketMoneyRecordView.setOnClickListener(null);
    tvPocketMoneyRecordView = null;
    rlPocketMoneyRecordView.setOnClickListener(null);
    rlPocketMoneyRecordView = null;
    tvClickCopyView.setOnClickListener(null);
    tvClickCopyView = null;
    rlSellKuaibiGetPocketView.setOnClickListener(null);
    rlSellKuaibiGetPocketView = null;
    rlWeixinWithdrowView.setOnClickListener(null);
    rlWeixinWithdrowView = null;
  }
}
