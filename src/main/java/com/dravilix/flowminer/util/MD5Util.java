/*
 * Hashes strings to MD5 hex text.
 */
package com.dravilix.flowminer.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class MD5Util {

    /**
     * 字符串 (UTF-8) 的 MD5, 32 位小写十六进制
     */
    public static String encode(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes the high nibble and then the low one, each as a lowercase digit: a byte
                // of 0xA5 becomes "a5", and 0x05 keeps its leading "0", so the result is always 32
                // characters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
