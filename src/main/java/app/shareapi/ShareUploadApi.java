/*
 * Posts a ready-built RequestBody to a caller-supplied URL and emits the raw ResponseBody, leaving
 * parsing to the subscriber.
 */
package app.shareapi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ShareUploadApi {

    @POST
    Observable<ResponseBody> postShareBody(@Url String url, @Body RequestBody body);

}
