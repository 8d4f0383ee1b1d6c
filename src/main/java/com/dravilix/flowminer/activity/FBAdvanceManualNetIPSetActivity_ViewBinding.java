/*
 * Binds the manual network editor's five views to its fields and routes both back controls to
 * onViewClicked, then undoes all of it in unbind; the constructor runs once per activity and
 * unbind may run at most once after it.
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

public class FBAdvanceManualNetIPSetActivity_ViewBinding implements Unbinder {
	private FBAdvanceManualNetIPSetActivity activity;
	/**
	 * The two clickable views are kept here only so unbind can remove their listeners.
	 */
	private View imgBackView;
	private View rlBackView;

	public FBAdvanceManualNetIPSetActivity_ViewBinding(final FBAdvanceManualNetIPSetActivity activity, View view) {
		this.activity = activity;

		View view1;
		// If the id is missing from the layout, findRequiredView throws, and this description
		// names the field and method in the error message.
		view1 = Utils.findRequiredView(view, R.id.img_fb_advance_manual_back, "field 'mImgFbAdvanceManualBack' and method 'onViewClicked'");
		activity.mImgFbAdvanceManualBack = Utils.castView(view1, R.id.img_fb_advance_manual_back, "field 'mImgFbAdvanceManualBack'", ImageButton.class);
		this.imgBackView = view1;
		// The debouncing listener ignores repeated clicks in quick succession, so a double tap
		// does not run handleBackPressed twice.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.rl_fb_advance_manual_back, "field 'mRlFbAdvanceManualBack' and method 'onViewClicked'");
		activity.mRlFbAdvanceManualBack = Utils.castView(view1, R.id.rl_fb_advance_manual_back, "field 'mRlFbAdvanceManualBack'", RelativeLayout.class);
		this.rlBackView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		// The three text fields get no listener; their contents are read later in the activity's
		// handleBackPressed.
		activity.mEdtFbAdvanceManualIp = Utils.findRequiredViewAsType(view, R.id.edt_fb_advance_manual_ip, "field 'mEdtFbAdvanceManualIp'", EditText.class);
		activity.mEdtFbAdvanceManualYanma = Utils.findRequiredViewAsType(view, R.id.edt_fb_advance_manual_yanma, "field 'mEdtFbAdvanceManualYanma'", EditText.class);
		activity.mEdtFbAdvanceManualWangguan = Utils.findRequiredViewAsType(view, R.id.edt_fb_advance_manual_wangguan, "field 'mEdtFbAdvanceManualWangguan'", EditText.class);
	}

	@Override
	public void unbind() {
		FBAdvanceManualNetIPSetActivity activity = this.activity;
		// A null activity means unbind already ran, so a second call fails instead of silently
		// doing nothing.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		activity.mImgFbAdvanceManualBack = null;
		activity.mRlFbAdvanceManualBack = null;
		activity.mEdtFbAdvanceManualIp = null;
		activity.mEdtFbAdvanceManualYanma = null;
		activity.mEdtFbAdvanceManualWangguan = null;

		// Removing the listeners matters because each anonymous listener captures the activity;
		// clearing only the fields would leave the views able to call into it.
		this.imgBackView.setOnClickListener(null);
		this.imgBackView = null;
		this.rlBackView.setOnClickListener(null);
		this.rlBackView = null;
	}
}
