/*
 * Connects BindOldAccountActivity's fields to the views in its layout and routes its clicks. The
 * constructor finds each required view by id, casts it to the field's type and assigns it to the
 * target. Six clickable views get a DebouncingOnClickListener that forwards to target.onClick, and
 * each of these views is also kept in a field here so unbind can detach its listener. unbind
 * clears the target's view fields and those listeners, and it may run only once.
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

public class BindOldAccountActivity_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind. unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private BindOldAccountActivity target;

    /**
     * This field and the five below are kept only so unbind can remove the click listeners from
     * those views.
     */
    private View imgBackView;

    private View rlBackView;

    private View accountClearView;

    private View passwordClearView;

    private View sendEmailView;

    private View submitView;

    public BindOldAccountActivity_ViewBinding(final BindOldAccountActivity target, View source){
        this.target = target;
        // view is reused for each clickable id: it is looked up, cast into the target field, saved
        // here, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_bind_oldaccount_back, "field 'mImgBindOldaccountBack' and method 'onClick'");

        target.mImgBindOldaccountBack = Utils.castView(view, R.id.img_bind_oldaccount_back, "field 'mImgBindOldaccountBack'", ImageButton.class);

        imgBackView = view;

        // The debouncing listener drops taps that come too close after one another before they
        // reach onClick. The same pattern repeats for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_bind_oldaccount_back, "field 'mRlBindOldaccountBack' and method 'onClick'");

        target.mRlBindOldaccountBack = Utils.castView(view, R.id.rl_bind_oldaccount_back, "field 'mRlBindOldaccountBack'", RelativeLayout.class);

        rlBackView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The two inputs and the resend-email row are bound without listeners, because onClick
        // does not list their ids.
        target.mEdtOldaccountAccount = Utils.findRequiredViewAsType(source, R.id.edt_oldaccount_account, "field 'mEdtOldaccountAccount'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_bind_oldaccount_account_clear, "field 'mBtnOldAccountClear' and method 'onClick'");

        target.mBtnOldAccountClear = Utils.castView(view, R.id.btn_bind_oldaccount_account_clear, "field 'mBtnOldAccountClear'", ImageButton.class);

        accountClearView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mEdtOldaccountPassword = Utils.findRequiredViewAsType(source, R.id.edt_oldaccount_password, "field 'mEdtOldaccountPassword'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_bind_oldaccount_password_clear, "field 'mBtnOldPasswordClear' and method 'onClick'");

        target.mBtnOldPasswordClear = Utils.castView(view, R.id.btn_bind_oldaccount_password_clear, "field 'mBtnOldPasswordClear'", ImageButton.class);

        passwordClearView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlShowSendEmail = Utils.findRequiredViewAsType(source, R.id.ll_show_send_email, "field 'mLlShowSendEmail'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_show_send_email, "field 'mTvShowSendEmail' and method 'onClick'");

        target.mTvShowSendEmail = Utils.castView(view, R.id.tv_show_send_email, "field 'mTvShowSendEmail'", TextView.class);

        sendEmailView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_oldaccount, "field 'mBtnOldaccount' and method 'onClick'");

        target.mBtnOldaccount = Utils.castView(view, R.id.btn_oldaccount, "field 'mBtnOldaccount'", Button.class);

        submitView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(){
        BindOldAccountActivity target = this.target;

        // A second call to unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped before its fields are nulled. The clickable views stay
        // reachable through the fields saved here until each one is detached.
        this.target = null;

        target.mImgBindOldaccountBack = null;

        target.mRlBindOldaccountBack = null;

        target.mEdtOldaccountAccount = null;

        target.mBtnOldAccountClear = null;

        target.mEdtOldaccountPassword = null;

        target.mBtnOldPasswordClear = null;

        target.mLlShowSendEmail = null;

        target.mTvShowSendEmail = null;

        target.mBtnOldaccount = null;

        // Listeners are removed through the saved views because the target's own fields were
        // already set to null above.
        imgBackView.setOnClickListener(null);

        imgBackView = null;

        rlBackView.setOnClickListener(null);

        rlBackView = null;

        accountClearView.setOnClickListener(null);

        accountClearView = null;

        passwordClearView.setOnClickListener(null);

        passwordClearView = null;

        sendEmailView.setOnClickListener(null);

        sendEmailView = null;

        submitView.setOnClickListener(null);

        submitView = null;
    }
}
