/*
 * Connects the activity's annotated fields and click handler to its inflated layout and releases
 * them again. The constructor looks up each required view by id and casts it into the matching
 * field. For the two back controls and the add button it also installs a debouncing listener that
 * forwards to onViewClicked, keeping those three views so unbind can detach them. unbind may run
 * only once: it nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dravilix.flowminer.R;

public class LLTTurnOutAddressMangerActivity_ViewBinding implements Unbinder {
    private LLTTurnOutAddressMangerActivity target;

    /**
     * Held only so unbind can remove the click listeners installed by the constructor.
     */
    private View imgAddressManagerBackView;
    private View rlAddressManagerBackView;
    private View btnAddAddressView;

    public LLTTurnOutAddressMangerActivity_ViewBinding(final LLTTurnOutAddressMangerActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error that findRequiredView raises when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.img_llt_turn_out_address_manager_back, "field 'mImgAddressManagerBack' and method 'onViewClicked'");
        target.mImgAddressManagerBack = Utils.castView(view, R.id.img_llt_turn_out_address_manager_back, "field 'mImgAddressManagerBack'", ImageButton.class);
        imgAddressManagerBackView = view;
        // The debouncing listener ignores a rapid second tap, so onViewClicked is not run twice
        // for one quick double press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_llt_turn_out_address_manager_back, "field 'mRlAddressManagerBack' and method 'onViewClicked'");
        target.mRlAddressManagerBack = Utils.castView(view, R.id.rl_llt_turn_out_address_manager_back, "field 'mRlAddressManagerBack'", RelativeLayout.class);
        rlAddressManagerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click binding are found and cast in one step, and no reference to them
        // is kept.
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.ms_llt_turn_out_address_manager, "field 'mStatusView'", MultipleStatusView.class);
        target.mLvHasAddress = Utils.findRequiredViewAsType(source, R.id.lv_has_address, "field 'mLvHasAddress'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_llt_turn_out_add_address, "field 'mBtnAddAddress' and method 'onViewClicked'");
        target.mBtnAddAddress = Utils.castView(view, R.id.btn_llt_turn_out_add_address, "field 'mBtnAddAddress'", Button.class);
        btnAddAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LLTTurnOutAddressMangerActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;

            target.mImgAddressManagerBack = null;
            target.mRlAddressManagerBack = null;
            target.mStatusView = null;
            target.mLvHasAddress = null;
            target.mBtnAddAddress = null;

            // Removing the listeners drops the views' references back to the activity through the
            // captured target.
            imgAddressManagerBackView.setOnClickListener(null);
            imgAddressManagerBackView = null;
            rlAddressManagerBackView.setOnClickListener(null);
            rlAddressManagerBackView = null;
            btnAddAddressView.setOnClickListener(null);
            btnAddAddressView = null;
        }
    }
}
