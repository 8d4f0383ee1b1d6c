/*
 * Stands in for MPAndroidChart 3.0.0-beta1's AxisValueFormatter (com.github.mikephil.charting.formatter;
 * not on Maven Central): turns an axis value into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface AxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);

    /** Decimal digits of the labels. */
    int getDecimalDigits();
}
