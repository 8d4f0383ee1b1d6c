/*
 * Connects TurnInLLTRecordActivity to its layout. Each required view is found by id, cast and
 * assigned to the activity, and the two back views get debouncing listeners that forward to
 * onViewClicked. unbind clears those fields and listeners and may succeed only once, because a
 * repeated call throws.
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

public class TurnInLLTRecordActivity_ViewBinding implements Unbinder {
  private TurnInLLTRecordActivity target;

  /**
   * Holds only the two clickable back views, so unbind can detach their listeners.
   */
  private View view2131690703;

  private View view2131690702;

  public TurnInLLTRecordActivity_ViewBinding(final TurnInLLTRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method for that message.
    view = Utils.findRequiredView(source, R.id.img_turn_llt_record_back, "field 'mImgTurnLltRecordBack' and method 'onViewClicked'");
    target.mImgTurnLltRecordBack = Utils.castView(view, R.id.img_turn_llt_record_back, "field 'mImgTurnLltRecordBack'", ImageButton.class);
    view2131690703 = view;
    // Both back views forward to the same handler, and the debouncing listener drops a click that
    // comes before clicking is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_turn_llt_record_back, "field 'mRlTurnLltRecordBack' and method 'onViewClicked'");
    target.mRlTurnLltRecordBack = Utils.castView(view, R.id.rl_turn_llt_record_back, "field 'mRlTurnLltRecordBack'", RelativeLayout.class);
    view2131690702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step and are not kept for unbind. The
    // ListView's item clicks are wired by the activity itself, not here.
    target.mTvTurnLltTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_turn_llt_type_title, "field 'mTvTurnLltTypeTitle'", TextView.class);
    target.mTvTurnLltAmountTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_turn_llt_amount_type_title, "field 'mTvTurnLltAmountTypeTitle'", TextView.class);
    target.mLvTurnInLltRecord = Utils.findRequiredViewAsType(source, R.id.lv_turn_llt_record, "field 'mLvTurnInLltRecord'", ListView.class);
    target.mLlHaveTurnInLltRecord = Utils.findRequiredViewAsType(source, R.id.ll_have_turn_in_llt_record, "field 'mLlHaveTurnInLltRecord'", LinearLayout.class);
    target.mLlNoTurnInLltRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_turn_in_llt_record, "field 'mLlNoTurnInLltRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TurnInLLTRecordActivity target = this.target;
    // A repeated unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its bound views.
    target.mImgTurnLltRecordBack = null;
    target.mRlTurnLltRecordBack = null;
    target.mTvTurnLltTypeTitle = null;
    target.mTvTurnLltAmountTypeTitle = null;
    target.mLvTurnInLltRecord = null;
    target.mLlHaveTurnInLltRecord = null;
    target.mLlNoTurnInLltRecord = null;

    // Detaching the listeners breaks the link from the back views to the activity.
    view2131690703.setOnClickListener(null);
    view2131690703 = null;
    view2131690702.setOnClickListener(null);
    view2131690702 = null;
  }
}
