/*
 * Binds DealWorkOrderActivity's layout to its fields with ButterKnife. The constructor looks up
 * ten views in the source view and casts each to its declared type. For the seven click targets it
 * also keeps the view and attaches a debouncing listener that forwards to the activity's onClick.
 * unbind may be called only once, and it nulls the activity's fields and removes those listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.NoEmojiEditText;

public class DealWorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call finds null and throws IllegalStateException.
   */
  private DealWorkOrderActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove the listener, each of which holds
   * a reference to target.
   */
  private View viewImgBack;

  private View viewRlBack;

  private View viewTvFaultType;

  private View viewRlFaultType;

  private View viewTvFaultType2;

  private View viewRlFaultType2;

  private View viewBtnSubmit;

  /**
   * Each required lookup throws, naming the quoted field, if the id is missing or the view has the
   * wrong type, so the layout must contain all ten ids. Both the text and the container of each
   * fault-type row forward to the same onClick, which switches on the clicked view's id. The
   * activity's own one-second guard in onClick applies on top of these listeners' debouncing.
   */
  public DealWorkOrderActivity_ViewBinding(final DealWorkOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_deal_work_order_back, "field 'mImgDealWorkOrderBack' and method 'onClick'");
    target.mImgDealWorkOrderBack = Utils.castView(view, R.id.img_deal_work_order_back, "field 'mImgDealWorkOrderBack'", ImageButton.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal_work_order_back, "field 'mRlDealWorkOrderBack' and method 'onClick'");
    target.mRlDealWorkOrderBack = Utils.castView(view, R.id.rl_deal_work_order_back, "field 'mRlDealWorkOrderBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal_work_order_fault_type, "field 'mTvDealWorkOrderFaultType' and method 'onClick'");
    target.mTvDealWorkOrderFaultType = Utils.castView(view, R.id.tv_deal_work_order_fault_type, "field 'mTvDealWorkOrderFaultType'", TextView.class);
    viewTvFaultType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal_work_order_fault_type, "field 'mRlDealWorkOrderFaultType' and method 'onClick'");
    target.mRlDealWorkOrderFaultType = Utils.castView(view, R.id.rl_deal_work_order_fault_type, "field 'mRlDealWorkOrderFaultType'", RelativeLayout.class);
    viewRlFaultType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal_work_order_fault_type_2, "field 'mTvDealWorkOrderFaultType2' and method 'onClick'");
    target.mTvDealWorkOrderFaultType2 = Utils.castView(view, R.id.tv_deal_work_order_fault_type_2, "field 'mTvDealWorkOrderFaultType2'", TextView.class);
    viewTvFaultType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal_work_order_fault_type_2, "field 'mRlDealWorkOrderFaultType2' and method 'onClick'");
    target.mRlDealWorkOrderFaultType2 = Utils.castView(view, R.id.rl_deal_work_order_fault_type_2, "field 'mRlDealWorkOrderFaultType2'", RelativeLayout.class);
    viewRlFaultType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The arrow container, note field and counter get no listener here; the activity attaches its
    // own TextWatcher to the note field in initListener.
    target.mLlDealWorkOrderFaultTypeGo2 = Utils.findRequiredViewAsType(source, R.id.ll_deal_work_order_fault_type_go2, "field 'mLlDealWorkOrderFaultTypeGo2'", LinearLayout.class);
    target.mEdtWorkOrderCommit = Utils.findRequiredViewAsType(source, R.id.edt_deal_work_order_commit, "field 'mEdtWorkOrderCommit'", NoEmojiEditText.class);
    target.mTvWorkOrderSumWord = Utils.findRequiredViewAsType(source, R.id.tv_work_deal_order_sum_word, "field 'mTvWorkOrderSumWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_work_order, "field 'mBtnSubmitWorkOrder' and method 'onClick'");
    target.mBtnSubmitWorkOrder = Utils.castView(view, R.id.btn_submit_work_order, "field 'mBtnSubmitWorkOrder'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Depends on the constructor having finished: every stored view is used without a null check
   * when its listener is removed.
   */
  @Override
  public void unbind() {
    DealWorkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgDealWorkOrderBack = null;
    target.mRlDealWorkOrderBack = null;
    target.mTvDealWorkOrderFaultType = null;
    target.mRlDealWorkOrderFaultType = null;
    target.mTvDealWorkOrderFaultType2 = null;
    target.mRlDealWorkOrderFaultType2 = null;
    target.mLlDealWorkOrderFaultTypeGo2 = null;
    target.mEdtWorkOrderCommit = null;
    target.mTvWorkOrderSumWord = null;
    target.mBtnSubmitWorkOrder = null;

    // Setting each listener to null drops the anonymous listener and the reference to target that
    // it holds.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvFaultType.setOnClickListener(null);
    viewTvFaultType = null;
    viewRlFaultType.setOnClickListener(null);
    viewRlFaultType = null;
    viewTvFaultType2.setOnClickListener(null);
    viewTvFaultType2 = null;
    viewRlFaultType2.setOnClickListener(null);
    viewRlFaultType2 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
