/*
 * Stand-in for the Sina Weibo SDK's WbShareCallback (com.sina.weibo.sdk.share): receives a share's
 * result from WbShareHandler.doResultIntent.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
