/*
 * Reads hidden system properties by reflection and uses them to tell whether the device runs
 * ColorOS.
 */
package com.dravilix.flowminer.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统 ROM 判断工具
 */
public class AndroidRomUtil {
    /** OPPO ColorOS 版本属性 */
    private static final String KEY_COLOROS_VERSION = "ro.build.version.opporom";

    /**
     * 读取系统属性 (android.os.SystemProperties), 读不到返回 null
     */
    public static String getSystemProperty(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // The static get is invoked with a null receiver; any failure, such as the class or
            // method being absent, falls to the catch and yields null.
            String value = (String) get.invoke(null, name);
            // An empty value is folded into null, so callers test only one case.
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否为 ColorOS
     */
    public static boolean isColorOS() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_COLOROS_VERSION));
    }
}
