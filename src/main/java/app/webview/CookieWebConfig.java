/*
 * Wraps a WebConfig supplied through Builder and passes its URL, domain and cookie getters
 * straight through. It adds syncCookies, which writes each configured cookie into the WebView
 * CookieManager for every configured domain and then syncs. Every getter calls the wrapped config,
 * so build needs a Builder that has been given one.
 */
package app.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CookieWebConfig implements ExtendedWebConfig {

    public static class Builder {

        public Context context;
        public WebConfig config;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static WebConfig getConfig(Builder builder) {
            return builder.config;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfig(WebConfig config) {
            this.config = config;
            return this;
        }

        public ExtendedWebConfig build() {
            return new CookieWebConfig(this);
        }
    }

    public WebConfig config;
    public Context context;

    public CookieWebConfig(CookieWebConfig.Builder builder) {
        this.context = Builder.getContext(builder);
        this.config = Builder.getConfig(builder);
    }

    @Override
    public String getBaseUrl() {
        return config.getBaseUrl();
    }


    @SuppressWarnings("deprecation")
    @Override
    public void syncCookies() {
        // Created on the application context; its sync call at the end flushes the cookies set
        // below.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : getCookies().entrySet()) {
            // Cookies with an empty or null value are skipped.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            // Both domain lists are merged with duplicates kept, and they are fetched again for
            // each cookie.
            List<String> domains = new ArrayList<>();

            List<String> domains1 = getDomains();
            if (domains1 != null && !domains1.isEmpty()) {
                domains.addAll(domains1);
            }
            List<String> domains4 = getCookieDomains();
            if (domains4 != null && !domains4.isEmpty()) {
                domains.addAll(domains4);
            }
            if (domains.isEmpty()) {
                // The lists do not depend on the cookie, so if they are empty for one cookie they
                // are empty for all, and the loop stops.
                break;
            }
            for (String domain : domains) {
                // Example: cookie a with value 1 and domain d gives a=1;domain=d, stored for URL
                // d.
                String cookieStr = entry.getKey() + "=" + entry.getValue() + ";domain=" + domain;
                cookieManager.setCookie(domain, cookieStr);
            }
        }
        cookieSyncManager.sync();
    }

    @Override
    public List<String> getDomains() {
        return config.getDomains();
    }

    @Override
    public List<String> getCookieDomains() {
        return config.getCookieDomains();
    }

    @Override
    public Map<String, String> getCookies() {
        return config.getCookies();
    }

    @Override
    public List<String> getDisableRefreshDomains() {
        return config.getDisableRefreshDomains();
    }
}
