/*
 * Glide data fetcher that runs a blocking OkHttp call for a GlideUrl, copying the model's headers,
 * and returns the body as a length-checked InputStream. loadData keeps the stream and body in
 * fields so that cleanup can close them afterwards. The cache id is the model's cache key.
 */
package imageloader;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.Priority;

import com.bumptech.glide.util.ContentLengthInputStream;

import com.bumptech.glide.load.data.DataFetcher;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    public final OkHttpClient callFactory;
    public final GlideUrl model;
    public InputStream stream;
    public ResponseBody responseBody;

    public OkHttpStreamFetcher(OkHttpClient callFactory, GlideUrl model) {
        this.callFactory = callFactory;
        this.model = model;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
        // addHeader keeps repeated names as separate headers instead of replacing them.
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        Response response = callFactory.newCall(request).execute();
        // Stored before the status check, so cleanup can still close the body of a failed
        // response.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }
        if (responseBody == null) {
            throw new IOException("Request failed with code: " + response.code());
        }
        long contentLength = responseBody.contentLength();
        // ContentLengthInputStream wraps the byte stream with the declared length, which OkHttp
        // reports as -1 when it is unknown.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cancel() {

    }

    @Override
    public String getId() {
        // The same URL with the same cache key shares Glide's cached data.
        return model.getCacheKey();
    }
}
