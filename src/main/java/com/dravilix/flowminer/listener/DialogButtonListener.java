/*
 * Callback for a dialog's confirm action, receiving the dialog and the clicked view.
 */
package com.dravilix.flowminer.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Description: Dialog控件接口<br>
 */

public interface DialogButtonListener {
    void onDialogConfirm(Dialog dialog, View view);
}
