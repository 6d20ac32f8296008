/*
 * Adds common headers to each outgoing OkHttp request and may rewrite its URL. It merges the
 * request's query parameters and form fields into one map and passes that map to the registered
 * client's kwGetHeaders, then sets the returned pairs as headers. Next, the registered Ccs manager
 * can replace the URL through processUrl. Each step is skipped when SdkRegistry or the component
 * it needs is null, and that part of the request then stays unchanged.
 */
package app.net2;

import android.text.TextUtils;

import app.account.SdkRegistry;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Form fields are put after query parameters, so a form field with the same name as a
        // query parameter overwrites it.
        Map<String, String> params = new HashMap<>(16);

        if (request.url() != null && !TextUtils.isEmpty(request.url().query())) {
            HttpUrl url = request.url();
            for (String key : url.queryParameterNames()) {
                params.put(key, url.queryParameter(key));
            }
        }
        RequestBody body = request.body();

        if (body != null && body instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            int size = formBody == null ? 0 : formBody.size();
            for (int i = 0; i < size; i++) {
                params.put(formBody.name(i), formBody.value(i));
            }
        }

        Request.Builder builder = request.newBuilder();
        //公共header
        if (SdkRegistry.getInstance() != null &&
                SdkRegistry.getInstance().getClient() != null) {
            Map<String, String> headers = SdkRegistry.getInstance().getClient().kwGetHeaders(params);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    // header() replaces any existing header of that name. Pairs with an empty key
                    // or value are skipped.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        //无埋点相关
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getCcsManager() != null) {
            HttpUrl url = request.url();

            builder.url(SdkRegistry.getInstance().getCcsManager().processUrl(url.url().toString()));

        }
        return chain.proceed(builder.build());
    }

}
