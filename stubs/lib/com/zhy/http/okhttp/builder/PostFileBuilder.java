/*
 * Replacement for okhttputils 2.x PostFileBuilder: a POST whose body is the bytes of one file.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null !");
        }
        RequestBody body = RequestBody.create(MEDIA_TYPE_STREAM, file);
        // The request always gets a null tag, unlike okhttputils, which passes the builder's tag
        // on.
        return new RequestCall(new Request.Builder().post(body), url, headers, null);
    }
}
