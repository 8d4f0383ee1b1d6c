/*
 * Wires the network settings screen of FBAdvanceNetSetActivity. It looks up eighteen views into
 * that activity's fields and gives twelve views a debouncing click listener that forwards to the
 * single onViewClicked method, which must tell them apart by view id. The click targets are two
 * back controls, automatic and manual rows for IP and for DNS, a save button, and five manual
 * entry rows; the image views and text views are bound for display only. unbind reverses this
 * once, clearing the activity fields and then detaching and dropping every listener.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class FBAdvanceNetSetActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared first thing in unbind, this reference doubles as the
	 * guard that lets unbind run only once.
	 */
	private FBAdvanceNetSetActivity activity;
	/**
	 * These twelve views are exactly the ones given listeners below; they are held so unbind can
	 * detach each listener.
	 */
	private View imgBackView;
	private View fbBackView;
	private View rlIpAutoView;
	private View rlIpManualView;
	private View rlDnsAutoView;
	private View rlDnsManualView;
	private View btnSaveView;
	private View llManualIpView;
	private View llManualYanmaView;
	private View llManualWangguanView;
	private View llManualDnsFirstView;
	private View llManualDnsSpareView;

	public FBAdvanceNetSetActivity_ViewBinding(final FBAdvanceNetSetActivity activity, View view) {
		this.activity = activity;

		// view1 is a scratch variable reused for every clickable lookup, so each result is copied
		// into its own field before the next lookup overwrites it.
		View view1;
		// If an id is missing from the inflated layout, findRequiredView throws and this
		// description names the field and method in the error; castView likewise reports a wrong
		// widget type.
		view1 = Utils.findRequiredView(view, R.id.img_davance_net_set_back, "field 'mImgDavanceNetSetBack' and method 'onViewClicked'");
		activity.mImgDavanceNetSetBack = Utils.castView(view1, R.id.img_davance_net_set_back, "field 'mImgDavanceNetSetBack'", ImageButton.class);
		this.imgBackView = view1;
		// The listener passes the clicked view itself, not a fixed id, so onViewClicked receives
		// the view and switches on its id.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.fb_davance_net_set_back, "field 'mFbDavanceNetSetBack' and method 'onViewClicked'");
		activity.mFbDavanceNetSetBack = Utils.castView(view1, R.id.fb_davance_net_set_back, "field 'mFbDavanceNetSetBack'", RelativeLayout.class);
		this.fbBackView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		// The IP auto image is a plain lookup with no listener; clicks are taken by the matching
		// rl_ row bound next.
		activity.mImgFbAdvanceNetIPAuto = Utils.findRequiredViewAsType(view, R.id.img_fb_advance_net_ip_auto, "field 'mImgFbAdvanceNetIPAuto'", ImageView.class);
		view1 = Utils.findRequiredView(view, R.id.rl_fb_advance_net_ip_auto, "field 'mRlFbAdvanceNetIPAuto' and method 'onViewClicked'");
		activity.mRlFbAdvanceNetIPAuto = Utils.castView(view1, R.id.rl_fb_advance_net_ip_auto, "field 'mRlFbAdvanceNetIPAuto'", RelativeLayout.class);
		this.rlIpAutoView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		// Same image-then-row pairing for manual IP, repeated below for DNS auto and DNS manual.
		activity.mImgFbAdvanceNetIPManual = Utils.findRequiredViewAsType(view, R.id.img_fb_advance_net_ip_manual, "field 'mImgFbAdvanceNetIPManual'", ImageView.class);
		view1 = Utils.findRequiredView(view, R.id.rl_fb_advance_net_ip_manual, "field 'mRlFbAdvanceNetIPManual' and method 'onViewClicked'");
		activity.mRlFbAdvanceNetIPManual = Utils.castView(view1, R.id.rl_fb_advance_net_ip_manual, "field 'mRlFbAdvanceNetIPManual'", RelativeLayout.class);
		this.rlIpManualView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		// The layout id ll_fb_advance_manual_ip_set is stored in the field named
		// mLlFbAdvanceManualIPSave. It and the three TextViews after it are display-only, while
		// clicks on that group arrive through the separate ll_fb_advance_manual_ip, yanma and
		// wangguan rows further down.
		activity.mLlFbAdvanceManualIPSave = Utils.findRequiredViewAsType(view, R.id.ll_fb_advance_manual_ip_set, "field 'mLlFbAdvanceManualIPSave'", LinearLayout.class);
		activity.mTvFbAdvanceManualIp = Utils.findRequiredViewAsType(view, R.id.tv_fb_advance_manual_ip, "field 'mTvFbAdvanceManualIp'", TextView.class);
		activity.mTvFbAdvanceManualYanMa = Utils.findRequiredViewAsType(view, R.id.tv_fb_advance_manual_yanma, "field 'mTvFbAdvanceManualYanMa'", TextView.class);
		activity.mTvFbAdvanceManualWangGuan = Utils.findRequiredViewAsType(view, R.id.tv_fb_advance_manual_wangguan, "field 'mTvFbAdvanceManualWangGuan'", TextView.class);
		activity.mImgFbAdvanceNetDNSAuto = Utils.findRequiredViewAsType(view, R.id.img_fb_advance_net_dns_auto, "field 'mImgFbAdvanceNetDNSAuto'", ImageView.class);
		view1 = Utils.findRequiredView(view, R.id.rl_fb_advance_net_dns_auto, "field 'mRlFbAdvanceNetDNSAuto' and method 'onViewClicked'");
		activity.mRlFbAdvanceNetDNSAuto = Utils.castView(view1, R.id.rl_fb_advance_net_dns_auto, "field 'mRlFbAdvanceNetDNSAuto'", RelativeLayout.class);
		this.rlDnsAutoView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		activity.mImgFbAdvanceNetDNSManual = Utils.findRequiredViewAsType(view, R.id.img_fb_advance_net_dns_manual, "field 'mImgFbAdvanceNetDNSManual'", ImageView.class);
		view1 = Utils.findRequiredView(view, R.id.rl_fb_advance_net_dns_manual, "field 'mRlFbAdvanceNetDNSManual' and method 'onViewClicked'");
		activity.mRlFbAdvanceNetDNSManual = Utils.castView(view1, R.id.rl_fb_advance_net_dns_manual, "field 'mRlFbAdvanceNetDNSManual'", RelativeLayout.class);
		this.rlDnsManualView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		// The DNS group mirrors the IP group: one LinearLayout and two TextViews, with clicks
		// coming through the dns_first and dns_spare rows below.
		activity.mLlFbAdvanceManualDNSSave = Utils.findRequiredViewAsType(view, R.id.ll_fb_advance_manual_dns_set, "field 'mLlFbAdvanceManualDNSSave'", LinearLayout.class);
		activity.mTvFbAdvanceManualDNSFirst = Utils.findRequiredViewAsType(view, R.id.tv_fb_advance_manual_dns_first, "field 'mTvFbAdvanceManualDNSFirst'", TextView.class);
		activity.mTvFbAdvanceManualDNSSpare = Utils.findRequiredViewAsType(view, R.id.tv_fb_advance_manual_dns_spare, "field 'mTvFbAdvanceManualDNSSpare'", TextView.class);
		// The save button is both a field and a click target, unlike the rows bound after it.
		view1 = Utils.findRequiredView(view, R.id.btn_fb_advance_net_save, "field 'mBtnFbAdvanceNetSave' and method 'onViewClicked'");
		activity.mBtnFbAdvanceNetSave = Utils.castView(view1, R.id.btn_fb_advance_net_save, "field 'mBtnFbAdvanceNetSave'", Button.class);
		this.btnSaveView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		// From here on the five manual rows are click-only: the description names just the method,
		// no activity field is set, and the binding's own field is the only reference later used
		// to detach the listener.
		view1 = Utils.findRequiredView(view, R.id.ll_fb_advance_manual_ip, "method 'onViewClicked'");
		this.llManualIpView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.ll_fb_advance_manual_yanma, "method 'onViewClicked'");
		this.llManualYanmaView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.ll_fb_advance_manual_wangguan, "method 'onViewClicked'");
		this.llManualWangguanView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.ll_fb_advance_manual_dns_first, "method 'onViewClicked'");
		this.llManualDnsFirstView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
		view1 = Utils.findRequiredView(view, R.id.ll_fb_advance_manual_dns_spare, "method 'onViewClicked'");
		this.llManualDnsSpareView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onViewClicked(view);
			}
		});
	}

	/**
	 * Calling unbind twice throws; the activity is taken into a local first so the field can be
	 * cleared before any other work.
	 */
	@Override
	public void unbind() {
		FBAdvanceNetSetActivity activity = this.activity;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		// All eighteen fields assigned by the constructor are nulled here, so activity code that
		// runs after unbind must not dereference them.
		activity.mImgDavanceNetSetBack = null;
		activity.mFbDavanceNetSetBack = null;
		activity.mImgFbAdvanceNetIPAuto = null;
		activity.mRlFbAdvanceNetIPAuto = null;
		activity.mImgFbAdvanceNetIPManual = null;
		activity.mRlFbAdvanceNetIPManual = null;
		activity.mLlFbAdvanceManualIPSave = null;
		activity.mTvFbAdvanceManualIp = null;
		activity.mTvFbAdvanceManualYanMa = null;
		activity.mTvFbAdvanceManualWangGuan = null;
		activity.mImgFbAdvanceNetDNSAuto = null;
		activity.mRlFbAdvanceNetDNSAuto = null;
		activity.mImgFbAdvanceNetDNSManual = null;
		activity.mRlFbAdvanceNetDNSManual = null;
		activity.mLlFbAdvanceManualDNSSave = null;
		activity.mTvFbAdvanceManualDNSFirst = null;
		activity.mTvFbAdvanceManualDNSSpare = null;
		activity.mBtnFbAdvanceNetSave = null;

		// All twelve listeners are removed, including those on the five field-less rows; each
		// anonymous listener captures the activity, so without this the views would still reach it
		// after unbind.
		this.imgBackView.setOnClickListener(null);
		this.imgBackView = null;
		this.fbBackView.setOnClickListener(null);
		this.fbBackView = null;
		this.rlIpAutoView.setOnClickListener(null);
		this.rlIpAutoView = null;
		this.rlIpManualView.setOnClickListener(null);
		this.rlIpManualView = null;
		this.rlDnsAutoView.setOnClickListener(null);
		this.rlDnsAutoView = null;
		this.rlDnsManualView.setOnClickListener(null);
		this.rlDnsManualView = null;
		this.btnSaveView.setOnClickListener(null);
		this.btnSaveView = null;
		this.llManualIpView.setOnClickListener(null);
		this.llManualIpView = null;
		this.llManualYanmaView.setOnClickListener(null);
		this.llManualYanmaView = null;
		this.llManualWangguanView.setOnClickListener(null);
		this.llManualWangguanView = null;
		this.llManualDnsFirstView.setOnClickListener(null);
		this.llManualDnsFirstView = null;
		this.llManualDnsSpareView.setOnClickListener(null);
		this.llManualDnsSpareView = null;
	}
}
