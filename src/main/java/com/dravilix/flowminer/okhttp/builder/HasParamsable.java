/*
 * Declares builder methods that take request parameters as a map or as one key-value pair, each
 * returning the builder.
 */
package com.dravilix.flowminer.okhttp.builder;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
