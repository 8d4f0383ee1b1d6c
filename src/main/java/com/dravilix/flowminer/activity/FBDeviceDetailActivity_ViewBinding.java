/*
 * Connects FBDeviceDetailActivity's annotated fields to the views in its layout and routes clicks
 * on the two back views and the eject button to onViewClicked. The constructor looks up each view
 * by id, casts it to the field's type and keeps the three clickable views, so unbind can detach
 * their listeners and null every bound field.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class FBDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind clears it and uses that to reject a second call.
   */
  private FBDeviceDetailActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View viewImgDeviceDetailBack;

  private View viewRlDeviceDetailBack;

  private View viewBtnEjectDisk;

  /**
   * findRequiredView and castView throw when an id is missing or has the wrong type; the
   * description strings name the field and method in that error.
   */
  public FBDeviceDetailActivity_ViewBinding(final FBDeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_fl_device_detail_back, "field 'mImgFlDeviceDetailBack' and method 'onViewClicked'");
    target.mImgFlDeviceDetailBack = Utils.castView(view, R.id.img_fl_device_detail_back, "field 'mImgFlDeviceDetailBack'", ImageButton.class);
    viewImgDeviceDetailBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fl_device_detail_back, "field 'mRlFlDeviceDetailBack' and method 'onViewClicked'");
    target.mRlFlDeviceDetailBack = Utils.castView(view, R.id.rl_fl_device_detail_back, "field 'mRlFlDeviceDetailBack'", RelativeLayout.class);
    viewRlDeviceDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in a single findRequiredViewAsType call.
    target.mTvFlDeviceDetailSpeed = Utils.findRequiredViewAsType(source, R.id.tv_fl_device_detail_speed, "field 'mTvFlDeviceDetailSpeed'", TextView.class);
    target.mTvFlDeviceDetailCpu = Utils.findRequiredViewAsType(source, R.id.tv_fl_device_detail_cpu, "field 'mTvFlDeviceDetailCpu'", TextView.class);
    target.mTvFlDeviceDetailMem = Utils.findRequiredViewAsType(source, R.id.tv_fl_device_detail_mem, "field 'mTvFlDeviceDetailMem'", TextView.class);
    target.mTvFlDeviceDetailOccupiedSpace = Utils.findRequiredViewAsType(source, R.id.tv_fl_device_detail_occupied_space, "field 'mTvFlDeviceDetailOccupiedSpace'", TextView.class);
    target.mTvFlDeviceDetailAvailableSpace = Utils.findRequiredViewAsType(source, R.id.tv_fl_device_detail_available_space, "field 'mTvFlDeviceDetailAvailableSpace'", TextView.class);
    target.mTvFlDeviceDetailTotalSpace = Utils.findRequiredViewAsType(source, R.id.tv_fl_device_detail_total_space, "field 'mTvFlDeviceDetailTotalSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fl_decive_eject_disk, "field 'mBtnFlDeciveEjectDisk' and method 'onViewClicked'");
    target.mBtnFlDeciveEjectDisk = Utils.castView(view, R.id.btn_fl_decive_eject_disk, "field 'mBtnFlDeciveEjectDisk'", Button.class);
    viewBtnEjectDisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this runs, the activity's view fields are null, so any later code touching them fails; a
   * second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FBDeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFlDeviceDetailBack = null;
    target.mRlFlDeviceDetailBack = null;
    target.mTvFlDeviceDetailSpeed = null;
    target.mTvFlDeviceDetailCpu = null;
    target.mTvFlDeviceDetailMem = null;
    target.mTvFlDeviceDetailOccupiedSpace = null;
    target.mTvFlDeviceDetailAvailableSpace = null;
    target.mTvFlDeviceDetailTotalSpace = null;
    target.mBtnFlDeciveEjectDisk = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    viewImgDeviceDetailBack.setOnClickListener(null);
    viewImgDeviceDetailBack = null;
    viewRlDeviceDetailBack.setOnClickListener(null);
    viewRlDeviceDetailBack = null;
    viewBtnEjectDisk.setOnClickListener(null);
    viewBtnEjectDisk = null;
  }
}
