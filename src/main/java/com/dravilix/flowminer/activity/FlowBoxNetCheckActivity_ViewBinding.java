/*
 * Wires FlowBoxNetCheckActivity's three views into its fields and sends clicks on the back button
 * and its layout to onViewClicked. The constructor looks up each view by id and fails with
 * IllegalStateException if one is missing or of another class. unbind clears the fields and
 * detaches both listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.HTML5CustomWebView;

public class FlowBoxNetCheckActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the binding as already released.
   */
  private FlowBoxNetCheckActivity target;

  /**
   * Kept so unbind can reach the clicked views after the activity's fields are set to null.
   */
  private View imgFlowBoxNetCheckView;

  private View rlFlowBoxNetCheckView;

  public FlowBoxNetCheckActivity_ViewBinding(FlowBoxNetCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_flow_box_net_check, "field 'mImgFlowBoxNetCheck' and method 'onViewClicked'");
    target.mImgFlowBoxNetCheck = Utils.castView(view, R.id.img_flow_box_net_check, "field 'mImgFlowBoxNetCheck'", ImageButton.class);
    imgFlowBoxNetCheckView = view;
    // Debounced so a double tap gives a single handleBackPressed. The listener holds the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flow_box_net_check, "field 'mRlFlowBoxNetCheck' and method 'onViewClicked'");
    target.mRlFlowBoxNetCheck = Utils.castView(view, R.id.rl_flow_box_net_check, "field 'mRlFlowBoxNetCheck'", RelativeLayout.class);
    rlFlowBoxNetCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The web view gets no listener, so the binding keeps no separate reference to it.
    target.mH5FlowBoxNetCheck = Utils.findRequiredViewAsType(source, R.id.h5_flow_box_net_check, "field 'mH5FlowBoxNetCheck'", HTML5CustomWebView.class);
  }

  @Override
  public void unbind() {
    FlowBoxNetCheckActivity target = this.target;
    // A second unbind throws rather than clearing twice. Afterwards mH5FlowBoxNetCheck is null,
    // which handleBackPressed checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFlowBoxNetCheck = null;
    target.mRlFlowBoxNetCheck = null;
    target.mH5FlowBoxNetCheck = null;

    // The listeners capture the constructor's target parameter rather than this.target, so
    // clearing that field alone would leave them calling the activity.
    imgFlowBoxNetCheckView.setOnClickListener(null);
    imgFlowBoxNetCheckView = null;
    rlFlowBoxNetCheckView.setOnClickListener(null);
    rlFlowBoxNetCheckView = null;
  }
}
