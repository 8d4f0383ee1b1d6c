/*
 * Loads a page of selected activities, serving a JSON copy from local storage when it is under 20
 * seconds old and otherwise fetching it with a synchronous OkHttp GET. loadSelectedActivity fills
 * params with the page number, and buildUrl turns that into both the request URL and the
 * MD5Util-derived cache file name. readCache, fetchFromNetwork and writeCache all depend on that
 * URL, so params has to be in place before loadOrFetch runs.
 */
package com.dravilix.flowminer.cache;

import android.os.Environment;

import com.google.gson.Gson;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.SelectedActivityBean;
import com.dravilix.flowminer.util.MD5Util;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.UiUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 精选活动的时间缓存
 */
public class SelectedActivityCache {
    /**
     * Set by setParams. loadSelectedActivity replaces it with a one-entry page map on each call.
     */
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public SelectedActivityBean loadSelectedActivity(String pageIndex){
        Map<String,String> map = new HashMap<>();
        map.put("page",pageIndex);
        this.setParams(map);
        return loadOrFetch();
    }


    /**
     * Tries the cache first and the network second. A null result means both paths produced
     * nothing.
     */
    private SelectedActivityBean loadOrFetch() {
        SelectedActivityBean selectedActivityEntry = readCache();
        if (selectedActivityEntry == null) {
            selectedActivityEntry = fetchFromNetwork();
            if (selectedActivityEntry != null) {
                writeCache(selectedActivityEntry);
            }
        }
        return selectedActivityEntry;
    }

    /**
     * 使用包存在SD卡的文件,进行jason 格式缓存
     */
    private SelectedActivityBean readCache() {
        File cacheFile = getCacheFile();
        SelectedActivityBean selectedActivityEntry = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(cacheFile));
            // The first line is the write time in milliseconds and the second is the serialized
            // bean.
            String line = bufferedReader.readLine();
            long time = Long.parseLong(line);
            // Expiry example: an entry cached at 100,000 ms is reused through 120,000 ms and
            // refetched once currentTimeMillis exceeds that.
            if (System.currentTimeMillis() > time + 20 * 1000) {
                return null;
            }
            selectedActivityEntry = parseSelectedActivity(bufferedReader.readLine());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return selectedActivityEntry;
    }

    /**
     * 使用OKHttp 进行Get请求下载
     */
    private SelectedActivityBean fetchFromNetwork() {
        String getUrl = buildUrl();

        Request request = new Request.Builder().get().url(getUrl).addHeader("Token", SpUtils.getToken()).build();
        SelectedActivityBean selectedActivityEntry = null;
        try {
            // Runs synchronously and blocks until the response arrives or an IOException is
            // thrown, which is logged and yields null.
            Response response = new OkHttpClient().newCall(request).execute();
            // Unsuccessful status codes skip parsing and caching, so an error response is never
            // stored.
            if (response.isSuccessful()) {
                String jasonStr = response.body().string();
                selectedActivityEntry = parseSelectedActivity(jasonStr);
                writeCache(selectedActivityEntry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return selectedActivityEntry;
    }

    private void writeCache(SelectedActivityBean selectedActivityEntry) {
        String json = new Gson().toJson(selectedActivityEntry);
        File file = null;
        BufferedWriter bufferedWriter = null;
        try {
            file = getCacheFile();
            // Opening with FileWriter overwrites the previous entry for the same URL rather than
            // appending to it.
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write(System.currentTimeMillis() + "");
            bufferedWriter.newLine();
            bufferedWriter.write(json);
            bufferedWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private File getCacheFile() {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Uses Android/data/<package>/json on mounted external storage, and otherwise a json
            // folder in the internal cache directory.
            appCacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + UiUtils.getContext().getPackageName() + "/json");
        } else {
            appCacheDir = new File(UiUtils.getContext().getCacheDir(), "json");
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        // The file is keyed by the full URL, so page=1 and page=2 are cached in separate files.
        String absolutePath = MD5Util.encode(buildUrl());
        File file = new File(appCacheDir, absolutePath);
        return file;
    }

    /**
     * 由于带上param 参数,url地址会变成不一样,所以这里要进行非空判断,生产方法.
     */
    public String buildUrl() {
        String getPath = Constant.selectedActivityUrl;
        // Appends key=value& for each entry; with {page=1} this gives base?page=1& before the trim
        // below.
        if (params != null) {
            getPath += "?";
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                getPath += entry.getKey();
                getPath = getPath + "=";
                getPath = getPath + entry.getValue();
                getPath += "&";
            }
        }
        // Cuts the single trailing '&' to produce base?page=1.
        getPath = getPath.substring(0, getPath.length() - 1);
        return getPath;
    }

    private SelectedActivityBean parseSelectedActivity(String result) {
        SelectedActivityBean selectedActivityEntry = new Gson().fromJson(result,SelectedActivityBean.class);
        return selectedActivityEntry;
    }

}
