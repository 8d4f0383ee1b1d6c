/*
 * Stands in for MPAndroidChart's MPPointF (com.github.mikephil.charting.utils; 3.0.0-beta1 is not on
 * Maven Central): a pooled x/y point in pixels.
 */
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

public class MPPointF {

    private static final int POOL_SIZE = 32;
    private static final ArrayDeque<MPPointF> pool = new ArrayDeque<>();

    public float x;
    public float y;

    private MPPointF() {
    }

    public static synchronized MPPointF getInstance(float x, float y) {
        MPPointF point = pool.poll();
        if (point == null) {
            point = new MPPointF();
        }
        point.x = x;
        point.y = y;
        return point;
    }

    /** Gives the point back to the pool; the caller must not use it afterwards. */
    public static synchronized void recycleInstance(MPPointF instance) {
        if (instance != null && pool.size() < POOL_SIZE) {
            pool.push(instance);
        }
    }
}
