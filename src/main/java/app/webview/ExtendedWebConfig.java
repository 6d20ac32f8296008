package app.webview;

/**
 * Adds copying the configured cookies into the WebView cookie store.
 */
public interface ExtendedWebConfig extends WebConfig {

    void syncCookies();

    /**
     * The app's part of the WebView's user agent: its name, unless a configuration gives another.
     */
    default String getUserAgent() {
        return APP_NAME;
    }
}
