/*
 * Connects MeFragment's layout to its fields and click handling. The constructor looks up each id
 * in the source view, checks its widget type and stores it on the target. For nine clickable rows
 * it also installs a debouncing listener that forwards to target.onClick. unbind reverses all of
 * this exactly once: it nulls every target field and removes the listeners, so it must follow
 * construction and cannot run twice.
 */
package com.dravilix.flowminer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Setting it to null there is what marks the binding as
   * cleared and makes a second unbind throw.
   */
  private MeFragment target;

  /**
   * Keeps each clickable view that got a listener so unbind can detach it, because the target's
   * own fields are nulled before the listeners are removed.
   */
  private View llHeadNickView;
  private View rlMeLltView;
  private View rlTurnInLltView;
  private View rlTurnOutLltView;
  private View rlKuaibiRechargeView;
  private View rlMeFlowBoxView;
  private View rlExchangeGiftsView;
  private View rlSecuritysCenterView;
  private View rlMeSettingView;

  /**
   * Every lookup below is required: a missing id or a view of the wrong class fails here rather
   * than leaving a null field for later code to hit.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view. The value found by findRequiredView is cast,
    // stored on the target, stored in the matching field, and then gets its listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call, and is used for views
    // that only need a field and no click handler.
    target.mImgMeIcon = Utils.findRequiredViewAsType(source, R.id.img_me_icon, "field 'mImgMeIcon'", CircleImageView.class);
    target.mTvMeNickname = Utils.findRequiredViewAsType(source, R.id.tv_me_nickname, "field 'mTvMeNickname'", TextView.class);
    // The description string names both the field and the onClick method, so a failed lookup
    // reports every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.ll_head_nick, "field 'mLlHeadNick' and method 'onClick'");
    target.mLlHeadNick = Utils.castView(view, R.id.ll_head_nick, "field 'mLlHeadNick'", LinearLayout.class);
    // The uncast View is stored so the listener can be removed later, independent of the target
    // field.
    llHeadNickView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding, so a double tap does
    // not run onClick twice. All nine rows call the same target.onClick, so MeFragment must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMeLLT = Utils.findRequiredViewAsType(source, R.id.tv_me_llt, "field 'mTvMeLLT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_llt, "field 'mRlMeLLT' and method 'onClick'");
    target.mRlMeLLT = Utils.castView(view, R.id.rl_me_llt, "field 'mRlMeLLT'", RelativeLayout.class);
    rlMeLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgAccountInfoDividing = Utils.findRequiredViewAsType(source, R.id.img_me_account_info_dividing, "field 'mImgAccountInfoDividing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_turn_in_llt, "field 'mRlTurnInLLT' and method 'onClick'");
    target.mRlTurnInLLT = Utils.castView(view, R.id.rl_turn_in_llt, "field 'mRlTurnInLLT'", RelativeLayout.class);
    rlTurnInLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgTurnInLLTDividing = Utils.findRequiredViewAsType(source, R.id.img_turn_in_llt_dividing, "field 'mImgTurnInLLTDividing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_turn_out_llt, "field 'mRlTurnOutLLT' and method 'onClick'");
    target.mRlTurnOutLLT = Utils.castView(view, R.id.rl_turn_out_llt, "field 'mRlTurnOutLLT'", RelativeLayout.class);
    rlTurnOutLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgTurnOutLLTDividing = Utils.findRequiredViewAsType(source, R.id.img_turn_out_llt_dividing, "field 'mImgTurnOutLLTDividing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_kuaibi_recharge, "field 'mRlKuaibiRecharge' and method 'onClick'");
    target.mRlKuaibiRecharge = Utils.castView(view, R.id.rl_kuaibi_recharge, "field 'mRlKuaibiRecharge'", RelativeLayout.class);
    rlKuaibiRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgKuaibiRechargeDividing = Utils.findRequiredViewAsType(source, R.id.img_kuaibi_recharge_dividing, "field 'mImgKuaibiRechargeDividing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_flow_box, "field 'mRlMeFlowBox' and method 'onClick'");
    target.mRlMeFlowBox = Utils.castView(view, R.id.rl_me_flow_box, "field 'mRlMeFlowBox'", RelativeLayout.class);
    rlMeFlowBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgMeFlowBoxDividing = Utils.findRequiredViewAsType(source, R.id.img_me_flow_box_dividing, "field 'mImgMeFlowBoxDividing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_exchange_gifts, "field 'mRlExchangeGifts' and method 'onClick'");
    target.mRlExchangeGifts = Utils.castView(view, R.id.rl_exchange_gifts, "field 'mRlExchangeGifts'", RelativeLayout.class);
    rlExchangeGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get fields but no listener, so unbind nulls them without touching any
    // click handling.
    target.mIvExchangeGiftsSplit = Utils.findRequiredViewAsType(source, R.id.iv_exchange_gifts_split, "field 'mIvExchangeGiftsSplit'", ImageView.class);
    target.mLlExchangeGiftsAdsSign = Utils.findRequiredViewAsType(source, R.id.ll_exchange_gifts_ads_sign, "field 'mLlExchangeGiftsAdsSign'", LinearLayout.class);
    target.mTvExchangeGiftsAdsSign = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gifts_ads_sign_title, "field 'mTvExchangeGiftsAdsSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_securitys_center, "field 'mRlSecuritysCenter' and method 'onClick'");
    target.mRlSecuritysCenter = Utils.castView(view, R.id.rl_securitys_center, "field 'mRlSecuritysCenter'", RelativeLayout.class);
    rlSecuritysCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The settings row is the last clickable binding, and its listener is removed last in unbind.
    view = Utils.findRequiredView(source, R.id.rl_me_setting, "field 'mRlMeSetting' and method 'onClick'");
    target.mRlMeSetting = Utils.castView(view, R.id.rl_me_setting, "field 'mRlMeSetting'", RelativeLayout.class);
    rlMeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Reading target into a local first lets the method clear this.target right away and still
    // null the fragment's fields afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views that belong to a destroyed
    // layout.
    target.mImgMeIcon = null;
    target.mTvMeNickname = null;
    target.mLlHeadNick = null;
    target.mTvMeLLT = null;
    target.mRlMeLLT = null;
    target.mImgAccountInfoDividing = null;
    target.mRlTurnInLLT = null;
    target.mImgTurnInLLTDividing = null;
    target.mRlTurnOutLLT = null;
    target.mImgTurnOutLLTDividing = null;
    target.mRlKuaibiRecharge = null;
    target.mImgKuaibiRechargeDividing = null;
    target.mRlMeFlowBox = null;
    target.mImgMeFlowBoxDividing = null;
    target.mRlExchangeGifts = null;
    target.mIvExchangeGiftsSplit = null;
    target.mLlExchangeGiftsAdsSign = null;
    target.mTvExchangeGiftsAdsSign = null;
    target.mRlSecuritysCenter = null;
    target.mRlMeSetting = null;

    // Removing each listener drops the anonymous class that captures target, so the view tree no
    // longer keeps the fragment reachable.
    llHeadNickView.setOnClickListener(null);
    llHeadNickView = null;
    rlMeLltView.setOnClickListener(null);
    rlMeLltView = null;
    rlTurnInLltView.setOnClickListener(null);
    rlTurnInLltView = null;
    rlTurnOutLltView.setOnClickListener(null);
    rlTurnOutLltView = null;
    rlKuaibiRechargeView.setOnClickListener(null);
    rlKuaibiRechargeView = null;
    rlMeFlowBoxView.setOnClickListener(null);
    rlMeFlowBoxView = null;
    rlExchangeGiftsView.setOnClickListener(null);
    rlExchangeGiftsView = null;
    rlSecuritysCenterView.setOnClickListener(null);
    rlSecuritysCenterView = null;
    rlMeSettingView.setOnClickListener(null);
    rlMeSettingView = null;
  }
}
