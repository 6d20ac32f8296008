/*
 * Records the time, then proceeds with the request. When SdkRegistry has a Kibanaer, it copies the
 * response's header names and values into a local map. The response is returned as received.
 */
package app.net2;

import android.text.TextUtils;

import app.account.SdkRegistry;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestTimingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // Proceeds with chain.request() directly, so this interceptor never alters the request.
        Response response = chain.proceed(chain.request());
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getKibanaer() != null) {
            Map<String, String> headerMap = new HashMap<>(16);
            Headers headers = response.headers();
            if (headers != null) {
                Set<String> headerNames = headers.names();
                for (String name : headerNames) {
                    // Headers.get returns the last value when a name repeats, so only one value
                    // per name reaches the map.
                    String value = headers.get(name);
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        headerMap.put(name, value);
                    }
                }
            }
        }
        return response;
    }

}
