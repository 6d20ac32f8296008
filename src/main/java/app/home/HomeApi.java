/*
 * Declares Retrofit endpoints for the home package, each taking its address through @Url and
 * returning an RxJava Observable. GET calls return either the generic KWKeepRespModel or a data
 * wrapper typed to menus, CMS content or scan results, while every POST sends its parameters as a
 * form-encoded map.
 */
package app.home;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity5;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuParentModel;
import com.quarinex.home.model.ScanCodePayCmsModel;
import com.quarinex.home.tools.AppAggregateScanMode;
import com.quarinex.home.tools.LSScanPickModel;
import com.quarinex.home.tools.LSTicketVerifyModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeApi {

    /**
     * The path travels as a URL-encoded query parameter rather than being joined onto the address.
     */
    @GET
    Observable<KWKeepRespModel> fetchByPath(@Url String url, @Query("path") String path);

    @GET
    Observable<KWKeepRespModel> fetch(@Url String url);

    /**
     * Each map entry becomes one form field; Retrofit throws for a null map, a null key or a null
     * value.
     */
    @FormUrlEncoded
    @POST
    Observable<KWKeepRespModel> postForm(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity5> postFormEntity(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<BaseDataEntity<List<MenuParentModel>>> getMenus(@Url String url);

    @GET
    Observable<BaseDataEntity<LSCmsModel>> getCmsContent(@Url String url);

    @GET
    Observable<KWKeepRespModel> fetchPlain(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<LSScanPickModel>> postScanPick(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postFormString(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<KWKeepRespModel> fetchStatus(@Url String url);

    @GET
    Observable<BaseDataEntity<ScanCodePayCmsModel>> getScanCodePay(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<LSTicketVerifyModel>> postTicketVerify(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<KWKeepRespModel> fetchVersion(@Url String url);

    /**
     * The code and the platform number go as query parameters, while the fetch-style GET calls
     * above send only what is already in the URL.
     */
    @GET
    Observable<BaseDataEntity3<AppAggregateScanMode>> getAggregateScan(@Url String url, @Query("code") String code, @Query("_platform_num") String platformnum);

}
