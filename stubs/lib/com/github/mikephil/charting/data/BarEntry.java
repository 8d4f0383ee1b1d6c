/*
 * Stands in for MPAndroidChart 3.0.0-beta1's BarEntry (com.github.mikephil.charting.data; not on Maven
 * Central): the value of one bar.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
