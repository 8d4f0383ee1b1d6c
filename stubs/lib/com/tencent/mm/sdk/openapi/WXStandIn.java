/*
 * Stand-in for the WeChat client on the device, behind the old WeChat SDK (com.tencent.mm.sdk).
 * None is installed unless a test installs one: the app then shows its own "not installed" message.
 * An installed one answers sign-in with the code the test gave, and payment with "user cancelled"
 * (unpaid) unless the test's own call to setPayResult chose another result for the next payment.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXStandIn {
    static boolean installed;
    static String authCode;
    private static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXStandIn() {
    }

    /** Installs a client; a sign-in is answered with authCode, or "user cancelled" when it is null. */
    public static void install(String authCode) {
        installed = true;
        WXStandIn.authCode = authCode;
    }

    /** The errCode the next payment is answered with (BaseResp.ErrCode.ERR_OK for paid). */
    public static void setPayResult(int errCode) {
        payErrCode = errCode;
    }

    /** Back to no client and unpaid, e.g. after each test. */
    public static void uninstall() {
        installed = false;
        authCode = null;
        payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    static int takePayResult() {
        int errCode = payErrCode;
        payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        return errCode;
    }
}
