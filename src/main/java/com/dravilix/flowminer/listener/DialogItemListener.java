/*
 * Callback interface for a dialog. One method handles a click, and the other handles an adapter
 * item selection, receiving the dialog's icon, text views, cancel button and two lists.
 */
package com.dravilix.flowminer.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public interface DialogItemListener {
    void onDialogClick(Dialog dialog, View view);
    void onDialogItemSelected(AdapterView<?> parent, View view, int position, long id, ImageView dialog_title_icon, TextView dialog_title1, TextView dialog_title2, TextView dialog_content, TextView dialog_note, Button dialog_cancel, List<String> dat, List<Integer> leftbyte);
}
