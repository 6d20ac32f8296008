/*
 * Hashes a string to a 32-character lower-case hex MD5. It returns an empty string, rather than
 * throwing, when the input is null or MD5 is unavailable.
 */
package com.quarinex.monitor.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MonitorMD5Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str; "" for null.
     */
    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so each byte gives exactly
                // two hex digits; for example, byte -1 gives "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
