/*
 * Connects the views of MillDetailActivity's layout to its fields and sends clicks on the back
 * arrow, the back layout and the name row to the activity's onClick. The constructor finds every
 * view by id under the source view and throws if one is missing or has another type. It sets a
 * debouncing listener on the three clickable views and keeps them so that unbind can remove those
 * listeners. unbind nulls the activity reference first, so a second call throws, and then clears
 * the activity's fields and the listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class MillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private MillDetailActivity activity;

  /**
   * These three views carry listeners and are held only so that unbind can detach them after the
   * activity's fields are cleared.
   */
  private View imgBackView;
  private View layoutBackView;
  private View minerNameLayoutView;

  public MillDetailActivity_ViewBinding(MillDetailActivity activity, View source) {
    this.activity = activity;

    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed the missing view.
    view = Utils.findRequiredView(source, R.id.img_mill_detail_back, "field 'mImgMillDetailBack' and method 'onClick'");
    activity.mImgMillDetailBack = Utils.castView(view, R.id.img_mill_detail_back, "field 'mImgMillDetailBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing listener ignores repeated clicks until it re-enables, so a quick double tap
    // on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mill_detail_back, "field 'mMillDetailBack' and method 'onClick'");
    activity.mMillDetailBack = Utils.castView(view, R.id.mill_detail_back, "field 'mMillDetailBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Views without listeners are found and cast in a single call and are not kept here.
    activity.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
    activity.mTvMinerNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_miner_name_title, "field 'mTvMinerNameTitle'", TextView.class);
    activity.mTvMillType = Utils.findRequiredViewAsType(source, R.id.tv_mill_type, "field 'mTvMillType'", TextView.class);
    activity.mImgMillState = Utils.findRequiredViewAsType(source, R.id.img_mill_state, "field 'mImgMillState'", ImageView.class);
    // The name row is the third click source; onClick sends it on to openModifyName.
    view = Utils.findRequiredView(source, R.id.ll_tv_miner_name, "field 'mLlMinerName' and method 'onClick'");
    activity.mLlMinerName = Utils.castView(view, R.id.ll_tv_miner_name, "field 'mLlMinerName'", LinearLayout.class);
    minerNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The remaining text views only display data; showDetail fills them.
    activity.mTvMinerName = Utils.findRequiredViewAsType(source, R.id.tv_miner_name, "field 'mTvMinerName'", TextView.class);
    activity.mTvMinerIp = Utils.findRequiredViewAsType(source, R.id.tv_miner_ip, "field 'mTvMinerIp'", TextView.class);
    activity.mTvMinerArea = Utils.findRequiredViewAsType(source, R.id.tv_miner_area, "field 'mTvMinerArea'", TextView.class);
    activity.mTvIsp = Utils.findRequiredViewAsType(source, R.id.tv_isp, "field 'mTvIsp'", TextView.class);
    activity.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    activity.mTvTodayNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_today_num_title, "field 'mTvTodayNumTitle'", TextView.class);
    activity.mTvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'mTvTodayNum'", TextView.class);
    activity.mTvYesterdayNumTilte = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_num_title, "field 'mTvYesterdayNumTilte'", TextView.class);
    activity.mTvYesterdayNum = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_num, "field 'mTvYesterdayNum'", TextView.class);
    activity.mTvSumNumTilte = Utils.findRequiredViewAsType(source, R.id.tv_sum_num_title, "field 'mTvSumNumTilte'", TextView.class);
    activity.mTvSumNum = Utils.findRequiredViewAsType(source, R.id.tv_sum_num, "field 'mTvSumNum'", TextView.class);
    activity.mTvCpuRate = Utils.findRequiredViewAsType(source, R.id.tv_cpu_rate, "field 'mTvCpuRate'", TextView.class);
    activity.mTvAvaMem = Utils.findRequiredViewAsType(source, R.id.tv_ava_mem, "field 'mTvAvaMem'", TextView.class);
    activity.mTvDiskCapacity = Utils.findRequiredViewAsType(source, R.id.tv_disk_capacity, "field 'mTvDiskCapacity'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing the activity first makes a second call fail before any field is
    // touched.
    MillDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mImgMillDetailBack = null;
    target.mMillDetailBack = null;
    target.mImgState = null;
    target.mTvMinerNameTitle = null;
    target.mTvMillType = null;
    target.mImgMillState = null;
    target.mLlMinerName = null;
    target.mTvMinerName = null;
    target.mTvMinerIp = null;
    target.mTvMinerArea = null;
    target.mTvIsp = null;
    target.mTvSpeed = null;
    target.mTvTodayNumTitle = null;
    target.mTvTodayNum = null;
    target.mTvYesterdayNumTilte = null;
    target.mTvYesterdayNum = null;
    target.mTvSumNumTilte = null;
    target.mTvSumNum = null;
    target.mTvCpuRate = null;
    target.mTvAvaMem = null;
    target.mTvDiskCapacity = null;

    // Listeners are removed through the kept views, because the activity's fields have just been
    // nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    minerNameLayoutView.setOnClickListener(null);
    minerNameLayoutView = null;
  }
}
