/*
 * A NumberPicker whose two divider lines around the selected row can be recoloured to
 * R.color.number_picker_divider by replacing the picker's private divider drawable.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.NumberPicker;

import com.dravilix.flowminer.R;

import java.lang.reflect.Field;

/**
 * 地区选择用的NumberPicker，可以改选中行上下两条分割线的颜色
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把分割线改成 number_picker_divider 颜色
     * NumberPicker has no public setter for the divider drawable, so its private field is set.
     * Where the field is missing the platform divider stays.
     */
    public void setNumberPickerDividerColor(NumberPicker numberPicker) {
        try {
            // Looked up on NumberPicker.class rather than getClass(), because getDeclaredField
            // searches only the named class, and the field is declared there.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(numberPicker, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.number_picker_divider)));
            // Redraws the picker so the new drawable shows without waiting for another change.
            numberPicker.invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w("CustomNumberPicker", "divider colour not set", e);
        }
    }
}
