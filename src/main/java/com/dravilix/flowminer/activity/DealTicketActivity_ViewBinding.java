/*
 * Wires DealTicketActivity's layout views to its fields with ButterKnife. The constructor looks up
 * the back ImageButton, the back RelativeLayout and the HTML5CustomWebView in the source view and
 * assigns them to the activity. It sends clicks on both back views to the activity's onClick
 * through debouncing listeners. unbind may be called only once, and it nulls the fields and
 * detaches the listeners.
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

public class DealTicketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws IllegalStateException.
   */
  private DealTicketActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners, each of which holds a
   * reference to target.
   */
  private View viewImgBack;

  private View viewRlBack;

  public DealTicketActivity_ViewBinding(final DealTicketActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_deal_ticket_back, "field 'mImgDealTicketBack' and method 'onClick'");
    target.mImgDealTicketBack = Utils.castView(view, R.id.img_deal_ticket_back, "field 'mImgDealTicketBack'", ImageButton.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal_ticket_back, "field 'mRlDealTicketBack' and method 'onClick'");
    target.mRlDealTicketBack = Utils.castView(view, R.id.rl_deal_ticket_back, "field 'mRlDealTicketBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mH5DealTicket = Utils.findRequiredViewAsType(source, R.id.h5_deal_ticket, "field 'mH5DealTicket'", HTML5CustomWebView.class);
  }

  @Override
  public void unbind() {
    DealTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgDealTicketBack = null;
    target.mRlDealTicketBack = null;
    target.mH5DealTicket = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
