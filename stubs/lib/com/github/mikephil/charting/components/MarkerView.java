/*
 * Stands in for MPAndroidChart 3.0.0-beta1's MarkerView (com.github.mikephil.charting.components; not on
 * Maven Central): a layout the chart draws at the selected bar, filled in by the app's subclass.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    /** Fills the marker in for the selected entry; called before it is drawn. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Where the marker's left edge lies relative to the point, in pixels. */
    public abstract int getXOffset(float xpos);

    /** Where the marker's top edge lies relative to the point, in pixels. */
    public abstract int getYOffset(float ypos);

    /** Draws the marker at the point (posx, posy) moved by the offsets above. */
    public void draw(Canvas canvas, float posx, float posy) {
        posx += getXOffset(posx);
        posy += getYOffset(posy);
        canvas.save();
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.restore();
    }
}
