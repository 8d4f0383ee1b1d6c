/*
 * Wires ModifyNickActivity's views and clicks. The constructor looks up each required view in
 * source and casts it into the activity's field. It also gives the back image, the back bar and
 * the save button a debouncing listener that forwards to the activity's onClick. The three
 * clickable views are kept here so unbind can remove their listeners. unbind may run once: it
 * nulls the activity's fields and these references, and a second call throws
 * IllegalStateException.
 */
package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravilix.flowminer.R;

public class ModifyNickActivity_ViewBinding implements Unbinder {
  private ModifyNickActivity target;

  private View viewImgModifyNick;
  private View viewRlModifyNick;
  private View viewBtnSaveNick;

  public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing or wrongly typed view
    // fails at bind time with a readable message.
    view = Utils.findRequiredView(source, R.id.img_modify_nick, "field 'mImgModifyNick' and method 'onClick'");
    target.mImgModifyNick = Utils.castView(view, R.id.img_modify_nick, "field 'mImgModifyNick'", ImageButton.class);
    viewImgModifyNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_nick, "field 'mRlModifyNick' and method 'onClick'");
    target.mRlModifyNick = Utils.castView(view, R.id.rl_modify_nick, "field 'mRlModifyNick'", RelativeLayout.class);
    viewRlModifyNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit box has no click handler, so it is only assigned and not kept for unbind.
    target.mEdtModifyNick = Utils.findRequiredViewAsType(source, R.id.edt_modify_nick, "field 'mEdtModifyNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_nick, "field 'mBtnSaveNick' and method 'onClick'");
    target.mBtnSaveNick = Utils.castView(view, R.id.btn_save_nick, "field 'mBtnSaveNick'", Button.class);
    viewBtnSaveNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickActivity target = this.target;
    // A null target marks a finished unbind, so a second call fails here instead of calling
    // methods on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgModifyNick = null;
    target.mRlModifyNick = null;
    target.mEdtModifyNick = null;
    target.mBtnSaveNick = null;

    viewImgModifyNick.setOnClickListener(null);
    viewImgModifyNick = null;
    viewRlModifyNick.setOnClickListener(null);
    viewRlModifyNick = null;
    viewBtnSaveNick.setOnClickListener(null);
    viewBtnSaveNick = null;
  }
}
