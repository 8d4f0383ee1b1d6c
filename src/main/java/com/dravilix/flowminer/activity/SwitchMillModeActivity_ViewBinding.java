/*
 * Connects SwitchMillModeActivity's annotated fields and its onViewClicked handler to the views
 * under a given root. Each of the four views is looked up by id, cast to its field's type, stored
 * on the target and given a debouncing listener that forwards to target.onViewClicked. The views
 * are also kept here so unbind can remove those listeners. unbind clears the target's fields and
 * listeners once and throws if called again.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class SwitchMillModeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SwitchMillModeActivity target;

  /**
   * Holds the back image button only so unbind can detach its listener.
   */
  private View viewImgSwitchMillBack;

  private View viewRlSwitchMillBack;

  private View viewBtnUpdataLltMiner;

  private View viewBtnCancleUpdataLltMiner;

  public SwitchMillModeActivity_ViewBinding(final SwitchMillModeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the quoted text names the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.img_switch_mill_back, "field 'mImgSwitchMillBack' and method 'onViewClicked'");
    target.mImgSwitchMillBack = Utils.castView(view, R.id.img_switch_mill_back, "field 'mImgSwitchMillBack'", ImageButton.class);
    viewImgSwitchMillBack = view;
    // The debouncing wrapper drops a click that follows another too quickly, then forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_mill_back, "field 'mRlSwitchMillBack' and method 'onViewClicked'");
    target.mRlSwitchMillBack = Utils.castView(view, R.id.rl_switch_mill_back, "field 'mRlSwitchMillBack'", RelativeLayout.class);
    viewRlSwitchMillBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_updata_llt_miner, "field 'mBtnUpdataLltMiner' and method 'onViewClicked'");
    target.mBtnUpdataLltMiner = Utils.castView(view, R.id.btn_updata_llt_miner, "field 'mBtnUpdataLltMiner'", Button.class);
    viewBtnUpdataLltMiner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel button is wired to the same handler, where it shares the back path.
    view = Utils.findRequiredView(source, R.id.btn_cancle_updata_llt_miner, "field 'mBtnCancleUpdataLltMiner' and method 'onViewClicked'");
    target.mBtnCancleUpdataLltMiner = Utils.castView(view, R.id.btn_cancle_updata_llt_miner, "field 'mBtnCancleUpdataLltMiner'", Button.class);
    viewBtnCancleUpdataLltMiner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchMillModeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSwitchMillBack = null;
    target.mRlSwitchMillBack = null;
    target.mBtnUpdataLltMiner = null;
    target.mBtnCancleUpdataLltMiner = null;

    // Detaching the listeners drops the anonymous classes that hold the target.
    viewImgSwitchMillBack.setOnClickListener(null);
    viewImgSwitchMillBack = null;
    viewRlSwitchMillBack.setOnClickListener(null);
    viewRlSwitchMillBack = null;
    viewBtnUpdataLltMiner.setOnClickListener(null);
    viewBtnUpdataLltMiner = null;
    viewBtnCancleUpdataLltMiner.setOnClickListener(null);
    viewBtnCancleUpdataLltMiner = null;
  }
}
