/*
 * Manages files under the app cache and a download directory. getSaveCacheDir resolves the cache
 * path that the bitmap save and load helpers share, so a name saved with savePrevideBitmap is
 * found again by getSavePrevideBitmap. decodeApkFile streams a download to disk and reports its
 * progress to a Handler.
 */
package com.dravilix.flowminer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具: 应用缓存目录下的图片保存/读取, 安装包下载写盘
 */
public class FileUtils {
    /** 图片保存的子目录 */
    private static final String IMG_DIR = "/img";

    /**
     * 缓存目录 (外部缓存优先, 没有则用内部缓存) 下 dirName 子目录中的 fileName 文件, 子目录不存在则创建
     */
    public static File getSaveCacheDir(String dirName, String fileName) {
        // Requires UiUtils to have been initialised, since the context comes from it.
        Context context = UiUtils.getContext();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        // A leading slash in dirName, as in IMG_DIR, still resolves under root.
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            // The mkdirs result is ignored; if it fails, writes to the returned file fail later.
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * 把图片保存到 getSaveCacheDir("/img", fileName): .jpg 存 JPEG, 其他存 PNG
     */
    public static void savePrevideBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        File file = getSaveCacheDir(IMG_DIR, fileName);
        // The suffix check ignores case, but only ".jpg" selects JPEG; ".jpeg" or any other name
        // is written as PNG, whose compression ignores the quality value.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".jpg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 savePrevideBitmap 保存的图片, 没有则返回 null
     */
    public static Bitmap getSavePrevideBitmap(String fileName) {
        File file = getSaveCacheDir(IMG_DIR, fileName);
        if (!file.exists()) {
            return null;
        }
        // Also returns null when the file exists but cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 把下载流写到 dir/fileName; 进度变化时发 what=1 (obj 为百分比), 写完发 what=2 (obj 为 100)
     */
    public static void decodeApkFile(InputStream inputStream, String dir, String fileName,
                                     Handler handler, long contentLength) throws IOException {
        File parent = new File(dir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File file = new File(parent, fileName);
        byte[] buffer = new byte[8192];
        long sum = 0;
        int lastPercent = -1;
        // The caller's stream is closed here along with the file, even if writing fails.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                if (contentLength > 0) {
                    // Computed in long before narrowing, so large files do not overflow: 20,000 of
                    // 2,000,000 bytes gives 1.
                    int percent = (int) (sum * 100 / contentLength);
                    // Sends one message per new percent below 100 and leaves 100 itself to the
                    // completion message; an unknown or zero length sends no progress at all.
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        handler.sendMessage(Message.obtain(handler, 1, percent));
                    }
                }
            }
            out.flush();
        }
        // Sent only after both streams have closed without error; an IOException propagates and
        // skips it.
        handler.sendMessage(Message.obtain(handler, 2, 100));
    }
}
