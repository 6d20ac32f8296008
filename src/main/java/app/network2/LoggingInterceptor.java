/*
 * Appends a short record of matching HTTP exchanges to an external log through FileLogUtils: time,
 * method, URL and body sizes. The response body is read fully into memory and re-wrapped so later
 * readers still see it.
 */
package app.network2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import java.io.IOException;

import app.util.DateUtils;
import app.util.FileLogUtils;

public class LoggingInterceptor implements Interceptor {


    /**
     * Returns an empty string for a null body, null if writing to the buffer fails, and otherwise
     * the body decoded as UTF-8.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return null;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Consumes the body for every response, not only logged ones; the rebuilt response at the
        // end keeps it readable downstream.
        byte[] bodyBytes = response.body().bytes();
        String bodyContent = new String(bodyBytes);
        // Substring tests on the full URL, so a short entry like "ase" matches any URL containing
        // those letters, such as a path with "base".
        if (request.url().toString().contains("cloudpos") || request.url().toString().contains("ase")
                || request.url().toString().contains("bbcashierdi") || request.url().toString().contains("bsmApp")
                || request.url().toString().contains("bstoreserviceapi") || request.url().toString().contains("bsmdi")
                || request.url().toString().contains("bstorecrmapi") || request.url().toString().contains("rmember")
                || request.url().toString().contains("retailApp-web") || request.url().toString().contains("bstorevomsapi")) {

            // Request size comes from contentLength, which OkHttp reports as -1 when unknown; 0 is
            // logged when there is no body.
            FileLogUtils.writeLogToExternal(String.format("发送请求\ntime：%s\nmethod：%s\nurl：%s\nrequest body bytes: %s\nresponse body bytes：%s"
                    , DateUtils.formatClockSeconds(System.currentTimeMillis())
                    , request.method(),
                    request.url(),
                    request.body() != null ? request.body().contentLength() : 0,
                    bodyBytes.length));
        }
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), bodyBytes)).build();

    }
}
