/*
 * Formats chart axis values with comma grouping every three digits and exactly three decimals, so
 * 1234.5 becomes "1,234.500".
 */
package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.FormattedStringCache;

public class DecimalValueFormatter3 implements AxisValueFormatter {
    private FormattedStringCache.PrimFloat formatter;

    public DecimalValueFormatter3() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.000");
        // The DecimalFormat is built once here and reused for every axis label.
        formatter = new FormattedStringCache.PrimFloat(mFormat);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return formatter.getFormattedValue(value);
    }

    @Override
    public int getDecimalDigits() {
        // Must stay equal to the three fraction digits of the pattern above.
        return 3;
    }
}
