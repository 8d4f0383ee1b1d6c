/*
 * Stand-in for the Weibo client on the device, behind the Sina Weibo SDK 4.x (com.sina.weibo.sdk).
 * None is installed: sign-in answers onFailure and sharing answers "failed". A test may hand in the
 * token a sign-in succeeds with, and the result a share gets.
 */
package com.sina.weibo.sdk;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class WeiboStandIn {
    public static final int SHARE_OK = 0;
    public static final int SHARE_CANCEL = 1;
    public static final int SHARE_FAIL = 2;

    private static Oauth2AccessToken token;
    private static int shareResult = SHARE_FAIL;

    private WeiboStandIn() {
    }

    public static void handInToken(Oauth2AccessToken token) {
        WeiboStandIn.token = token;
    }

    public static void handInShareResult(int shareResult) {
        WeiboStandIn.shareResult = shareResult;
    }

    /** Back to no client, e.g. after each test. */
    public static void clear() {
        token = null;
        shareResult = SHARE_FAIL;
    }

    public static Oauth2AccessToken token() {
        return token;
    }

    public static int shareResult() {
        return shareResult;
    }
}
