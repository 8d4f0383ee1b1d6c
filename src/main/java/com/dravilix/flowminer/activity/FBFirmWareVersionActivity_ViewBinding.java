/*
 * Connects FBFirmWareVersionActivity to its views. The constructor looks up each required view
 * under source, casts it to the field's type and stores it on the target. It gives the back
 * button, back row, version text and version row one listener each, and each forwards to
 * onViewClicked. The clickable views are also kept here, so unbind can remove their listeners
 * after clearing every bound field on the target; unbind may run only once.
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

public class FBFirmWareVersionActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as already cleared.
     */
    private FBFirmWareVersionActivity target;

    /**
     * Kept apart from the target's fields because unbind nulls those first and still needs these
     * to detach the listeners.
     */
    private View viewImgFbUpSoftVersionBack;
    private View viewRlFbUpSoftVersionBack;
    private View viewTvFbUpSoftVersion;
    private View viewRlFbUpSoftVersion;

    public FBFirmWareVersionActivity_ViewBinding(final FBFirmWareVersionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source, and the text names
        // the field and method in that error; castView fails the same way when the view is not an
        // ImageButton.
        view = Utils.findRequiredView(source, R.id.img_fb_up_soft_version_back, "field 'mImgFbUpSoftVersionBack' and method 'onViewClicked'");
        target.mImgFbUpSoftVersionBack = Utils.castView(view, R.id.img_fb_up_soft_version_back, "field 'mImgFbUpSoftVersionBack'", ImageButton.class);
        viewImgFbUpSoftVersionBack = view;
        // ButterKnife's debouncing listeners share one enabled flag. After a click on any bound
        // view, other bound clicks are ignored until the next frame, so a back tap and an upgrade
        // tap cannot both run at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_up_soft_version_back, "field 'mRlFbUpSoftVersionBack' and method 'onViewClicked'");
        target.mRlFbUpSoftVersionBack = Utils.castView(view, R.id.rl_fb_up_soft_version_back, "field 'mRlFbUpSoftVersionBack'", RelativeLayout.class);
        viewRlFbUpSoftVersionBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fb_up_soft_version, "field 'mTvFbUpSoftVersion' and method 'onViewClicked'");
        target.mTvFbUpSoftVersion = Utils.castView(view, R.id.tv_fb_up_soft_version, "field 'mTvFbUpSoftVersion'", TextView.class);
        viewTvFbUpSoftVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_up_soft_version, "field 'mRlFbUpSoftVersion' and method 'onViewClicked'");
        target.mRlFbUpSoftVersion = Utils.castView(view, R.id.rl_fb_up_soft_version, "field 'mRlFbUpSoftVersion'", RelativeLayout.class);
        viewRlFbUpSoftVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two text views are only written in initData, so each is looked up and cast in one
        // call and gets no listener.
        target.mTvFbUpSoftVersionName = Utils.findRequiredViewAsType(source, R.id.tv_fb_up_soft_version_name, "field 'mTvFbUpSoftVersionName'", TextView.class);
        target.mTvFbUpSoftVersionContant = Utils.findRequiredViewAsType(source, R.id.tv_fb_up_soft_version_contant, "field 'mTvFbUpSoftVersionContant'", TextView.class);
    }

    @Override
    public void unbind() {
        FBFirmWareVersionActivity target = this.target;
        if ( target == null ) {
            // A second unbind fails fast here instead of calling setOnClickListener on views that
            // were already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImgFbUpSoftVersionBack = null;
        target.mRlFbUpSoftVersionBack = null;
        target.mTvFbUpSoftVersion = null;
        target.mRlFbUpSoftVersion = null;
        target.mTvFbUpSoftVersionName = null;
        target.mTvFbUpSoftVersionContant = null;

        // Each listener captured target, so removing it means the view no longer keeps the
        // activity reachable.
        viewImgFbUpSoftVersionBack.setOnClickListener(null);
        viewImgFbUpSoftVersionBack = null;
        viewRlFbUpSoftVersionBack.setOnClickListener(null);
        viewRlFbUpSoftVersionBack = null;
        viewTvFbUpSoftVersion.setOnClickListener(null);
        viewTvFbUpSoftVersion = null;
        viewRlFbUpSoftVersion.setOnClickListener(null);
        viewRlFbUpSoftVersion = null;
    }
}
