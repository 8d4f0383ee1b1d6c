/*
 * Wraps a plain Dialog holding three linked number pickers that choose a province, a city and a
 * town. The lists come from RegionSelected and are looked up by string keys built from picker
 * indices. buildDialog must run before any other method, because it creates the pickers and the
 * dialog. It fills each picker from an index triple and adds listeners so that moving the province
 * picker reloads cities and towns, and moving the city picker reloads towns. The confirm text
 * dismisses the dialog and calls OnConfirmListener, after which the getters read the chosen names
 * from the pickers' positions.
 */
package com.dravilix.flowminer.view.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.RegionSelected;
import com.dravilix.flowminer.view.CustomNumberPicker;

public class RegionPickerDialog {
    private Context context;
    private Dialog dialog;

    /**
     * The default display, read once in the constructor and used only for the width of the content
     * view.
     */
    private Display display;
    private CustomNumberPicker provincePicker;
    private CustomNumberPicker cityPicker;
    private CustomNumberPicker townPicker;

    private OnConfirmListener confirmListener;

    /**
     * Source of every list: key "0" gives provinces, "0_p" the cities of province p, and "0_p_c"
     * the towns of city c in province p, for example "0_19_1".
     */
    private RegionSelected regionData;

    /**
     * Called after the confirm text dismisses the dialog. It carries no values, so the receiver
     * calls getProvince, getCity and getTown.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public RegionPickerDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        regionData = new RegionSelected();
    }

    /**
     * Cleared while a province handler rebuilds the city and town pickers and set back to true
     * afterwards, so a city handler that runs in between skips its own rebuild.
     */
    private boolean updating = true;
    /**
     * Province index that the city and town keys are built from. Only the province handlers update
     * it; it is not read back from the picker.
     */
    private int provinceIndex = 0;

    /**
     * i holds the starting province, city and town indices, and null falls back to {19, 1, 2}. The
     * city list comes from i[0] and the town list from i[0] and i[1], so the three indices must
     * describe one path through the data.
     */
    public RegionPickerDialog buildDialog(int[] i) {
        if(i == null)
            i = new int[]{19, 1, 2};
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_region_selected, null);

        // The content is at least 95% of the display width, for example 1026 pixels on a
        // 1080-pixel display.
        view.setMinimumWidth((int) (display.getWidth() * 0.95));

        provincePicker = (CustomNumberPicker) view.findViewById(R.id.mypicker);
        cityPicker = (CustomNumberPicker) view.findViewById(R.id.propicker);
        townPicker = (CustomNumberPicker) view.findViewById(R.id.townpicker);

        provincePicker.setDisplayedValues(regionData.getCity("0"));
        provincePicker.setMinValue(0);
        // A range of 0 to length minus 1 maps each picker value directly to an index into its
        // displayed array.
        provincePicker.setMaxValue(regionData.getCity("0").length - 1);
        provincePicker.setValue(i[0]);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so
        // values change by scrolling.
        provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        provincePicker.setNumberPickerDividerColor(provincePicker);

        provinceIndex = i[0];
        // Cities and towns are reloaded both when scrolling stops and on each value change, so
        // they follow the province however it was changed.
        provincePicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker numberPicker, int scrollState) {
                switch (scrollState) {
                    case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:
                        if (updating) {
                            // The range is shrunk to 0 first because NumberPicker rejects
                            // displayed values shorter than its current range, which a province
                            // with fewer cities would trigger.
                            cityPicker.setMaxValue(0);
                            updating = false;
                            String[] temp = regionData.getCity("0_" + provincePicker.getValue());
                            cityPicker.setDisplayedValues(temp);
                            cityPicker.setValue(0);
                            cityPicker.setMinValue(0);
                            cityPicker.setMaxValue(temp.length - 1);

                            // Towns reset to those of city 0 of the new province, matching the
                            // city picker's reset to 0.
                            temp = regionData.getCity("0_" + provincePicker.getValue() + "_0");
                            townPicker.setMaxValue(0);
                            townPicker.setDisplayedValues(temp);
                            townPicker.setValue(0);
                            townPicker.setMinValue(0);
                            townPicker.setMaxValue(temp.length - 1);
                            provinceIndex = provincePicker.getValue();
                            updating = true;
                        }
                        break;
                    case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case NumberPicker.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }
        });
        provincePicker
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (updating) {
                            cityPicker.setMaxValue(0);
                            updating = false;
                            String[] temp = regionData.getCity("0_" + provincePicker.getValue());
                            cityPicker.setDisplayedValues(temp);
                            cityPicker.setValue(0);
                            cityPicker.setMinValue(0);
                            cityPicker.setMaxValue(temp.length - 1);

                            temp = regionData.getCity("0_" + provincePicker.getValue() + "_0");
                            townPicker.setMaxValue(0);
                            townPicker.setDisplayedValues(temp);
                            townPicker.setValue(0);
                            townPicker.setMinValue(0);
                            townPicker.setMaxValue(temp.length - 1);
                            provinceIndex = provincePicker.getValue();
                            updating = true;
                        }
                    }
                });
        cityPicker.setDisplayedValues(regionData.getCity("0_" + i[0]));
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(regionData.getCity("0_" + i[0]).length - 1);
        cityPicker.setValue(i[1]);
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setNumberPickerDividerColor(cityPicker);

        cityPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker numberPicker, int scrollState) {
                switch (scrollState) {
                    case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:
                        if (updating) {
                            // Uses provinceIndex rather than the province picker's live value, so
                            // the key matches the province whose cities are on screen.
                            String[] temp = regionData.getCity("0_" + provinceIndex + "_" + cityPicker.getValue());
                            townPicker.setMaxValue(0);
                            townPicker.setDisplayedValues(temp);
                            townPicker.setValue(0);
                            townPicker.setMinValue(0);
                            townPicker.setMaxValue(temp.length - 1);
                            updating = true;
                        }
                        break;
                    case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case NumberPicker.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (updating) {
                    String[] temp = regionData.getCity("0_" + provinceIndex + "_" + cityPicker.getValue());
                    townPicker.setMaxValue(0);
                    townPicker.setDisplayedValues(temp);
                    townPicker.setValue(0);
                    townPicker.setMinValue(0);
                    townPicker.setMaxValue(temp.length - 1);
                    updating = true;
                }
            }
        });

        townPicker.setDisplayedValues(regionData.getCity("0_" + i[0] + "_" + i[1]));
        townPicker.setMinValue(0);
        townPicker.setMaxValue(regionData.getCity("0_" + i[0] + "_" + i[1]).length - 1);
        townPicker.setValue(i[2]);
        townPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        townPicker.setNumberPickerDividerColor(townPicker);

        TextView txt_confirm = (TextView) view
                .findViewById(R.id.txt_confirm);

        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying; the pickers still hold the chosen positions when the
                // listener reads them.
                dialog.dismiss();
                if (confirmListener != null)
                    confirmListener.onConfirm();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * This setter and the next forward to the dialog, so they work only after buildDialog.
     */
    public RegionPickerDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public RegionPickerDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public String getProvince() {
        return regionData.getCity("0")[provincePicker.getValue()];
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public String getCity() {
        return regionData.getCity("0_" + provinceIndex)[cityPicker.getValue()];
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public String getTown() {
        // The town key uses the city picker's live value. Province 19, city 1 and town 2, for
        // example, read index 2 of the list under "0_19_1".
        return regionData.getCity("0_" + provinceIndex + "_" + cityPicker.getValue())[townPicker.getValue()];
    }
}
