/*
 * Connects AddAddressActivity to its inflated layout. The constructor looks up each view by id and
 * assigns it to the activity's matching field after a type check. Five of those views (the two
 * back views, the two save views and the region text) also get a debouncing click listener that
 * forwards to the activity's single onViewClicked handler, which tells them apart by id. Only
 * those five clickable views are kept in this binding, so that unbind can later detach their
 * listeners. unbind may run once; afterwards every bound field on the activity is null.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AddAddressActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the next four fields follow the
   * same pattern.
   */
  private View imgAddAddressBackView;

  private View rlAddAddressBackView;

  private View tvSaveAddressView;

  private View rlSaveAddressView;

  private View tvAddressRegionView;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source, so a layout
    // missing the id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_add_address_back, "field 'mImgAddAddressBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageButton before assigning it, reusing
    // the description in its error message.
    target.mImgAddAddressBack = Utils.castView(view, R.id.img_add_address_back, "field 'mImgAddAddressBack'", ImageButton.class);
    imgAddAddressBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once; all five clickable views share that handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_address_back, "field 'mRlAddAddressBack' and method 'onViewClicked'");
    target.mRlAddAddressBack = Utils.castView(view, R.id.rl_add_address_back, "field 'mRlAddAddressBack'", RelativeLayout.class);
    rlAddAddressBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_address, "field 'mTvSaveAddress' and method 'onViewClicked'");
    target.mTvSaveAddress = Utils.castView(view, R.id.tv_save_address, "field 'mTvSaveAddress'", TextView.class);
    tvSaveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save_address, "field 'mRlSaveAddress' and method 'onViewClicked'");
    target.mRlSaveAddress = Utils.castView(view, R.id.rl_save_address, "field 'mRlSaveAddress'", RelativeLayout.class);
    rlSaveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The consignee and phone inputs get no click handler, so they are not stored here and unbind
    // only nulls the activity's fields for them.
    target.mEdtAddAddressConsignee = Utils.findRequiredViewAsType(source, R.id.edt_add_address_consignee, "field 'mEdtAddAddressConsignee'", EditText.class);
    target.mEdtAddAddressPhone = Utils.findRequiredViewAsType(source, R.id.edt_add_address_phone, "field 'mEdtAddAddressPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_region, "field 'mTvAddressRegion' and method 'onViewClicked'");
    target.mTvAddressRegion = Utils.castView(view, R.id.tv_address_region, "field 'mTvAddressRegion'", TextView.class);
    tvAddressRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtAddAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_add_address_detail, "field 'mEdtAddAddressDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAddAddressBack = null;
    target.mRlAddAddressBack = null;
    target.mTvSaveAddress = null;
    target.mRlSaveAddress = null;
    target.mEdtAddAddressConsignee = null;
    target.mEdtAddAddressPhone = null;
    target.mTvAddressRegion = null;
    target.mEdtAddAddressDetail = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer keep the activity reachable.
    imgAddAddressBackView.setOnClickListener(null);
    imgAddAddressBackView = null;
    rlAddAddressBackView.setOnClickListener(null);
    rlAddAddressBackView = null;
    tvSaveAddressView.setOnClickListener(null);
    tvSaveAddressView = null;
    rlSaveAddressView.setOnClickListener(null);
    rlSaveAddressView = null;
    tvAddressRegionView.setOnClickListener(null);
    tvAddressRegionView = null;
  }
}
