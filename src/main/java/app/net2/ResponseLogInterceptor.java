/*
 * Passes the request on, then reads a copy of the response body as text and hands it, with the
 * response, to the registered Kibanaer. Nothing is logged when the body has any non-identity
 * Content-Encoding, when there is no body, or when there is no content type.
 */
package app.net2;

import app.account.SdkRegistry;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

public class ResponseLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        logResponseBody(response);

        return response;
    }

    private boolean isGzipEncoded(Headers headers) {
        // Any encoding other than identity counts, not just gzip. For example, a deflate body also
        // skips logging.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }

    private void logResponseBody(Response response) throws IOException {
        if (isGzipEncoded(response.headers())) {
            return;
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return;
        }
        BufferedSource source = responseBody.source();

        // Requesting Long.MAX_VALUE bytes buffers until the end of the stream, so the whole body
        // is held in memory.
        source.request(Long.MAX_VALUE); // Buffer the entire body.

        Buffer buffer = source.buffer();

        MediaType mediaType = responseBody.contentType();
        if (mediaType == null) {
            return;
        }
        Charset charset = mediaType.charset();
        if (charset == null) {
            // When the content type has no charset parameter, the platform default charset decodes
            // the body.
            charset = Charset.defaultCharset();
        }
        // Reading from a clone leaves the buffered bytes in place for whoever reads the response
        // next.
        String responseBodyString = buffer.clone().readString(charset);
        if (SdkRegistry.getInstance() != null &&
                SdkRegistry.getInstance().getKibanaer() != null) {
            SdkRegistry.getInstance().getKibanaer().logResponse(response, responseBodyString);
        }

    }

}
