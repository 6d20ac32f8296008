/*
 * Maps WebView load error codes to their WebViewClient constant names. It covers each code from -1
 * to -15 once, and log uses it to explain status codes in its info text.
 */
package app.errorreport;

import android.util.SparseArray;

/**
 * WebView加载错误码与其常量名的对应表
 */
public class WebErrorNames {

    public static SparseArray<String> errorNames;

    static {
        errorNames = new SparseArray<>();
        errorNames.put(-1, "ERROR_UNKNOWN");
        errorNames.put(-6, "ERROR_CONNECT");
        errorNames.put(-11, "ERROR_FAILED_SSL_HANDSHAKE");
        errorNames.put(-2, "ERROR_HOST_LOOKUP");
        errorNames.put(-14, "ERROR_FILE_NOT_FOUND");
        errorNames.put(-12, "ERROR_BAD_URL");
        errorNames.put(-5, "ERROR_PROXY_AUTHENTICATION");
        errorNames.put(-15, "ERROR_TOO_MANY_REQUESTS");
        errorNames.put(-10, "ERROR_UNSUPPORTED_SCHEME");
        errorNames.put(-3, "ERROR_UNSUPPORTED_AUTH_SCHEME");
        errorNames.put(-8, "ERROR_TIMEOUT");
        errorNames.put(-9, "ERROR_REDIRECT_LOOP");
        errorNames.put(-4, "ERROR_AUTHENTICATION");
        errorNames.put(-13, "ERROR_FILE");
        errorNames.put(-7, "ERROR_IO");
    }

    /**
     * Unlisted codes return null; for example, -2 gives "ERROR_HOST_LOOKUP" and 404 gives null.
     */
    public static String getErrorName(int code) {
        return errorNames != null ? errorNames.get(code) : null;
    }
}
