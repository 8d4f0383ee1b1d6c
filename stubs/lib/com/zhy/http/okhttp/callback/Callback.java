/*
 * Replacement for okhttputils 2.x Callback: parses the reply on the network thread, then
 * onResponse/onError run on the main thread with the result of parseNetworkResponse.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
