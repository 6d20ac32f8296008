/*
 * For URLs that UrlFilter recognises, replaces a form body with a JSON body. The registered app
 * proxy builds that body from the form fields and the URL's host type. Other requests proceed
 * unchanged, and so do known-host requests that have no form body or no registered proxy.
 */
package app.net2;

import app.account.SdkRegistry;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ProxyBodyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String url = request.url().toString();
        if (UrlFilter.isKnownHost(url)) {
            RequestBody body = request.body();
            if (body != null && body instanceof FormBody) {
                // 启用代理请求
                Map<String, String> params = new HashMap<>();
                FormBody formBody = (FormBody) request.body();
                int size = formBody == null ? 0 : formBody.size();
                for (int i = 0; i < size; i++) {
                    params.put(formBody.name(i), formBody.value(i));
                }
                // The body is replaced only when a proxy exists. builder.post also sets the method
                // to POST, whatever the original method was.
                RequestBody proxyBody = buildProxyBody(url, params);
                if (proxyBody != null) {
                    builder.post(proxyBody);
                }

            }
        }
        return chain.proceed(builder.build());
    }

    private RequestBody buildProxyBody(String url, Map<String, String> params) {
        if (SdkRegistry.getInstance() != null &&
                SdkRegistry.getInstance().getAppProxy() != null) {
            // findHostType returns the code at the matching HOSTS index, e.g. 1 for the first
            // entry and 2 for the second or fourth.
            String rawBody = SdkRegistry.getInstance().getAppProxy().getShareUrl(UrlFilter.findHostType(url), params);
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rawBody);
        }
        return null;
    }
}
