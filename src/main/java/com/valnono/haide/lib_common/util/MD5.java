/*
 * MD5 helper that returns a lower-case hex digest; the cache's key hashing goes through it.
 */
package com.valnono.haide.lib_common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

    /**
     * The MD5 digest of the UTF-8 bytes of text as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                // b & 0xFF turns the signed byte into 0 to 255, so -1 prints as "ff"; %02x pads 10
                // to "0a", keeping 16 bytes at 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the algorithms every Java platform must provide; the checked exception
            // is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
