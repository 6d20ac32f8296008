/*
 * Retrofit endpoint that fetches any absolute URL as a raw ResponseBody. @Streaming keeps the body
 * unbuffered so large files can be read incrementally.
 */
package app.net.service;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
