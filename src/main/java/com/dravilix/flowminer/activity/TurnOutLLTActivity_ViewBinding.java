/*
 * Binds eighteen view fields of TurnOutLLTActivity to views found in a root view. Clicks on
 * thirteen of them go to the activity's single onViewClicked: back, record, amount clear, the
 * address row and text, address clear, password clear and visibility toggle, verification clear
 * and request, and commit. Each clickable view is also kept in a private field here, so unbind can
 * null the activity's fields first and still remove every listener. The other five views (fee
 * text, available amount, and the amount, password and verification inputs) are only looked up and
 * cast. unbind works once and throws if called again.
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

public class TurnOutLLTActivity_ViewBinding implements Unbinder{
  /**
   * Holds the bound activity until unbind. unbind sets it to null and treats null on entry as
   * already unbound.
   */
  private TurnOutLLTActivity target;

  /**
   * One field per clickable view, thirteen in all. Each is set in the constructor and cleared in
   * unbind, so a new clickable view needs an entry in all three places or its listener is never
   * removed.
   */
  private View viewBack;
  private View viewBackLayout;
  private View viewRecord;
  private View viewRecordLayout;
  private View viewAmountClear;
  private View viewAddressLayout;
  private View viewAddress;
  private View viewAddressClear;
  private View viewPasswordClear;
  private View viewPasswordShowOrNot;
  private View viewVerificationClear;
  private View viewGetVerification;
  private View viewCommit;

  public TurnOutLLTActivity_ViewBinding(final TurnOutLLTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView then checks that
    // the view is an ImageButton, so a changed id or widget type fails here at bind time.
    view = Utils.findRequiredView(source, R.id.img_turn_out_llt_back, "field 'mImgTurnOutLltBack' and method 'onViewClicked'");
    target.mImgTurnOutLltBack = Utils.castView(view, R.id.img_turn_out_llt_back, "field 'mImgTurnOutLltBack'", ImageButton.class);
    viewBack = view;
    // All thirteen listeners call the same onViewClicked, which must tell them apart by view id.
    // The debounce is shared across them, so a quick second tap on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the layout around it are bound separately and each reports its own id, so
    // the activity needs a case for both ids to act the same way.
    view = Utils.findRequiredView(source, R.id.rl_turn_out_llt_back, "field 'mRlTurnOutLltBack' and method 'onViewClicked'");
    target.mRlTurnOutLltBack = Utils.castView(view, R.id.rl_turn_out_llt_back, "field 'mRlTurnOutLltBack'", RelativeLayout.class);
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fee text only displays data and gets no listener, so it has no saved view field.
    target.mTvShowTurnFee = Utils.findRequiredViewAsType(source, R.id.tv_show_turn_fee, "field 'mTvShowTurnFee'", TextView.class);
    // Same pairing as back: the record text and its surrounding layout each send their own id to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_turn_out_llt_record, "field 'mTvTurnOutLltRecord' and method 'onViewClicked'");
    target.mTvTurnOutLltRecord = Utils.castView(view, R.id.tv_turn_out_llt_record, "field 'mTvTurnOutLltRecord'", TextView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If the record text sits inside this layout, a tap on the text arrives with the text's id,
    // not the layout's.
    view = Utils.findRequiredView(source, R.id.rl_turn_out_llt_record, "field 'mRlTurnOutLltRecord' and method 'onViewClicked'");
    target.mRlTurnOutLltRecord = Utils.castView(view, R.id.rl_turn_out_llt_record, "field 'mRlTurnOutLltRecord'", RelativeLayout.class);
    viewRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The available-amount text and the amount input are bound without listeners; typing in the
    // input triggers nothing set up here.
    target.mTvTurnOutAvailableLlt = Utils.findRequiredViewAsType(source, R.id.tv_turn_out_available_llt, "field 'mTvTurnOutAvailableLlt'", TextView.class);
    target.mEdtTurnOutLltAmount = Utils.findRequiredViewAsType(source, R.id.edt_turn_out_llt_amount, "field 'mEdtTurnOutLltAmount'", EditText.class);
    // The amount clear button is clickable; any clearing of the input happens in onViewClicked,
    // not here.
    view = Utils.findRequiredView(source, R.id.imgbtn_turn_out_llt_amount_clear, "field 'mImgbtnTurnOutLltAmountClear' and method 'onViewClicked'");
    target.mImgbtnTurnOutLltAmountClear = Utils.castView(view, R.id.imgbtn_turn_out_llt_amount_clear, "field 'mImgbtnTurnOutLltAmountClear'", ImageButton.class);
    viewAmountClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The address row and the address text inside it are both clickable. A tap on the text comes
    // with the text's id and a tap elsewhere on the row comes with the row's id.
    view = Utils.findRequiredView(source, R.id.ll_turn_out_llt_address, "field 'mLlTurnOutLltAddress' and method 'onViewClicked'");
    target.mLlTurnOutLltAddress = Utils.castView(view, R.id.ll_turn_out_llt_address, "field 'mLlTurnOutLltAddress'", LinearLayout.class);
    viewAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_out_llt_address, "field 'mTvTurnOutLltAddress' and method 'onViewClicked'");
    target.mTvTurnOutLltAddress = Utils.castView(view, R.id.tv_turn_out_llt_address, "field 'mTvTurnOutLltAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The address clear button is bound like the other clear buttons: listener here, behaviour in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgbtn_turn_out_llt_address_clear, "field 'mImgbtnTurnOutLltAddressClear' and method 'onViewClicked'");
    target.mImgbtnTurnOutLltAddressClear = Utils.castView(view, R.id.imgbtn_turn_out_llt_address_clear, "field 'mImgbtnTurnOutLltAddressClear'", ImageButton.class);
    viewAddressClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password input has no listener. The two image buttons after it, clear and show-or-hide,
    // reach it only through onViewClicked.
    target.mEdtTurnOutLltPassword = Utils.findRequiredViewAsType(source, R.id.edt_turn_out_llt_password, "field 'mEdtTurnOutLltPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_turn_out_llt_password_clear, "field 'mImgbtnTurnOutLltPasswordClear' and method 'onViewClicked'");
    target.mImgbtnTurnOutLltPasswordClear = Utils.castView(view, R.id.imgbtn_turn_out_llt_password_clear, "field 'mImgbtnTurnOutLltPasswordClear'", ImageButton.class);
    viewPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The show-or-hide button is a plain click target; any toggle state must live in the activity,
    // since none is kept here.
    view = Utils.findRequiredView(source, R.id.imgbtn_turn_out_llt_password_show_or_not, "field 'mImgbtnTurnOutLltPasswordShowOrNot' and method 'onViewClicked'");
    target.mImgbtnTurnOutLltPasswordShowOrNot = Utils.castView(view, R.id.imgbtn_turn_out_llt_password_show_or_not, "field 'mImgbtnTurnOutLltPasswordShowOrNot'", ImageButton.class);
    viewPasswordShowOrNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The verification input is bound without a listener, like the other two inputs.
    target.mEdtTurnOutLltVerification = Utils.findRequiredViewAsType(source, R.id.edt_turn_out_llt_verification, "field 'mEdtTurnOutLltVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_turn_out_llt_verification_clear, "field 'mBtnTurnOutLltVerificationClear' and method 'onViewClicked'");
    // Despite the btn prefix, castView requires an ImageButton here; a plain Button in the layout
    // throws at bind time.
    target.mBtnTurnOutLltVerificationClear = Utils.castView(view, R.id.btn_turn_out_llt_verification_clear, "field 'mBtnTurnOutLltVerificationClear'", ImageButton.class);
    viewVerificationClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The button that requests a verification code is bound as a Button and saved for listener
    // removal like the rest.
    view = Utils.findRequiredView(source, R.id.btn_get_turn_out_llt_verification, "field 'mBtnGetTurnOutLltVerification' and method 'onViewClicked'");
    target.mBtnGetTurnOutLltVerification = Utils.castView(view, R.id.btn_get_turn_out_llt_verification, "field 'mBtnGetTurnOutLltVerification'", Button.class);
    viewGetVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Commit is bound last. Lookups run in order and stop at the first missing id, so an absent
    // earlier view means this one is never bound.
    view = Utils.findRequiredView(source, R.id.btn_commit_turn_out_llt, "field 'mBtnCommitTurnOutLlt' and method 'onViewClicked'");
    target.mBtnCommitTurnOutLlt = Utils.castView(view, R.id.btn_commit_turn_out_llt, "field 'mBtnCommitTurnOutLlt'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local, then nulls the field before any other work, so a repeated
    // unbind sees null and throws.
    TurnOutLLTActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // All eighteen activity fields are cleared in the order they were bound; any use of them after
    // unbind sees null.
    target.mImgTurnOutLltBack = null;
    target.mRlTurnOutLltBack = null;
    target.mTvShowTurnFee = null;
    target.mTvTurnOutLltRecord = null;
    target.mRlTurnOutLltRecord = null;
    target.mTvTurnOutAvailableLlt = null;
    target.mEdtTurnOutLltAmount = null;
    target.mImgbtnTurnOutLltAmountClear = null;
    target.mLlTurnOutLltAddress = null;
    target.mTvTurnOutLltAddress = null;
    target.mImgbtnTurnOutLltAddressClear = null;
    target.mEdtTurnOutLltPassword = null;
    target.mImgbtnTurnOutLltPasswordClear = null;
    target.mImgbtnTurnOutLltPasswordShowOrNot = null;
    target.mEdtTurnOutLltVerification = null;
    target.mBtnTurnOutLltVerificationClear = null;
    target.mBtnGetTurnOutLltVerification = null;
    target.mBtnCommitTurnOutLlt = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // here. This drops each view's reference back to the activity through its anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewRecordLayout.setOnClickListener(null);
    viewRecordLayout = null;
    viewAmountClear.setOnClickListener(null);
    viewAmountClear = null;
    viewAddressLayout.setOnClickListener(null);
    viewAddressLayout = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAddressClear.setOnClickListener(null);
    viewAddressClear = null;
    viewPasswordClear.setOnClickListener(null);
    viewPasswordClear = null;
    viewPasswordShowOrNot.setOnClickListener(null);
    viewPasswordShowOrNot = null;
    viewVerificationClear.setOnClickListener(null);
    viewVerificationClear = null;
    viewGetVerification.setOnClickListener(null);
    viewGetVerification = null;
    // The commit view is detached last, which completes all thirteen views; after this no bound
    // view can call into the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
