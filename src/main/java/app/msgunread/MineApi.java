/*
 * Each request takes its full address through @Url, so no base URL is joined to it, and each
 * answer comes back as an RxJava Observable. Requests are plain GETs, JSON POSTs that carry the
 * platform number as the "_platform_num" query parameter, form-encoded POSTs built from a field
 * map, or a single multipart upload.
 */
package app.msgunread;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BasePageEntity;
import com.quarinex.mine.model.LSPicModel;
import com.quarinex.mine.model.LTSummary;
import com.quarinex.mine.model.SdeerVIP;
import com.quarinex.mine.model.StoreDetailNew;
import com.quarinex.mine.model.SwitchStateModel;
import com.quarinex.mine.model.SyParamsResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Mine page and settings: store and user details, the mine CMS page, summaries, voice-push switch,
 * feedback, password, introduction and avatar.
 */
public interface MineApi {

    /**
     * The map's entries become query parameters added after the given address.
     */
    @GET
    Observable<BaseContentEntity<StoreDetailNew>> getStoreDetail(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The data is typed Object, so the caller has to turn it into its own model.
     */
    @GET
    Observable<BaseDataEntity<Object>> getCmsData(@Url String url);

    @GET
    Observable<BaseDataEntity<Object>> getConfigData(@Url String url);

    /**
     * Typed as a String, so the body reaches the caller as text and the caller parses it.
     */
    @GET
    Observable<String> getRawData(@Url String url);

    @GET
    Observable<String> getFunBeans(@Url String url);

    /**
     * The header declares the String body as JSON; the platform number goes into the query rather
     * than the body.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity<List<LTSummary>>> getSummaryList(@Url String url, @Query("_platform_num") String platformNum, @Body String body);

    /**
     * The answer is wrapped in BasePageEntity, the paged wrapper, rather than a plain data list.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BasePageEntity<SdeerVIP>> getVipList(@Url String url, @Query("_platform_num") String platformNum, @Body String body);

    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<SwitchStateModel>> postSwitchState(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The form posts below share one signature and differ only in wrapper: V2, V4 and V5 return
     * BaseDataEntity2, while V3 and V6 match postFormString.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<Object>> postFormObject(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postFormString(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postFormStringV2(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postFormStringV3(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postFormStringV4(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postFormStringV5(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postFormStringV6(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The caller builds the part, including its field name and file body; the reply holds the
     * uploaded picture's model.
     */
    @Multipart
    @POST
    Observable<BaseDataEntity<LSPicModel>> uploadPic(@Url String url, @Part MultipartBody.Part image);
}
