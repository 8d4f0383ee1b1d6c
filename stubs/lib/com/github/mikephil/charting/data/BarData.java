/*
 * Stands in for MPAndroidChart 3.0.0-beta1's BarData (com.github.mikephil.charting.data; not on Maven
 * Central): the bar data sets of a bar chart and the width of a bar.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** Width of a bar in x-axis units: 1 leaves no gap between bars one unit apart. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
