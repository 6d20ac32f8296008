/*
 * Retrofit service that posts a prepared RequestBody to a URL supplied by the caller. It has a
 * single and a batch variant, and both emit a TrackerRespModel.
 */
package statistics.exposure;

import okhttp3.RequestBody;

import com.quarinex.statistics.bean.TrackerRespModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TrackerApi {

    @POST
    Observable<TrackerRespModel> reportExposure(@Url String url, @Body RequestBody body);

    @POST
    Observable<TrackerRespModel> reportExposureBatch(@Url String url, @Body RequestBody body);
}
