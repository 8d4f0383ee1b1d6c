/*
 * Binds the withdrawal-record list screen's views into the activity when constructed and releases
 * them on unbind. The constructor finds each required view in the source hierarchy and stores it
 * in the activity's field. The two back controls also get debounced click listeners that pass the
 * tapped view to onViewClicked. unbind may run only once: it clears target first so a second call
 * throws, then nulls the activity's fields and detaches both listeners.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class TurnOutLLTRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings were already cleared.
   */
  private TurnOutLLTRecordActivity target;

  /**
   * The clickable view is kept here as well as in the activity so unbind can still detach its
   * listener after the activity's fields are nulled.
   */
  private View imgBackView;
  private View rlBackView;

  public TurnOutLLTRecordActivity_ViewBinding(final TurnOutLLTRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.img_turn_llt_record_back, "field 'mImgTurnLltRecordBack' and method 'onViewClicked'");
    target.mImgTurnLltRecordBack = Utils.castView(view, R.id.img_turn_llt_record_back, "field 'mImgTurnLltRecordBack'", ImageButton.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps and forwards the tapped view itself to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the image button, so both back controls reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_turn_llt_record_back, "field 'mRlTurnLltRecordBack' and method 'onViewClicked'");
    target.mRlTurnLltRecordBack = Utils.castView(view, R.id.rl_turn_llt_record_back, "field 'mRlTurnLltRecordBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so a typed lookup is enough and no view is kept for
    // unbind.
    target.mTvTurnLltTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_turn_llt_type_title, "field 'mTvTurnLltTypeTitle'", TextView.class);
    target.mTvTurnLltAmountTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_turn_llt_amount_type_title, "field 'mTvTurnLltAmountTypeTitle'", TextView.class);
    target.mLvTurnInLltRecord = Utils.findRequiredViewAsType(source, R.id.lv_turn_llt_record, "field 'mLvTurnInLltRecord'", ListView.class);
    target.mLlHaveTurnInLltRecord = Utils.findRequiredViewAsType(source, R.id.ll_have_turn_in_llt_record, "field 'mLlHaveTurnInLltRecord'", LinearLayout.class);
    target.mLlNoTurnInLltRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_turn_in_llt_record, "field 'mLlNoTurnInLltRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TurnOutLLTRecordActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a re-entrant or repeated call hits the guard above.
    this.target = null;

    target.mImgTurnLltRecordBack = null;
    target.mRlTurnLltRecordBack = null;
    target.mTvTurnLltTypeTitle = null;
    target.mTvTurnLltAmountTypeTitle = null;
    target.mLvTurnInLltRecord = null;
    target.mLlHaveTurnInLltRecord = null;
    target.mLlNoTurnInLltRecord = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
