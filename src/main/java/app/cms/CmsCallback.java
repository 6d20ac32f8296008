/*
 * Receives one request's loaded data, or the error that failed it.
 */
package app.cms;

public interface CmsCallback<T> {
    void succeed(T data);

    void fail(Throwable error);
}
