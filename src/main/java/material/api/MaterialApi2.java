/*
 * Declares Retrofit endpoints for material, product, binding, form, code-download and privilege
 * calls. Each one returns an RxJava Observable that sends the request when it is subscribed. Every
 * method takes its address through @Url, so the caller supplies the full or base-relative URL on
 * each call and no path is fixed here. Form-encoded POSTs put their @Field or @FieldMap arguments
 * in the request body, and GETs append @Query arguments to the URL. Responses are parsed into the
 * BaseDataEntity wrappers named in each return type, except downloadCode, which returns the raw
 * body.
 */
package material.api;

import okhttp3.ResponseBody;

import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.BaseDataEntity8;
import com.quarinex.material.model.Categorys;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialLabelModel;
import com.quarinex.material.model.MaterialListResult;
import com.quarinex.material.model.MaterialProductModel;
import com.quarinex.material.model.MaterialResult;
import com.quarinex.material.model.MaterialSupportEditModel;
import com.quarinex.material.model.Materials;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductDetail;
import com.quarinex.material.model.home.MaterialHomeData;
import com.quarinex.material.model.privilege.Privileges;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MaterialApi2 {

    /**
     * This is a plain GET with no parameters, so any query string must already be part of the
     * passed URL.
     */
    @GET
    Observable<BaseDataEntity3<MaterialHomeData>> getMaterialHome(@Url String url);

    /**
     * This POST has no form or body parameter, so the request carries no fields of its own.
     */
    @POST
    Observable<BaseDataEntity3<Categorys>> getCategories(@Url String url);

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException if the map
     * holds a null key or value, so callers must drop empty entries before calling.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<List<MaterialGoodsModel>>> getMaterialGoods(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<BaseDataEntity7<List<MaterialLabelModel>>> getMaterialLabels(@Url String url);

    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> queryMaterials(@Url String url,
                                                          @Field("pid") String productInfoId,
                                                          @Field("category_id") String categoryIds,
                                                          @Field("platform_id") String mPlatformNum,
                                                          @Field("product_id") String product_id,
                                                          @Field("brand_id") String brand,
                                                          @Field("member_id") String member_id,
                                                          @Field("goods_sku") String goods_sku,
                                                          @Field("is_include_other") boolean isMaterialCenter,
                                                          @Field("currentPage") int page,
                                                          @Field("pageSize") int pageSize);

    /**
     * Sends the same form fields as queryMaterials but no pageSize field, so the page size is left
     * to the server.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> queryMaterialsPaged(@Url String url,
                                                               @Field("pid") String productInfoId,
                                                               @Field("category_id") String categoryIds,
                                                               @Field("platform_id") String mPlatformNum,
                                                               @Field("product_id") String product_id,
                                                               @Field("brand_id") String brand,
                                                               @Field("member_id") String member_id,
                                                               @Field("goods_sku") String goods_sku,
                                                               @Field("is_include_other") boolean isMaterialCenter,
                                                               @Field("currentPage") int page);

    /**
     * Looks materials up by barcode rather than by product or category. As in the other form
     * calls, null arguments are omitted from the body.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> queryMaterialsByBarcode(@Url String url,
                                                                   @Field("goods_barcode") String goodsBarcode,
                                                                   @Field("platform_id") String platform_id,
                                                                   @Field("pid") String pid,
                                                                   @Field("content_type") String contentType,
                                                                   @Field("is_include_other") boolean isMaterialCenter);

    /**
     * Uses the raw BaseDataEntity3 type, so no payload is bound to a model class.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3> unbindProductPlatform(@Url String url,
                                                      @Field("product_id") String productId,
                                                      @Field("platform_id") String platformId);

    /**
     * Has the same signature and form fields as unbindProductPlatform; at runtime the two requests
     * differ only by the URL and values the caller passes.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3> bindProductPlatform(@Url String url,
                                                    @Field("product_id") String productId,
                                                    @Field("platform_id") String platformId);

    /**
     * Paging values are Strings here, while searchProducts takes ints. Both reach the URL as text,
     * for example pageIndex=1&pageSize=10.
     */
    @GET
    Observable<BaseDataEntity4<MaterialProductModel>> searchProductsByStore(@Url String url,
                                                                            @Query("pageIndex") String pageIndex,
                                                                            @Query("pageSize") String pageSize,
                                                                            @Query("storeCode") String storeCode);

    /**
     * Fetches by store and SKU as query parameters. A null skuId is left out of the URL.
     */
    @GET
    Observable<BaseDataEntity4<MaterialResult<Product>>> getProductBySku(@Url String url, @Query("storeCode") String storeCode, @Query("skuId") String skuId);

    /**
     * A null key omits the keyWords parameter from the URL entirely.
     */
    @GET
    Observable<BaseDataEntity4<MaterialProductModel>> searchProducts(@Url String url,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("keyWords") String key, @Query("storeCode") String storeCode);

    /**
     * The argument is sent under the query name _platform_num, although the parameter is called
     * version.
     */
    @GET
    Observable<BaseDataEntity2<MaterialSupportEditModel>> getSupportEditModel(@Url String url, @Query("_platform_num") String version);

    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<MaterialListResult>> getMaterialListByPid(@Url String url
            , @Field("pid") String pid
            , @Field("content_type") String contentType);

    /**
     * 获取物料列表
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<MaterialListResult>> getMaterialList(@Url String path,
                                                                    @Field("content_type") String contentType,
                                                                    @Field("pid") String pid,
                                                                    @Field("element_id") String element_id,
                                                                    @Field("currentPage") int currentPage);

    /**
     * Each map entry becomes a form field whose value is converted with toString. A null key or
     * value makes Retrofit throw before any request is sent.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<String>> submitForm(@Url String url, @FieldMap Map<String, Object> fieldMap);

    /**
     * Declared the same way as submitForm, so for the same URL and map both send identical
     * requests.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<String>> submitFormData(@Url String url, @FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> getMaterialsByComponent(@Url String url, @Field("component_id") String componentId);

    /**
     * The argument is sent under the form name product_id. The payload is an ArrayList of Product
     * inside the wrapper.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<ArrayList<Product>>> getProducts(@Url String url, @Field("product_id") String componentId);

    @GET
    @Streaming
    Observable<ResponseBody> downloadCode(@Url String url, @Query("_platform_num") String productInfoId
            , @Query("entityid") String productId
            , @Query("cmd") String cmd
            , @Query("sku") String sku
            , @Query("bsharekey") String bsharekey
            , @Query("bus_type") String businessCode
            , @Query("code_type") String codeType
    );

    /**
     * Unlike the form-based queries, this call sends content_type in the URL.
     */
    @GET
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseDataEntity3<Materials>> getMaterials(@Url String url, @Query("content_type") String contentType);

    /**
     * Pages through one platform's materials. The page number goes out as text, so 3 becomes
     * currentPage=3.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> getMaterialsByPlatform(@Url String url,
                                                                  @Field("platform_id") String mPlatformNum,
                                                                  @Field("currentPage") int page);

    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> getMaterialsByProduct(@Url String url, @Field("product_id") String productId,
                                                                 @Field("platform_id") String mPlatformNum);

    /**
     * The argument named productId is sent as the skuId query parameter.
     */
    @GET
    Observable<BaseDataEntity4<ProductDetail>> getProductDetail(@Url String url, @Query("skuId") String productId);

    /**
     * Sends menuResource as resListRequest and version as _platform_num. The response uses the
     * BaseDataEntity8 wrapper rather than the 3 or 4 forms used elsewhere.
     */
    @GET
    Observable<BaseDataEntity8<Privileges>> getPrivileges(@Url String url, @Query("resListRequest") String menuResource, @Query("_platform_num") String version);
}
