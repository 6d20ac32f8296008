package app.image;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Image addresses for the loaders: a protocol-relative address gets http, and a remote image is
 * asked for at a width (and height, when above 0) and quality through the image service's
 * imageView2 query. Local addresses and ones that already carry a query stay as they are.
 */
public class ImageUrls {

    public static String normalize(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = url.trim();
        return url.startsWith("//") ? "http:" + url : url;
    }

    public static String withSize(String url, int width, int height, int quality) {
        url = normalize(url);
        if (!url.startsWith("http") || url.contains("?")) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append("?imageView2/2/w/").append(width);
        if (height > 0) {
            builder.append("/h/").append(height);
        }
        return builder.append(String.format(Locale.US, "/q/%d", quality)).toString();
    }
}
