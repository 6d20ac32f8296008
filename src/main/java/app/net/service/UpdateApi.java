/*
 * Retrofit GET against a caller-supplied full URL. The response is converted into
 * KidUpdateRespModel and delivered as an RxJava Observable.
 */
package app.net.service;

import com.quarinex.moduleupdate.model.KidUpdateRespModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateApi {

    @GET
    Observable<KidUpdateRespModel> checkUpdate(@Url String url);
}
