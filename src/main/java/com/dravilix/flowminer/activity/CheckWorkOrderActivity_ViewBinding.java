/*
 * Connects CheckWorkOrderActivity's fields to views in an inflated layout and routes clicks back
 * to the activity. The constructor looks up each view by id, casts it to the field's type and
 * assigns it into the activity. Four of them, the two back controls and the no-pass and pass
 * buttons, also get a debouncing listener that forwards to target.onClick(View). unbind() undoes
 * this once: it nulls the activity's six fields, detaches those four listeners and drops its own
 * view references.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.NoEmojiEditText;

public class CheckWorkOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets this to null so that a second call can be
     * detected.
     */
    private CheckWorkOrderActivity target;

    /**
     * Kept only so unbind() can detach the click listener; the edit text and word-count view get
     * no listener and so have no such field.
     */
    private View imgBackView;
    private View rlBackView;
    private View noPassView;
    private View passView;

    public CheckWorkOrderActivity_ViewBinding(final CheckWorkOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the library's error
        // when the id is absent from source, so a layout without this view fails here rather than
        // at first use.
        view = Utils.findRequiredView(source, R.id.img_check_work_order_back, "field 'mImgCheckWorkOrderBack' and method 'onClick'");
        target.mImgCheckWorkOrderBack = Utils.castView(view, R.id.img_check_work_order_back, "field 'mImgCheckWorkOrderBack'", ImageButton.class);
        imgBackView = view;
        // All four listeners forward to the same onClick, which must tell the views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_work_order_back, "field 'mRlCheckWorkOrderBack' and method 'onClick'");
        target.mRlCheckWorkOrderBack = Utils.castView(view, R.id.rl_check_work_order_back, "field 'mRlCheckWorkOrderBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.mEdtWorkOrderCommit = Utils.findRequiredViewAsType(source, R.id.edt_check_work_order_commit, "field 'mEdtWorkOrderCommit'", NoEmojiEditText.class);
        target.mTvWorkOrderSumWord = Utils.findRequiredViewAsType(source, R.id.tv_check_work_order_sum_word, "field 'mTvWorkOrderSumWord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_check_work_order_no_pass, "field 'mBtnCheckWorkOrderNoPass' and method 'onClick'");
        target.mBtnCheckWorkOrderNoPass = Utils.castView(view, R.id.btn_check_work_order_no_pass, "field 'mBtnCheckWorkOrderNoPass'", Button.class);
        noPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_work_order_pass, "field 'mBtnCheckWorkOrderPass' and method 'onClick'");
        target.mBtnCheckWorkOrderPass = Utils.castView(view, R.id.btn_check_work_order_pass, "field 'mBtnCheckWorkOrderPass'", Button.class);
        passView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckWorkOrderActivity target = this.target;
        // Guards against a second unbind(): the target is cleared just below, so a repeat call
        // finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImgCheckWorkOrderBack = null;
        target.mRlCheckWorkOrderBack = null;
        target.mEdtWorkOrderCommit = null;
        target.mTvWorkOrderSumWord = null;
        target.mBtnCheckWorkOrderNoPass = null;
        target.mBtnCheckWorkOrderPass = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer reaches it.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        noPassView.setOnClickListener(null);
        noPassView = null;
        passView.setOnClickListener(null);
        passView = null;
    }
}
