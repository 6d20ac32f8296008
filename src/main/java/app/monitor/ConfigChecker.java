/*
 * Contract to load configuration text, ask asynchronously whether a URL's parameter code is
 * allowed, and clear state.
 */
package app.monitor;

import io.reactivex.Observable;

public interface ConfigChecker {
    void loadConfig(String response);

    Observable<Boolean> isCodeAllowed(String url, String param);

    void clear();
}
