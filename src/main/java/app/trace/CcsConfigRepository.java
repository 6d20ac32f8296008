/*
 * A trace configuration source that loads config and returns Boolean Observables for trace status,
 * domain checks and error-code checks.
 */
package app.trace;

import io.reactivex.Observable;

public interface CcsConfigRepository {

    Observable<Boolean> requestConfig(String path, String url);

    void setDomain(String domain);

    Observable<Boolean> isTraceEnabled();

    Observable<Boolean> checkDomain(String url);

    Observable<Boolean> checkErrorCode(String content);
}
