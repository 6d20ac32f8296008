package app.log2;

import okhttp3.Response;

import com.quarinex.component.function.kibana.KWKibanaException;

import java.util.Map;

/**
 * Logging sink. logFailure and logResult take the same request fields, ending with the exception
 * or the raw result string. logRequest and logResponse both take a Response plus a tag.
 */
public interface KibanaLogger {
    void logEvent(int level, String tag, CharSequence message);

    void logFailure(String url, String method, Map<String, String> headers, Map<String, String> params, Exception exception);

    void logKibanaException(KWKibanaException exception);

    void logMessage(String message);

    void logRequest(Response response, String tag);

    void logResponse(Response response, String tag);

    void logResult(String url, String method, Map<String, String> headers, Map<String, String> params, String result);

    void logThrowable(Throwable throwable);
}
