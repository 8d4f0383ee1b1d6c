/*
 * Binds MeSettingActivity's views and click handling to the layout passed in as source. The
 * constructor looks up each id, casts it to the field's type and stores it on the target. For
 * every clickable id it also keeps the view in a private field and installs a listener that
 * forwards to target.onClick. unbind reverses all of this, so it must run after the constructor
 * and at most once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class MeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private MeSettingActivity target;

  /**
   * These view fields exist only so unbind can detach the listeners after the target's own fields
   * have been cleared.
   */
  private View imgAboutBackView;
  private View meSettingBackView;
  private View rlClearCacheView;
  private View rlOfficialQqView;
  private View rlOnlineConsultingView;
  private View rlSuggestionFeedbackView;
  private View rlUpdataView;
  private View rlGiveHighPraiseView;
  private View rlAboutView;
  private View btnExitView;
  private View btnSwitchNetView;

  public MeSettingActivity_ViewBinding(MeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout without this id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.img_about_back, "field 'mImgAboutBack' and method 'onClick'");
    // castView checks the found view against the declared field type, here ImageButton, and
    // reports the description on mismatch.
    target.mImgAboutBack = Utils.castView(view, R.id.img_about_back, "field 'mImgAboutBack'", ImageButton.class);
    imgAboutBackView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been
    // dispatched, so a double tap reaches onClick once. All ids share the same onClick, which
    // tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The same lookup, cast, keep and listen pattern repeats for each clickable id below.
    view = Utils.findRequiredView(source, R.id.me_setting_back, "field 'mAboutBack' and method 'onClick'");
    target.mAboutBack = Utils.castView(view, R.id.me_setting_back, "field 'mAboutBack'", RelativeLayout.class);
    meSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Label fields are looked up and cast in one step, with no listener and no kept view, because
    // they are not click targets.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_official_qq, "field 'mRlOfficialQq' and method 'onClick'");
    target.mRlOfficialQq = Utils.castView(view, R.id.rl_official_qq, "field 'mRlOfficialQq'", RelativeLayout.class);
    rlOfficialQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_consulting, "field 'mRlOnlineConsulting' and method 'onClick'");
    target.mRlOnlineConsulting = Utils.castView(view, R.id.rl_online_consulting, "field 'mRlOnlineConsulting'", RelativeLayout.class);
    rlOnlineConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion_feedback, "field 'mRlSuggestionFeedback' and method 'onClick'");
    target.mRlSuggestionFeedback = Utils.castView(view, R.id.rl_suggestion_feedback, "field 'mRlSuggestionFeedback'", RelativeLayout.class);
    rlSuggestionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updata, "field 'mRlUpdata' and method 'onClick'");
    target.mRlUpdata = Utils.castView(view, R.id.rl_updata, "field 'mRlUpdata'", RelativeLayout.class);
    rlUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_give_high_praise, "field 'mRlGiveHighPraise' and method 'onClick'");
    target.mRlGiveHighPraise = Utils.castView(view, R.id.rl_give_high_praise, "field 'mRlGiveHighPraise'", RelativeLayout.class);
    rlGiveHighPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The divider is only bound, like the cache label; initView shows or hides it.
    target.mImgGiveHighPraiseLine = Utils.findRequiredViewAsType(source, R.id.img_give_high_praise_line, "field 'mImgGiveHighPraiseLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onClick'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last binding; a click on it ends in toggleNetSwitch, which logs out and closes this screen.
    view = Utils.findRequiredView(source, R.id.btn_switch_net, "field 'mBtnSwitchNet' and method 'onClick'");
    target.mBtnSwitchNet = Utils.castView(view, R.id.btn_switch_net, "field 'mBtnSwitchNet'", Button.class);
    btnSwitchNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the target's fields can still be cleared after the reference itself is
    // dropped.
    MeSettingActivity target = this.target;
    // A second call throws instead of silently doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views after unbinding.
    target.mImgAboutBack = null;
    target.mAboutBack = null;
    target.mRlClearCache = null;
    target.mTvCache = null;
    target.mRlOfficialQq = null;
    target.mRlOnlineConsulting = null;
    target.mRlSuggestionFeedback = null;
    target.mRlUpdata = null;
    target.mRlGiveHighPraise = null;
    target.mImgGiveHighPraiseLine = null;
    target.mRlAbout = null;
    target.mBtnExit = null;
    target.mBtnSwitchNet = null;

    // Listeners are removed so the views stop calling back into the activity, and each view field
    // is nulled after its listener.
    imgAboutBackView.setOnClickListener(null);
    imgAboutBackView = null;
    meSettingBackView.setOnClickListener(null);
    meSettingBackView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlOfficialQqView.setOnClickListener(null);
    rlOfficialQqView = null;
    rlOnlineConsultingView.setOnClickListener(null);
    rlOnlineConsultingView = null;
    rlSuggestionFeedbackView.setOnClickListener(null);
    rlSuggestionFeedbackView = null;
    rlUpdataView.setOnClickListener(null);
    rlUpdataView = null;
    rlGiveHighPraiseView.setOnClickListener(null);
    rlGiveHighPraiseView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnSwitchNetView.setOnClickListener(null);
    btnSwitchNetView = null;
  }
}
