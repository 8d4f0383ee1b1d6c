/*
 * Binds the advanced-settings activity's views and click handling, and later releases them. The
 * constructor looks up each view by id under the given root, casts it, and stores it in a field on
 * the activity. For the six clickable views it also attaches a debouncing listener that forwards
 * every click to the activity's onViewClicked, and keeps its own reference to that view. unbind
 * must come after construction and may run only once: it clears the activity's view fields, then
 * detaches and forgets the listeners through those saved references.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class FBAdvancedSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views and clicks; unbind nulls it, so a null here means
     * bindings were already cleared.
     */
    private FBAdvancedSettingActivity target;

    /**
     * Only the views that got a click listener are kept, because unbind needs them to detach those
     * listeners; display-only views are not stored here.
     */
    private View imgFbAdvanceSettingBackView;
    private View rlFbAdvanceSettingBackView;
    private View rlFbAdvanceSettingNetView;
    private View tvFbAdvanceSettingRestartView;
    private View tvFbAdvanceSettingRestoreFactoryView;
    private View tvFbAdvanceSettingUnbindDeviceView;

    /**
     * Every lookup is required, so a missing id under source makes ButterKnife throw, and the
     * quoted description names the field or method in that error.
     */
    public FBAdvancedSettingActivity_ViewBinding(final FBAdvancedSettingActivity target, View source) {
        this.target = target;

        View view;
        // Finding and casting are separate steps because the same untyped view is also needed
        // below to attach the listener and to remember it for unbind.
        view = Utils.findRequiredView(source, R.id.img_fb_advance_setting_back, "field 'mImgFbAdvanceSettingBack' and method 'onViewClicked'");
        target.mImgFbAdvanceSettingBack = Utils.castView(view, R.id.img_fb_advance_setting_back, "field 'mImgFbAdvanceSettingBack'", ImageButton.class);
        imgFbAdvanceSettingBackView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so a double
        // tap does not run the activity's handler twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_advance_setting_back, "field 'mRlFbAdvanceSettingBack' and method 'onViewClicked'");
        target.mRlFbAdvanceSettingBack = Utils.castView(view, R.id.rl_fb_advance_setting_back, "field 'mRlFbAdvanceSettingBack'", RelativeLayout.class);
        rlFbAdvanceSettingBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Read-only text views are found and cast in one call and get no listener, so nothing
        // extra is kept for unbind.
        target.mTvFbAdvanceSettingWWIp = Utils.findRequiredViewAsType(source, R.id.tv_fb_advance_setting_ww_ip, "field 'mTvFbAdvanceSettingWWIp'", TextView.class);
        target.mTvFbAdvanceSettingNWIp = Utils.findRequiredViewAsType(source, R.id.tv_fb_advance_setting_nw_ip, "field 'mTvFbAdvanceSettingNWIp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_fb_advance_setting_net, "field 'mRlFbAdvanceSettingNet' and method 'onViewClicked'");
        target.mRlFbAdvanceSettingNet = Utils.castView(view, R.id.rl_fb_advance_setting_net, "field 'mRlFbAdvanceSettingNet'", RelativeLayout.class);
        rlFbAdvanceSettingNetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvFbAdvanceSettingRegion = Utils.findRequiredViewAsType(source, R.id.tv_fb_advance_setting_region, "field 'mTvFbAdvanceSettingRegion'", TextView.class);
        target.mTvFbAdvanceSettingISP = Utils.findRequiredViewAsType(source, R.id.tv_fb_advance_setting_isp, "field 'mTvFbAdvanceSettingISP'", TextView.class);
        target.mTvFbAdvanceSettingMac = Utils.findRequiredViewAsType(source, R.id.tv_fb_advance_setting_mac, "field 'mTvFbAdvanceSettingMac'", TextView.class);
        target.mTvFbAdvanceSettingSn = Utils.findRequiredViewAsType(source, R.id.tv_fb_advance_setting_sn, "field 'mTvFbAdvanceSettingSn'", TextView.class);
        // The restart, restore-factory and unbind-device views all share the same onViewClicked
        // entry point; the activity tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_fb_advance_setting_restart, "field 'mTvFbAdvanceSettingRestart' and method 'onViewClicked'");
        target.mTvFbAdvanceSettingRestart = Utils.castView(view, R.id.tv_fb_advance_setting_restart, "field 'mTvFbAdvanceSettingRestart'", TextView.class);
        tvFbAdvanceSettingRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fb_advance_setting_restore_factory, "field 'mTvFbAdvanceSettingRestoreFactory' and method 'onViewClicked'");
        target.mTvFbAdvanceSettingRestoreFactory = Utils.castView(view, R.id.tv_fb_advance_setting_restore_factory, "field 'mTvFbAdvanceSettingRestoreFactory'", TextView.class);
        tvFbAdvanceSettingRestoreFactoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fb_advance_setting_unbind_device, "field 'mTvFbAdvanceSettingUnbindDevice' and method 'onViewClicked'");
        target.mTvFbAdvanceSettingUnbindDevice = Utils.castView(view, R.id.tv_fb_advance_setting_unbind_device, "field 'mTvFbAdvanceSettingUnbindDevice'", TextView.class);
        tvFbAdvanceSettingUnbindDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override

    public void unbind() {
        FBAdvancedSettingActivity target = this.target;
        // Calling unbind a second time fails fast instead of dereferencing the cleared views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets it drop its view references once it is torn down.
        target.mImgFbAdvanceSettingBack = null;
        target.mRlFbAdvanceSettingBack = null;
        target.mTvFbAdvanceSettingWWIp = null;
        target.mTvFbAdvanceSettingNWIp = null;
        target.mRlFbAdvanceSettingNet = null;
        target.mTvFbAdvanceSettingRegion = null;
        target.mTvFbAdvanceSettingISP = null;
        target.mTvFbAdvanceSettingMac = null;
        target.mTvFbAdvanceSettingSn = null;
        target.mTvFbAdvanceSettingRestart = null;
        target.mTvFbAdvanceSettingRestoreFactory = null;
        target.mTvFbAdvanceSettingUnbindDevice = null;

        // Each anonymous listener captures target, so removing it stops the views from holding the
        // activity; the saved reference is then dropped too.
        imgFbAdvanceSettingBackView.setOnClickListener(null);
        imgFbAdvanceSettingBackView = null;
        rlFbAdvanceSettingBackView.setOnClickListener(null);
        rlFbAdvanceSettingBackView = null;
        rlFbAdvanceSettingNetView.setOnClickListener(null);
        rlFbAdvanceSettingNetView = null;
        tvFbAdvanceSettingRestartView.setOnClickListener(null);
        tvFbAdvanceSettingRestartView = null;
        tvFbAdvanceSettingRestoreFactoryView.setOnClickListener(null);
        tvFbAdvanceSettingRestoreFactoryView = null;
        tvFbAdvanceSettingUnbindDeviceView.setOnClickListener(null);
        tvFbAdvanceSettingUnbindDeviceView = null;
    }
}
