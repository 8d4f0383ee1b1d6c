/*
 * Stand-in for the Sina Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share), a share service that
 * can't be had here. Like the Weibo client, shareMessage answers with an Intent back to the sharing
 * activity (onNewIntent, which hands it to doResultIntent). No Weibo client is installed, so the
 * result is always "failed".
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String KEY_RESULT = "wb_standin_share_result";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Nothing to register with: no Weibo service is reached. */
    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(activity, activity.getClass())
                .putExtra(KEY_RESULT, true)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent != null && intent.hasExtra(KEY_RESULT)) {
            callback.onWbShareFail();
        }
    }
}
