/*
 * Retrofit declarations for three POST calls; each sends a request body to a full URL given per
 * call and emits an ApiResult.
 */
package app.trace;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportApi {
    @POST
    Observable<ApiResult> report(@Url String url, @Body RequestBody body);

    @POST
    Observable<ApiResult> postStatus(@Url String url, @Body RequestBody body);

    @POST
    Observable<ApiResult> postMetrics(@Url String url, @Body RequestBody body);
}
