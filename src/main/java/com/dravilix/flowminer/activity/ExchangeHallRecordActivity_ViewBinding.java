/*
 * Binds six view fields of ExchangeHallRecordActivity from a layout root. Four of them are wired
 * to the activity's onClick(View): the two back views and the two views that open the type dialog.
 * Those four listener views are also kept here so that unbind can detach them. Construction throws
 * if an id is missing or has the wrong widget type, and unbind may run only once.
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

public class ExchangeHallRecordActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is checked to reject a second call.
     */
    private ExchangeHallRecordActivity target;

    /**
     * Separate copies of the clickable views are needed because unbind nulls the activity's fields
     * before removing the listeners.
     */
    private View viewImgExchangeHallRecordBack;
    private View viewRlExchangeHallRecordBack;
    private View viewTvExchangeHallRecordOther;
    private View viewRlExchangeHallRecordOther;

    /**
     * onClick receives the clicked view itself and the activity switches on its id, so each of
     * these four ids must have a case there or the tap does nothing.
     */
    public ExchangeHallRecordActivity_ViewBinding(final ExchangeHallRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_exchange_hall_record_back, "field 'mImgExchangeHallRecordBack' and method 'onClick'");
        target.mImgExchangeHallRecordBack = Utils.castView(view, R.id.img_exchange_hall_record_back, "field 'mImgExchangeHallRecordBack'", ImageButton.class);
        viewImgExchangeHallRecordBack = view;
        // The debouncing base class drops a click that comes before the re-enable it posts has
        // run, which limits repeated back or dialog actions from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchange_hall_record_back, "field 'mRlExchangeHallRecordBack' and method 'onClick'");
        target.mRlExchangeHallRecordBack = Utils.castView(view, R.id.rl_exchange_hall_record_back, "field 'mRlExchangeHallRecordBack'", RelativeLayout.class);
        viewRlExchangeHallRecordBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_hall_record_other, "field 'mTvExchangeHallRecordOther' and method 'onClick'");
        target.mTvExchangeHallRecordOther = Utils.castView(view, R.id.tv_exchange_hall_record_other, "field 'mTvExchangeHallRecordOther'", TextView.class);
        viewTvExchangeHallRecordOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchange_hall_record_other, "field 'mRlExchangeHallRecordOther' and method 'onClick'");
        target.mRlExchangeHallRecordOther = Utils.castView(view, R.id.rl_exchange_hall_record_other, "field 'mRlExchangeHallRecordOther'", RelativeLayout.class);
        viewRlExchangeHallRecordOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title and the container are bound without listeners. The activity writes the title
        // and uses the container's id as the fragment host.
        target.mTvRecordFragmentName = Utils.findRequiredViewAsType(source, R.id.tv_record_fragment_name, "field 'mTvRecordFragmentName'", TextView.class);
        target.mFlExchangeHallRecord = Utils.findRequiredViewAsType(source, R.id.fl_exchange_hall_record, "field 'mFlExchangeHallRecord'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling the field first makes a repeated unbind throw before it
        // touches any view.
        ExchangeHallRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgExchangeHallRecordBack = null;
        target.mRlExchangeHallRecordBack = null;
        target.mTvExchangeHallRecordOther = null;
        target.mRlExchangeHallRecordOther = null;
        target.mTvRecordFragmentName = null;
        target.mFlExchangeHallRecord = null;

        // Clearing the listeners removes the hold that the anonymous listener classes keep on the
        // activity through these views.
        viewImgExchangeHallRecordBack.setOnClickListener(null);
        viewImgExchangeHallRecordBack = null;
        viewRlExchangeHallRecordBack.setOnClickListener(null);
        viewRlExchangeHallRecordBack = null;
        viewTvExchangeHallRecordOther.setOnClickListener(null);
        viewTvExchangeHallRecordOther = null;
        viewRlExchangeHallRecordOther.setOnClickListener(null);
        viewRlExchangeHallRecordOther = null;
    }
}
