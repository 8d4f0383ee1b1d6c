/*
 * Connects ExchangeHallActivity to its inflated layout. The constructor looks up fourteen views by
 * id and stores each one in a field of the activity. Six of those views also get a click listener
 * that forwards to the activity's single onClick(View), which must tell them apart by id. Each
 * clickable view is kept in a field here as well, so that unbind can later detach its listener.
 * The constructor runs once the layout exists, and unbind runs once afterwards; a second unbind
 * throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.CycleViewPagerFrameLayout;
import com.dravilix.flowminer.view.SellKuaibiGridView;

public class ExchangeHallActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private ExchangeHallActivity target;

    /**
     * References to the six clickable views. They are held apart from the activity's fields
     * because unbind clears those fields before it removes the listeners.
     */
    private View viewImgExchangeHallBack;
    private View viewRlExchangeHallBack;
    private View viewTvExchangeHallRecord;
    private View viewRlExchangeHallRecord;
    private View viewLlExchangeKuaibi;
    private View viewImgBanner;

    /**
     * Each lookup throws if the id is absent from source, so a layout that lacks any of these
     * fourteen ids fails here instead of leaving a null field. The quoted text names the field in
     * that error.
     */
    public ExchangeHallActivity_ViewBinding(final ExchangeHallActivity target, View source) {
        this.target = target;

        View view;
        // Views that get no handler are fetched and cast in one step. Views that also get a
        // listener are fetched first and cast separately, so that the same reference can be stored
        // for unbind.
        target.mScrExchangeHallBack = Utils.findRequiredViewAsType(source, R.id.scr_ecchange_hall, "field 'mScrExchangeHallBack'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.img_exchange_hall_back, "field 'mImgExchangeHallBack' and method 'onClick'");
        // castView throws if the view is not an ImageButton, so changing the widget type for this
        // id in the layout breaks binding as soon as the screen is built.
        target.mImgExchangeHallBack = Utils.castView(view, R.id.img_exchange_hall_back, "field 'mImgExchangeHallBack'", ImageButton.class);
        viewImgExchangeHallBack = view;
        // Every listener here calls the same target.onClick, so the activity must branch on
        // v.getId(). The debouncing base class drops a click that arrives before its posted
        // re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back image and its enclosing row are separate views with separate listeners, and
        // both end in the same onClick call.
        view = Utils.findRequiredView(source, R.id.rl_exchange_hall_back, "field 'mRlExchangeHallBack' and method 'onClick'");
        target.mRlExchangeHallBack = Utils.castView(view, R.id.rl_exchange_hall_back, "field 'mRlExchangeHallBack'", RelativeLayout.class);
        viewRlExchangeHallBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_hall_record, "field 'mTvExchangeHallRecord' and method 'onClick'");
        target.mTvExchangeHallRecord = Utils.castView(view, R.id.tv_exchange_hall_record, "field 'mTvExchangeHallRecord'", TextView.class);
        viewTvExchangeHallRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchange_hall_record, "field 'mRlExchangeHallRecord' and method 'onClick'");
        target.mRlExchangeHallRecord = Utils.castView(view, R.id.rl_exchange_hall_record, "field 'mRlExchangeHallRecord'", RelativeLayout.class);
        viewRlExchangeHallRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The account row is only fetched, and taps on it are not routed to the activity by this
        // class.
        target.mLlExchangeAccount = Utils.findRequiredViewAsType(source, R.id.ll_exchange_account_info, "field 'mLlExchangeAccount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_exchange_hall_kuaibi, "field 'mLlExchangeKuaibi' and method 'onClick'");
        target.mLlExchangeKuaibi = Utils.castView(view, R.id.ll_exchange_hall_kuaibi, "field 'mLlExchangeKuaibi'", LinearLayout.class);
        viewLlExchangeKuaibi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvExchangeKuaibi = Utils.findRequiredViewAsType(source, R.id.tv_exchange_kuaibi, "field 'mTvExchangeKuaibi'", TextView.class);
        target.mLlExchangeLq = Utils.findRequiredViewAsType(source, R.id.ll_exchange_hall_lq, "field 'mLlExchangeLq'", LinearLayout.class);
        target.mTvExchangeLingqian = Utils.findRequiredViewAsType(source, R.id.tv_exchange_lingqian, "field 'mTvExchangeLingqian'", TextView.class);
        target.mFlBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFlBanner'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_banner, "field 'mImgBanner' and method 'onClick'");
        target.mImgBanner = Utils.castView(view, R.id.img_banner, "field 'mImgBanner'", ImageView.class);
        viewImgBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCycleViewPagerFrameLayout = Utils.findRequiredViewAsType(source, R.id.cycle_viewpager, "field 'mCycleViewPagerFrameLayout'", CycleViewPagerFrameLayout.class);
        target.mGvExchangeHall = Utils.findRequiredViewAsType(source, R.id.gv_exchange_hall, "field 'mGvExchangeHall'", SellKuaibiGridView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any other work, so a second unbind
        // fails fast with IllegalStateException.
        ExchangeHallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means any later use of them inside the activity sees null.
        target.mScrExchangeHallBack = null;
        target.mImgExchangeHallBack = null;
        target.mRlExchangeHallBack = null;
        target.mTvExchangeHallRecord = null;
        target.mRlExchangeHallRecord = null;
        target.mLlExchangeAccount = null;
        target.mLlExchangeKuaibi = null;
        target.mTvExchangeKuaibi = null;
        target.mLlExchangeLq = null;
        target.mTvExchangeLingqian = null;
        target.mFlBanner = null;
        target.mImgBanner = null;
        target.mCycleViewPagerFrameLayout = null;
        target.mGvExchangeHall = null;

        // Listeners are removed through the saved references because the activity fields were just
        // cleared. This also stops the anonymous listeners, which hold the activity, from keeping
        // it reachable through the views.
        viewImgExchangeHallBack.setOnClickListener(null);
        viewImgExchangeHallBack = null;
        viewRlExchangeHallBack.setOnClickListener(null);
        viewRlExchangeHallBack = null;
        viewTvExchangeHallRecord.setOnClickListener(null);
        viewTvExchangeHallRecord = null;
        viewRlExchangeHallRecord.setOnClickListener(null);
        viewRlExchangeHallRecord = null;
        viewLlExchangeKuaibi.setOnClickListener(null);
        viewLlExchangeKuaibi = null;
        viewImgBanner.setOnClickListener(null);
        viewImgBanner = null;
    }
}
