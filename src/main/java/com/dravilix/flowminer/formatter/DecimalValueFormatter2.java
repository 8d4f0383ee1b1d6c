/*
 * Formats chart axis values with comma grouping every three digits and exactly two decimals, so
 * 1234.5 becomes "1,234.50".
 */
package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.FormattedStringCache;

public class DecimalValueFormatter2 implements AxisValueFormatter {
    private FormattedStringCache.PrimFloat formatter;

    public DecimalValueFormatter2() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.00");
        // The DecimalFormat is built once here and reused for every axis label.
        formatter = new FormattedStringCache.PrimFloat(mFormat);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return formatter.getFormattedValue(value);
    }

    @Override
    public int getDecimalDigits() {
        // Must stay equal to the two fraction digits of the pattern above.
        return 2;
    }
}
