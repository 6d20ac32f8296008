/*
 * Retrofit GET call to a caller-supplied URL with map query parameters, emitted as an RxJava
 * Observable.
 */
package app.auth.api;

import com.quarinex.common.authapp.AuthAppModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AuthAppApi {

    @GET
    Observable<AuthAppModel> fetchAuthApps(@Url String url, @QueryMap Map<String, String> map);
}
