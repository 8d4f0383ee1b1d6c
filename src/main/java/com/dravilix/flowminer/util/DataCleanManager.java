/*
 * Measures and empties the app's internal and external cache directories, and getFormatSize turns
 * the measured byte count into display text. Sizes are summed recursively; clearing removes
 * everything inside each directory but leaves the directories themselves.
 */
package com.dravilix.flowminer.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理: 计算和清除应用缓存 (内部缓存目录和外部缓存目录)
 */
public class DataCleanManager {

    /**
     * 缓存总大小 (字节)
     */
    public static long getTotalCache(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can be null when shared storage is unavailable, and getFolderSize
        // counts null as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return size;
    }

    /**
     * 清除缓存目录中的内容
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * 字节数格式化为 K/MB/GB/TB, 不足 1K 显示 "0K"
     */
    public static String getFormatSize(long size) {
        // Each step divides by 1024, and the first unit that falls below 1 selects the one before
        // it: 5,000,000 bytes is 4882.8 K and then 4.77 MB, so the result is "4.77MB"; 500 bytes
        // gives "0K".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private static String format(double value) {
        // Rounds half-up to two places on the exact binary value of the double, so 1.5 becomes
        // "1.50".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. Delete results are ignored, so anything that cannot be removed is
                // silently left behind.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
