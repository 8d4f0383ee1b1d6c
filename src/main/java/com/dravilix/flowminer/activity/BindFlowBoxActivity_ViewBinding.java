/*
 * Connects BindFlowBoxActivity's view fields to the inflated layout. It also sends clicks on the
 * back image and back layout to the activity's onViewClicked. The constructor finds each view by
 * id and casts it to the field's type; for the two clickable views it also keeps the view and
 * attaches a debouncing listener. unbind reverses all of this once, and the activity's fields are
 * null afterwards.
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

public class BindFlowBoxActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null is what marks the bindings as cleared.
     */
    private BindFlowBoxActivity target;

    /**
     * Each of these keeps a view that was given a click listener, so unbind can detach that
     * listener later.
     */
    private View view2131689682;
    private View view2131689681;

    public BindFlowBoxActivity_ViewBinding(final BindFlowBoxActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and its message names the field and
        // method, so a layout mismatch fails when binding rather than on the first click.
        view = Utils.findRequiredView(source, R.id.img_bind_flow_box_back, "field 'mImgBindFlowBoxBack' and method 'onViewClicked'");
        target.mImgBindFlowBoxBack = Utils.castView(view, R.id.img_bind_flow_box_back, "field 'mImgBindFlowBoxBack'", ImageButton.class);
        view2131689682 = view;
        // ButterKnife's debouncing listener drops a click that arrives before its re-enable step
        // has run on the main thread, so a fast double tap triggers back handling once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_flow_box_back, "field 'mRlBindFlowBoxBack' and method 'onViewClicked'");
        target.mRlBindFlowBoxBack = Utils.castView(view, R.id.rl_bind_flow_box_back, "field 'mRlBindFlowBoxBack'", RelativeLayout.class);
        view2131689681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The web view is only assigned; it gets no click listener and so is not tracked for
        // unbind.
        target.mH5BindFlowBox = Utils.findRequiredViewAsType(source, R.id.h5_bind_flow_box, "field 'mH5BindFlowBox'", HTML5CustomWebView.class);
    }

    @Override
    public void unbind() {
        BindFlowBoxActivity target = this.target;
        // A second unbind call throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBindFlowBoxBack = null;
        target.mRlBindFlowBoxBack = null;
        target.mH5BindFlowBox = null;

        // The anonymous listeners capture target, so they are removed here to stop the views from
        // keeping the activity reachable.
        view2131689682.setOnClickListener(null);
        view2131689682 = null;
        view2131689681.setOnClickListener(null);
        view2131689681 = null;
    }
}
