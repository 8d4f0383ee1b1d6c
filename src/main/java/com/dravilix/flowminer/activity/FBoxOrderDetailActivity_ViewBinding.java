/*
 * Looks up every view FBoxOrderDetailActivity needs in the given source view, casts each one to
 * its declared widget type and stores it in the activity's fields. Seven of these views also get a
 * debounced click listener that forwards every click to the single target.onViewClicked(View),
 * which tells them apart only by the clicked view's id. Each clickable view is also kept in its
 * own field here, so unbind can detach its listener later. The binding is one-shot: construct it
 * once and call unbind once, because a second unbind throws.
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

public class FBoxOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private FBoxOrderDetailActivity target;

  /**
   * Only the seven views that receive a click listener are remembered in fields like this one,
   * because unbind must call setOnClickListener(null) on each of them; views bound without a
   * listener need no such field.
   */
  private View viewImgFlowBoxOrderDetailBack;

  private View viewRlFlowBoxOrderDetailBack;

  private View viewRlFlowBoxOrderDetailStatusYiWen;

  private View viewImgFlowBoxOrderDetailStatusYiWen;

  private View viewRlFlowBoxOrderDetailPayNow;

  private View viewTvFlowBoxOrderDetailExpressNoCopy;

  private View viewRlFlowBoxOrderDetailCustomerService;

  public FBoxOrderDetailActivity_ViewBinding(final FBoxOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is absent
    // from source, so a layout missing this view fails here at bind time rather than later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.img_flow_box_order_detail_back, "field 'mImgFlowBoxOrderDetailBack' and method 'onViewClicked'");
    // castView adds a type check on the same view: if the layout declares something that is not an
    // ImageButton, binding fails with the field name in the message.
    target.mImgFlowBoxOrderDetailBack = Utils.castView(view, R.id.img_flow_box_order_detail_back, "field 'mImgFlowBoxOrderDetailBack'", ImageButton.class);
    viewImgFlowBoxOrderDetailBack = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so a click
    // arriving while an earlier debounced click is still being handled is dropped, and a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the layout around it are both clickable and both route to the same
    // onViewClicked, so the activity sees two different ids for the back area.
    view = Utils.findRequiredView(source, R.id.rl_flow_box_order_detail_back, "field 'mRlFlowBoxOrderDetailBack' and method 'onViewClicked'");
    target.mRlFlowBoxOrderDetailBack = Utils.castView(view, R.id.rl_flow_box_order_detail_back, "field 'mRlFlowBoxOrderDetailBack'", RelativeLayout.class);
    viewRlFlowBoxOrderDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound with findRequiredViewAsType, which does the lookup and the
    // cast in one call and attaches no listener, so these nineteen fields have no matching view
    // field here and unbind only nulls them.
    target.mImgFlowBoxOrderDetail = Utils.findRequiredViewAsType(source, R.id.img_flow_box_order_detail, "field 'mImgFlowBoxOrderDetail'", ImageView.class);
    target.mTvFlowBoxOrderDetailOffPrice = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_off_price, "field 'mTvFlowBoxOrderDetailOffPrice'", TextView.class);
    target.mTvFlowBoxOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_name, "field 'mTvFlowBoxOrderDetailName'", TextView.class);
    target.mTvFlowBoxOrderDetailColor = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_color, "field 'mTvFlowBoxOrderDetailColor'", TextView.class);
    target.mTvFlowBoxOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_num, "field 'mTvFlowBoxOrderDetailNum'", TextView.class);
    target.mTvFlowBoxOrderDetailSum = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_sum, "field 'mTvFlowBoxOrderDetailSum'", TextView.class);
    target.mTvFlowBoxOrderDetailTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_type_title, "field 'mTvFlowBoxOrderDetailTypeTitle'", TextView.class);
    target.mTvFlowBoxOrderDetailTypeColor = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_type_color, "field 'mTvFlowBoxOrderDetailTypeColor'", TextView.class);
    target.mTvFlowBoxOrderDetailTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_type_num, "field 'mTvFlowBoxOrderDetailTypeNum'", TextView.class);
    // The status row and the image inside it are bound as two separate clickable views, each with
    // its own listener and its own stored reference.
    view = Utils.findRequiredView(source, R.id.rl_flow_box_order_detail_status_yiwen, "field 'mRlFlowBoxOrderDetailStatusYiWen' and method 'onViewClicked'");
    target.mRlFlowBoxOrderDetailStatusYiWen = Utils.castView(view, R.id.rl_flow_box_order_detail_status_yiwen, "field 'mRlFlowBoxOrderDetailStatusYiWen'", RelativeLayout.class);
    viewRlFlowBoxOrderDetailStatusYiWen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flow_box_order_detail_status_yiwen, "field 'mImgFlowBoxOrderDetailStatusYiWen' and method 'onViewClicked'");
    target.mImgFlowBoxOrderDetailStatusYiWen = Utils.castView(view, R.id.img_flow_box_order_detail_status_yiwen, "field 'mImgFlowBoxOrderDetailStatusYiWen'", ImageButton.class);
    viewImgFlowBoxOrderDetailStatusYiWen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFlowBoxOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_status, "field 'mTvFlowBoxOrderDetailStatus'", TextView.class);
    target.mTvFlowBoxOrderDetailConsignee = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_consignee, "field 'mTvFlowBoxOrderDetailConsignee'", TextView.class);
    target.mTvFlowBoxOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_phone, "field 'mTvFlowBoxOrderDetailPhone'", TextView.class);
    target.mTvFlowBoxOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_address, "field 'mTvFlowBoxOrderDetailAddress'", TextView.class);
    target.mTvFlowBoxOrderDetailPayNo = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_pay_no, "field 'mTvFlowBoxOrderDetailPayNo'", TextView.class);
    target.mTvFlowBoxOrderDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_pay_time, "field 'mTvFlowBoxOrderDetailPayTime'", TextView.class);
    // The activity field is named mRllowBoxOrderDetailPayNow in both the description and the
    // assignment below, while the stored reference is viewRlFlowBoxOrderDetailPayNow, so renaming
    // one does not rename the other.
    view = Utils.findRequiredView(source, R.id.rl_flow_box_order_detail_pay_now, "field 'mRllowBoxOrderDetailPayNow' and method 'onViewClicked'");
    target.mRllowBoxOrderDetailPayNow = Utils.castView(view, R.id.rl_flow_box_order_detail_pay_now, "field 'mRllowBoxOrderDetailPayNow'", RelativeLayout.class);
    viewRlFlowBoxOrderDetailPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlFlowBoxOrderDetailExpressName = Utils.findRequiredViewAsType(source, R.id.rl_flow_box_order_detail_express_name, "field 'mRlFlowBoxOrderDetailExpressName'", RelativeLayout.class);
    target.mTvFlowBoxOrderDetailExpressName = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_express_name, "field 'mTvFlowBoxOrderDetailExpressName'", TextView.class);
    target.mRllowBoxOrderDetailExpressNo = Utils.findRequiredViewAsType(source, R.id.rl_flow_box_order_detail_express_no, "field 'mRllowBoxOrderDetailExpressNo'", RelativeLayout.class);
    target.mTvFlowBoxOrderDetailExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_flow_box_order_detail_express_no, "field 'mTvFlowBoxOrderDetailExpressNo'", TextView.class);
    // The copy control is cast with TextView.class, so replacing it in the layout with a widget
    // that is not a TextView breaks binding here.
    view = Utils.findRequiredView(source, R.id.tv_flow_box_order_detail_express_no_copy, "field 'mLFlowBoxOrderDetailExpressNoCopy' and method 'onViewClicked'");
    target.mLFlowBoxOrderDetailExpressNoCopy = Utils.castView(view, R.id.tv_flow_box_order_detail_express_no_copy, "field 'mLFlowBoxOrderDetailExpressNoCopy'", TextView.class);
    viewTvFlowBoxOrderDetailExpressNoCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last clickable view; when the constructor returns, all twenty-six activity
    // fields it assigns are non-null.
    view = Utils.findRequiredView(source, R.id.rl_flow_box_order_detail_customer_service, "field 'mRllowBoxOrderDetailCustomerService' and method 'onViewClicked'");
    target.mRllowBoxOrderDetailCustomerService = Utils.castView(view, R.id.rl_flow_box_order_detail_customer_service, "field 'mRllowBoxOrderDetailCustomerService'", RelativeLayout.class);
    viewRlFlowBoxOrderDetailCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else, so a second
    // unbind fails fast with IllegalStateException instead of clearing an activity that was
    // already cleared.
    FBoxOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy; any use of
    // these fields after unbind hits null.
    target.mImgFlowBoxOrderDetailBack = null;
    target.mRlFlowBoxOrderDetailBack = null;
    target.mImgFlowBoxOrderDetail = null;
    target.mTvFlowBoxOrderDetailOffPrice = null;
    target.mTvFlowBoxOrderDetailName = null;
    target.mTvFlowBoxOrderDetailColor = null;
    target.mTvFlowBoxOrderDetailNum = null;
    target.mTvFlowBoxOrderDetailSum = null;
    target.mTvFlowBoxOrderDetailTypeTitle = null;
    target.mTvFlowBoxOrderDetailTypeColor = null;
    target.mTvFlowBoxOrderDetailTypeNum = null;
    target.mRlFlowBoxOrderDetailStatusYiWen = null;
    target.mImgFlowBoxOrderDetailStatusYiWen = null;
    target.mTvFlowBoxOrderDetailStatus = null;
    target.mTvFlowBoxOrderDetailConsignee = null;
    target.mTvFlowBoxOrderDetailPhone = null;
    target.mTvFlowBoxOrderDetailAddress = null;
    target.mTvFlowBoxOrderDetailPayNo = null;
    target.mTvFlowBoxOrderDetailPayTime = null;
    target.mRllowBoxOrderDetailPayNow = null;
    target.mRlFlowBoxOrderDetailExpressName = null;
    target.mTvFlowBoxOrderDetailExpressName = null;
    target.mRllowBoxOrderDetailExpressNo = null;
    target.mTvFlowBoxOrderDetailExpressNo = null;
    target.mLFlowBoxOrderDetailExpressNoCopy = null;
    target.mRllowBoxOrderDetailCustomerService = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from its views.
    viewImgFlowBoxOrderDetailBack.setOnClickListener(null);
    viewImgFlowBoxOrderDetailBack = null;
    viewRlFlowBoxOrderDetailBack.setOnClickListener(null);
    viewRlFlowBoxOrderDetailBack = null;
    viewRlFlowBoxOrderDetailStatusYiWen.setOnClickListener(null);
    viewRlFlowBoxOrderDetailStatusYiWen = null;
    viewImgFlowBoxOrderDetailStatusYiWen.setOnClickListener(null);
    viewImgFlowBoxOrderDetailStatusYiWen = null;
    viewRlFlowBoxOrderDetailPayNow.setOnClickListener(null);
    viewRlFlowBoxOrderDetailPayNow = null;
    viewTvFlowBoxOrderDetailExpressNoCopy.setOnClickListener(null);
    viewTvFlowBoxOrderDetailExpressNoCopy = null;
    viewRlFlowBoxOrderDetailCustomerService.setOnClickListener(null);
    viewRlFlowBoxOrderDetailCustomerService = null;
  }
}
