/*
 * Turns a Base64 string into a Bitmap and reports every failure as an IOException.
 */
package com.dravilix.flowminer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.IOException;

/**
 * Base64 工具
 */
public class Base64Util {

    /**
     * Base64 编码的图片转为 Bitmap (图片验证码)
     */
    public static Bitmap decode2Bimap(String base64) throws IOException {
        byte[] bytes;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Bad Base64 input is rethrown as IOException, so callers handle a single exception
            // type.
            throw new IOException("bad base64 image", e);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null rather than throwing when the bytes are not a decodable
        // image.
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }
}
