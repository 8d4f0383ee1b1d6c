/*
 * Connects the password-verification screen's layout views to fields on the activity, and routes
 * clicks on the back image, the back row and the submit button into the activity's one onClick
 * handler. The constructor must run against an inflated hierarchy that holds every listed id.
 * unbind then undoes this once, clearing the activity's fields and detaching the three listeners
 * through the views it kept.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class BuinessPswVerfifyActivity_ViewBinding implements Unbinder {
  private BuinessPswVerfifyActivity target;

  /**
   * Kept only so unbind can detach the listener later; the account text and edit field get no
   * listener, so no reference is kept for them.
   */
  private View viewImgBack;

  private View viewRlBack;

  private View viewBtnSubmitVerify;

  public BuinessPswVerfifyActivity_ViewBinding(final BuinessPswVerfifyActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws, and the quoted description
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.img_buiness_psw_verify_back, "field 'mImgBuinessPswVerifyBack' and method 'onClick'");
    target.mImgBuinessPswVerifyBack = Utils.castView(view, R.id.img_buiness_psw_verify_back, "field 'mImgBuinessPswVerifyBack'", ImageButton.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled; each listener passes on the clicked view so onClick can tell the sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buiness_psw_verify_back, "field 'mRlBuinessPswVerifyBack' and method 'onClick'");
    target.mRlBuinessPswVerifyBack = Utils.castView(view, R.id.rl_buiness_psw_verify_back, "field 'mRlBuinessPswVerifyBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvBuinessPswVerifyDravilixAccount = Utils.findRequiredViewAsType(source, R.id.tv_buiness_psw_verify_dravilix_account, "field 'mTvBuinessPswVerifyDravilixAccount'", TextView.class);
    target.mEdtBuinessPswVerify = Utils.findRequiredViewAsType(source, R.id.edt_buiness_psw_verify, "field 'mEdtBuinessPswVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_verify, "field 'mBtnSubmitVerify' and method 'onClick'");
    target.mBtnSubmitVerify = Utils.castView(view, R.id.btn_submit_verify, "field 'mBtnSubmitVerify'", Button.class);
    viewBtnSubmitVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BuinessPswVerfifyActivity target = this.target;
    // A second unbind fails fast instead of running on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBuinessPswVerifyBack = null;
    target.mRlBuinessPswVerifyBack = null;
    target.mTvBuinessPswVerifyDravilixAccount = null;
    target.mEdtBuinessPswVerify = null;
    target.mBtnSubmitVerify = null;

    // Removing the listeners matters because each anonymous listener captures the activity through
    // the final target parameter.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnSubmitVerify.setOnClickListener(null);
    viewBtnSubmitVerify = null;
  }
}
