/*
 * Retrofit service that posts the map as form fields to a URL chosen per call and emits the parsed
 * RecommendRespModel through an RxJava Observable.
 */
package app.recommend;

import com.quarinex.appcashier.model.RecommendRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RecommendApi {

    @FormUrlEncoded
    @POST()
    Observable<RecommendRespModel> postRecommend(@Url String url, @FieldMap Map<String, String> params);
}
