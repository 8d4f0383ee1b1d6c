/*
 * Binds AddressMangerActivity's fields to views in its layout. Clicks on the two back views and
 * the add button go to onViewClicked through debouncing listeners. The status view and the list
 * view are bound without listeners and so are not kept here. unbind reverses this once: it nulls
 * the activity's fields, detaches the three listeners, and throws on a repeat call.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dravilix.flowminer.R;

public class AddressMangerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AddressMangerActivity target;

  /**
   * Kept only so unbind can detach its listener, like the two fields that follow.
   */
  private View imgAddressManagerBackView;

  private View rlAddressManagerBackView;

  private View btnAddAddressView;

  public AddressMangerActivity_ViewBinding(final AddressMangerActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is missing, so every id bound here must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_address_manager_back, "field 'mImgAddressManagerBack' and method 'onViewClicked'");
    target.mImgAddressManagerBack = Utils.castView(view, R.id.img_address_manager_back, "field 'mImgAddressManagerBack'", ImageButton.class);
    imgAddressManagerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_manager_back, "field 'mRlAddressManagerBack' and method 'onViewClicked'");
    target.mRlAddressManagerBack = Utils.castView(view, R.id.rl_address_manager_back, "field 'mRlAddressManagerBack'", RelativeLayout.class);
    rlAddressManagerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound by type only: findRequiredViewAsType throws if the view is missing or is not a
    // MultipleStatusView.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.ms_address_manager, "field 'mStatusView'", MultipleStatusView.class);
    target.mLvHasAddress = Utils.findRequiredViewAsType(source, R.id.lv_has_address, "field 'mLvHasAddress'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'mBtnAddAddress' and method 'onViewClicked'");
    target.mBtnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'mBtnAddAddress'", Button.class);
    btnAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressMangerActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAddressManagerBack = null;
    target.mRlAddressManagerBack = null;
    target.mStatusView = null;
    target.mLvHasAddress = null;
    target.mBtnAddAddress = null;

    // Detaching the listeners releases the anonymous instances that capture target.
    imgAddressManagerBackView.setOnClickListener(null);
    imgAddressManagerBackView = null;
    rlAddressManagerBackView.setOnClickListener(null);
    rlAddressManagerBackView = null;
    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
  }
}
