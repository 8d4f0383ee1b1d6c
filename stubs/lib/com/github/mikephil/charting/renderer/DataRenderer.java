/*
 * Stands in for MPAndroidChart 3.0.0-beta1's DataRenderer (com.github.mikephil.charting.renderer; not on
 * Maven Central): the paints a chart's data is drawn with. The app puts a gradient shader on the
 * render paint to colour the bars.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.highlight.Highlight;

public abstract class DataRenderer {

    protected final Paint mRenderPaint;
    protected final Paint mHighlightPaint;
    protected final Paint mValuePaint;

    protected DataRenderer() {
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The paint the data itself (the bars) is filled with. */
    public Paint getPaintRender() {
        return mRenderPaint;
    }

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight h);
}
