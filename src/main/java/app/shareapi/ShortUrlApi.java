/*
 * Form-posts fields to a fixed short-link conversion endpoint and emits the reply as an ApiResult
 * Observable.
 */
package app.shareapi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import share.model.ApiResult;

public interface ShortUrlApi {

    @FormUrlEncoded
    @POST("https://short.mallsite.example/api/v1/convert")
    Observable<ApiResult> convertShortUrl(@FieldMap Map<String, String> fields);

}
