/*
 * Binds the views of a SafeCenterActivity's layout to its fields and sends clicks on eight of them
 * to one target.onClick method. That method must branch on the view id to tell the back image, the
 * back row and the six change rows apart. Each clickable view is also kept in a private field
 * here, so unbind() can remove its listener after the activity's fields have been set to null. The
 * other eleven views are only looked up and cast. The constructor must run before unbind(), and
 * unbind() works once.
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

public class SafeCenterActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by the first unbind(), which is how a repeated call is detected.
   */
  private SafeCenterActivity target;

  /**
   * The eight View fields below each hold one clickable view, only so that unbind() can detach its
   * listener.
   */
  private View viewImgSafeCenterBack;

  private View viewRlSafeCenterBack;

  private View viewLlChangeBindMobile;

  private View viewLlChangeBindEmail;

  private View viewLlChangeTradePassword;

  private View viewLlChangeLoginVertifer;

  private View viewLlChangeTradeVertife;

  private View viewLlChangeGiftsVertifer;

  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this fails right away, and the text names both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.img_safe_center_back, "field 'mImgSafeCenterBack' and method 'onClick'");
    target.mImgSafeCenterBack = Utils.castView(view, R.id.img_safe_center_back, "field 'mImgSafeCenterBack'", ImageButton.class);
    viewImgSafeCenterBack = view;
    // Each listener is a new debouncing wrapper, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_center_back, "field 'mRlSafeCenterBack' and method 'onClick'");
    target.mRlSafeCenterBack = Utils.castView(view, R.id.rl_safe_center_back, "field 'mRlSafeCenterBack'", RelativeLayout.class);
    viewRlSafeCenterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six "change" rows below follow the same pattern as the back views: find the view, cast
    // it to LinearLayout, keep a reference, and route clicks to the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_change_bind_mobile, "field 'mLlChangeBindMobile' and method 'onClick'");
    target.mLlChangeBindMobile = Utils.castView(view, R.id.ll_change_bind_mobile, "field 'mLlChangeBindMobile'", LinearLayout.class);
    viewLlChangeBindMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text and arrow views that go with a row have no listener. A tap on them works only if it
    // lands on the enclosing row, which depends on the layout.
    target.mTvSafeCenterBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_bind_mobile, "field 'mTvSafeCenterBindMobile'", TextView.class);
    target.mImgGoBindMobile = Utils.findRequiredViewAsType(source, R.id.img_go_bind_mobile, "field 'mImgGoBindMobile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_bind_email, "field 'mLlChangeBindEmail' and method 'onClick'");
    target.mLlChangeBindEmail = Utils.castView(view, R.id.ll_change_bind_email, "field 'mLlChangeBindEmail'", LinearLayout.class);
    viewLlChangeBindEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSafeCenterBindEmail = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_bind_email, "field 'mTvSafeCenterBindEmail'", TextView.class);
    target.mImgGoBindEmail = Utils.findRequiredViewAsType(source, R.id.img_go_bind_email, "field 'mImgGoBindEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_trade_password, "field 'mLlChangeTradePassword' and method 'onClick'");
    target.mLlChangeTradePassword = Utils.castView(view, R.id.ll_change_trade_password, "field 'mLlChangeTradePassword'", LinearLayout.class);
    viewLlChangeTradePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSafeCenterTradePassword = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_trade_password, "field 'mTvSafeCenterTradePassword'", TextView.class);
    // The field and the id differ in wording here. The binding follows the id
    // R.id.img_go_change_trade_password, not the field name.
    target.mImgGoChangePsw = Utils.findRequiredViewAsType(source, R.id.img_go_change_trade_password, "field 'mImgGoChangePsw'", ImageView.class);
    // Neither of these two text views has a row bound with a click listener in this class.
    target.mTvSafeCenterGoogleVertifer = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_google_vertifer, "field 'mTvSafeCenterGoogleVertifer'", TextView.class);
    target.mTvSafeCenterSecurity = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_security, "field 'mTvSafeCenterSecurity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_login_vertifer, "field 'mLlChangeLoginVertifer' and method 'onClick'");
    target.mLlChangeLoginVertifer = Utils.castView(view, R.id.ll_change_login_vertifer, "field 'mLlChangeLoginVertifer'", LinearLayout.class);
    viewLlChangeLoginVertifer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSafeCenterLoginVertifer = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_login_vertifer, "field 'mTvSafeCenterLoginVertifer'", TextView.class);
    // The field mLlChangeTradeVertife is bound to the id ll_change_trade_vertifer. Renaming either
    // one means changing this line and the matching line in unbind().
    view = Utils.findRequiredView(source, R.id.ll_change_trade_vertifer, "field 'mLlChangeTradeVertife' and method 'onClick'");
    target.mLlChangeTradeVertife = Utils.castView(view, R.id.ll_change_trade_vertifer, "field 'mLlChangeTradeVertife'", LinearLayout.class);
    viewLlChangeTradeVertife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSafeCenterTradeVertifer = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_trade_vertifer, "field 'mTvSafeCenterTradeVertifer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_gifts_vertifer, "field 'mLlChangeGiftsVertifer' and method 'onClick'");
    target.mLlChangeGiftsVertifer = Utils.castView(view, R.id.ll_change_gifts_vertifer, "field 'mLlChangeGiftsVertifer'", LinearLayout.class);
    viewLlChangeGiftsVertifer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup. A missing id anywhere above stops binding partway, and the fields
    // after it stay unset.
    target.mTvSafeCenterChangeGiftsVertifer = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_change_gifts_vertifer, "field 'mTvSafeCenterChangeGiftsVertifer'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeCenterActivity target = this.target;
    // Taking target into a local and clearing the field first means a repeated unbind() throws,
    // even though the views below are also cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen bound fields are set to null so the activity no longer holds its views once the
    // bindings are cleared.
    target.mImgSafeCenterBack = null;
    target.mRlSafeCenterBack = null;
    target.mLlChangeBindMobile = null;
    target.mTvSafeCenterBindMobile = null;
    target.mImgGoBindMobile = null;
    target.mLlChangeBindEmail = null;
    target.mTvSafeCenterBindEmail = null;
    target.mImgGoBindEmail = null;
    target.mLlChangeTradePassword = null;
    target.mTvSafeCenterTradePassword = null;
    target.mImgGoChangePsw = null;
    target.mTvSafeCenterGoogleVertifer = null;
    target.mTvSafeCenterSecurity = null;
    target.mLlChangeLoginVertifer = null;
    target.mTvSafeCenterLoginVertifer = null;
    target.mLlChangeTradeVertife = null;
    target.mTvSafeCenterTradeVertifer = null;
    target.mLlChangeGiftsVertifer = null;
    target.mTvSafeCenterChangeGiftsVertifer = null;

    // The listeners are detached through the saved references. This drops the anonymous listeners,
    // which capture target, from the views.
    viewImgSafeCenterBack.setOnClickListener(null);
    viewImgSafeCenterBack = null;
    viewRlSafeCenterBack.setOnClickListener(null);
    viewRlSafeCenterBack = null;
    viewLlChangeBindMobile.setOnClickListener(null);
    viewLlChangeBindMobile = null;
    viewLlChangeBindEmail.setOnClickListener(null);
    viewLlChangeBindEmail = null;
    viewLlChangeTradePassword.setOnClickListener(null);
    viewLlChangeTradePassword = null;
    viewLlChangeLoginVertifer.setOnClickListener(null);
    viewLlChangeLoginVertifer = null;
    viewLlChangeTradeVertife.setOnClickListener(null);
    viewLlChangeTradeVertife = null;
    viewLlChangeGiftsVertifer.setOnClickListener(null);
    viewLlChangeGiftsVertifer = null;
  }
}
