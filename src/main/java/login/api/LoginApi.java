/*
 * Retrofit service for the login calls. Each method takes its full target URL at call time through
 * @Url, so one interface serves whatever endpoints the caller builds. Each method returns an
 * RxJava Observable, which sends the request and emits the parsed response wrapper once
 * subscribed. GET calls pass their parameters as query strings. The JSON POSTs send a String body
 * the caller has already built, and getUserDetail sends form-encoded fields.
 */
package login.api;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.LoginDataEntity;
import com.quarinex.login.model.BLoginInfo;
import com.quarinex.login.model.LSUserDetailInfoModel;
import com.quarinex.login.model.LSUserRoleDeptModel;
import com.quarinex.login.model.PasswordExpireInfo;
import com.quarinex.login.model.SyParamsResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LoginApi {
    /**
     * Interface fields are implicitly public static final, so callers read this string as
     * LoginApi.PUBLIC_KEY without an instance.
     */
    String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB";

    /**
     * Each map entry becomes one query parameter on the supplied URL.
     */
    @GET
    Observable<BaseContentEntity<LSUserRoleDeptModel>> getUserRoleDept(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String url, @QueryMap Map<String, String> map);

    /**
     * str is sent as the value of the platformId query parameter.
     */
    @GET
    Observable<BApiDataEntity<BLoginInfo>> getLoginInfo(@Url String url, @Query("platformId") String str);

    /**
     * The body is a ready-made JSON string; the header only labels it as JSON.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<LoginDataEntity<LSLoginInfoModel>> login(@Url String url, @Body String body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity2<String>> submitData(@Url String url, @Body String body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseAppEntity<PasswordExpireInfo>> getPasswordExpireInfo(@Url String url, @Body String body);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<LSUserDetailInfoModel>> getUserDetail(@Url String url, @FieldMap Map<String, String> map);

    /**
     * BaseContentEntity is used raw, with no type argument, here and in saveContent.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseContentEntity> updateContent(@Url String url, @Body String body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseContentEntity> saveContent(@Url String url, @Body String body);
}
