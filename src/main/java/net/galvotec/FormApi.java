package net.galvotec;

import app.net.RawResponse;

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
    Observable<RawResponse> postFormFields(@Url String url, @FieldMap Map<String, String> fields);

    @GET
    Observable<RawResponse> queryWithParams(@Url String url, @QueryMap Map<String, String> fields);

}
