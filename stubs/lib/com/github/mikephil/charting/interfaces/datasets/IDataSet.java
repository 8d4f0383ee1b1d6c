/*
 * Stands in for MPAndroidChart 3.0.0-beta1's IDataSet (com.github.mikephil.charting.interfaces.datasets;
 * not on Maven Central): a labelled list of entries with the way they are drawn.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** Recomputes the minimum and maximum after the entries changed. */
    void calcMinMax();

    int getColor(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isHighlightEnabled();
}
