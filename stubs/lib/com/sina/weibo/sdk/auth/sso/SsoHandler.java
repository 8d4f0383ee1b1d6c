/*
 * Stand-in for the Sina Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso), a sign-in service that
 * can't be had here. authorize answers at once: with the token a test handed in to WeiboStandIn,
 * otherwise with onFailure (no Weibo client).
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WeiboStandIn;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        Oauth2AccessToken token = WeiboStandIn.token();
        if (token == null) {
            listener.onFailure(new WbConnectErrorMessage());
        } else {
            listener.onSuccess(token);
        }
    }

    /** The stand-in starts no activity for a result, so there is never one to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
