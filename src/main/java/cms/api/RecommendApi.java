/*
 * Retrofit GET calls on a full URL, each returning an RxJava Observable of the body as a raw
 * string, a VersionInfo or a Gson JsonObject.
 */
package cms.api;

import app.config.model.VersionInfo;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RecommendApi {
    @GET
    Observable<String> fetchRaw(@Url String url);

    @GET
    Observable<VersionInfo> fetchResponse(@Url String url);

    @GET
    Observable<JsonObject> fetchJson(@Url String url);
}
