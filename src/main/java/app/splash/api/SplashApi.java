/*
 * Declares the Retrofit GET calls used around the splash screen: keep config and status, raw text,
 * business info and the splash ad. Each takes its whole URL through @Url and emits the parsed
 * result as an RxJava Observable.
 */
package app.splash.api;

import com.quarinex.common.model.BusniessModel;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.main.splash.model.SplashAdModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SplashApi {

    @GET
    Observable<KWKeepRespModel> fetchKeepConfig(@Url String url);

    @GET
    Observable<KWKeepRespModel> fetchKeepStatus(@Url String url);

    @GET
    Observable<String> fetchRawText(@Url String url);

    @GET
    Observable<BusniessModel> fetchBusinessInfo(@Url String url);

    @GET
    Observable<SplashAdModel> fetchSplashAd(@Url String url);

}
