/*
 * Stand-in for the Sina Weibo SDK's WbConnectErrorMessage (com.sina.weibo.sdk.auth): why a Weibo
 * sign-in failed. The app reads nothing from it.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
