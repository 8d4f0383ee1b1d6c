/*
 * Lets the user pick a year and month, and remembers the confirmed pair in two static fields
 * shared by every instance. Each create() builds the wheels from the current clock. It limits the
 * year wheel to five years, limits the month wheel to the current month in the current year, and
 * opens at the stored pair. Only the "完成" button writes the pair back, and getSelectedText()
 * formats it for callers. A listener therefore reads getSelectedText() in its which == 1 branch
 * and must dismiss the dialog itself.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.dravilix.flowminer.R;

import java.util.Calendar;

/**
 * Centred month picker of the record lists: a year and a month wheel, "取消" and "完成". The
 * buttons report "which" 0 (cancel) and 1 (done) and leave closing to the listener. The month
 * chosen with "完成" is kept for the whole app and read with getSelectedText(), so it is the last
 * month confirmed in any DateSelectDialog; before any choice it is the current month. The wheels
 * offer the last five years up to the current month.
 */
public class DateSelectDialog extends Dialog {

    /**
     * The year wheel runs from currentYear - 4 to currentYear, five values in all.
     */
    private static final int YEARS_BACK = 4;

    /**
     * Static, so the choice outlives the dialog and is shared by all instances.
     */
    private static int selectedYear;
    private static int selectedMonth;

    static {
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the + 1, giving months 1 to 12.
        selectedMonth = now.get(Calendar.MONTH) + 1;
    }

    public DateSelectDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    /**
     * The dialog is built on the context given here, so it can be shown even when this instance
     * was made with the application context.
     */
    public Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The confirmed month as the record requests send it (year_month), in the form of the
     * replies' month_stat: "yyyy-M", e.g. "2018-5".
     */
    public static String getSelectedText() {
        return selectedYear + "-" + selectedMonth;
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener listener;

        /**
         * Private, so a Builder comes only from newBuilder().
         */
        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Gets 0 for "取消" and 1 for "完成"; without a listener both only close the dialog.
         */
        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DateSelectDialog create() {
            final DateSelectDialog dialog = new DateSelectDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_date_select_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            Calendar now = Calendar.getInstance();
            final int currentYear = now.get(Calendar.YEAR);
            final int currentMonth = now.get(Calendar.MONTH) + 1;

            final NumberPicker yearPicker = (NumberPicker) layout.findViewById(R.id.np_date_select_year);
            final NumberPicker monthPicker = (NumberPicker) layout.findViewById(R.id.np_date_select_month);
            // Keeps the wheels' text fields from taking focus, so values are changed by scrolling,
            // not typed.
            yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            yearPicker.setMinValue(currentYear - YEARS_BACK);
            yearPicker.setMaxValue(currentYear);
            // No wrapping, so scrolling past the oldest or newest year stops instead of jumping
            // round.
            yearPicker.setWrapSelectorWheel(false);
            monthPicker.setMinValue(1);
            yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Months after the current one are offered only for past years.
                    monthPicker.setMaxValue(newVal == currentYear ? currentMonth : 12);
                }
            });
            // Opens at the last confirmed month, kept inside the offered range.
            int year = Math.max(currentYear - YEARS_BACK, Math.min(selectedYear, currentYear));
            // setValue does not call the OnValueChangeListener, so the month limit for the opening
            // year is set by hand on the next line.
            yearPicker.setValue(year);
            monthPicker.setMaxValue(year == currentYear ? currentMonth : 12);
            // Clamps a stored month past the limit. If the stored year ends up as currentYear, a
            // stored month 11 with current month 3 opens at 3. For an earlier year the limit is 12
            // and nothing changes.
            monthPicker.setValue(Math.min(selectedMonth, monthPicker.getMaxValue()));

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
                    // Stored before the listener runs, since it reads getSelectedText().
                    selectedYear = yearPicker.getValue();
                    selectedMonth = monthPicker.getValue();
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
