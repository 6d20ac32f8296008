/*
 * Material-centre lookups: material lists by filters, barcode, element, product or platform, plus
 * a form submission, the edit-support model and product search. Every method takes its whole
 * address through @Url, so the caller's URL alone decides the host and path. The form posts also
 * set their Content-Type header to URL-encoded UTF-8 explicitly, while the GET calls send query
 * parameters only. Replies come as RxJava Observables, wrapped in BaseDataEntity2, 3 or 4
 * depending on the method, so each caller unwraps its own type.
 */
package api;

import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.model.MaterialListResult;
import com.quarinex.material.model.MaterialProductModel;
import com.quarinex.material.model.MaterialResult;
import com.quarinex.material.model.MaterialSupportEditModel;
import com.quarinex.material.model.Materials;
import com.quarinex.material.model.Product;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Material centre requests of the material screens' presenters.
 */
public interface MaterialApi {

    /**
     * Full material query. Every filter goes as a form field under the server's snake_case name,
     * and isMaterialCenter travels as is_include_other. pageSize and currentPage choose the page.
     * Retrofit leaves a null String field out of the body, while the boolean and int fields are
     * always sent.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> queryMaterials(@Url String url,
                                                          @Field("pid") String productInfoId,
                                                          @Field("category_id") String categoryIds,
                                                          @Field("platform_id") String platformNum,
                                                          @Field("product_id") String productId,
                                                          @Field("brand_id") String brand,
                                                          @Field("member_id") String memberId,
                                                          @Field("goods_sku") String goodsSku,
                                                          @Field("is_include_other") boolean isMaterialCenter,
                                                          @Field("pageSize") int pageSize,
                                                          @Field("currentPage") int page);

    /**
     * Takes the same fields as queryMaterials but has no pageSize, so only currentPage is sent for
     * paging.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> queryMaterialsPaged(@Url String url,
                                                               @Field("pid") String productInfoId,
                                                               @Field("category_id") String categoryIds,
                                                               @Field("platform_id") String platformNum,
                                                               @Field("product_id") String productId,
                                                               @Field("brand_id") String brand,
                                                               @Field("member_id") String memberId,
                                                               @Field("goods_sku") String goodsSku,
                                                               @Field("is_include_other") boolean isMaterialCenter,
                                                               @Field("currentPage") int page);

    /**
     * Finds materials by goods barcode, narrowed by platform, pid and content type. It sends no
     * paging fields.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> queryMaterialsByBarcode(@Url String url,
                                                                   @Field("goods_barcode") String goodsBarcode,
                                                                   @Field("platform_id") String platformId,
                                                                   @Field("pid") String pid,
                                                                   @Field("content_type") String contentType,
                                                                   @Field("is_include_other") boolean isMaterialCenter);

    /**
     * Lists the materials of one element_id and content type, one currentPage at a time. The reply
     * type is MaterialListResult rather than Materials.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<MaterialListResult>> getMaterialList(@Url String url,
                                                                    @Field("content_type") String contentType,
                                                                    @Field("pid") String pid,
                                                                    @Field("element_id") String elementId,
                                                                    @Field("currentPage") int currentPage);

    /**
     * Materials of one product on a platform, with no paging fields.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> getMaterialsByProduct(@Url String url, @Field("product_id") String productId,
                                                                 @Field("platform_id") String platformNum);

    /**
     * Materials of a whole platform, paged only by currentPage.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<Materials>> getMaterialsByPlatform(@Url String url,
                                                                  @Field("platform_id") String platformNum,
                                                                  @Field("currentPage") int page);

    /**
     * Posts an arbitrary map as form fields. Retrofit converts each value with toString and
     * rejects a null key or value when it builds the request. The reply's data is a String.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<BaseDataEntity3<String>> submitFormData(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * A plain GET, so no form header is set. The platform number goes as the _platform_num query
     * parameter, and the reply uses BaseDataEntity2.
     */
    @GET
    Observable<BaseDataEntity2<MaterialSupportEditModel>> getSupportEditModel(@Url String url, @Query("_platform_num") String platformNum);

    /**
     * Keyword search for products in one store, paged by the pageIndex and pageSize query
     * parameters.
     */
    @GET
    Observable<BaseDataEntity4<MaterialProductModel>> searchProducts(@Url String url,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("keyWords") String key,
                                                                     @Query("storeCode") String storeCode);

    /**
     * Fetches one product by skuId within a store, returned as a MaterialResult of Product inside
     * BaseDataEntity4.
     */
    @GET
    Observable<BaseDataEntity4<MaterialResult<Product>>> getProductBySku(@Url String url, @Query("skuId") String skuId, @Query("storeCode") String storeCode);
}
