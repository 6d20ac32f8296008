package com.quarinex.router.util;

public class RouterUtils {

    /**
     * Gives url the scheme scheme, or "https" when scheme is empty, so a link that came in under
     * the app's own scheme opens like a web link: "kwapp://a.example?cmd=x" gives
     * "https://a.example?cmd=x". A url without a scheme is returned unchanged.
     */
    public static String changeUrlScheme(String scheme, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int index = url.indexOf("://");
        if (index <= 0) {
            return url;
        }
        return (TextUtils.isEmpty(scheme) ? "https" : scheme) + url.substring(index);
    }
}
