/*
 * Converts URL strings between http and https. It keeps the encoded scheme-specific part, which
 * includes authority, path and query, and the fragment unchanged.
 */
package app.common2;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtils {

    public static String buildUriWithScheme(Uri uri, String scheme) {
        String schemeSpecificPart = uri.getEncodedSchemeSpecificPart();
        String fragment = uri.getEncodedFragment();
        StringBuilder sb = new StringBuilder();
        sb.append(scheme + ":").append(schemeSpecificPart);
        if (!TextUtils.isEmpty(fragment)) {
            sb.append("#").append(fragment);
        }
        return sb.toString();
    }

    /**
     * Change url to https:// or http://
     *
     * @param originUrl Origin url
     * @param secure    to https:// or http://
     * @return {@link java.lang.String}
     */
    public static String switchScheme(String originUrl, boolean secure) {
        String resultUrl = originUrl;

        if (TextUtils.isEmpty(originUrl)) {
            return resultUrl;
        }

        try {
            Uri uri = Uri.parse(originUrl);
            String currentScheme = uri.getScheme();
            if (secure) {
                if (TextUtils.equals(currentScheme, "https")) {
                    return resultUrl;
                } else if (TextUtils.equals(currentScheme, "http")) {
                    resultUrl = buildUriWithScheme(uri, "https");
                }
            } else {
                if (TextUtils.equals(currentScheme, "http")) {
                    return resultUrl;
                } else if (TextUtils.equals(currentScheme, "https")) {
                    resultUrl = buildUriWithScheme(uri, "http");
                }
            }
        } catch (Throwable e) {
        }

        // Any exception during parsing or rebuilding is swallowed, and the original string is
        // returned.
        return resultUrl;
    }
}
