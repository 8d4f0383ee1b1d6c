/*
 * Clears WebView cookies through CookieManager, choosing the call by API level.
 */
package com.dravilix.flowminer.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public class CookieUtis {
    public static void removeCookie(){
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, only session cookies are removed, asynchronously, and the callback result
        // is ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
        }else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            // On API 19 and 20, removeAllCookie clears every cookie; below 19, nothing is removed.
            try {
                cookieManager.removeAllCookie();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
