/*
 * Replacement for okhttputils 2.x StringCallback: the reply body as a String. Subclasses override
 * either onResponse(String, int) or onResponse(Object, int) (the body, as a String).
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
