/*
 * Supplies a fresh header map on each call, holding the stored token, so callers can add headers
 * without affecting other requests.
 */
package com.dravilix.flowminer.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头工具: 每个需要登录的接口都带上 "Token" 头
 */
public class HeadUtil {

    public static Map<String, String> getHeadMap() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Token", SpUtils.getToken());
        return headers;
    }
}
