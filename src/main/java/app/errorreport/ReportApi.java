/*
 * Retrofit interface for the report server. Each method takes a complete URL through @Url and
 * returns a cold Observable that sends its request when subscribed.
 */
package app.errorreport;

import okhttp3.RequestBody;

import com.quarinex.autotest.ccs.CcsConfigRespModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 监控接口
 */
public interface ReportApi {

    @GET
    Observable<AutoTestResult> checkStatus(@Url String url);

    @GET
    Observable<CcsConfigRespModel> fetchConfig(@Url String url);

    @POST
    Observable<AutoTestResult> postErrorData(@Url String url, @Body RequestBody body);
}
