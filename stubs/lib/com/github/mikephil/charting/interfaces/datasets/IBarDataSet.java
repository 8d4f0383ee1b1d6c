/*
 * Stands in for MPAndroidChart 3.0.0-beta1's IBarDataSet (com.github.mikephil.charting.interfaces.datasets;
 * not on Maven Central): a data set of bars, with the colour a selected bar is painted over with.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    int getHighLightColor();

    int getHighLightAlpha();
}
