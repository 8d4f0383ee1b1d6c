/*
 * Binds PocketMoneyRecordActivity's two back controls and its web view from an inflated layout,
 * and releases them on unbind. Each back control is looked up, cast, kept in a field and given a
 * debounced listener that forwards to target.onClick. unbind nulls the three activity fields and
 * clears both listeners, and it throws if it is called a second time.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.view.HTML5CustomWebView;

public class PocketMoneyRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private PocketMoneyRecordActivity target;

  /**
   * Kept so that unbind can remove the listener from this exact view.
   */
  private View imgPocketMoneyRecordBackView;

  private View rlPocketMoneyRecordBackView;

  public PocketMoneyRecordActivity_ViewBinding(final PocketMoneyRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id or the view is not an ImageButton, with a message
    // naming the field and onClick.
    view = Utils.findRequiredView(source, R.id.img_pocket_money_record_back, "field 'mImgPocketMoneyRecordBack' and method 'onClick'");
    target.mImgPocketMoneyRecordBack = Utils.castView(view, R.id.img_pocket_money_record_back, "field 'mImgPocketMoneyRecordBack'", ImageButton.class);
    imgPocketMoneyRecordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pocket_money_record_back, "field 'mRlPocketMoneyRecordBack' and method 'onClick'");
    target.mRlPocketMoneyRecordBack = Utils.castView(view, R.id.rl_pocket_money_record_back, "field 'mRlPocketMoneyRecordBack'", RelativeLayout.class);
    rlPocketMoneyRecordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The web view gets no listener; unbind only nulls this field, so after unbind handleBackPressed's null
    // check falls through to the base class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_pocket_money_record, "field 'mWebView'", HTML5CustomWebView.class);
  }

  @Override
  public void unbind() {
    PocketMoneyRecordActivity target = this.target;
    // target is set to null by the first unbind, so a repeat call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPocketMoneyRecordBack = null;
    target.mRlPocketMoneyRecordBack = null;
    target.mWebView = null;

    // Detaching the listeners removes these views' references to the activity, which the anonymous
    // listeners captured.
    imgPocketMoneyRecordBackView.setOnClickListener(null);
    imgPocketMoneyRecordBackView = null;
    rlPocketMoneyRecordBackView.setOnClickListener(null);
    rlPocketMoneyRecordBackView = null;
  }
}
