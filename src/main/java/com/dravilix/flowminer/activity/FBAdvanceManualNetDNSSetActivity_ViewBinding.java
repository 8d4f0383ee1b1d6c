/*
 * Binds the four view fields of FBAdvanceManualNetDNSSetActivity. The back image and the back row
 * both forward clicks to onViewClicked, and the two DNS text fields are only looked up. The two
 * listener views are kept in fields so unbind can detach them after the activity's fields are
 * cleared. Lookups throw during construction on a missing id or a wrong widget type, and a second
 * unbind throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class FBAdvanceManualNetDNSSetActivity_ViewBinding implements Unbinder {
    private FBAdvanceManualNetDNSSetActivity target;

    private View viewImgFbAdvanceManualDnsBack;
    private View viewRlFbAdvanceManualDnsBack;

    public FBAdvanceManualNetDNSSetActivity_ViewBinding(final FBAdvanceManualNetDNSSetActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message if this id is absent.
        view = Utils.findRequiredView(source, R.id.img_fb_advance_manual_dns_back, "field 'mImgFbAdvanceManualDnsBack' and method 'onViewClicked'");
        target.mImgFbAdvanceManualDnsBack = Utils.castView(view, R.id.img_fb_advance_manual_dns_back, "field 'mImgFbAdvanceManualDnsBack'", ImageButton.class);
        viewImgFbAdvanceManualDnsBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_advance_manual_dns_back, "field 'mRlFbAdvanceManualDnsBack' and method 'onViewClicked'");
        target.mRlFbAdvanceManualDnsBack = Utils.castView(view, R.id.rl_fb_advance_manual_dns_back, "field 'mRlFbAdvanceManualDnsBack'", RelativeLayout.class);
        viewRlFbAdvanceManualDnsBack = view;
        // Both back views end in onViewClicked, which calls the overridden handleBackPressed, so
        // either one returns the trimmed DNS text as the activity result.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The DNS fields get no listener; their text is read only when handleBackPressed runs.
        target.mEdtFbAdvanceManualFirstDns = Utils.findRequiredViewAsType(source, R.id.edt_fb_advance_manual_dns_first, "field 'mEdtFbAdvanceManualFirstDns'", EditText.class);
        target.mEdtFbAdvanceManualSpareDns = Utils.findRequiredViewAsType(source, R.id.edt_fb_advance_manual_dns_spare, "field 'mEdtFbAdvanceManualSpareDns'", EditText.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws here, because the first one already set target to null.
        FBAdvanceManualNetDNSSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgFbAdvanceManualDnsBack = null;
        target.mRlFbAdvanceManualDnsBack = null;
        target.mEdtFbAdvanceManualFirstDns = null;
        target.mEdtFbAdvanceManualSpareDns = null;

        // Listeners are removed through the stored views because the activity's fields are already
        // null at this point.
        viewImgFbAdvanceManualDnsBack.setOnClickListener(null);
        viewImgFbAdvanceManualDnsBack = null;
        viewRlFbAdvanceManualDnsBack.setOnClickListener(null);
        viewRlFbAdvanceManualDnsBack = null;
    }
}
