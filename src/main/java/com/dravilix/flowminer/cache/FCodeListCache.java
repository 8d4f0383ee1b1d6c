/*
 * Loads one page of the F-code list through a two-line file cache in front of a blocking OkHttp
 * GET. loadFCodeList stores the page in params, and loadOrFetch then tries readCache and falls
 * back to fetchFromNetwork. Both the cache file name and the request URL come from buildUrl, so
 * they depend on params being set first. A cached entry is a millisecond timestamp line followed
 * by a Gson JSON line, and it goes stale after 20 seconds.
 */
package com.dravilix.flowminer.cache;

import android.os.Environment;

import com.google.gson.Gson;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FCodeListEntry;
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
 * F码列表的时间缓存
 */
public class FCodeListCache {
    /**
     * Query parameters read by buildUrl. Each load replaces them, so overlapping calls on one
     * instance would share this field.
     */
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Blocks the caller on a cache miss, because the network call is synchronous. Returns null
     * when neither the cache nor the network yields an entry.
     */
    public FCodeListEntry loadFCodeList(String pageIndex){
        Map<String,String> map = new HashMap<>();
        map.put("page",pageIndex);
        this.setParams(map);
        FCodeListEntry responseEntry = loadOrFetch();
        return responseEntry;
    }


    /**
     * A null from readCache covers a missing, unreadable or expired file alike, and any of these
     * triggers a network fetch.
     */
    private FCodeListEntry loadOrFetch() {
        FCodeListEntry selectedActivityEntry = readCache();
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
    private FCodeListEntry readCache() {
        File cacheFile = getCacheFile();
        FCodeListEntry selectedActivityEntry = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(cacheFile));
            String line = bufferedReader.readLine();
            long time = Long.parseLong(line);
            // Entries older than 20,000 ms are stale: one written at t=1,000,000 is served until
            // t=1,020,000 and rejected after that.
            if (System.currentTimeMillis() > time + 20 * 1000) {
                return null;
            }
            selectedActivityEntry = parseFCodeList(bufferedReader.readLine());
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
    private FCodeListEntry fetchFromNetwork() {
        String getUrl = buildUrl();
        String token = SpUtils.getString(UiUtils.getContext(), "Token", "");
        Request request = new Request.Builder().get().url(getUrl).addHeader("Token", token).build();
        FCodeListEntry selectedActivityEntry = null;
        try {
            // execute() runs the call synchronously on the current thread. A non-2xx response
            // leaves the result null and does not touch the cache.
            Response response = new OkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                String jasonStr = response.body().string();
                selectedActivityEntry = parseFCodeList(jasonStr);
                writeCache(selectedActivityEntry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return selectedActivityEntry;
    }

    private void writeCache(FCodeListEntry selectedActivityEntry) {
        String json = new Gson().toJson(selectedActivityEntry);
        File file = null;
        BufferedWriter bufferedWriter = null;
        try {
            file = getCacheFile();
            // FileWriter truncates the file first, so this replaces any previous entry for the
            // same URL.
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
        // Uses the external app directory when storage is mounted and the internal cache directory
        // otherwise. Both paths end in a json subfolder, which is created on demand.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + UiUtils.getContext().getPackageName() + "/json");
        } else {
            appCacheDir = new File(UiUtils.getContext().getCacheDir(), "json");
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        // The file name is derived from the full URL including its query, so each page gets its
        // own cache entry.
        String absolutePath = MD5Util.encode(buildUrl());
        File file = new File(appCacheDir, absolutePath);
        return file;
    }

    /**
     * 由于带上param 参数,url地址会变成不一样,所以这里要进行非空判断,生产方法.
     */
    public String buildUrl() {
        String getPath = Constant.getFCodeUrl;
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
        // Drops the trailing '&': params {page=3} builds base?page=3& and becomes base?page=3.
        getPath = getPath.substring(0, getPath.length() - 1);
        return getPath;
    }

    private FCodeListEntry parseFCodeList(String result) {
        FCodeListEntry selectedActivityEntry = new Gson().fromJson(result,FCodeListEntry.class);
        return selectedActivityEntry;
    }

}
