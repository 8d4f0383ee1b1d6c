/*
 * Stands in for MPAndroidChart 3.0.0-beta1's BarChart (com.github.mikephil.charting.charts; not on
 * Maven Central): a BarLineChartBase whose data are bars, drawn by a BarChartRenderer, with room for
 * half a bar at both ends of the x axis.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (!mData.isEmpty()) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        }
    }

    /** The pixel rectangle of the entry's bar, from 0 to its value. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        if (mData == null) {
            outputRect.setEmpty();
            return;
        }
        float half = mData.getBarWidth() / 2f;
        float y = e.getY();
        outputRect.set(getPixelForX(e.getX() - half),
                getPixelForY(y >= 0 ? y : 0, YAxis.AxisDependency.LEFT),
                getPixelForX(e.getX() + half),
                getPixelForY(y <= 0 ? y : 0, YAxis.AxisDependency.LEFT));
    }
}
