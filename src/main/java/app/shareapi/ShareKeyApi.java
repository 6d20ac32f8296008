/*
 * Retrofit interface that form-posts the given parameters to the fixed share key endpoint and
 * emits the KwKeyRespModel reply as an Observable.
 */
package app.shareapi;

import com.quarinex.kwmoduleshare.model.KwKeyRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareKeyApi {

    @FormUrlEncoded
    @POST("https://mallback.mallsite.example/share/commercialInterface/getKey.do")
    Observable<KwKeyRespModel> fetchShareKey(@FieldMap Map<String, String> params);

}
