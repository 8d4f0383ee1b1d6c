package com.dravilix.flowminer.listener;

import android.text.Editable;
import android.widget.EditText;

/**
 * Description: CharSequence s :文本内容
 int start :文本变化的开始位置
 int before :文本变化之前的长度
 int count :文本变化的长度<br>
 */

public interface EditTextWatcher {
    /**
     * Mirrors the TextWatcher callbacks, adding the EditText that raised them so one watcher can
     * serve several fields.
     */
    void afterTextChanged(EditText editText, Editable s);

    void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after);

    void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);
}
