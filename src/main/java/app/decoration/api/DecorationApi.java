/*
 * Declares the Retrofit endpoints for shop decoration: fetching the page view, navigation,
 * shortcut and jump links, templates, CMS tags, app info and keep settings, then saving, binding,
 * updating and triggering changes. None of the HTTP annotations carry a path, so every method
 * takes its full target through an @Url parameter and the caller picks the endpoint on each call.
 * Each response comes back as an RxJava Observable typed by the model that endpoint returns,
 * several of them wrapped in BaseDataEntity3 or a similar envelope.
 */
package app.decoration.api;

import okhttp3.RequestBody;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.ShopPageViewEntity;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.decoration.editer.model.CMS31200TagResponse;
import com.quarinex.decoration.editer.model.DecorationJumpLinkResponse;
import com.quarinex.decoration.editer.model.DecorationNaviLinkResponse;
import com.quarinex.decoration.editer.model.DecorationShortCutLinkResponse;
import com.quarinex.decoration.theme.model.DecorationAppInfo;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplateList;
import com.quarinex.decoration.theme.model.DecorationDataEntity;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;
import com.quarinex.decoration.theme.model.SaveDecorationReqeust;
import com.quarinex.decoration.theme.model.SaveDecoratorInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DecorationApi {

    /**
     * Sends three query parameters alongside the URL; Retrofit leaves out any query parameter
     * whose argument is null, so callers may pass null for ones they don't need.
     */
    @GET
    Observable<ShopPageViewEntity> fetchShopPage(@Url String url, @Query("_platform_num") String platform,
                                                 @Query("shopCode") String shopId, @Query("type") String type);

    @GET
    Observable<BaseDataEntity3<DecorationNaviLinkResponse>> fetchNaviLinks(@Url String url, @Query("platform") String platform);

    @GET
    Observable<DecorationDataEntity<DecorationCurrentTemplate>> fetchCurrentTemplate(@Url String url, @Query("platform") String platform);

    @GET
    Observable<BaseDataEntity3<DecorationCurrentTemplateList>> fetchCurrentTemplates(@Url String url);

    @GET
    Observable<BaseDataEntity3<DecorationShortCutLinkResponse>> fetchShortCutLinks(@Url String url, @Query("platform") String platform);

    @GET
    Observable<KWKeepRespModel> fetchKeepConfig(@Url String url, @Query("platform") String platform);

    @GET
    Observable<KWKeepRespModel> fetchKeepStatus(@Url String url, @Query("platform") String platform);

    @GET
    Observable<BaseDataEntity3<DecorationJumpLinkResponse>> fetchJumpLinks(@Url String url, @Query("platform") String platform);

    @GET
    Observable<BaseDataEntity3<CMS31200TagResponse>> fetchCmsTags(@Url String url);

    /**
     * The appType query is an int, so it is always sent, unlike the String queries elsewhere that
     * drop out when null.
     */
    @GET
    Observable<BaseDataEntity4<DecorationAppInfo>> fetchAppInfo(@Url String url, @Query("appType") int platform);

    @POST
    Observable<BaseDataEntity3> submitUrl(@Url String url);//动态设置URL的话，注解不能传默认值

    @POST
    Observable<SaveDecoratorInfoEntity> saveDecoration(@Url String url, @Body SaveDecorationReqeust request);

    /**
     * Form-encoded POST where the two arguments become the product_id and platform_id body fields;
     * unbindProduct below sends the same two fields to whatever URL it is given.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3> bindProduct(@Url String url, @Field("product_id") String skuId, @Field("platform_id") String platform);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3> unbindProduct(@Url String url, @Field("product_id") String productId, @Field("platform_id") String platform);

    /**
     * The theme info is serialized as the request body by whichever converter the Retrofit
     * instance was built with.
     */
    @PUT
    Observable<BaseDataEntity3> updateTheme(@Url String url, @Body DecorationUpdateThemeInfo themeInfo);

    /**
     * Takes a ready-made OkHttp RequestBody, so the caller sets the content type and encoding
     * instead of a converter.
     */
    @POST
    Observable<KWKeepRespModel> postKeepRequest(@Url String url, @Body RequestBody requestBody);

    /**
     * Bodyless POST whose effect depends only on the URL, including any query string the caller
     * builds into it.
     */
    @POST
    Observable<BaseDataEntity3> triggerPost(@Url String url);
}
