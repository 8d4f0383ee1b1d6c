/*
 * Connects SelectedActivityListActivity to its layout. The constructor looks up each required view
 * by id in the source view, casts it, and stores it in the activity's fields. The back image and
 * its container also get click listeners that forward to the activity's onClick. The two clickable
 * views are kept here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;

public class SelectedActivityListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that to refuse a second call.
   */
  private SelectedActivityListActivity target;

  /**
   * Held only so unbind can remove the click listeners. The activity's own fields are nulled
   * first.
   */
  private View imgSelectedActivityView;
  private View rlSelectedActivityView;

  public SelectedActivityListActivity_ViewBinding(final SelectedActivityListActivity target,
    View source) {
    this.target = target;

    View view;
    // The description string appears in the exception Butter Knife raises when the id is missing
    // from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_selected_activity, "field 'mImgSelectedActivity' and method 'onClick'");
    target.mImgSelectedActivity = Utils.castView(view, R.id.img_selected_activity, "field 'mImgSelectedActivity'", ImageButton.class);
    imgSelectedActivityView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_activity, "field 'mRlSelectedActivity' and method 'onClick'");
    target.mRlSelectedActivity = Utils.castView(view, R.id.rl_selected_activity, "field 'mRlSelectedActivity'", RelativeLayout.class);
    rlSelectedActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views take no clicks, so they are assigned directly and need no stored reference
    // for unbind.
    target.mPullToRefreshSelectedActivity = Utils.findRequiredViewAsType(source, R.id.refreshable_layout_selected_activity_list, "field 'mPullToRefreshSelectedActivity'", PullToRefreshListView.class);
    target.mLlNoSelectedActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_selected_activity, "field 'mLlNoSelectedActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedActivityListActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSelectedActivity = null;
    target.mRlSelectedActivity = null;
    target.mPullToRefreshSelectedActivity = null;
    target.mLlNoSelectedActivity = null;

    // The stored views are detached after the target fields are cleared. They come from these
    // locals, not from the already-nulled activity fields.
    imgSelectedActivityView.setOnClickListener(null);
    imgSelectedActivityView = null;
    rlSelectedActivityView.setOnClickListener(null);
    rlSelectedActivityView = null;
  }
}
