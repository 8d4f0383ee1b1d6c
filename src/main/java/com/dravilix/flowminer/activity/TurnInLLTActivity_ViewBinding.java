/*
 * Connects TurnInLLTActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the activity. The seven clickable views
 * also get a debouncing listener that forwards to onViewClicked, and each is kept in a field so
 * unbind can detach its listener. unbind clears the activity's view fields and these listeners,
 * and may succeed only once, because a second call throws.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class TurnInLLTActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private TurnInLLTActivity target;

  /**
   * Only the clickable views are kept here; the three display-only views have no listener to
   * remove.
   */
  private View view2131690682;

  private View view2131690684;

  private View view2131690681;

  private View view2131690685;

  private View view2131690683;

  private View view2131690688;

  private View view2131690689;

  public TurnInLLTActivity_ViewBinding(final TurnInLLTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_turn_in_llt_back, "field 'mImgTurnInLltBack' and method 'onViewClicked'");
    // castView checks the view's class and throws with the given description if it is not an
    // ImageButton.
    target.mImgTurnInLltBack = Utils.castView(view, R.id.img_turn_in_llt_back, "field 'mImgTurnInLltBack'", ImageButton.class);
    view2131690682 = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking
    // after an earlier one, which damps double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_turn_in_llt_back, "field 'mRlTurnInLltBack' and method 'onViewClicked'");
    target.mRlTurnInLltBack = Utils.castView(view, R.id.rl_turn_in_llt_back, "field 'mRlTurnInLltBack'", RelativeLayout.class);
    view2131690684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_in_llt_record, "field 'mTvTurnInLltRecord' and method 'onViewClicked'");
    target.mTvTurnInLltRecord = Utils.castView(view, R.id.tv_turn_in_llt_record, "field 'mTvTurnInLltRecord'", TextView.class);
    view2131690681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_turn_in_llt_record, "field 'mRlTurnInLltRecord' and method 'onViewClicked'");
    target.mRlTurnInLltRecord = Utils.castView(view, R.id.rl_turn_in_llt_record, "field 'mRlTurnInLltRecord'", RelativeLayout.class);
    view2131690683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_llt_address, "field 'mBtnGetLltAddress' and method 'onViewClicked'");
    target.mBtnGetLltAddress = Utils.castView(view, R.id.btn_get_llt_address, "field 'mBtnGetLltAddress'", Button.class);
    view2131690685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one call, with no separate reference kept for
    // unbind.
    target.mRlHaveLltAddress = Utils.findRequiredViewAsType(source, R.id.rl_have_llt_address, "field 'mRlHaveLltAddress'", RelativeLayout.class);
    target.mImgTurnInLltQrAddress = Utils.findRequiredViewAsType(source, R.id.img_turn_in_llt_qr_address, "field 'mImgTurnInLltQrAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_turn_in_llt_address, "field 'mTvCopyTurnInLltAddress' and method 'onViewClicked'");
    target.mTvCopyTurnInLltAddress = Utils.castView(view, R.id.tv_copy_turn_in_llt_address, "field 'mTvCopyTurnInLltAddress'", TextView.class);
    view2131690688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_turn_in_llt_address, "field 'mLlCopyTurnInLltAddress' and method 'onViewClicked'");
    target.mLlCopyTurnInLltAddress = Utils.castView(view, R.id.ll_copy_turn_in_llt_address, "field 'mLlCopyTurnInLltAddress'", LinearLayout.class);
    view2131690689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTurnInLltAddress = Utils.findRequiredViewAsType(source, R.id.tv_turn_in_llt_address, "field 'mTvTurnInLltAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    TurnInLLTActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is released first; the cleanup below works through the local copy.
    this.target = null;

    // After this the activity no longer holds its bound views.
    target.mImgTurnInLltBack = null;
    target.mRlTurnInLltBack = null;
    target.mTvTurnInLltRecord = null;
    target.mRlTurnInLltRecord = null;
    target.mBtnGetLltAddress = null;
    target.mRlHaveLltAddress = null;
    target.mImgTurnInLltQrAddress = null;
    target.mTvCopyTurnInLltAddress = null;
    target.mLlCopyTurnInLltAddress = null;
    target.mTvTurnInLltAddress = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    view2131690682.setOnClickListener(null);
    view2131690682 = null;
    view2131690684.setOnClickListener(null);
    view2131690684 = null;
    view2131690681.setOnClickListener(null);
    view2131690681 = null;
    view2131690683.setOnClickListener(null);
    view2131690683 = null;
    view2131690685.setOnClickListener(null);
    view2131690685 = null;
    view2131690688.setOnClickListener(null);
    view2131690688 = null;
    view2131690689.setOnClickListener(null);
    view2131690689 = null;
  }
}
