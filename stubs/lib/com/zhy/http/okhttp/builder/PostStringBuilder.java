/*
 * Replacement for okhttputils 2.x PostStringBuilder: a POST whose body is a string (JSON here).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        MediaType type = mediaType == null ? MEDIA_TYPE_PLAIN : mediaType;
        // A null content posts an empty body here, while okhttputils throws
        // IllegalArgumentException for it.
        RequestBody body = RequestBody.create(type, content == null ? "" : content);
        return new RequestCall(new Request.Builder().post(body), url, headers, null);
    }
}
