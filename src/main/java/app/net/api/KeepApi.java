/*
 * Retrofit interface for GET calls to a caller-supplied full URL, with results delivered as an
 * RxJava Observable.
 */
package app.net.api;

import com.quarinex.component.function.net.KWKeepRespModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface KeepApi {
    @GET
    Observable<KWKeepRespModel> fetchWithPlatform(@Url String url, @Query("platform") String platform);

    @GET
    Observable<KWKeepRespModel> fetchUrl(@Url String url);
}
