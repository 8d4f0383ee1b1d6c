/*
 * Wires the layout's views into LLTTurnOutAddAddressActivity for ButterKnife. The constructor
 * looks up each view by id in source, type-checks it into the matching activity field, and gives
 * the seven clickable ones a debouncing listener that forwards to onViewClicked. References to
 * those seven views are kept so that unbind can detach their listeners later. unbind nulls every
 * activity field and stored view, and it may run only once per binding.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class LLTTurnOutAddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks a binding that has already been cleared.
     */
    private LLTTurnOutAddAddressActivity target;

    /**
     * Kept only so unbind can remove each click listener. The address TextView and the two text
     * fields get no listener, so they have no entry here.
     */
    private View viewAddressClearLayout;
    private View viewAddressClearButton;
    private View viewPasswordShowOrNot;
    private View viewPasswordClear;
    private View viewBackLayout;
    private View viewBackButton;
    private View viewSave;

    public LLTTurnOutAddAddressActivity_ViewBinding(final LLTTurnOutAddAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description in its error when the id is missing
        // from source, and castView does the same on a type mismatch. A layout change therefore
        // breaks at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.img_llt_turn_out_add_addr_back, "field 'mImgLltTurnOutAddAddrBack' and method 'onViewClicked'");
        target.mImgLltTurnOutAddAddrBack = Utils.castView(view, R.id.img_llt_turn_out_add_addr_back, "field 'mImgLltTurnOutAddAddrBack'", ImageButton.class);
        viewBackButton = view;
        // DebouncingOnClickListener drops clicks that arrive before it has been re-enabled on the
        // main looper after the previous one. This keeps near-simultaneous taps to a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners forward to the same method, which switches on the view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_llt_turn_out_add_addr_back, "field 'mRlLltTurnOutAddAddrBack' and method 'onViewClicked'");
        target.mRlLltTurnOutAddAddrBack = Utils.castView(view, R.id.rl_llt_turn_out_add_addr_back, "field 'mRlLltTurnOutAddAddrBack'", RelativeLayout.class);
        viewBackLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The address view is only assigned here; its text watcher is added later by the
        // activity's initListener.
        target.mTvTurnOutLltAddress = Utils.findRequiredViewAsType(source, R.id.tv_turn_out_llt_add_addr_address, "field 'mTvTurnOutLltAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_turn_out_llt_add_addr_address_clear, "field 'mImgbtnTurnOutLltAddAddrAddressClear' and method 'onViewClicked'");
        target.mImgbtnTurnOutLltAddAddrAddressClear = Utils.castView(view, R.id.imgbtn_turn_out_llt_add_addr_address_clear, "field 'mImgbtnTurnOutLltAddAddrAddressClear'", ImageButton.class);
        viewAddressClearButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_turn_out_llt_add_addr_address_clear, "field 'mLlTurnOutLltAddAddrAddressClear' and method 'onViewClicked'");
        target.mLlTurnOutLltAddAddrAddressClear = Utils.castView(view, R.id.ll_turn_out_llt_add_addr_address_clear, "field 'mLlTurnOutLltAddAddrAddressClear'", LinearLayout.class);
        viewAddressClearLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password field's text watcher and focus listener are attached later by initListener,
        // not here.
        target.mEdtTurnOutLltAddAddrPassword = Utils.findRequiredViewAsType(source, R.id.edt_turn_out_llt_add_addr_password, "field 'mEdtTurnOutLltAddAddrPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_turn_out_llt_add_addr_password_clear, "field 'mImgbtnTurnOutLltAddAddrPasswordClear' and method 'onViewClicked'");
        target.mImgbtnTurnOutLltAddAddrPasswordClear = Utils.castView(view, R.id.imgbtn_turn_out_llt_add_addr_password_clear, "field 'mImgbtnTurnOutLltAddAddrPasswordClear'", ImageButton.class);
        viewPasswordClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_turn_out_llt_password_show_or_not, "field 'mImgbtnTurnOutLltPasswordShowOrNot' and method 'onViewClicked'");
        target.mImgbtnTurnOutLltPasswordShowOrNot = Utils.castView(view, R.id.imgbtn_turn_out_llt_password_show_or_not, "field 'mImgbtnTurnOutLltPasswordShowOrNot'", ImageButton.class);
        viewPasswordShowOrNot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The comment field is only read at save time, so it needs neither a listener nor a stored
        // reference.
        target.mEdtTurnOutLltAddAddrComment = Utils.findRequiredViewAsType(source, R.id.edt_turn_out_llt_add_addr_comment, "field 'mEdtTurnOutLltAddAddrComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_turn_out_llt_add_addr_save, "field 'mBtnTurnOutLltAddAddr' and method 'onViewClicked'");
        target.mBtnTurnOutLltAddAddr = Utils.castView(view, R.id.btn_turn_out_llt_add_addr_save, "field 'mBtnTurnOutLltAddAddr'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LLTTurnOutAddAddressActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so the activity must not touch them once
        // unbind has run.
        target.mImgLltTurnOutAddAddrBack = null;
        target.mRlLltTurnOutAddAddrBack = null;
        target.mTvTurnOutLltAddress = null;
        target.mImgbtnTurnOutLltAddAddrAddressClear = null;
        target.mLlTurnOutLltAddAddrAddressClear = null;
        target.mEdtTurnOutLltAddAddrPassword = null;
        target.mImgbtnTurnOutLltAddAddrPasswordClear = null;
        target.mImgbtnTurnOutLltPasswordShowOrNot = null;
        target.mEdtTurnOutLltAddAddrComment = null;
        target.mBtnTurnOutLltAddAddr = null;

        // Each stored view's listener is removed before the reference is dropped, so a later click
        // no longer reaches the activity.
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;
        viewBackLayout.setOnClickListener(null);
        viewBackLayout = null;
        viewAddressClearButton.setOnClickListener(null);
        viewAddressClearButton = null;
        viewAddressClearLayout.setOnClickListener(null);
        viewAddressClearLayout = null;
        viewPasswordClear.setOnClickListener(null);
        viewPasswordClear = null;
        viewPasswordShowOrNot.setOnClickListener(null);
        viewPasswordShowOrNot = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
