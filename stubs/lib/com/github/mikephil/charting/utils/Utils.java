/*
 * Stands in for MPAndroidChart's Utils (com.github.mikephil.charting.utils; MPAndroidChart 3.0.0-beta1
 * is not on Maven Central): number formatting for the app's marker views and the dp conversion the
 * stand-in chart uses.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        // Reads the system density with no init step; MPAndroidChart needs Utils.init first and
        // returns dp unchanged before it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The number rounded to digitCount decimals, with ',' between thousands when asked,
     * e.g. (12345.678f, 2, true) gives "12,345.68".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }
}
