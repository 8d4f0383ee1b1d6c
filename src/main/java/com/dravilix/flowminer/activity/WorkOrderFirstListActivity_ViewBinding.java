/*
 * Wires WorkOrderFirstListActivity's four view fields to its inflated layout. It routes clicks on
 * the back icon and its surrounding layout to the activity's onClick, where both ids lead back.
 * The constructor fails fast if any of the four ids is missing or has the wrong view type. unbind
 * nulls the fields, detaches the two listeners and can be called only once.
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

public class WorkOrderFirstListActivity_ViewBinding implements Unbinder {

    private WorkOrderFirstListActivity target;

    /**
     * Held so unbind can clear the listener on the icon.
     */
    private View imgBackView;
    private View rlBackView;

    public WorkOrderFirstListActivity_ViewBinding(final WorkOrderFirstListActivity target, View source) {
        this.target = target;

        View view;
        // The message names the field and method that needed the view and appears in the exception
        // thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.img_work_order_first_list_back, "field 'mImgWorkOrderFirstListBack' and method 'onClick'");
        target.mImgWorkOrderFirstListBack = Utils.castView(view, R.id.img_work_order_first_list_back, "field 'mImgWorkOrderFirstListBack'", ImageButton.class);
        imgBackView = view;
        // Clicks go through ButterKnife's debouncing listener, which ignores a click that arrives
        // before an earlier one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_work_order_first_list_back, "field 'mRlWorkOrderFirstListBack' and method 'onClick'");
        target.mRlWorkOrderFirstListBack = Utils.castView(view, R.id.rl_work_order_first_list_back, "field 'mRlWorkOrderFirstListBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These two views get no click listener here. The list's item clicks are set by the
        // activity itself.
        target.mLvHasWorkOrderFirstList = Utils.findRequiredViewAsType(source, R.id.lv_has_work_order_first_list, "field 'mLvHasWorkOrderFirstList'", ListView.class);
        target.mLlNoWorkOrderFirstList = Utils.findRequiredViewAsType(source, R.id.ll_no_work_order_first_list, "field 'mLlNoWorkOrderFirstList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WorkOrderFirstListActivity target = this.target;
        // Fails on a second call. Clearing this.target just after this check is what makes the
        // check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgWorkOrderFirstListBack = null;
        target.mRlWorkOrderFirstListBack = null;
        target.mLvHasWorkOrderFirstList = null;
        target.mLlNoWorkOrderFirstList = null;

        // Detaching the listeners frees the inner classes that hold target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
