/*
 * Implements OkHttp's Interceptor hook, which is handed the chain holding the outgoing request for
 * each call.
 */
package net.talbetia;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class RequestInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain ) throws IOException {
        chain.request();
        return null;
    }
}
