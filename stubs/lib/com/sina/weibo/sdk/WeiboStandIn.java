/*
 * Stand-in for the Weibo client on the device, behind the Sina Weibo SDK 4.x (com.sina.weibo.sdk).
 * None is installed: sign-in answers onFailure and sharing answers "failed". A test may hand in the
 * token a sign-in succeeds with.
 */
package com.sina.weibo.sdk;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class WeiboStandIn {
    private static Oauth2AccessToken token;

    private WeiboStandIn() {
    }

    public static void handInToken(Oauth2AccessToken token) {
        WeiboStandIn.token = token;
    }

    /** Back to no client, e.g. after each test. */
    public static void clear() {
        token = null;
    }

    public static Oauth2AccessToken token() {
        return token;
    }
}
