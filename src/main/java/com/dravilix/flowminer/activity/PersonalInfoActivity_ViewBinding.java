/*
 * Connects the personal-info screen's fields and click handler to layout views using ButterKnife
 * helpers. The constructor looks up every required view by id and stores it in the matching
 * PersonalInfoActivity field. Eight of these views also get a debouncing listener that forwards to
 * target.onClick: the back image and row, avatar row, nickname row, address row, copy-id text and
 * the two rows that follow the assets text. unbind nulls all twenty fields, detaches the eight
 * listeners, and may run only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.CircleImageView;
import com.dravilix.flowminer.view.SwitchButton;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, and a null here marks the bindings as already released.
   */
  private PersonalInfoActivity target;

  /**
   * Each view field below mirrors one clickable view so that its listener can be detached in
   * unbind.
   */
  private View viewImgPersonalInfoBack;

  private View viewRlPersonalInfoBack;

  private View viewLlMeIconPerson;

  private View viewLlPersonalNickname;

  private View viewLlPersonalAddressManager;

  private View viewTvCopyPersonalId;

  private View viewLlPersonalMinearl;

  private View viewLlPersonalKuaibi;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // castView checks that the found view is an ImageButton before assigning it; a mismatch fails
    // with this field description.
    view = Utils.findRequiredView(source, R.id.img_personal_info_back, "field 'mImgPersonalInfoBack' and method 'onClick'");
    target.mImgPersonalInfoBack = Utils.castView(view, R.id.img_personal_info_back, "field 'mImgPersonalInfoBack'", ImageButton.class);
    viewImgPersonalInfoBack = view;
    // Every listener in this constructor calls the same onClick, which has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id here; the description string names the field, so error
    // messages point at mPersonalInfoBack.
    view = Utils.findRequiredView(source, R.id.rl_personal_info_back, "field 'mPersonalInfoBack' and method 'onClick'");
    target.mPersonalInfoBack = Utils.castView(view, R.id.rl_personal_info_back, "field 'mPersonalInfoBack'", RelativeLayout.class);
    viewRlPersonalInfoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar row is clickable, while the CircleImageView avatar inside it is bound later
    // without a listener.
    view = Utils.findRequiredView(source, R.id.ll_me_icon_person, "field 'mLlmeIconPerson' and method 'onClick'");
    target.mLlmeIconPerson = Utils.castView(view, R.id.ll_me_icon_person, "field 'mLlmeIconPerson'", LinearLayout.class);
    viewLlMeIconPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_nickname, "field 'mLlPersonalNickname' and method 'onClick'");
    target.mLlPersonalNickname = Utils.castView(view, R.id.ll_personal_nickname, "field 'mLlPersonalNickname'", LinearLayout.class);
    viewLlPersonalNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for display only; no listener is attached to the avatar image or the nickname text.
    target.mImgMeIconPerson = Utils.findRequiredViewAsType(source, R.id.img_me_icon_person, "field 'mImgMeIconPerson'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_personal_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_address_manager, "field 'mLlAddressManger' and method 'onClick'");
    target.mLlAddressManger = Utils.castView(view, R.id.ll_personal_address_manager, "field 'mLlAddressManger'", LinearLayout.class);
    viewLlPersonalAddressManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddressManger = Utils.findRequiredViewAsType(source, R.id.tv_personal_address_manager, "field 'mTvAddressManger'", TextView.class);
    // The copy-id text is clickable, and the id value itself is bound separately just below.
    view = Utils.findRequiredView(source, R.id.tv_copy_personal_id, "field 'mTvCopyID' and method 'onClick'");
    target.mTvCopyID = Utils.castView(view, R.id.tv_copy_personal_id, "field 'mTvCopyID'", TextView.class);
    viewTvCopyPersonalId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tv_personal_id, "field 'mTvID'", TextView.class);
    target.mTvYfAccount = Utils.findRequiredViewAsType(source, R.id.tv_personal_dravilix_account, "field 'mTvYfAccount'", TextView.class);
    // The three SwitchButton fields are only assigned; this class attaches no click listener to
    // them.
    target.mSbQQ = Utils.findRequiredViewAsType(source, R.id.sb_qq, "field 'mSbQQ'", SwitchButton.class);
    target.mSbWechat = Utils.findRequiredViewAsType(source, R.id.sb_wechat, "field 'mSbWechat'", SwitchButton.class);
    target.mSbWeibo = Utils.findRequiredViewAsType(source, R.id.sb_weibo, "field 'mSbWeibo'", SwitchButton.class);
    target.mTvPersonalMyassets = Utils.findRequiredViewAsType(source, R.id.tv_personal_myassets, "field 'mTvPersonalMyassets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_minearl, "field 'mLlPersonalMinearl' and method 'onClick'");
    target.mLlPersonalMinearl = Utils.castView(view, R.id.ll_personal_minearl, "field 'mLlPersonalMinearl'", LinearLayout.class);
    viewLlPersonalMinearl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPersonalMinearl = Utils.findRequiredViewAsType(source, R.id.tv_personal_minearl, "field 'mTvPersonalMinearl'", TextView.class);
    // Bound without a listener, like the other display-only views.
    target.mImgPersonalAssetsLine = Utils.findRequiredViewAsType(source, R.id.img_personal_minearl_kuaibi_line, "field 'mImgPersonalAssetsLine'", ImageView.class);
    // The id and field name differ here; the description refers to mLlPersonalKb.
    view = Utils.findRequiredView(source, R.id.ll_personal_kuaibi, "field 'mLlPersonalKb' and method 'onClick'");
    target.mLlPersonalKb = Utils.castView(view, R.id.ll_personal_kuaibi, "field 'mLlPersonalKb'", LinearLayout.class);
    viewLlPersonalKuaibi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPersonalKb = Utils.findRequiredViewAsType(source, R.id.tv_personal_kuaibi, "field 'mTvPersonalKb'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are detached; the saved view references keep the
    // second half working once these are gone.
    target.mImgPersonalInfoBack = null;
    target.mPersonalInfoBack = null;
    target.mLlmeIconPerson = null;
    target.mLlPersonalNickname = null;
    target.mImgMeIconPerson = null;
    target.mTvNickname = null;
    target.mLlAddressManger = null;
    target.mTvAddressManger = null;
    target.mTvCopyID = null;
    target.mTvID = null;
    target.mTvYfAccount = null;
    target.mSbQQ = null;
    target.mSbWechat = null;
    target.mSbWeibo = null;
    target.mTvPersonalMyassets = null;
    target.mLlPersonalMinearl = null;
    target.mTvPersonalMinearl = null;
    target.mImgPersonalAssetsLine = null;
    target.mLlPersonalKb = null;
    target.mTvPersonalKb = null;

    // Detaching each listener drops the reference that the anonymous listener holds to the
    // activity, then the saved view reference itself is cleared.
    viewImgPersonalInfoBack.setOnClickListener(null);
    viewImgPersonalInfoBack = null;
    viewRlPersonalInfoBack.setOnClickListener(null);
    viewRlPersonalInfoBack = null;
    viewLlMeIconPerson.setOnClickListener(null);
    viewLlMeIconPerson = null;
    viewLlPersonalNickname.setOnClickListener(null);
    viewLlPersonalNickname = null;
    viewLlPersonalAddressManager.setOnClickListener(null);
    viewLlPersonalAddressManager = null;
    viewTvCopyPersonalId.setOnClickListener(null);
    viewTvCopyPersonalId = null;
    viewLlPersonalMinearl.setOnClickListener(null);
    viewLlPersonalMinearl = null;
    viewLlPersonalKuaibi.setOnClickListener(null);
    viewLlPersonalKuaibi = null;
  }
}
