/*
 * Keeps every setting of the app in one private SharedPreferences file, "config", behind typed get
 * and put pairs, plus shortcuts for the two saved tokens. Each call reopens the store through
 * getSp, so callers passing different Contexts still read and write the same keys. Reads return
 * the caller's default when a key is absent, and writes go through apply(). getToken and
 * getSafeToken take no Context and read through UiUtils.getContext(); getUrlToken builds its
 * header from getToken.
 */
package com.dravilix.flowminer.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 工具类: every key of the app lives in one file "config".
 */
public class SpUtils {
    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // The application context is used, so the Activity or Service passed in is not the one the
        // store is opened on; MODE_PRIVATE limits the file to this app.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() returns before the disk write, but a read right after already sees the new
        // value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    /**
     * 登录后保存的 Token, 每个接口都放在请求头 "Token" 里
     */
    public static String getToken() {
        // Returns an empty string, never null, when no token has been saved.
        return getString(UiUtils.getContext(), "Token", "");
    }

    /**
     * 安全验证后保存的 safe_token
     */
    public static String getSafeToken() {
        return getString(UiUtils.getContext(), "safe_token", "");
    }

    /**
     * 网页请求带上的 Token 头
     */
    public static Map<String, String> getUrlToken() {
        // A new map on every call; with no saved token the header is still sent, as Token with an
        // empty value.
        Map<String, String> headers = new HashMap<>();
        headers.put("Token", getToken());
        return headers;
    }
}
