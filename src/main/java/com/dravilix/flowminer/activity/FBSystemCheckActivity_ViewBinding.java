/*
 * Binds FBSystemCheckActivity's views. The constructor finds each required view under source,
 * casts it and assigns it to the matching target field. Only the back button and back row get a
 * listener, and it calls onViewClicked. unbind clears the target reference, all ten bound fields
 * and both listeners, and it throws if the bindings were already cleared. The eight report text
 * views are bound without listeners because the activity only writes to them.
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

public class FBSystemCheckActivity_ViewBinding implements Unbinder{
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private FBSystemCheckActivity target;

    /**
     * The two clickable views are held here so their listeners can still be removed in unbind
     * after the target's fields are nulled.
     */
    private View viewImgFbSystemCheckBack;
    private View viewRlFbSystemCheckBack;

    public FBSystemCheckActivity_ViewBinding(final FBSystemCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and castView when the view is
        // not of the expected class; the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_fb_system_check_back, "field 'mImgFbSystemCheckBack' and method 'onViewClicked'");
        target.mImgFbSystemCheckBack = Utils.castView(view, R.id.img_fb_system_check_back, "field 'mImgFbSystemCheckBack'", ImageButton.class);
        viewImgFbSystemCheckBack = view;
        // Debouncing drops a repeated click in the same frame, so one double tap does not run
        // handleBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_system_check_back, "field 'mRlFbSystemCheckBack' and method 'onViewClicked'");
        target.mRlFbSystemCheckBack = Utils.castView(view, R.id.rl_fb_system_check_back, "field 'mRlFbSystemCheckBack'", RelativeLayout.class);
        viewRlFbSystemCheckBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each report view is fetched and cast in one call and gets no listener; a missing or
        // mistyped one makes construction throw before the activity can use any binding.
        target.mTvFbSystemCheckGujianVersion = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_gujian_version, "field 'mTvFbSystemCheckGujianVersion'", TextView.class);
        target.mTvFbSystemCheckResidualSpace = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_residual_space, "field 'mTvFbSystemCheckResidualSpace'", TextView.class);
        target.mTvFbSystemCheckFileNomber = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_file_nomber, "field 'mTvFbSystemCheckFileNomber'", TextView.class);
        target.mTvFbSystemCheckNetState = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_net_state, "field 'mTvFbSystemCheckNetState'", TextView.class);
        target.mTvFbSystemCheckNatType = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_nat_type, "field 'mTvFbSystemCheckNatType'", TextView.class);
        target.mTvFbSystemCheckConnectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_connection_number, "field 'mTvFbSystemCheckConnectionNumber'", TextView.class);
        target.mTvFbSystemCheckTestSpeed = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_test_speed, "field 'mTvFbSystemCheckTestSpeed'", TextView.class);
        target.mTvFbSystemCheckIoTestSpeed = Utils.findRequiredViewAsType(source, R.id.tv_fb_system_check_io_test_speed, "field 'mTvFbSystemCheckIoTestSpeed'", TextView.class);
    }

    @Override
    public void unbind() {
        FBSystemCheckActivity target = this.target;
        if ( target == null ) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call to unbind hits the check above.
        this.target = null;

        target.mImgFbSystemCheckBack = null;
        target.mRlFbSystemCheckBack = null;
        target.mTvFbSystemCheckGujianVersion = null;
        target.mTvFbSystemCheckResidualSpace = null;
        target.mTvFbSystemCheckFileNomber = null;
        target.mTvFbSystemCheckNetState = null;
        target.mTvFbSystemCheckNatType = null;
        target.mTvFbSystemCheckConnectionNumber = null;
        target.mTvFbSystemCheckTestSpeed = null;
        target.mTvFbSystemCheckIoTestSpeed = null;

        // The listeners captured target, so removing them means the views no longer keep the
        // activity reachable.
        viewImgFbSystemCheckBack.setOnClickListener(null);
        viewImgFbSystemCheckBack = null;
        viewRlFbSystemCheckBack.setOnClickListener(null);
        viewRlFbSystemCheckBack = null;
    }
}
