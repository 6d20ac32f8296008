/*
 * Lets the request proceed, then swaps the response body for a ProgressResponseBody, so progress
 * is reported while the body is consumed rather than during the call itself.
 */
package app.progress;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ProgressInterceptor implements Interceptor {
    public ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response httpResponse = chain.proceed(chain.request());
        return httpResponse.newBuilder().body(new ProgressResponseBody(httpResponse.body(), listener)).build();
    }
}
