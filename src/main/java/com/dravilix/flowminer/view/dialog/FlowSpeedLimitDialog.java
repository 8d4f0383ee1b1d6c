/*
 * Lets the user pick a speed limit from a fixed list, and converts labels to the number the box
 * command needs. The wheel's values are positions in SPEEDS and its labels are SPEEDS itself, so
 * picker value, indexOf result and setSelectedIndex all use the same index. indexOf turns a label
 * into a start position for setSelectedIndex. "确定" stores SPEEDS[value] in a static field before
 * the listener runs, and speedToKb turns that label into KB. The static helpers need no dialog
 * instance.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.dravilix.flowminer.R;

/**
 * Centred picker of a flow box's up or down speed limit: one wheel of the offered limits,
 * "取消" and "确定". The buttons report "which" 0 (cancel) and 1 (confirm) and leave closing to
 * the listener. The limit confirmed last is kept for the whole app and read with
 * getSelectedValue(). The entries are written the way MiningPlanActivity shows a stored limit
 * ("不限速", "512KB/S", "1MB/S"), so indexOf finds the label shown on the screen.
 */
public class FlowSpeedLimitDialog extends Dialog {

    /**
     * Entry 0, so index 0 (the default of setSelectedIndex) and any rejected index show no limit.
     */
    private static final String NO_LIMIT = "不限速";
    private static final String[] SPEEDS = {NO_LIMIT, "128KB/S", "256KB/S", "512KB/S", "1MB/S", "2MB/S",
            "5MB/S", "10MB/S", "20MB/S", "50MB/S", "100MB/S"};

    /**
     * Static, shared by all instances and kept after the dialog closes; only "确定" changes it.
     */
    private static String selectedValue = NO_LIMIT;

    public FlowSpeedLimitDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    /**
     * The dialog is built on the context given here.
     */
    public Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Position of a limit label among the entries, -1 if it is none of them (e.g. an empty label).
     */
    public static int indexOf(String speed) {
        for (int i = 0; i < SPEEDS.length; i++) {
            // Exact, case-sensitive match; a null speed never equals an entry and gives -1.
            if (SPEEDS[i].equals(speed)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The limit confirmed last, e.g. "2MB/S"; "不限速" before any confirmation.
     */
    public static String getSelectedValue() {
        return selectedValue;
    }

    /**
     * A limit label in KB, the unit the box command takes: "不限速" 0, "512KB/S" 512, "2MB/S" 2048.
     * A label of another form gives 0, no limit.
     */
    public static int speedToKb(String speed) {
        if (speed == null) {
            return 0;
        }
        try {
            if (speed.endsWith("MB/S")) {
                // Cuts the four-character unit off, e.g. "10MB/S" to "10", then 10 * 1024 = 10240.
                return Integer.parseInt(speed.substring(0, speed.length() - 4)) * 1024;
            }
            if (speed.endsWith("KB/S")) {
                // e.g. "128KB/S" to "128", giving 128.
                return Integer.parseInt(speed.substring(0, speed.length() - 4));
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        // Any other ending, "不限速" included, falls through to 0.
        return 0;
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults to 0, the no-limit entry, when setSelectedIndex is never called.
         */
        private int selectedIndex;
        private DialogInterface.OnClickListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The entry shown when the dialog opens; -1 or any position outside the entries shows
         * "不限速".
         */
        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        /**
         * Gets 0 for "取消" and 1 for "确定"; without a listener both only close the dialog.
         */
        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public FlowSpeedLimitDialog create() {
            final FlowSpeedLimitDialog dialog = new FlowSpeedLimitDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_flow_speed_limit_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            final NumberPicker picker = (NumberPicker) layout.findViewById(R.id.np_speed_limit);
            // Keeps the wheel's text field from taking focus, so the limit cannot be typed in.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Labels come from SPEEDS while the values stay 0 to SPEEDS.length - 1, so getValue()
            // indexes SPEEDS directly.
            picker.setDisplayedValues(SPEEDS);
            picker.setMinValue(0);
            picker.setMaxValue(SPEEDS.length - 1);
            picker.setWrapSelectorWheel(false);
            // Out-of-range positions fall back to 0, e.g. the -1 that indexOf returns for an
            // unknown label.
            picker.setValue(selectedIndex >= 0 && selectedIndex < SPEEDS.length ? selectedIndex : 0);

            layout.findViewById(R.id.btn_dialog_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, 0);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.btn_dialog_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the listener runs, since it reads getSelectedValue().
                    selectedValue = SPEEDS[picker.getValue()];
                    if (listener != null) {
                        listener.onClick(dialog, 1);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
