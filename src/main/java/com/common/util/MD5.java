/*
 * Returns the MD5 digest of a text's UTF-8 bytes as lowercase hex, two digits per byte, 32 digits
 * in all.
 */
package com.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 hex digests.
 */
public class MD5 {
    public static String getStringMD5String(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // b & 0xff turns the signed byte into 0 to 255, so it prints as two hex digits and
            // never as a negative number.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
