/*
 * Encrypts a string with Triple DES in ECB mode with PKCS5 padding and returns Base64 text without
 * line breaks.
 */
package com.dravilix.flowminer.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES (DESede) 加密工具, 密钥为 24 字节
 */
public class DesUtil {
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    /**
     * 用 24 字节密钥加密, 结果为 Base64 字符串
     */
    public static String encrypt(String data, String key) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        // DESedeKeySpec uses the first 24 bytes of the UTF-8 key and throws InvalidKeyException if
        // there are fewer; bytes beyond 24 are ignored.
        SecretKey secretKey = factory.generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // PKCS5 padding rounds the output up to the next multiple of 8 bytes, so a 5-byte input
        // gives 8 bytes and an 8-byte input gives 16.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
