package com.dravilix.flowminer.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Description: Dialog控件接口<br>
 */

public interface InputDialogListener {
    /**
     * @param edit_result 错误提示的控件
     */
    void onInputDialogConfirm(Dialog dialog, View view, EditText editText, EditText editText2, EditText editText3, TextView edit_result);
}
