/*
 * Retrofit interface that form-posts any field map to a fixed echo endpoint and emits the parsed
 * KwEchoResponseModel as an RxJava Observable.
 */
package app.shareapi;

import com.quarinex.kwmoduleshare.model.KwEchoResponseModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EchoApi {

    @FormUrlEncoded
    @POST("https://echo.mallsite.example/service/coded-string")
    Observable<KwEchoResponseModel> echoCodedString(@FieldMap Map<String, String> fields);

}
