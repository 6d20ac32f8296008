package app.webview;

/**
 * Adds copying the configured cookies into the WebView cookie store.
 */
public interface ExtendedWebConfig extends WebConfig {

    void syncCookies();
}
