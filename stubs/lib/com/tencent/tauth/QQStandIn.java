/*
 * Stand-in for the QQ client on the device, behind the QQ connect SDK (com.tencent.tauth). None is
 * installed: Tencent.login answers onError. A test may hand in the login answer (a JSON object such
 * as {"access_token": ...}) that the next logins complete with.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public final class QQStandIn {
    static JSONObject loginResponse;

    private QQStandIn() {
    }

    public static void handIn(JSONObject loginResponse) {
        QQStandIn.loginResponse = loginResponse;
    }

    /** Back to no client, e.g. after each test. */
    public static void clear() {
        loginResponse = null;
    }
}
