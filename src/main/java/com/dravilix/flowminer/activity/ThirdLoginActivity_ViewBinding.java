/*
 * Binds ThirdLoginActivity's view fields to the views found under an inflated layout and sends
 * clicks on four of them to the activity's one onClick(View). The constructor looks up each id,
 * casts the view, and stores it in the target's field. For each clickable view it also keeps the
 * view in a private field and attaches a debouncing listener. unbind later nulls the target's
 * fields and removes those listeners. The constructor runs once before unbind, and unbind may run
 * only once, because a second call finds target null and throws.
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
import com.dravilix.flowminer.view.CircleImageView;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected and rejected.
   */
  private ThirdLoginActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners after the target's
   * typed fields have been nulled.
   */
  private View imgBackView;
  private View thirdLoginBackView;
  private View bindNewAccountView;
  private View bindOldAccountView;

  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent
    // under source, so a layout missing any of these views fails at bind time rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.img_third_login_back, "field 'mImgThirdLoginBack' and method 'onClick'");
    target.mImgThirdLoginBack = Utils.castView(view, R.id.img_third_login_back, "field 'mImgThirdLoginBack'", ImageButton.class);
    imgBackView = view;
    // The anonymous listener captures the constructor's target parameter, not the field, so it
    // keeps calling the activity until unbind removes it; debouncing drops repeat taps that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_login_back, "field 'mThirdLoginBack' and method 'onClick'");
    target.mThirdLoginBack = Utils.castView(view, R.id.third_login_back, "field 'mThirdLoginBack'", RelativeLayout.class);
    thirdLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only display data: each is looked up and cast in one step and gets no
    // listener.
    target.mTvTitleThirdType = Utils.findRequiredViewAsType(source, R.id.tv_title_third_type, "field 'mTvTitleThirdType'", TextView.class);
    target.mImgThirdUserLogo = Utils.findRequiredViewAsType(source, R.id.img_third_user_logo, "field 'mImgThirdUserLogo'", CircleImageView.class);
    target.mTvThirdUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_third_user_nickname, "field 'mTvThirdUserNickname'", TextView.class);
    target.mTvThirdType = Utils.findRequiredViewAsType(source, R.id.tv_third_type, "field 'mTvThirdType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_newaccount, "field 'mBtnBindNewaccount' and method 'onClick'");
    target.mBtnBindNewaccount = Utils.castView(view, R.id.btn_bind_newaccount, "field 'mBtnBindNewaccount'", Button.class);
    bindNewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_oldaccount, "field 'mBtnBindOldaccount' and method 'onClick'");
    target.mBtnBindOldaccount = Utils.castView(view, R.id.btn_bind_oldaccount, "field 'mBtnBindOldaccount'", Button.class);
    bindOldAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgThirdLoginBack = null;
    target.mThirdLoginBack = null;
    target.mTvTitleThirdType = null;
    target.mImgThirdUserLogo = null;
    target.mTvThirdUserNickname = null;
    target.mTvThirdType = null;
    target.mBtnBindNewaccount = null;
    target.mBtnBindOldaccount = null;

    // Each listener holds the activity through its captured target, so clearing it here is what
    // stops late clicks from reaching an unbound activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    thirdLoginBackView.setOnClickListener(null);
    thirdLoginBackView = null;
    bindNewAccountView.setOnClickListener(null);
    bindNewAccountView = null;
    bindOldAccountView.setOnClickListener(null);
    bindOldAccountView = null;
  }
}
