/*
 * Stands in for MPAndroidChart 3.0.0-beta1's FormattedStringCache (com.github.mikephil.charting.formatter;
 * not on Maven Central): a DecimalFormat whose results are kept, so a value is formatted once.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class FormattedStringCache {

    protected final DecimalFormat mFormat;

    protected FormattedStringCache(DecimalFormat format) {
        mFormat = format;
    }

    /** Cache for float values. */
    public static class PrimFloat extends FormattedStringCache {

        private final Map<Float, String> cache = new HashMap<>();

        public PrimFloat(DecimalFormat format) {
            super(format);
        }

        public String getFormattedValue(float value) {
            String text = cache.get(value);
            if (text == null) {
                text = mFormat.format(value);
                cache.put(value, text);
            }
            return text;
        }
    }
}
