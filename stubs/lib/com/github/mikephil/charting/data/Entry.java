/*
 * Stands in for MPAndroidChart 3.0.0-beta1's Entry (com.github.mikephil.charting.data; not on Maven
 * Central): one value of a chart at an x position.
 */
package com.github.mikephil.charting.data;

/**
 * Unlike MPAndroidChart's Entry, x and y have no setters.
 */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
