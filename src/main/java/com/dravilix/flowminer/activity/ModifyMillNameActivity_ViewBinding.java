/*
 * Binds ModifyMillNameActivity's layout views to its fields. The back icon, the back row and the
 * save button each get a listener that forwards to target.onClick and are also stored here, while
 * the name editor is only looked up. unbind may run once; it clears the four activity fields and
 * then detaches the three listeners through the stored views.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ModifyMillNameActivity_ViewBinding implements Unbinder {
    /**
     * Nulled on unbind; a null target means the bindings are already cleared.
     */
    private ModifyMillNameActivity target;

    /**
     * Stored views let unbind remove the listeners after the activity's fields are cleared.
     */
    private View imgModifyMillNameView;
    private View rlModifyMillNameView;
    private View btnSaveMillNameView;

    public ModifyMillNameActivity_ViewBinding(final ModifyMillNameActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in ButterKnife's error if the id is missing from source.
        view = Utils.findRequiredView(source, R.id.img_modify_mill_name, "field 'mImgModifyMillName' and method 'onClick'");
        target.mImgModifyMillName = Utils.castView(view, R.id.img_modify_mill_name, "field 'mImgModifyMillName'", ImageButton.class);
        imgModifyMillNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_mill_name, "field 'mRlModifyMillName' and method 'onClick'");
        target.mRlModifyMillName = Utils.castView(view, R.id.rl_modify_mill_name, "field 'mRlModifyMillName'", RelativeLayout.class);
        rlModifyMillNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The editor has no click binding; only the save button and the two back views route to
        // onClick.
        target.mEdtModifyMillName = Utils.findRequiredViewAsType(source, R.id.edt_modify_mill_name, "field 'mEdtModifyMillName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save_mill_name, "field 'mBtnSaveMillName' and method 'onClick'");
        target.mBtnSaveMillName = Utils.castView(view, R.id.btn_save_mill_name, "field 'mBtnSaveMillName'", Button.class);
        btnSaveMillNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyMillNameActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgModifyMillName = null;
        target.mRlModifyMillName = null;
        target.mEdtModifyMillName = null;
        target.mBtnSaveMillName = null;

        // Detached through the stored references, since target's fields are null by now.
        imgModifyMillNameView.setOnClickListener(null);
        imgModifyMillNameView = null;
        rlModifyMillNameView.setOnClickListener(null);
        rlModifyMillNameView = null;
        btnSaveMillNameView.setOnClickListener(null);
        btnSaveMillNameView = null;
    }
}
