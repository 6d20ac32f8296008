package app.errorreport;

import okhttp3.Response;

import com.quarinex.autotest.KWAutoTestException;

/**
 * Logging contract for auto-test reporting: plain messages, throwables, test exceptions, and HTTP
 * responses with their body text.
 */
public interface AutoTestLogger {

    void log(int priority, String tag, CharSequence message);

    void logThrowable(Throwable t);

    void logException(KWAutoTestException e);

    void logResponse(Response httpResponse, String response);
}
