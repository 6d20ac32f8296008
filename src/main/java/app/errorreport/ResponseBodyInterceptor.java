/*
 * OkHttp interceptor that, when Appium was detected at construction, copies each plain-text
 * response body and passes it with the response to the AutoTestClient singleton. The response
 * itself is returned unchanged to the caller.
 */
package app.errorreport;

import android.content.Context;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

public class ResponseBodyInterceptor implements Interceptor {

    /**
     * Set once at construction; installing or removing Appium later does not change it.
     */
    public boolean enabled;

    public ResponseBodyInterceptor(Context context) {
        this.enabled = DeviceUtils.isAppiumInstalled(context);
    }


    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }

    private void logResponseBody(Response httpResponse) throws IOException {
        Headers headers = httpResponse.headers();
        // Compressed bodies such as gzip are skipped, since their buffered bytes are not readable
        // text.
        if (isEncoded(headers)) {
            return;
        }
        ResponseBody body = httpResponse.body();
        if (body == null) {
            return;
        }
        BufferedSource source = body.source();
        // Buffers the whole body in memory so that it can be read without consuming it.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        MediaType contentType = body.contentType();
        if (contentType == null) {
            return;
        }
        Charset charset = contentType.charset();
        if (charset == null) {
            charset = Charset.defaultCharset();
        }
        // Reading a clone leaves the original buffer intact for whoever reads the body downstream.
        String bodyStr = buffer.clone().readString(charset);
        AutoTestClient.getInstance().logResponse(httpResponse, bodyStr);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response httpResponse = chain.proceed(chain.request());
        if (enabled) {
            logResponseBody(httpResponse);
        }
        return httpResponse;
    }


}
