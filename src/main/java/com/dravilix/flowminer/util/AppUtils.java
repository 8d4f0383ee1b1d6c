package com.dravilix.flowminer.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Reports whether this app's process is currently in the foreground.
 */
public class AppUtils {

    /**
     * 应用是否在前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly after the package is considered, so a secondary
            // process such as "pkg:remote" never matches; any importance other than exactly
            // foreground counts as false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
