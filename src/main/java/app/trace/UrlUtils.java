/*
 * Null-tolerant helpers: one turns text into a non-null string, and two pull a leading path piece
 * out of a URL by regex, returning null on empty input or no match.
 */
package app.trace;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static String toStringOrEmpty(CharSequence text){
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    public static String extractHostPrefix(String url) {
        String matchResult = null;
        if (TextUtils.isEmpty(url)) {
            return matchResult;
        }
        String host = Uri.parse(url).getHost();
        final Pattern pattern = Pattern.compile("(" + host + ")(/)(\\S+?)(/)");
        final Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            matchResult = new StringBuilder()
                    .append(matcher.group(1))
                    .append(matcher.group(2))
                    .append(matcher.group(3))
                    .toString();
        }
        return matchResult;
    }

    public static String extractPathSegment(String path) {
        String matchResult = null;
        if (TextUtils.isEmpty(path)) {
            return matchResult;
        }
        String rawPath = Uri.parse(path).getPath();
        // Takes the first segment between two slashes: /order/list gives order, while /order gives
        // null.
        final Pattern pattern = Pattern.compile("(/)(\\S+?)(/)");
        final Matcher matcher = pattern.matcher(rawPath);
        if (matcher.find()) {
            matchResult = new StringBuilder().append(matcher.group(2)).toString();
        }
        return matchResult;
    }

}
