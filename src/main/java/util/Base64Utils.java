package util;

import android.util.Base64;

/**
 * Base64 of the request fields, in Android's default form (lines of 76 characters, each ending in
 * "\n"; callers that need one line remove the line breaks).
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
