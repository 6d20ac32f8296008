package app.urlrewrite;

import android.text.TextUtils;

import app.resolve.UrlHostResolver;

/**
 * Page addresses and sub paths of a template may carry the shop's host code as a placeholder
 * (${host}, or $%7Bhost%7D URL-encoded); these are filled in from the stored app info.
 */
public class UrlRewriter {

    public static boolean hasCode(String path) {
        return !TextUtils.isEmpty(path) && (path.contains("${host}") || path.contains("$%7Bhost%7D"));
    }

    public static String lookupCode(String path) {
        return UrlHostResolver.resolveHost(path);
    }

    public static String rewriteUrl(String url) {
        return UrlHostResolver.resolveHost(url);
    }
}
