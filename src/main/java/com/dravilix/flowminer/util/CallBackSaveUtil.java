/*
 * Caches JSON text in one file per cache name, inside an app-specific "json" directory that sits
 * on external storage when it is mounted and in the app cache directory otherwise. Both save
 * methods turn their input into a single string and write it to the file that getSaveCacheDir
 * resolves, and getLocalCache reads the first line of that same file back. Every I/O failure is
 * caught and only printed, so callers never see an exception.
 */
package com.dravilix.flowminer.util;

import android.os.Environment;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

/**
 *
 * 获包类型缓存
 */
public class CallBackSaveUtil {

    /**
     * 本地缓存对象（序列化为JSON字符串）
     */
    public static void saveBeanLocalCache(Object object, String cacheName) {
        // Without a pretty-print option fastjson produces compact output, so the single readLine
        // in getLocalCache can recover it.
        String jsonString = JSON.toJSONString(object);

        BufferedWriter bw = null;
        try {
            // FileWriter truncates an existing file, so each save replaces the previous cache
            // under that name.
            File saveCacheDir = getSaveCacheDir(cacheName);
            // 创建流
            bw = new BufferedWriter(new FileWriter(saveCacheDir));
            // 写数据
            bw.write(jsonString);
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                if (bw != null)
                    bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 本地缓存JSON
     */
    public static void saveJSONObjectLocalCache(JSONObject jsonObject, String cacheName) {
        // JSONObject.toString() without an indent gives one line, matching how getLocalCache reads
        // it back.
        String jsonString = jsonObject.toString();

        BufferedWriter bw = null;
        try {
            File saveCacheDir = getSaveCacheDir(cacheName);
            // 创建流
            bw = new BufferedWriter(new FileWriter(saveCacheDir));
            // 写数据
            bw.write(jsonString);
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                if (bw != null)
                    bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 读本地缓存
     */
    public static String getLocalCache(String cacheName) {
        // Stays null when the file is missing or cannot be opened, because the exception is caught
        // below.
        String result = null;
        File saveCacheDir = getSaveCacheDir(cacheName);
        BufferedReader br = null;
        try {
            // 创建字符输入流
            br = new BufferedReader(new FileReader(saveCacheDir));
            // 读一行
            result = br.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Also null for an empty file, since readLine returns null at end of stream.
        return result;
    }

    private static File getSaveCacheDir(String cacheName) {
        File cacheDir = null;
        // 判断SD卡是否存在，并且是否具有读写权限
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + UiUtils.getContext().getPackageName() + "/json");
        } else {
            cacheDir = new File(UiUtils.getContext().getCacheDir(), "json");
        }

        // The directory is created on demand, so the first save under a new name has a parent to
        // write into.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, cacheName);
    }

}
