/*
 * Helpers that read and rewrite parts of URL strings: query parameters through Android Uri or a
 * regex, path and query through java.net.URI, and the scheme by rebuilding the string. Most
 * methods return an empty string, null or the input unchanged instead of throwing on empty or
 * unparsable input. Two methods only delegate to ImageFileUtils.
 */
package app.config2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.common2.ImageFileUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /**
     * 替换url上某参数
     */
    public static String replaceParam(String url, String param, String value){
        return ImageFileUtils.setQueryParameter(url, param, value);
    }

    public static String decodeParam(String url, String param){
        return ImageFileUtils.removeQueryParameter(url, param);
    }

    /**
     * 替换url指定参数的值
     */
    public static String replaceQueryParam(String url, String name, String value) {
        // An empty or null url returns "" rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // Only a whole parameter name right after "?" or "&" matches; name and value are taken
        // literally.
        String rex = "(?<=[?&])(" + Pattern.quote(name) + "=([^&#]*))";
        // Example: url "a?x=1&y=2", name "x", value "9" gives "a?x=9&y=2"; every occurrence is
        // replaced, the value ends at "&" or "#", and "ax=1" is untouched because of the
        // lookbehind.
        return url.replaceAll(rex, Matcher.quoteReplacement(name + "=" + value));
    }

    public static Map<String, String> parseQueryParams(String url){
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            // For a name repeated in the query, Uri.getQueryParameter gives the first decoded
            // value only.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static Bundle parseQueryToBundle(String url){
        Bundle params = null;
        try {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            // Returns null when there is no query; an opaque url such as "mailto:x" makes
            // getQueryParameterNames throw, and the catch also leaves null.
            if (names == null || names.isEmpty()) {
                return null;
            }
            params = new Bundle();
            for (String name : names) {
                params.putString(name, uri.getQueryParameter(name));
            }
            // Written after the query values, so query parameters named "t_url" or "key_web_url"
            // are overwritten by the full url.
            params.putString("t_url", url);
            params.putString("key_web_url", url);
        }catch (Exception e){
        }
        return params;
    }

    /**
     * 获取路径和查询参数
     */
    public static String getPathAndQuery(String url){
        try {
            URI uri = new URI(url);
            String pq = uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery());
            return TextUtils.equals(pq, "/") ? "" : pq;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取decode后的param值
     */
    public static String getDecodedParam(String url, String param){
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)){
            Uri uri = Uri.parse(url);
            // The decoded value, or null when the parameter is absent, goes through
            // ImageFileUtils.emptyIfNull.
            return ImageFileUtils.emptyIfNull(uri.getQueryParameter(param));
        }
        return ImageFileUtils.emptyIfNull(null);
    }

    /**
     * Scheme替换
     */
    public static String setScheme(String url, String scheme){
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(scheme)){
            return url;
        }

        try {
            Uri uri = Uri.parse(url);
            String urlScheme = uri.getScheme();
            // Scheme comparison is case-sensitive, so "HTTP" and "http" count as different and the
            // url is rebuilt.
            if(TextUtils.equals(scheme, urlScheme)){
                return url;
            }

            String effectivePortion = uri.getEncodedSchemeSpecificPart();
            String fragment = uri.getEncodedFragment();
            StringBuilder sb = new StringBuilder();
            sb.append(scheme)
                    .append(":")
                    .append(effectivePortion);
            if(!TextUtils.isEmpty(fragment)){
                sb.append("#").append(fragment);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }
    
}
