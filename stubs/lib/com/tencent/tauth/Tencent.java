/*
 * Stand-in for the QQ connect SDK's Tencent (com.tencent.tauth), a sign-in service that can't be had
 * here. login answers at once through the listener: with the answer a test handed in to QQStandIn,
 * otherwise with onError (no QQ client).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    private boolean sessionValid;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** True when a QQ client would take the sign-in (here: when a test handed in an answer). */
    public boolean isSupportSSOLogin(Activity activity) {
        return QQStandIn.loginResponse != null;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (QQStandIn.loginResponse == null) {
            listener.onError(new UiError("no QQ client on this device"));
            return -1;
        }
        sessionValid = true;
        listener.onComplete(QQStandIn.loginResponse);
        return 0;
    }

    public void logout(Context context) {
        sessionValid = false;
    }

    /**
     * Hands an activity result of the QQ client to the listener. The stand-in starts no activity for
     * a result, so there is never one to hand on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
