/*
 * Looks up each annotated view of SellKuaibiConfirmOrderActivity by id in the given source view,
 * casts it to its field type and stores it on the target. Five of them also get a click listener
 * that forwards to target.onClick. The clickable views are kept in fields so that unbind can later
 * detach their listeners. unbind clears every target field and the stored views, and it works
 * once: the target is nulled, so a second call throws.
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

public class SellKuaibiConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private SellKuaibiConfirmOrderActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View imgBackView;

  private View rlBackView;

  private View passwordClearView;

  private View passwordShowOrNotView;

  private View confirmOrderView;

  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * type does not match. The description strings name the field and method for that error message.
   */
  public SellKuaibiConfirmOrderActivity_ViewBinding(final SellKuaibiConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_sell_kuaibi_confirm_order_back, "field 'mImgSellKuaibiConfirmOrderBack' and method 'onClick'");
    target.mImgSellKuaibiConfirmOrderBack = Utils.castView(view, R.id.img_sell_kuaibi_confirm_order_back, "field 'mImgSellKuaibiConfirmOrderBack'", ImageButton.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops clicks that come before its reset runs on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sell_kuaibi_confirm_order_back, "field 'mRlSellKuaibiConfirmOrderBack' and method 'onClick'");
    target.mRlSellKuaibiConfirmOrderBack = Utils.castView(view, R.id.rl_sell_kuaibi_confirm_order_back, "field 'mRlSellKuaibiConfirmOrderBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference.
    target.mTvConfirmOrderSellKuaibiSellNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_sell_kuaibi_sell_num, "field 'mTvConfirmOrderSellKuaibiSellNum'", TextView.class);
    target.mTvConfirmOrderSellKuaibiSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_sell_kuaibi_sell_price, "field 'mTvConfirmOrderSellKuaibiSellPrice'", TextView.class);
    target.mTvConfirmOrderSellKuaibiSellHeJi = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_sell_kuaibi_heji, "field 'mTvConfirmOrderSellKuaibiSellHeJi'", TextView.class);
    target.mEdtSellKuaibiConfirmOrderJiaoyiPassword = Utils.findRequiredViewAsType(source, R.id.edt_sell_kuaibi_confirm_order_jiaoyi_password, "field 'mEdtSellKuaibiConfirmOrderJiaoyiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_sell_kuaibi_confirm_order_password_clear, "field 'mImgbtnSellKuaibiConfirmOrderPasswordClear' and method 'onClick'");
    target.mImgbtnSellKuaibiConfirmOrderPasswordClear = Utils.castView(view, R.id.imgbtn_sell_kuaibi_confirm_order_password_clear, "field 'mImgbtnSellKuaibiConfirmOrderPasswordClear'", ImageButton.class);
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_sell_kuaibi_confirm_order_password_show_or_not, "field 'mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot' and method 'onClick'");
    target.mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot = Utils.castView(view, R.id.imgbtn_sell_kuaibi_confirm_order_password_show_or_not, "field 'mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot'", ImageButton.class);
    passwordShowOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell_kuaibi_confirm_order, "field 'mBtnSellKuaibiConfirmOrder' and method 'onClick'");
    target.mBtnSellKuaibiConfirmOrder = Utils.castView(view, R.id.btn_sell_kuaibi_confirm_order, "field 'mBtnSellKuaibiConfirmOrder'", Button.class);
    confirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SellKuaibiConfirmOrderActivity target = this.target;
    // A second unbind, or one after clearing, fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views; any use of them afterwards
    // gets null.
    target.mImgSellKuaibiConfirmOrderBack = null;
    target.mRlSellKuaibiConfirmOrderBack = null;
    target.mTvConfirmOrderSellKuaibiSellNum = null;
    target.mTvConfirmOrderSellKuaibiSellPrice = null;
    target.mTvConfirmOrderSellKuaibiSellHeJi = null;
    target.mEdtSellKuaibiConfirmOrderJiaoyiPassword = null;
    target.mImgbtnSellKuaibiConfirmOrderPasswordClear = null;
    target.mImgbtnSellKuaibiConfirmOrderPasswordShowOrNot = null;
    target.mBtnSellKuaibiConfirmOrder = null;

    // Removing each listener drops the anonymous class's reference to the target activity before
    // the view fields are cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    passwordShowOrNotView.setOnClickListener(null);
    passwordShowOrNotView = null;
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;
  }
}
