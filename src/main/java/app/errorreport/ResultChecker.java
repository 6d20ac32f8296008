package app.errorreport;

import io.reactivex.Observable;

/**
 * Asynchronously decides whether a response message for a URL succeeded.
 */
public interface ResultChecker {
    Observable<Boolean> check(String url, String msg);
}
