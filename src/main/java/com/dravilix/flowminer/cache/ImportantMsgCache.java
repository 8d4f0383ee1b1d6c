/*
 * Loads a page of messages of one type through a short-lived file cache backed by a blocking
 * OkHttp GET. The type is fixed at construction, and loadMessage combines it with the page in
 * params before loadOrFetch consults readCache and then fetchFromNetwork. buildUrl turns params
 * into both the request URL and, through MD5Util.encode, the cache file name, so params must be
 * set before either runs. Each cache file holds a millisecond timestamp line and a JSON line and
 * expires after 20 seconds.
 */
package com.dravilix.flowminer.cache;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.mssage.ImportantMsg;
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
 * Description: 消息界面缓存类<br>
 */

public class ImportantMsgCache {

    /**
     * Shared by buildUrl, getCacheFile and fetchFromNetwork. Each loadMessage call replaces it.
     */
    private Map<String,String> params;
    /**
     * Sent as the type query parameter on every request built by loadMessage.
     */
    private String messageType;

    public ImportantMsgCache(String messageType){
        this.messageType = messageType;
    }

    // 外部使用，设置请求参数
    public void setParams(Map<String,String> params){
        this.params = params;
    }

    // 外部方法，传入分页值
    public ImportantMsg loadMessage(String page){
        // Both keys go into a fresh HashMap, so the query order follows its iteration order,
        // giving base?type=X&page=2 or base?page=2&type=X.
        Map<String,String> map = new HashMap<>();
        map.put("type", messageType);
        map.put("page", page);
        setParams(map);
        return loadOrFetch();
    }

    /**
     * A null result means neither the cache nor the network produced a message object.
     */
    private ImportantMsg loadOrFetch() {
        ImportantMsg importantMsg = readCache();
        if (importantMsg == null) {
            importantMsg = fetchFromNetwork();
            if(importantMsg != null){
                writeCache(importantMsg);
            }
        }
        return importantMsg;
    }

    /**
     * 使用包存在SD卡的文件,进行jason 格式缓存
     */
    private ImportantMsg readCache() {
        File cacheFile = getCacheFile();
        ImportantMsg importantMsg = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(cacheFile));
            String line = bufferedReader.readLine();
            long time = Long.parseLong(line);
            // An entry is stale after 20 s: a timestamp of 5,000 ms stays valid until the clock
            // passes 25,000 ms.
            if (System.currentTimeMillis() > time + 20 * 1000) {
                // Returning inside try still runs the finally block, so the reader is closed on
                // this path too.
                return null;
            }
            line = bufferedReader.readLine();
            importantMsg = parseMessage(line);
        } catch (Exception e) {
            // A missing file, an empty file or malformed JSON all end here with importantMsg left
            // null.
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
        return importantMsg;
    }

    /**
     * 使用OKHttp 进行Get请求下载
     */
    private ImportantMsg fetchFromNetwork() {
        String postUrl = buildUrl();
        String token = SpUtils.getString(UiUtils.getContext(),"Token","");
        Request request = new Request.Builder().get().url(postUrl).addHeader("Token",token).build();
        ImportantMsg importantMsg = null;
        try {
            // Blocking call that waits for the full response on the current thread.
            Response response = new OkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                String jsonStr = response.body().string();
                importantMsg = parseMessage(jsonStr);
                writeCache(importantMsg);
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return importantMsg;
    }

    private void writeCache(ImportantMsg importantMsg) {
        String json = new Gson().toJson(importantMsg);
        File file = null;
        BufferedWriter bufferedWriter = null;
        try {
            file = getCacheFile();
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            // Writes the timestamp first and the JSON second, matching the two readLine calls in
            // readCache.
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
        // The storage choice is rechecked on every call, so reads and writes can land in different
        // directories if the mount state changes between them.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + UiUtils.getContext().getPackageName() + "/json");
        } else {
            appCacheDir = new File(UiUtils.getContext().getCacheDir(), "json");
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        String absolutePath = MD5Util.encode(buildUrl());
        File file = new File(appCacheDir, absolutePath);
        return file;
    }

    /**
     * 由于带上param 参数,url地址会变成不一样,所以这里要进行非空判断,生产方法.
     */
    public String buildUrl() {
        String getPath = Constant.messgeListUrl;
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
        // Removes the final '&' appended by the loop.
        getPath = getPath.substring(0, getPath.length() - 1);
        return getPath;
    }

    private ImportantMsg parseMessage(String result) {
        ImportantMsg importantMsgEntry = new Gson().fromJson(result, ImportantMsg.class);
        return importantMsgEntry;
    }
}
