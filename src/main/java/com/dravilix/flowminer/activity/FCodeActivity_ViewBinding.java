/*
 * Binds FCodeActivity's five view fields from the source view and gives four of them, the back and
 * bind controls, a debounced click listener that calls target.onViewClicked(View) with the clicked
 * view. Those four views are also kept here so unbind can remove their listeners, while the
 * ListView is bound without one. unbind nulls the activity's fields and the listeners and can run
 * only once.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class FCodeActivity_ViewBinding implements Unbinder {
  private FCodeActivity target;

  /**
   * These are the stored references for the four views that get a listener; the ListView has no
   * listener, so it needs no field here.
   */
  private View viewImgFCodeBack;

  private View viewRlFCodeBack;

  private View viewTvFCodeBind;

  private View viewRlFCodeBind;

  public FCodeActivity_ViewBinding(final FCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws at this point, with the quoted field and method
    // names in the message.
    view = Utils.findRequiredView(source, R.id.img_f_code_back, "field 'mImgFCodeBack' and method 'onViewClicked'");
    target.mImgFCodeBack = Utils.castView(view, R.id.img_f_code_back, "field 'mImgFCodeBack'", ImageButton.class);
    viewImgFCodeBack = view;
    // Every listener forwards to one method, and FCodeActivity's switch routes by v.getId(); the
    // shared debounce state drops a second click that arrives while one is still in progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_f_code_back, "field 'mRlFCodeBack' and method 'onViewClicked'");
    target.mRlFCodeBack = Utils.castView(view, R.id.rl_f_code_back, "field 'mRlFCodeBack'", RelativeLayout.class);
    viewRlFCodeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_f_code_bind, "field 'mTvFCodeBind' and method 'onViewClicked'");
    target.mTvFCodeBind = Utils.castView(view, R.id.tv_f_code_bind, "field 'mTvFCodeBind'", TextView.class);
    viewTvFCodeBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_f_code_bind, "field 'mRlFCodeBind' and method 'onViewClicked'");
    target.mRlFCodeBind = Utils.castView(view, R.id.rl_f_code_bind, "field 'mRlFCodeBind'", RelativeLayout.class);
    viewRlFCodeBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is bound with lookup and cast in one call and no listener, because FCodeActivity
    // only fills it with an adapter.
    target.mLvFCodeList = Utils.findRequiredViewAsType(source, R.id.lv_f_code_list, "field 'mLvFCodeList'", ListView.class);
  }

  @Override
  public void unbind() {
    FCodeActivity target = this.target;
    // target is cleared first, so calling unbind twice throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFCodeBack = null;
    target.mRlFCodeBack = null;
    target.mTvFCodeBind = null;
    target.mRlFCodeBind = null;
    target.mLvFCodeList = null;

    // Listeners are removed because each anonymous listener holds the activity, which the views
    // would otherwise keep reachable.
    viewImgFCodeBack.setOnClickListener(null);
    viewImgFCodeBack = null;
    viewRlFCodeBack.setOnClickListener(null);
    viewRlFCodeBack = null;
    viewTvFCodeBind.setOnClickListener(null);
    viewTvFCodeBind = null;
    viewRlFCodeBind.setOnClickListener(null);
    viewRlFCodeBind = null;
  }
}
