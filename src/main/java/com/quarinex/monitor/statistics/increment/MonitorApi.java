/*
 * Retrofit service for GET requests to a per-call URL: requestJson emits the body as a String,
 * downloadFile streams the raw body.
 */
package com.quarinex.monitor.statistics.increment;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MonitorApi {

    @GET
    Observable<String> requestJson(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);


}
