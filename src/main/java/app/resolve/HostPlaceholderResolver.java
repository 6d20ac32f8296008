/*
 * Puts the stored app host's first label into URLs wherever a ${host} placeholder appears, in
 * plain or URL-encoded form. resolve calls getSLD, which reads the app info JSON from preferences
 * through Gson. It then calls replaceHost, which does both replacements in turn.
 */
package app.resolve;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.decoration.theme.model.DecorationAppInfo;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common3.PreferenceHelper;

public class HostPlaceholderResolver implements HostResolver {
    public Pattern hostPattern;
    public String hostPlaceholder;
    public String encodedHostPlaceholder;

    public HostPlaceholderResolver() {
        // Group 1 is the first run of non-dot characters. Because find() scans forward, leading
        // dots are skipped: ".shop.example" gives "shop", and a host made only of dots matches
        // nothing.
        hostPattern = Pattern.compile("([^\\.]+)(.*)");

        // Both are regexes fed to replaceAll, so $ and the braces are escaped. The host text is
        // used as the replacement, where $ and backslash have special meaning.
        hostPlaceholder = "\\$\\{host\\}";
        encodedHostPlaceholder = "\\$%7Bhost%7D";
    }

    @Override
    public String resolve(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String sld = getSLD();
        return replaceHost(sld, url);
    }

    public String replaceHost(String sld, String url) {
        // With no host the URL comes back unchanged, placeholders included.
        if (TextUtils.isEmpty(sld)) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.replaceAll(hostPlaceholder, sld).replaceAll(encodedHostPlaceholder, sld);
    }

    /** Returns the part of the stored app host before its first dot, or "" if there is none. */
    public String getSLD() {
        String cache = PreferenceHelper.getString6("appInfo");
        Type type = new TypeToken<DecorationAppInfo>() {
        }.getType();
        DecorationAppInfo decorationAppInfo = new Gson().fromJson(cache, type);
        String sld = decorationAppInfo != null && decorationAppInfo.getResult() != null
                ? decorationAppInfo.getResult().getAppHost()
                : "";
        if (TextUtils.isEmpty(sld)) {
            return "";
        }
        Matcher matcher = hostPattern.matcher(sld);
        if (!matcher.find()) {
            return "";
        }
        return matcher.group(1);
    }

}
