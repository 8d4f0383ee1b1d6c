/*
 * Replacement for Walle's WalleChannelReader (com.meituan.android.walle), which Maven Central does
 * not serve. Walle writes the distribution channel into an "APK Signing Block" entry of the signed
 * APK; this build packs no channel, so the channel is read from the "channel" meta-data of the
 * application, and is null when there is none.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
