/*
 * Looks up the fragment's empty-state LinearLayout and its LoadMoreListView by id in the inflated
 * view and stores them in JingJiaOrderFragment's fields. unbind later nulls those same fields, so
 * the fragment no longer holds the views.
 */
package com.dravilix.flowminer.fragment.jingjiaOrder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.LoadMoreListView;

public class JingJiaOrderFragment_ViewBinding implements Unbinder {
    private JingJiaOrderFragment target;

    public JingJiaOrderFragment_ViewBinding(JingJiaOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.mLlJingjiaOrderNoData = Utils.findRequiredViewAsType(source, R.id.ll_jingjia_order_no_data, "field 'mLlJingjiaOrderNoData'", LinearLayout.class);
        target.mLvJingjiaOrder = Utils.findRequiredViewAsType(source, R.id.lv_jingjia_order, "field 'mLvJingjiaOrder'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        JingJiaOrderFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlJingjiaOrderNoData = null;
        target.mLvJingjiaOrder = null;
    }
}
