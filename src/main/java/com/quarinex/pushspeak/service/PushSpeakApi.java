/*
 * Retrofit calls for the push-speak service. Both are form-encoded POSTs whose full address the
 * caller passes through @Url.
 */
package com.quarinex.pushspeak.service;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.pushspeak.model.PushResponse;
import com.quarinex.pushspeak.model.SavePushSpeakResonse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PushSpeakApi {

    /**
     * Fetches recent messages; each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<PushResponse>> queryRecentMsgList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Marks messages arrived; the answer lists the rows updated for each message.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<SavePushSpeakResonse>> saveArriveStatus(@Url String url, @FieldMap Map<String, String> params);
}
