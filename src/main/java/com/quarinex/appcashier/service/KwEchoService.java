package com.quarinex.appcashier.service;

import com.quarinex.appcashier.model.KwStringRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The coded-string service: turns a long string (the red packet's mini-program scene) into a short
 * id. The same service the share module reaches through EchoApi.
 */
public interface KwEchoService {

    @FormUrlEncoded
    @POST("https://echo.mallsite.example/service/coded-string")
    Observable<KwStringRespModel> kwStringConvert(@FieldMap Map<String, String> map);
}
