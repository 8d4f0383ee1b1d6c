/*
 * Wires WorkOrderSecondListActivity's view fields to its layout, using the same ids as the
 * first-list binding because both activities inflate activity_work_order_list. Clicks on the back
 * icon and its surrounding layout are forwarded to the activity's onClick. Missing or mistyped
 * views make the constructor throw. unbind nulls the four fields, removes the two listeners and
 * refuses a second call.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class WorkOrderSecondListActivity_ViewBinding implements Unbinder {

    private WorkOrderSecondListActivity target;

    /**
     * Kept only so unbind can remove this view's listener.
     */
    private View imgBackView;
    private View rlBackView;

    public WorkOrderSecondListActivity_ViewBinding(final WorkOrderSecondListActivity target, View source) {
        this.target = target;

        View view;
        // The text appears in the exception message if this id is absent from source.
        view = Utils.findRequiredView(source, R.id.img_work_order_first_list_back, "field 'mImgWorkOrderFirstListBack' and method 'onClick'");
        target.mImgWorkOrderFirstListBack = Utils.castView(view, R.id.img_work_order_first_list_back, "field 'mImgWorkOrderFirstListBack'", ImageButton.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the tapped view so onClick can switch on its id.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_work_order_first_list_back, "field 'mRlWorkOrderFirstListBack' and method 'onClick'");
        target.mRlWorkOrderFirstListBack = Utils.castView(view, R.id.rl_work_order_first_list_back, "field 'mRlWorkOrderFirstListBack'", RelativeLayout.class);
        rlBackView = view;
        // The debounce ignores a second click queued before the first is handled, so handleBackPressed runs
        // once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Neither of these views gets a listener here. The list's item clicks are set by the
        // activity's initListener.
        target.mLvHasWorkOrderFirstList = Utils.findRequiredViewAsType(source, R.id.lv_has_work_order_first_list, "field 'mLvHasWorkOrderFirstList'", ListView.class);
        target.mLlNoWorkOrderFirstList = Utils.findRequiredViewAsType(source, R.id.ll_no_work_order_first_list, "field 'mLlNoWorkOrderFirstList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WorkOrderSecondListActivity target = this.target;
        // this.target is cleared right after this check, so any later call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgWorkOrderFirstListBack = null;
        target.mRlWorkOrderFirstListBack = null;
        target.mLvHasWorkOrderFirstList = null;
        target.mLlNoWorkOrderFirstList = null;

        // Removing the listeners drops the inner classes' references to target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
