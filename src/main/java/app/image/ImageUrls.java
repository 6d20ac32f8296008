package app.image;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Addresses for the image service. A size adds imageView2 parameters (WebP at the given quality),
 * normalize adds imageMogr2's WebP conversion. Local addresses (drawable://, file://) and ones that
 * already carry a query are left as they are; null gives "".
 */
public class ImageUrls {

    public static final int DEFAULT_QUALITY = 60;

    public static String withSize(String url, int width, int height, int quality) {
        if (!isPlain(url)) {
            return url == null ? "" : url;
        }
        return url + String.format(Locale.CHINA, "?imageView2/2/w/%d/h/%d/format/webp/q/%d", width, height, quality);
    }

    public static String resize(String url, int width, int height, int quality) {
        return withSize(url, width, height, quality);
    }

    public static String normalize(String url) {
        if (!isPlain(url)) {
            return url == null ? "" : url;
        }
        return url + String.format(Locale.CHINA, "?imageMogr2/format/webp/quality/%d", DEFAULT_QUALITY);
    }

    private static boolean isPlain(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("drawable://") && !url.startsWith("file://")
                && url.indexOf('?') < 0;
    }
}
