/*
 * Wires BannerH5UIActivity's annotated fields to views found under the given source view and sends
 * clicks on both back controls to the activity's onClick. The constructor looks up each id, checks
 * its class and keeps the two clickable views so that unbind can detach their listeners. unbind
 * nulls the activity's fields and these references and may run only once: target is cleared first,
 * so a second call throws.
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
import com.dravilix.flowminer.view.HTML5CustomWebView;

public class BannerH5UIActivity_ViewBinding implements Unbinder {
    private BannerH5UIActivity target;

    private View imgBannerUiBackView;
    private View rlBannerUiBackView;

    public BannerH5UIActivity_ViewBinding(BannerH5UIActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw; the description text names the field and the
        // method that needed it, for the error message.
        view = Utils.findRequiredView(source, R.id.img_banner_ui_back, "field 'mImgBannerUiBack' and method 'onClick'");
        target.mImgBannerUiBack = Utils.castView(view, R.id.img_banner_ui_back, "field 'mImgBannerUiBack'", ImageButton.class);
        imgBannerUiBackView = view;
        // The debouncing listener drops a tap that comes before the previous tap is handled. This
        // keeps a rapid double tap on the back controls from calling handleBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_banner_ui_back, "field 'mRlBannerUiBack' and method 'onClick'");
        target.mRlBannerUiBack = Utils.castView(view, R.id.rl_banner_ui_back, "field 'mRlBannerUiBack'", RelativeLayout.class);
        rlBannerUiBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The title and the web view have no click handler, so a typed lookup is enough and no
        // extra reference is kept for unbind.
        target.mTvDetailMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_message_title, "field 'mTvDetailMessageTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_banner_ui, "field 'mWebView'", HTML5CustomWebView.class);
    }

    @Override
    public void unbind() {
        BannerH5UIActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBannerUiBack = null;
        target.mRlBannerUiBack = null;
        target.mTvDetailMessageTitle = null;
        target.mWebView = null;

        // Dropping the listeners means these views no longer hold anonymous classes that point
        // back at the activity.
        imgBannerUiBackView.setOnClickListener(null);
        imgBannerUiBackView = null;
        rlBannerUiBackView.setOnClickListener(null);
        rlBannerUiBackView = null;
    }
}
