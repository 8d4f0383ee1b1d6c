/*
 * Stands in for MPAndroidChart 3.0.0-beta1's CandleEntry (com.github.mikephil.charting.data; not on
 * Maven Central): an entry with a high and a low value. The app only reads them in its marker views.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float shadowHigh;
    private final float shadowLow;

    /** Open and close are taken for the library's signature; nothing here draws candles. */
    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        // Unlike in MPAndroidChart, open and close are dropped, so there is no getOpen or
        // getClose.
        super(x, (shadowH + shadowL) / 2f);
        this.shadowHigh = shadowH;
        this.shadowLow = shadowL;
    }

    public float getHigh() {
        return shadowHigh;
    }

    public float getLow() {
        return shadowLow;
    }
}
