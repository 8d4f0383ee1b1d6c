/*
 * Stands in for MPAndroidChart 3.0.0-beta1's BarChartRenderer (com.github.mikephil.charting.renderer;
 * not on Maven Central): draws the bars of a BarChart as plain rectangles, their values above them,
 * and the colour over a selected bar.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChartRenderer extends DataRenderer {

    private final BarChart mChart;
    private final RectF mBar = new RectF();

    public BarChartRenderer(BarChart chart) {
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        c.save();
        c.clipRect(mChart.getContentRect());
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mChart.getBarBounds(e, mBar);
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(mBar, mRenderPaint);
            }
        }
        c.restore();
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        // Values are skipped once the entry count reaches the max visible count; MPAndroidChart
        // multiplies that count by the viewport's x scale, so zooming in brings values back.
        if (data.getEntryCount() >= mChart.getMaxVisibleCount()) {
            return;
        }
        mValuePaint.setTextSize(data.getValueTextSize());
        mValuePaint.setTypeface(data.getValueTypeface());
        float gap = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mChart.getBarBounds(e, mBar);
                // Always two decimals with separators here; MPAndroidChart formats through the
                // data set's value formatter.
                c.drawText(Utils.formatNumber(e.getY(), 2, true), mBar.centerX(), mBar.top - gap, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight h) {
        BarData data = mChart.getData();
        if (h.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        if (!set.isHighlightEnabled()) {
            return;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                mChart.getBarBounds(e, mBar);
                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setAlpha(set.getHighLightAlpha());
                c.drawRect(mBar, mHighlightPaint);
            }
        }
    }
}
