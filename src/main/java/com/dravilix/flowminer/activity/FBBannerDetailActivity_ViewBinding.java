/*
 * Binds the banner detail activity's views and click handling, and later releases them. The
 * constructor finds each required view under the root, casts it into the activity's field, and
 * gives the four back and save views a debouncing listener that forwards to onViewClicked. Those
 * four views are also kept here so that unbind, which may run only once, can detach their
 * listeners after clearing the activity's fields.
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
import com.dravilix.flowminer.view.HackyViewPager;

public class FBBannerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the guard that rejects a second unbind.
     */
    private FBBannerDetailActivity target;

    /**
     * References to the clickable views only, held so unbind can remove their listeners.
     */
    private View imgFlBannerDetailBackView;
    private View rlFlBannerDetailBackView;
    private View tvFlBannerDetailSaveView;
    private View rlFlBannerDetailSaveView;

    public FBBannerDetailActivity_ViewBinding(final FBBannerDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes this lookup throw, and the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.img_fl_banner_detail_back, "field 'mImgFlBannerDetail' and method 'onViewClicked'");
        target.mImgFlBannerDetail = Utils.castView(view, R.id.img_fl_banner_detail_back, "field 'mImgFlBannerDetail'", ImageButton.class);
        imgFlBannerDetailBackView = view;
        // Debounced so rapid repeat taps do not invoke onViewClicked several times in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fl_banner_detail_back, "field 'mRlFlBannerDetail' and method 'onViewClicked'");
        target.mRlFlBannerDetail = Utils.castView(view, R.id.rl_fl_banner_detail_back, "field 'mRlFlBannerDetail'", RelativeLayout.class);
        rlFlBannerDetailBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fl_banner_detail_save, "field 'mTvFlBannerDetailSave' and method 'onViewClicked'");
        target.mTvFlBannerDetailSave = Utils.castView(view, R.id.tv_fl_banner_detail_save, "field 'mTvFlBannerDetailSave'", TextView.class);
        tvFlBannerDetailSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fl_banner_detail_save, "field 'mRlFlBannerDetailSave' and method 'onViewClicked'");
        target.mRlFlBannerDetailSave = Utils.castView(view, R.id.rl_fl_banner_detail_save, "field 'mRlFlBannerDetailSave'", RelativeLayout.class);
        rlFlBannerDetailSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager and the index label get no listener here; the activity registers its own
        // page-change listener on the pager in initView.
        target.mHackvpPhoto = Utils.findRequiredViewAsType(source, R.id.hackvp_photo, "field 'mHackvpPhoto'", HackyViewPager.class);
        target.mTvFbBannerImgIndex = Utils.findRequiredViewAsType(source, R.id.tv_fb_banner_img_index, "field 'mTvFbBannerImgIndex'", TextView.class);
    }

    @Override

    public void unbind() {
        FBBannerDetailActivity target = this.target;
        // A repeated unbind throws rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgFlBannerDetail = null;
        target.mRlFlBannerDetail = null;
        target.mTvFlBannerDetailSave = null;
        target.mRlFlBannerDetailSave = null;
        target.mHackvpPhoto = null;
        target.mTvFbBannerImgIndex = null;

        // The anonymous listeners capture the activity, so detaching them keeps the views from
        // holding on to it.
        imgFlBannerDetailBackView.setOnClickListener(null);
        imgFlBannerDetailBackView = null;
        rlFlBannerDetailBackView.setOnClickListener(null);
        rlFlBannerDetailBackView = null;
        tvFlBannerDetailSaveView.setOnClickListener(null);
        tvFlBannerDetailSaveView = null;
        rlFlBannerDetailSaveView.setOnClickListener(null);
        rlFlBannerDetailSaveView = null;
    }
}
