/*
 * Declares Retrofit endpoints for product pools, product lookup, brands, categories and sale
 * states, each returning an RxJava Observable that runs the call on subscription. Every method
 * takes its address through @Url, so the caller picks the endpoint and the interface fixes only
 * the HTTP verb, the parameter names and the response wrapper. Reads use GET with query
 * parameters, the sale-status lookup posts a form, and edits, searches and state updates send a
 * request object as the body.
 */
package app.decoration.productpool;

import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.common.model.BApiDataEntity2;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.AddNewProductPoolResponse;
import com.quarinex.decoration.editer.model.AddProductPoolResponse;
import com.quarinex.decoration.editer.model.EditNewPoolGoodsRequest;
import com.quarinex.decoration.editer.model.EditPoolGoodsRequest;
import com.quarinex.decoration.editer.model.NewProductListResponse;
import com.quarinex.decoration.editer.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductBrandResponse;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.quarinex.decoration.editer.model.ProductPoolListModel;
import com.quarinex.decoration.editer.model.SaleStateItem;
import com.quarinex.decoration.editer.model.SearchProductPoolRequest;
import com.quarinex.decoration.editer.model.UnsalePoolGoodsResponse;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ProductPoolApi {

    /**
     * Retrofit leaves a query parameter out when its argument is null, so a null poolid sends the
     * URL without it.
     */
    @GET
    Observable<BApiDataEntity2<NewProductListResponse>> getPoolGoods(@Url String url, @Query("poolid") String poolid);

    /**
     * Each map entry becomes one query parameter, so callers can pass any paging or filter keys
     * without changing this signature.
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> getProductList(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Observable<BaseAppEntity<AuthStoreResponse>> getAuthStores(@Url String url);

    @GET
    Observable<BApiDataEntity<PTProductResponse>> getPtProducts(@Url String url, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                                                @Query("category4Id") String category4Id, @Query("brandId") String brandId, @Query("keyWords") String keyWords);

    @GET
    Observable<BApiDataEntity<ProductBrandResponse>> getProductBrands(@Url String url, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Sent as a form-encoded body with the fields ids and platformNum; the answer is a plain
     * string-to-string map inside the wrapper.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity2<Map<String, String>>> getProductSaleStatus(@Url String url, @Field("ids") String ids, @Field("platformNum") String platformNum);

    /**
     * Unlike the String page arguments elsewhere, pageSize is an int and is written as its decimal
     * text, e.g. 20 becomes pageSize=20.
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> searchProducts(@Url String url, @Query("pageIndex") String pageIndex, @Query("pageSize") int pageSize,
                                                                  @Query("keyWords") String keyWords);

    /**
     * The request object becomes the body through the converter configured on the Retrofit
     * instance.
     */
    @POST
    Observable<BApiDataEntity<ProductPoolListModel>> searchProductPool(@Url String url, @Body SearchProductPoolRequest requeset);


    @POST
    Observable<BaseAppEntity> updateSaleStates(@Url String url, @Body List<SaleStateItem> list);

    @POST
    Observable<BApiDataEntity2<AddNewProductPoolResponse>> editNewPoolGoods(@Url String url, @Body EditNewPoolGoodsRequest requeset);

    /**
     * Copies a pool with its phase goods; the answer is the new pool, whose copyId is the old one.
     */
    @GET
    Observable<BApiDataEntity2<AddNewProductPoolResponse>> copyPhaseSku(@Url String url, @Query("poolId") String poolId);

    /**
     * This parameter is poolId in camel case, while getPoolGoods sends poolid, so the two names
     * are not interchangeable.
     */
    @GET
    Observable<BaseAppEntity<UnsalePoolGoodsResponse>> getUnsaleGoods(@Url String url, @Query("_platform_num") String platformnum, @Query("poolId") String poolId, @Query("storeIds") String storeIds);

    /**
     * The result is a bare list with no wrapper entity, so there is no status field to check.
     */
    @GET
    Observable<ArrayList<ProductCategoryInfo>> getProductCategories(@Url String url, @Query("parentCategoryId") String parentCategoryId);

    @POST
    Observable<BaseAppEntity<AddProductPoolResponse>> editPoolGoods(@Url String url, @Body EditPoolGoodsRequest request);

    /**
     * Takes the same request type as editPoolGoods but returns an untyped wrapper, so the caller
     * gets no typed data back.
     */
    @POST
    Observable<BaseAppEntity> savePoolGoods(@Url String url, @Body EditPoolGoodsRequest request);
}
