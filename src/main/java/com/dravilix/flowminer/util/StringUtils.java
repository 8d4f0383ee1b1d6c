/*
 * Null or empty checks for strings and a regular-expression test for http and https addresses.
 */
package com.dravilix.flowminer.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {
    /** http/https 开头, 后面是主机和可选的路径, 不含空白 */
    private static final Pattern URL_PATTERN =
            Pattern.compile("^https?://[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)*(:\\d+)?(/\\S*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * 是否为 null 或空串
     */
    public static boolean isEmptyOrNull(String str) {
        // Whitespace is content here: " " is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 是否为网址 (http:// 或 https://)
     */
    public static boolean isUrl(String str) {
        return str != null && URL_PATTERN.matcher(str.trim()).matches();
    }
}
