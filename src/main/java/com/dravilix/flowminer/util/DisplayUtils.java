/*
 * Returns the current display width and height in pixels, read from the context's resources.
 */
package com.dravilix.flowminer.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

    /** 屏幕宽度 (px) */
    public static int getWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度 (px) */
    public static int getHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
