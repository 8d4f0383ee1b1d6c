/*
 * Binds JingJiaOrderActivity's back button, back row, tab strip and pager to its fields. The two
 * back controls get debounced listeners that call onViewClicked. The constructor fails fast if any
 * id is missing or has the wrong widget type. unbind clears the four fields and the two listeners,
 * and is allowed only once.
 */
package com.dravilix.flowminer.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class JingJiaOrderActivity_ViewBinding implements Unbinder {
    private JingJiaOrderActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * activity's fields have been nulled.
     */
    private View imgBackView;
    private View rlBackView;

    public JingJiaOrderActivity_ViewBinding(final JingJiaOrderActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field and method if the id is missing. castView
        // throws if the found view is not an ImageButton.
        view = Utils.findRequiredView(source, R.id.img_jingjia_order_back, "field 'mImgJingjiaOrderBack' and method 'onViewClicked'");
        target.mImgJingjiaOrderBack = Utils.castView(view, R.id.img_jingjia_order_back, "field 'mImgJingjiaOrderBack'", ImageButton.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jingjia_order_back, "field 'mRlJingjiaOrderBack' and method 'onViewClicked'");
        target.mRlJingjiaOrderBack = Utils.castView(view, R.id.rl_jingjia_order_back, "field 'mRlJingjiaOrderBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab strip and pager only need fields, with no listener. The activity itself connects
        // them in initView.
        target.mTabJingjiaOrder = Utils.findRequiredViewAsType(source, R.id.tab_jingjia_order, "field 'mTabJingjiaOrder'", TabLayout.class);
        target.mVpJingjiaOrder = Utils.findRequiredViewAsType(source, R.id.vp_jingjia_order, "field 'mVpJingjiaOrder'", ViewPager.class);
    }

    @Override
    public void unbind() {
        JingJiaOrderActivity target = this.target;
        // A repeated unbind finds target null and throws, instead of clearing views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgJingjiaOrderBack = null;
        target.mRlJingjiaOrderBack = null;
        target.mTabJingjiaOrder = null;
        target.mVpJingjiaOrder = null;

        // Listener removal goes through the kept references, because the target's fields were set
        // to null just above.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
