/*
 * Retrofit calls that send a string map either as a form-encoded POST body or as the query
 * parameters of a GET, each returning the raw ResponseBody.
 */
package net.galvotec;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FormApi {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postFormFields(@Url String url, @FieldMap Map<String, String> fields);

    @GET
    Observable<ResponseBody> queryWithParams(@Url String url, @QueryMap Map<String, String> fields);

}
