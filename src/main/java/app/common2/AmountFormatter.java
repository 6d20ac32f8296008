package app.common2;

import android.net.Uri;
import android.text.TextUtils;

import app.util.NumberFormatUtils;

/**
 * Amounts in fen shown as yuan, and the small address and text helpers that go with them.
 */
public class AmountFormatter {

    /**
     * Fen as yuan with two decimals: 1250 gives "12.50".
     */
    public static String getUnitYuan(int fen) {
        return NumberFormatUtils.formatLongAmount(fen, true);
    }

    public static String formatAmount(int fen) {
        return getUnitYuan(fen);
    }

    /**
     * Null gives "".
     */
    public static String format(String text) {
        return text == null ? "" : text;
    }

    /**
     * The query parameter's value, or null when the address has none or cannot be parsed.
     */
    public static String getQueryParameter(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUrlParam(String url, String key) {
        return getQueryParameter(url, key);
    }

    /**
     * Adds key=value to the query, before any fragment; the value is added as given. An empty
     * address or key leaves the address as it is.
     */
    public static String addUrlParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        String separator = base.indexOf('?') < 0 ? "?" : (base.endsWith("?") || base.endsWith("&") ? "" : "&");
        return base + separator + key + "=" + (value == null ? "" : value) + fragment;
    }

    public static String appendParam(String url, String key, String value) {
        return addUrlParam(url, key, value);
    }
}
