package util;

import android.util.Base64;

/**
 * Base64 text of bytes, with Android's default flags (long results are broken into lines).
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
