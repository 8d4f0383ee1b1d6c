/*
 * Connects SuggestionFeedbackActivity's annotated fields and click handler to the views under a
 * given root. Each required view is looked up by id, cast to its field's type and stored on the
 * target. The three clickable views also get a debouncing listener that forwards to
 * target.onClick, and references to them are kept so unbind can detach those listeners. unbind
 * clears the fields and listeners once; a second call throws.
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
import com.dravilix.flowminer.view.NoEmojiEditText;

public class SuggestionFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private SuggestionFeedbackActivity target;

  /**
   * Kept only so unbind can remove the listener attached below.
   */
  private View viewImgSuggestionFeedbackBack;

  private View viewSuggestionFeedbackBack;

  private View viewBtnSubmitSugg;

  public SuggestionFeedbackActivity_ViewBinding(final SuggestionFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names this
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.img_suggestion_feedback_back, "field 'mImgSuggestionFeedbackBack' and method 'onClick'");
    target.mImgSuggestionFeedbackBack = Utils.castView(view, R.id.img_suggestion_feedback_back, "field 'mImgSuggestionFeedbackBack'", ImageButton.class);
    viewImgSuggestionFeedbackBack = view;
    // DebouncingOnClickListener filters out a click that follows another too quickly before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestion_feedback_back, "field 'mSuggestionFeedbackBack' and method 'onClick'");
    target.mSuggestionFeedbackBack = Utils.castView(view, R.id.suggestion_feedback_back, "field 'mSuggestionFeedbackBack'", RelativeLayout.class);
    viewSuggestionFeedbackBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three fields have no click handler, so no listener is attached and no view reference
    // is kept for them.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", NoEmojiEditText.class);
    target.mTvSumWord = Utils.findRequiredViewAsType(source, R.id.tv_sum_word, "field 'mTvSumWord'", TextView.class);
    target.mEdtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'mEdtContact'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_sugg, "field 'mBtnSubmitSugg' and method 'onClick'");
    target.mBtnSubmitSugg = Utils.castView(view, R.id.btn_submit_sugg, "field 'mBtnSubmitSugg'", Button.class);
    viewBtnSubmitSugg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionFeedbackActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSuggestionFeedbackBack = null;
    target.mSuggestionFeedbackBack = null;
    target.mEdtContent = null;
    target.mTvSumWord = null;
    target.mEdtContact = null;
    target.mBtnSubmitSugg = null;

    // Removing the listeners drops the anonymous classes that hold the target.
    viewImgSuggestionFeedbackBack.setOnClickListener(null);
    viewImgSuggestionFeedbackBack = null;
    viewSuggestionFeedbackBack.setOnClickListener(null);
    viewSuggestionFeedbackBack = null;
    viewBtnSubmitSugg.setOnClickListener(null);
    viewBtnSubmitSugg = null;
  }
}
