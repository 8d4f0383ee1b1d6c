/*
 * Matches whole strings against regular expressions.
 */
package com.dravilix.flowminer.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具
 */
public class RegUtil {

    /**
     * 整个字符串是否符合正则, null 不符合
     */
    public static boolean startCheck(String reg, String string) {
        if (string == null) {
            return false;
        }
        // matches() needs the entire string to fit, so "\\d{6}" accepts "123456" but not
        // "a123456"; the pattern is compiled anew on every call.
        return Pattern.compile(reg).matcher(string).matches();
    }
}
