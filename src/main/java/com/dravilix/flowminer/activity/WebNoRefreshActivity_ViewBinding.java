/*
 * Connects WebNoRefreshActivity's fields to views in the given source view tree. It also routes
 * clicks from the back button and its surrounding layout to the activity's onViewClicked. The
 * constructor looks up every view and throws if one is missing or has the wrong type, so the
 * layout must contain all four ids. unbind reverses the work and may run only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class WebNoRefreshActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the binding as cleared.
     */
    private WebNoRefreshActivity target;

    /**
     * Kept only so unbind can detach the click listener set on this view.
     */
    private View imgWebBackView;
    private View rlWebBackView;

    public WebNoRefreshActivity_ViewBinding(final WebNoRefreshActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is missing from source.
        view = Utils.findRequiredView(source, R.id.img_web_back, "field 'mImgWebBack' and method 'onViewClicked'");
        target.mImgWebBack = Utils.castView(view, R.id.img_web_back, "field 'mImgWebBack'", ImageButton.class);
        imgWebBackView = view;
        // Both clickable views call the same handler and pass the tapped view, so the handler can
        // tell which of the two was hit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_web_back, "field 'mRlWebBack' and method 'onViewClicked'");
        target.mRlWebBack = Utils.castView(view, R.id.rl_web_back, "field 'mRlWebBack'", RelativeLayout.class);
        rlWebBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvWebTitle'", TextView.class);
        target.mFlWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'mFlWeb'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebNoRefreshActivity target = this.target;
        // A second unbind call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgWebBack = null;
        target.mRlWebBack = null;
        target.mTvWebTitle = null;
        target.mFlWeb = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        imgWebBackView.setOnClickListener(null);
        imgWebBackView = null;
        rlWebBackView.setOnClickListener(null);
        rlWebBackView = null;
    }
}
