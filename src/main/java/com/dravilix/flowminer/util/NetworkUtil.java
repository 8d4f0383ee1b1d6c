/*
 * Answers connectivity questions from the active network that ConnectivityManager reports.
 */
package com.dravilix.flowminer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network gives null, so airplane mode or no signal reads as false.
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为 WiFi
     */
    public static boolean isWifiStatus(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Any other type, such as mobile data, gives false even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Takes the system service from the application context, so passing an Activity does not
        // tie the manager to it.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
