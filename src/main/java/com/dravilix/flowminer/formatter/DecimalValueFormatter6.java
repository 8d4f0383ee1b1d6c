/*
 * Formats chart axis values with comma grouping every three digits and exactly six decimals, so
 * 0.25 becomes "0.250000".
 */
package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.FormattedStringCache;

public class DecimalValueFormatter6 implements AxisValueFormatter {
    private FormattedStringCache.PrimFloat formatter;

    public DecimalValueFormatter6() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.000000");
        // The DecimalFormat is built once here and reused for every axis label.
        formatter = new FormattedStringCache.PrimFloat(mFormat);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return formatter.getFormattedValue(value);
    }

    @Override
    public int getDecimalDigits() {
        // Must stay equal to the six fraction digits of the pattern above.
        return 6;
    }
}
