/*
 * Connects CreateWorkOrderActivity's @BindView fields to views in the inflated layout and sends
 * clicks on the two back controls and the submit button to the activity's onClick(View). The
 * constructor looks up every view by id, casts it to the field's type and stores it into the
 * activity. The three clickable views are also kept here, each with a debouncing listener.
 * unbind() must be called at most once: it nulls all eleven activity fields, clears those three
 * listeners and drops its own references.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.NoEmojiEditText;

public class CreateWorkOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the bindings as already released.
     */
    private CreateWorkOrderActivity target;

    /**
     * Held only so that unbind() can detach this view's listener.
     */
    private View imgBackView;
    private View rlBackView;
    private View submitView;

    public CreateWorkOrderActivity_ViewBinding(final CreateWorkOrderActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: the description string names the field and method and appears in the
        // library's error if the id is missing from source.
        view = Utils.findRequiredView(source, R.id.img_craete_work_order_back, "field 'mImgCraeteWorkOrderBack' and method 'onClick'");
        target.mImgCraeteWorkOrderBack = Utils.castView(view, R.id.img_craete_work_order_back, "field 'mImgCraeteWorkOrderBack'", ImageButton.class);
        imgBackView = view;
        // Forwards to the activity's single onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_craete_work_order_back, "field 'mRlCraeteWorkOrderBack' and method 'onClick'");
        target.mRlCraeteWorkOrderBack = Utils.castView(view, R.id.rl_craete_work_order_back, "field 'mRlCraeteWorkOrderBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain fields with no click handling are looked up and cast in one call each.
        target.mEdtCreateWorkOrderName = Utils.findRequiredViewAsType(source, R.id.edt_create_work_order_name, "field 'mEdtCreateWorkOrderName'", NoEmojiEditText.class);
        target.mTvWorkOrderNameSumWord = Utils.findRequiredViewAsType(source, R.id.tv_work_order_name_sum_word, "field 'mTvWorkOrderNameSumWord'", TextView.class);
        target.mEdtCreateWorkOrderContent = Utils.findRequiredViewAsType(source, R.id.edt_create_work_order_content, "field 'mEdtCreateWorkOrderContent'", NoEmojiEditText.class);
        target.mTvWorkOrderContentSumWord = Utils.findRequiredViewAsType(source, R.id.tv_work_order_content_sum_word, "field 'mTvWorkOrderContentSumWord'", TextView.class);
        target.mEdtCreateWorkOrderId = Utils.findRequiredViewAsType(source, R.id.edt_create_work_order_id, "field 'mEdtCreateWorkOrderId'", NoEmojiEditText.class);
        target.mEdtCreateWorkOrderIp = Utils.findRequiredViewAsType(source, R.id.edt_create_work_order_ip, "field 'mEdtCreateWorkOrderIp'", NoEmojiEditText.class);
        target.mLlCreateWorkOrderErr = Utils.findRequiredViewAsType(source, R.id.ll_create_work_order_err, "field 'mLlCreateWorkOrderErr'", LinearLayout.class);
        target.mTvCreateWorkOrderErr = Utils.findRequiredViewAsType(source, R.id.tv_create_worl_order_err, "field 'mTvCreateWorkOrderErr'", TextView.class);
        // The submit button is bound like the back controls, so its clicks reach onClick only
        // while updateSubmitState leaves it enabled.
        view = Utils.findRequiredView(source, R.id.btn_create_work_order_submit, "field 'mBtnCreateWorkOrderSubmit' and method 'onClick'");
        target.mBtnCreateWorkOrderSubmit = Utils.castView(view, R.id.btn_create_work_order_submit, "field 'mBtnCreateWorkOrderSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateWorkOrderActivity target = this.target;
        // A second call throws here because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImgCraeteWorkOrderBack = null;
        target.mRlCraeteWorkOrderBack = null;
        target.mEdtCreateWorkOrderName = null;
        target.mTvWorkOrderNameSumWord = null;
        target.mEdtCreateWorkOrderContent = null;
        target.mTvWorkOrderContentSumWord = null;
        target.mEdtCreateWorkOrderId = null;
        target.mEdtCreateWorkOrderIp = null;
        target.mLlCreateWorkOrderErr = null;
        target.mTvCreateWorkOrderErr = null;
        target.mBtnCreateWorkOrderSubmit = null;

        // Detaching each listener removes the reference to the activity that it holds through its
        // anonymous class.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
