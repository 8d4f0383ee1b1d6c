package com.dravilix.flowminer.util;

import com.google.gson.Gson;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.errorLog.ErrorLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class ReportErrorLog {

    public static void reportErrorLog(ErrorLog errorLog){
        // The body from new Gson().toJson(errorLog) is posted as UTF-8 JSON. Both callbacks are empty, so
        // a failed post or any server reply is dropped.
        OkHttpUtils.postString().url(Constant.mErrorLogUrl).mediaType(MediaType.parse("application/json; charset=utf-8")).content(new Gson().toJson(errorLog)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

}
