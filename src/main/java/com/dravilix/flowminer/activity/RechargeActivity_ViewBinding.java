/*
 * Binds the recharge screen's views into RechargeActivity fields and routes clicks on seven of
 * them to its onClick. The constructor looks up each id in the source view and casts it to the
 * field's declared type, throwing when a view is missing or has another type. Views that get click
 * listeners are also kept in fields of this class so unbind can detach them. unbind clears the
 * activity's fields and these listeners and may run only once, since a second call throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private RechargeActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its listener.
   */
  private View imgRechargeBackView;
  private View rlRechargeBackView;
  private View tvRechargeRecordView;
  private View rlRechargeRecordView;
  private View flOtherNumView;
  private View rlVoucherView;
  private View btnPaymentView;

  /**
   * Fields are filled in lookup order, and any missing id stops construction with an exception
   * before later fields are set.
   */
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The back image and the back bar both forward to target.onClick, which receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.img_recharge_back, "field 'mImgRechargeBack' and method 'onClick'");
    target.mImgRechargeBack = Utils.castView(view, R.id.img_recharge_back, "field 'mImgRechargeBack'", ImageButton.class);
    imgRechargeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView checks the found view against the field's type, here RelativeLayout, and throws on
    // a mismatch.
    view = Utils.findRequiredView(source, R.id.rl_recharge_back, "field 'mRechargeBack' and method 'onClick'");
    target.mRechargeBack = Utils.castView(view, R.id.rl_recharge_back, "field 'mRechargeBack'", RelativeLayout.class);
    rlRechargeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The record text and the record bar both take clicks, each through its own debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'mTvRechargeRecord' and method 'onClick'");
    target.mTvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'mTvRechargeRecord'", TextView.class);
    tvRechargeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recharge_record, "field 'mRlRechargeRecord' and method 'onClick'");
    target.mRlRechargeRecord = Utils.castView(view, R.id.rl_recharge_record, "field 'mRlRechargeRecord'", RelativeLayout.class);
    rlRechargeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display or hold input use findRequiredViewAsType, which finds and casts in
    // one step and sets no listener.
    target.mTvAvailableKuaibi = Utils.findRequiredViewAsType(source, R.id.tv_available_kuaibi, "field 'mTvAvailableKuaibi'", TextView.class);
    // Three radio groups and five radio buttons are bound for direct access by the activity.
    target.mRadioGroupOne = Utils.findRequiredViewAsType(source, R.id.rg_one, "field 'mRadioGroupOne'", RadioGroup.class);
    target.mRadioGroupSecond = Utils.findRequiredViewAsType(source, R.id.rg_second, "field 'mRadioGroupSecond'", RadioGroup.class);
    target.mRadioGroupThird = Utils.findRequiredViewAsType(source, R.id.rg_third, "field 'mRadioGroupThird'", RadioGroup.class);
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'mRadioButton2'", RadioButton.class);
    target.mRadioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'mRadioButton3'", RadioButton.class);
    target.mRadioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'mRadioButton4'", RadioButton.class);
    target.mRadioButton5 = Utils.findRequiredViewAsType(source, R.id.radioButton5, "field 'mRadioButton5'", RadioButton.class);
    // The frame around the custom amount is clickable, while the layout and text inside it are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.fl_other_num, "field 'mFlOtherNum' and method 'onClick'");
    target.mFlOtherNum = Utils.castView(view, R.id.fl_other_num, "field 'mFlOtherNum'", FrameLayout.class);
    flOtherNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlOtherNum = Utils.findRequiredViewAsType(source, R.id.rl_other_num, "field 'mRlOtherNum'", RelativeLayout.class);
    target.mTvOtherNum = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'mTvOtherNum'", TextView.class);
    // mEdtOtherNum is looked up under the id radioButton6 and must be an EditText there, or the
    // cast throws.
    target.mEdtOtherNum = Utils.findRequiredViewAsType(source, R.id.radioButton6, "field 'mEdtOtherNum'", EditText.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mTvActualPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay_price, "field 'mTvActualPayPrice'", TextView.class);
    target.mTvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'mTvVoucher'", TextView.class);
    target.mImgVoucher = Utils.findRequiredViewAsType(source, R.id.img_voucher, "field 'mImgVoucher'", ImageView.class);
    // The voucher row takes clicks; the voucher text, image and error layout around it are plain
    // bindings.
    view = Utils.findRequiredView(source, R.id.rl_voucher, "field 'mRlVoucher' and method 'onClick'");
    target.mRlVoucher = Utils.castView(view, R.id.rl_voucher, "field 'mRlVoucher'", RelativeLayout.class);
    rlVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlVoucherError = Utils.findRequiredViewAsType(source, R.id.ll_show_voucher_error, "field 'mLlVoucherError'", LinearLayout.class);
    // The payment button is the seventh view routed to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'mBtnPayment' and method 'onClick'");
    target.mBtnPayment = Utils.castView(view, R.id.btn_payment, "field 'mBtnPayment'", Button.class);
    btnPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Two more text views are bound last, with no listeners.
    target.mTvShiFuOne = Utils.findRequiredViewAsType(source, R.id.tv_shifu_one, "field 'mTvShiFuOne'", TextView.class);
    target.mTvShiFuTwo = Utils.findRequiredViewAsType(source, R.id.tv_shifu_two, "field 'mTvShiFuTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Reading target into a local first lets the method clear this.target before nulling the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity stops
    // holding its views.
    target.mImgRechargeBack = null;
    target.mRechargeBack = null;
    target.mTvRechargeRecord = null;
    target.mRlRechargeRecord = null;
    target.mTvAvailableKuaibi = null;
    target.mRadioGroupOne = null;
    target.mRadioGroupSecond = null;
    target.mRadioGroupThird = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRadioButton3 = null;
    target.mRadioButton4 = null;
    target.mRadioButton5 = null;
    target.mFlOtherNum = null;
    target.mRlOtherNum = null;
    target.mTvOtherNum = null;
    target.mEdtOtherNum = null;
    target.mTvSellPrice = null;
    target.mTvActualPayPrice = null;
    target.mTvVoucher = null;
    target.mImgVoucher = null;
    target.mRlVoucher = null;
    target.mLlVoucherError = null;
    target.mBtnPayment = null;
    target.mTvShiFuOne = null;
    target.mTvShiFuTwo = null;

    // Each stored view has its listener removed and its reference dropped; views bound without
    // listeners need no step here.
    imgRechargeBackView.setOnClickListener(null);
    imgRechargeBackView = null;
    rlRechargeBackView.setOnClickListener(null);
    rlRechargeBackView = null;
    tvRechargeRecordView.setOnClickListener(null);
    tvRechargeRecordView = null;
    rlRechargeRecordView.setOnClickListener(null);
    rlRechargeRecordView = null;
    flOtherNumView.setOnClickListener(null);
    flOtherNumView = null;
    rlVoucherView.setOnClickListener(null);
    rlVoucherView = null;
    btnPaymentView.setOnClickListener(null);
    btnPaymentView = null;
  }
}
