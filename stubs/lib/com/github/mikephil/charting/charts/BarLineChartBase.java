/*
 * Stands in for MPAndroidChart 3.0.0-beta1's BarLineChartBase (com.github.mikephil.charting.charts; not
 * on Maven Central): a chart view with an x axis, a left and a right y axis and a data renderer. It
 * holds the data the app gives it, works out the axes' ranges and labels from it, draws grid, axes
 * and labels, lets the renderer draw the data, and selects the nearest entry on a tap (telling the
 * listener and drawing the marker view there). No zooming, dragging or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected DataRenderer mRenderer;
    protected int mMaxVisibleCount = 100;
    protected OnChartValueSelectedListener mSelectionListener;
    protected MarkerView mMarkerView;
    protected Highlight mHighlighted;

    private final RectF mContentRect = new RectF();
    private Paint mLabelPaint;
    private Paint mLinePaint;
    private Paint mInfoPaint;
    private int mTouchSlop;
    private float mDownX, mDownY;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Sets the chart up; subclasses add their renderer here. */
    protected void init() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Takes changed data into account: recomputes the axes' ranges and redraws. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        invalidate();
    }

    protected void calcMinMax() {
        if (mData.isEmpty()) {
            mXAxis.calculate(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
            mAxisRight.calculate(0f, 0f);
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Value labels are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    /** The area the data is drawn in, inside the axis labels (as of the last drawing). */
    public RectF getContentRect() {
        return mContentRect;
    }

    public float getLowestVisibleX() {
        return mXAxis.getAxisMinimum();
    }

    public float getHighestVisibleX() {
        return mXAxis.getAxisMaximum();
    }

    /** Pixel x of an x value. */
    public float getPixelForX(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContentRect.left + (x - mXAxis.getAxisMinimum()) / range * mContentRect.width();
    }

    /** Pixel y of a value on the given y axis. */
    public float getPixelForY(float y, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis);
        float range = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        return mContentRect.bottom - (y - yAxis.getAxisMinimum()) / range * mContentRect.height();
    }

    /** The pixel position of an entry's value; give it back with MPPointF.recycleInstance. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) {
            return null;
        }
        return MPPointF.getInstance(getPixelForX(e.getX()), getPixelForY(e.getY(), axis));
    }

    /** The entry nearest to the touched x position, among the data sets that may be selected. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.isEmpty() || mContentRect.width() <= 0) {
            return null;
        }
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float xValue = mXAxis.getAxisMinimum() + (x - mContentRect.left) / mContentRect.width() * range;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - xValue);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), s);
                }
            }
        }
        return best;
    }

    /** Selects the highlighted entry (null clears the selection), tells the listener, redraws. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : getEntryForHighlight(high);
        mHighlighted = e == null ? null : high;
        if (callListener && mSelectionListener != null) {
            if (mHighlighted == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, mHighlighted);
            }
        }
        invalidate();
    }

    private Entry getEntryForHighlight(Highlight high) {
        if (mData == null || high.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == high.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // A tap: select the nearest entry, or clear the selection when it is tapped again.
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mHighlighted)) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        calcMinMax();
        mXAxis.computeEntries();
        mAxisLeft.computeEntries();
        mAxisRight.computeEntries();
        calculateOffsets();
        if (mContentRect.width() <= 0 || mContentRect.height() <= 0) {
            return;
        }

        drawGridLines(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mHighlighted != null) {
                mRenderer.drawHighlighted(canvas, mHighlighted);
            }
        }
        drawAxisLines(canvas);
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft);
        drawYLabels(canvas, mAxisRight);
        drawMarker(canvas);
    }

    private void applyLabelStyle(AxisBase axis) {
        mLabelPaint.setTypeface(axis.getTypeface());
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isDrawLabelsEnabled();
    }

    private float widestLabel(YAxis axis) {
        applyLabelStyle(axis);
        float widest = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            widest = Math.max(widest, mLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return widest;
    }

    private void calculateOffsets() {
        float base = Utils.convertDpToPixel(10f);
        float left = base, top = base, right = base, bottom = base;
        if (labelsShown(mAxisLeft) && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += widestLabel(mAxisLeft) + mAxisLeft.getXOffset();
        }
        if (labelsShown(mAxisRight) && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right += widestLabel(mAxisRight) + mAxisRight.getXOffset();
        }
        if (labelsShown(mXAxis)) {
            applyLabelStyle(mXAxis);
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            float labelHeight = fm.descent - fm.ascent + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labelHeight;
            } else {
                top += labelHeight;
            }
        }
        // The content area leaves room only for the axis labels. In this stub no legend or
        // description is laid out or drawn, while MPAndroidChart reserves space for its legend and
        // draws both.
        mContentRect.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private void drawGridLines(Canvas canvas) {
        if (mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            mLinePaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (float value : mXAxis.mEntries) {
                float x = getPixelForX(value);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mLinePaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setStrokeWidth(axis.getGridLineWidth());
                for (float value : axis.mEntries) {
                    float y = getPixelForY(value, axis.getAxisDependency());
                    canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mLinePaint);
                }
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContentRect.bottom : mContentRect.top;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mLinePaint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(axis.getAxisLineColor());
                mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
                float x = axis == mAxisLeft ? mContentRect.left : mContentRect.right;
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mLinePaint);
            }
        }
    }

    /** One pass over the label values, in order, each formatted once. */
    private void drawXLabels(Canvas canvas) {
        if (!labelsShown(mXAxis)) {
            return;
        }
        applyLabelStyle(mXAxis);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mContentRect.bottom + mXAxis.getYOffset() - fm.ascent
                : mContentRect.top - mXAxis.getYOffset() - fm.descent;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            canvas.drawText(mXAxis.getFormattedLabel(i), getPixelForX(mXAxis.mEntries[i]), y, mLabelPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!labelsShown(axis)) {
            return;
        }
        applyLabelStyle(axis);
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (axis == mAxisLeft) {
            mLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mContentRect.left - axis.getXOffset() : mContentRect.left + axis.getXOffset();
        } else {
            mLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mContentRect.right + axis.getXOffset() : mContentRect.right - axis.getXOffset();
        }
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float centre = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = getPixelForY(axis.mEntries[i], axis.getAxisDependency());
            canvas.drawText(axis.getFormattedLabel(i), x, y + centre, mLabelPaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarkerView == null || mHighlighted == null) {
            return;
        }
        Entry e = getEntryForHighlight(mHighlighted);
        if (e == null) {
            return;
        }
        mMarkerView.refreshContent(e, mHighlighted);
        mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
        MPPointF position = getPosition(e, YAxis.AxisDependency.LEFT);
        mMarkerView.draw(canvas, position.x, position.y);
        MPPointF.recycleInstance(position);
    }
}
