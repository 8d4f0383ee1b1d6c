/*
 * Formats chart axis values with four decimals. The pattern's last group has four digits, so
 * integer digits are grouped in fours: 12345.5 becomes "1,2345.5000".
 */
package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.FormattedStringCache;

public class DecimalValueFormatter4 implements AxisValueFormatter {
    private FormattedStringCache.PrimFloat formatter;

    /**
     * Constructor.
     */
    public DecimalValueFormatter4() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("####,####,####,###0.0000");
        // The DecimalFormat is built once here and reused for every axis label.
        formatter = new FormattedStringCache.PrimFloat(mFormat);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return formatter.getFormattedValue(value);
    }

    @Override
    public int getDecimalDigits() {
        // Must stay equal to the four fraction digits of the pattern above.
        return 4;
    }
}
