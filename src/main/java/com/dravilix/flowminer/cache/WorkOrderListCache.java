/*
 * Loads one page of the work order list. It serves the page from a JSON file on disk when that
 * file was written less than 20 seconds ago, and otherwise fetches it over HTTP with OkHttp and
 * saves the result. The params map is the state the methods share: buildUrl turns it into the
 * request URL, and getCacheFile names the cache file after that same URL, so each distinct page
 * gets its own file. loadPage sets params before anything is read or fetched, which is the order
 * buildUrl and getCacheFile depend on.
 */
package com.dravilix.flowminer.cache;

import android.os.Environment;

import com.google.gson.Gson;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.WorkOrderListResEntry;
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
import java.util.Iterator;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WorkOrderListCache {
    /**
     * Query parameters read by buildUrl, which adds no query string while this is null.
     */
    private Map<String, String> params;

    public WorkOrderListCache() {
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Replaces any map given earlier through setParams with one holding only the page key.
     * Example: a call with "3" reads or fetches the URL ending in ?page=3.
     */
    public WorkOrderListResEntry loadPage(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        setParams(params);
        return loadCachedOrFetch();
    }

    /**
     * A fresh, readable cache file wins. A null from readCache (missing, expired or unreadable
     * file) leads to a network fetch, and a null fetch result is returned to the caller without
     * being written.
     */
    private WorkOrderListResEntry loadCachedOrFetch() {
        WorkOrderListResEntry entry = readCache();
        if (entry == null) {
            entry = fetchFromNetwork();
            if (entry != null) {
                writeCache(entry);
            }
        }
        return entry;
    }

    // Cache file: first line is the write time in millis, second line the JSON; valid for 20 seconds
    private WorkOrderListResEntry readCache() {
        WorkOrderListResEntry resEntry = null;
        BufferedReader reader = null;
        File cacheFile = getCacheFile();
        try {
            // A missing file makes FileReader throw, and the catch below turns that into a null
            // result.
            reader = new BufferedReader(new FileReader(cacheFile));
            String time = reader.readLine();
            // An empty file gives a null first line, which Long.parseLong rejects; that exception
            // is also caught and yields null.
            long lastTime = Long.parseLong(time);
            // Example: an entry written at 1,000,000 ms is served through 1,020,000 ms and
            // rejected from 1,020,001 ms on. The early return still runs the finally block, so the
            // reader gets closed.
            if (System.currentTimeMillis() > (lastTime + 20 * 1000)) {
                return null;
            }
            String entryStr = reader.readLine();
            resEntry = parseEntry(entryStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resEntry;
    }

    private WorkOrderListResEntry fetchFromNetwork() {
        WorkOrderListResEntry resEntry = null;
        String url = buildUrl();
        // The stored login token goes in a Token header; an empty string is sent when none is
        // stored.
        String token = SpUtils.getString(UiUtils.getContext(), "Token", "");
        Request request = new Request.Builder()
                .get().url(url)
                .addHeader("Token", token)
                .build();
        OkHttpClient client = new OkHttpClient();
        try {
            Response response = client.newCall(request).execute();
            // A non-2xx response leaves resEntry null and writes no cache file.
            if (response.isSuccessful()) {
                resEntry = parseEntry(response.body().string());
                writeCache(resEntry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resEntry;
    }

    private void writeCache(WorkOrderListResEntry resEntry) {
        BufferedWriter bufferedWriter = null;
        String json = new Gson().toJson(resEntry);
        try {
            File cacheFile = getCacheFile();
            bufferedWriter = new BufferedWriter(new FileWriter(cacheFile));
            // The timestamp must be on the first line and the JSON on a single line after it,
            // because readCache reads exactly those two lines in that order.
            bufferedWriter.write("" + System.currentTimeMillis());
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
        String cacheKey = buildUrl();
        File dir;
        // Uses the app's folder on external storage when it is mounted and the internal cache
        // directory otherwise; both end in a json subfolder that is created if absent.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStorageDirectory(), "Android/data/"
                    + UiUtils.getContext().getPackageName() + "/json");
        } else {
            dir = new File(UiUtils.getContext().getCacheDir(), "json");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named by MD5Util.encode of the full URL, so a different page or parameter
        // reads and writes a different file.
        String fileName = MD5Util.encode(cacheKey);
        File cacheFile = new File(dir, fileName);
        return cacheFile;
    }

    /**
     * Each entry is appended as key=value&, and the final substring drops the last character.
     * Example: params {page=3} builds base + "?page=3&", which becomes base + "?page=3". An empty
     * map gives base + "?", which becomes base.
     */
    public String buildUrl() {
        String url = Constant.workOrderList;
        if (params != null) {
            url = url + "?";
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                url = url + entry.getKey();
                url = url + "=";
                url = url + entry.getValue();
                url = url + "&";
            }
        }
        url = url.substring(0, url.length() - 1);
        return url;
    }

    private WorkOrderListResEntry parseEntry(String entryStr) {
        Gson jsonParser = new Gson();
        WorkOrderListResEntry resEntry = jsonParser.fromJson(entryStr, WorkOrderListResEntry.class);
        return resEntry;
    }

}
