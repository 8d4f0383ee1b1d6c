/*
 * Copies the views of the confirm-order layout into fields of a FBoxConfirmOrderActivity and sends
 * clicks on five of them to the activity's onViewClicked. The constructor looks up each view by id
 * in source, casts it to the declared widget type and assigns it to the target's field. The
 * clickable views are also kept in this class's own fields so that unbind can detach their
 * listeners later. unbind nulls every target field, removes the listeners and drops the target. A
 * second unbind call throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class FBoxConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how unbind knows
   * the bindings were already cleared.
   */
  private FBoxConfirmOrderActivity target;

  /**
   * Each view* field keeps a clickable view's reference only so unbind can remove its listener;
   * the target's typed field is nulled separately.
   */
  private View viewImgFbConfirmOrder;

  private View viewRlFbConfirmOrder;

  private View viewRlFbConfOrderAddAddress;

  private View viewRlFbConfOrderDefAddress;

  private View viewBtnFbConfOrder;

  public FBoxConfirmOrderActivity_ViewBinding(final FBoxConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not the requested type. The description string only names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.img_fb_confirm_order_back, "field 'mImgFbConfirmOrder' and method 'onViewClicked'");
    target.mImgFbConfirmOrder = Utils.castView(view, R.id.img_fb_confirm_order_back, "field 'mImgFbConfirmOrder'", ImageButton.class);
    viewImgFbConfirmOrder = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // processed, so a fast double tap triggers only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners forward to the same onViewClicked with the clicked view, so the
        // activity must switch on the view's id to tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fb_confirm_order_back, "field 'mRlFbConfirmOrder' and method 'onViewClicked'");
    target.mRlFbConfirmOrder = Utils.castView(view, R.id.rl_fb_confirm_order_back, "field 'mRlFbConfirmOrder'", RelativeLayout.class);
    viewRlFbConfirmOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which finds and casts in one call;
    // no extra reference is kept because no listener needs removing.
    target.mImgFboxConfirmOrder = Utils.findRequiredViewAsType(source, R.id.img_fbox_confirm_order, "field 'mImgFboxConfirmOrder'", ImageView.class);
    target.mTvFlowBoxOffPriceConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_off_price_confirm_order, "field 'mTvFlowBoxOffPriceConfirmOrder'", TextView.class);
    target.mTvFlowBoxOriginalPriceConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_original_price_confirm_order, "field 'mTvFlowBoxOriginalPriceConfirmOrder'", TextView.class);
    target.mTvFlowBoxDifferencePriceConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_difference_price_confirm_order, "field 'mTvFlowBoxDifferencePriceConfirmOrder'", TextView.class);
    target.mTvFlowBoxName = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_name, "field 'mTvFlowBoxName'", TextView.class);
    target.mTvFlowBoxColor = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_color, "field 'mTvFlowBoxColor'", TextView.class);
    target.mTvFlowBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_num, "field 'mTvFlowBoxNum'", TextView.class);
    target.mTvFbConfirmOrderWechatPaynum = Utils.findRequiredViewAsType(source, R.id.tv_fb_confirm_order_wechat_paynum, "field 'mTvFbConfirmOrderWechatPaynum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fb_conf_order_add_address, "field 'mRlFbConfOrderAddAddress' and method 'onViewClicked'");
    target.mRlFbConfOrderAddAddress = Utils.castView(view, R.id.rl_fb_conf_order_add_address, "field 'mRlFbConfOrderAddAddress'", RelativeLayout.class);
    viewRlFbConfOrderAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field mRlFbConfOrderDefAddress is filled from the id rl_fb_conf_order_change_address, so
    // renaming either side means updating this lookup.
    view = Utils.findRequiredView(source, R.id.rl_fb_conf_order_change_address, "field 'mRlFbConfOrderDefAddress' and method 'onViewClicked'");
    target.mRlFbConfOrderDefAddress = Utils.castView(view, R.id.rl_fb_conf_order_change_address, "field 'mRlFbConfOrderDefAddress'", RelativeLayout.class);
    viewRlFbConfOrderDefAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlFbConfOrderName = Utils.findRequiredViewAsType(source, R.id.tv_fb_conf_order_name, "field 'mRlFbConfOrderName'", TextView.class);
    target.mRlFbConfOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_fb_conf_order_phone, "field 'mRlFbConfOrderPhone'", TextView.class);
    target.mRlFbConfOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_fb_conf_order_address, "field 'mRlFbConfOrderAddress'", TextView.class);
    target.mRlFbConfOrderAddressDefaukt = Utils.findRequiredViewAsType(source, R.id.tv_fb_conf_order_address_default, "field 'mRlFbConfOrderAddressDefaukt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fb_conf_order, "field 'mBtnFbConfOrder' and method 'onViewClicked'");
    target.mBtnFbConfOrder = Utils.castView(view, R.id.btn_fb_conf_order, "field 'mBtnFbConfOrder'", Button.class);
    viewBtnFbConfOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FBoxConfirmOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later when it calls
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the guard above, even if one of
    // the steps below throws.
    this.target = null;

    target.mImgFbConfirmOrder = null;
    target.mRlFbConfirmOrder = null;
    target.mImgFboxConfirmOrder = null;
    target.mTvFlowBoxOffPriceConfirmOrder = null;
    target.mTvFlowBoxOriginalPriceConfirmOrder = null;
    target.mTvFlowBoxDifferencePriceConfirmOrder = null;
    target.mTvFlowBoxName = null;
    target.mTvFlowBoxColor = null;
    target.mTvFlowBoxNum = null;
    target.mTvFbConfirmOrderWechatPaynum = null;
    target.mRlFbConfOrderAddAddress = null;
    target.mRlFbConfOrderDefAddress = null;
    target.mRlFbConfOrderName = null;
    target.mRlFbConfOrderPhone = null;
    target.mRlFbConfOrderAddress = null;
    target.mRlFbConfOrderAddressDefaukt = null;
    target.mBtnFbConfOrder = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target parameter. The view reference is dropped only after
    // that.
    viewImgFbConfirmOrder.setOnClickListener(null);
    viewImgFbConfirmOrder = null;
    viewRlFbConfirmOrder.setOnClickListener(null);
    viewRlFbConfirmOrder = null;
    viewRlFbConfOrderAddAddress.setOnClickListener(null);
    viewRlFbConfOrderAddAddress = null;
    viewRlFbConfOrderDefAddress.setOnClickListener(null);
    viewRlFbConfOrderDefAddress = null;
    viewBtnFbConfOrder.setOnClickListener(null);
    viewBtnFbConfOrder = null;
  }
}
