package decoration.marketing.api;

import com.quarinex.common.model.BApiDataEntity2;
import com.quarinex.common.model.BApiDataEntity3;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.editer.model.ProductDetailListResponse;
import com.quarinex.decoration.editer.model.ProductDetailResponse;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.model.AddNewTag;
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.BargainUpRequest;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponListInfo;
import com.quarinex.decoration.marketing.model.DecorationDeptRoleInfoModel;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.GoodsRewardResponse;
import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.GroupBuyingUpRequest;
import com.quarinex.decoration.marketing.model.ImportGoodsRequest;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.SkipInfoResponse;
import com.quarinex.decoration.marketing.model.SpecsProductResponse;
import com.quarinex.decoration.marketing.model.TagItem;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.marketing.model.VoteRequest;
import com.quarinex.material.model.Materials;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 促销接口
 */
public interface MarketingApi {

	/**
	 * 可发分店列表
	 * @return
	 */
	@FormUrlEncoded
	@POST
	Observable<BaseAppEntity<AuthStoreResponse>> postAuthStore(@Url String url, @FieldMap Map<String, String> fieldMap);

	/**
	 * 获取配置信息
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<ConfigInfoResponse>> getConfigInfo(@Url String url);

	/**
	 * 获取素材库素材
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<Materials>> getMaterials(@Url String url, @Query("content_type") String content_type);

	/**
	 * 获取商品详情(IO聚合)
	 * @return
	 */
	@GET
	Observable<BaseDataEntity4<ProductDetailResponse>> getProductDetailByBarcode(@Url String url, @Query("barcode") String barcode);

	/**
	 * 获取商品详情(IO聚合)
	 * @return
	 */
	@GET
	Observable<BaseDataEntity4<ProductDetailResponse>> getProductDetailBySkuId(@Url String url, @Query("skuid") String skuid);

	/**
	 * 获取商品详情(IO聚合)
	 * @return
	 */
	@GET
	Observable<BaseDataEntity4<ProductDetailListResponse>> getProductDetailListByBarcode(@Url String url, @Query("barcode") String barcode);

	/**
	 * 获取商品详情(IO聚合)
	 * @return
	 */
	@GET
	Observable<BaseDataEntity4<ProductDetailResponse>> getProductDetailBySku(@Url String url, @Query("skuid") String skuid, @Query("categoryId") String categoryId);

	/**
	 * 获取商品详情
	 * @return
	 */
	@GET
	Observable<BaseDataEntity4<QueryGoodsResponse>> getQueryGoods(@Url String url, @Query("_platform_num") String platformNum, @Query("b2bSkuIds") String b2bSkuIds);

	/**
	 * 获取商品详情
	 * @return
	 */
	@GET
	Observable<BaseAppEntity<GoodsDetails>> getGoodsDetails(@Url String url, @Query("skuId") String skuId);
	/**
	 * 获取商品的类目树
	 * @return
	 */
	@GET
	Observable<BaseAppEntity<GoodsCategoryTreeModel>> getGoodsCategoryTree(@Url String url);
	/**
	 * 获取商品列表
	 * @return
	 */
	@GET
	Observable<BaseAppEntity<ProductListResponse>> getProductList(@Url String url, @Query("pageIndex") String pageIndex);
	/**
	 * 获取商品列表
	 * @return
	 */
	@GET
	Observable<BaseAppEntity<ProductListResponse>> getProductListByKeyWords(@Url String url, @Query("pageIndex") String pageIndex, @Query("keyWords") String keyWords);
	/**
	 * 获取商品激励金
	 * @return
	 */
	@GET
	Observable<BaseAppEntity<GoodsRewardResponse>> getGoodsReward(@Url String url, @Query("skuId") String skuId);
	/**
	 * 获取商品规格
	 * @return
	 */
	@GET
	Observable<BaseDataEntity4<SpecsProductResponse>> getSpecsProduct(@Url String url, @Query("skuId") String skuId);
	/**
	 * 获取拼购列表
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<GroupBuyingResponse>> getGroupBuying(@Url String url, @Query("token") String token, @Query("type") String type);
	/**
	 * 添加拼购
	 * @return
	 */
	@POST
	Observable<BaseDataEntity3> postGroupBuying(@Url String url, @Body GroupBuyingRequest groupBuyingRequest);
	/**
	 * 编辑拼购
	 * @return
	 */
	@PUT
	Observable<BaseDataEntity3> putGroupBuying(@Url String url, @Body GroupBuyingUpRequest groupBuyingUpRequest);
	/**
	 * 获取秒杀列表
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<SecKillResponse>> getSecKill(@Url String url, @Query("token") String token);
	/**
	 * 添加秒杀
	 * @return
	 */
	@POST
	Observable<BaseDataEntity3> postSecKill(@Url String url, @Body SecKillRequest secKillRequest);
	/**
	 * 编辑秒杀
	 * @return
	 */
	@PUT
	Observable<BaseDataEntity3> putSecKill(@Url String url, @Body SecKillEditRequest secKillEditRequest);
	/**
	 * 获取特卖列表
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<TemaiResponse>> getTemai(@Url String url, @Query("token") String token);
	/**
	 * 添加特卖
	 * @return
	 */
	@POST
	Observable<BaseDataEntity3> postTemai(@Url String url, @Body TemaiRequest temaiRequest);
	/**
	 * 编辑特卖
	 * @return
	 */
	@PUT
	Observable<BaseDataEntity3> putTemai(@Url String url, @Body TemaiEditRequest temaiEditRequest);
	/**
	 * 获取秒杀、拼购直通车
	 * @return
	 */
	@GET
	Observable<BaseDataEntity4<SkipInfoResponse>> getSkipInfoByName(@Url String url, @Query("name") String name);
	/**
	 * 获取秒杀活动详情
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<SecKillResponse>>>> getSecKillActivity(@Url String url, @Query("activity_id") String activityId);
	/**
	 * 获取拼购活动详情
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>>> getGroupBuyingActivity(@Url String url, @Query("activity_id") String activityId);
	/**
	 * 获取特卖活动详情
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<TemaiResponse>>>> getMarketActivityTemai(@Url String url, @Query("activity_id") String activityId);
	/**
	 * 获取砍价活动详情
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<BargainResponse>>>> getBargainActivity(@Url String url, @Query("activity_id") String activityId);
	/**
	 * 获取预售活动详情
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<AdvanceSaleResponse>>>> getAdvanceSaleActivity(@Url String url, @Query("activity_id") String activityId);

	/**
	 * 上传投票数据
	 * @return
     */
	@POST
	Observable<BaseDataEntity3> postVote(@Url String url, @Body VoteRequest voteRequest);
	/**
	 * 编辑投票数据
	 *
	 * @param url
	 * @param voteRequest
	 * @return
	 */
	@PUT
	Observable<BaseDataEntity3> putVote(@Url String url, @Body VoteRequest voteRequest);
	/**
	 * 获取投票数据
	 *
	 * @param url
	 * @param uuid
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<VoteRequest>> getVote(@Url String url, @Query("uuid") String uuid);
	/**
	 * 获取投票数据
	 *
	 * @param url
	 * @param uuid
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<VoteRequest>> getVoteResult(@Url String url, @Query("uuid") String uuid);
	/**
	 * 获取投票数据
	 *
	 * @param url
	 * @param uuid
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<VoteRequest>> getVoteRecord(@Url String url, @Query("uuid") String uuid);
	/**
	 * 提交投票数据
	 *
	 * @param url
	 * @param voteRequest
	 * @return
	 */
	@POST
	Observable<BaseDataEntity3> postVoteSubmit(@Url String url, @Body VoteRequest voteRequest);

	/**
	 * 上传砍价数据
	 * @return
	 */
	@POST
	Observable<BaseDataEntity3> postBargain(@Url String url, @Body BargainRequest bargainRequest);
	/**
	 * 编辑砍价数据
	 *
	 * @param url
	 * @param bargainRequest
	 * @return
	 */
	@PUT
	Observable<BaseDataEntity3> putBargain(@Url String url, @Body BargainUpRequest bargainRequest);
	/**
	 * 获取砍价数据
	 *
	 * @param url
	 * @param token
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<BargainResponse>> getBargain(@Url String url, @Query("token") String token, @Query("show_statistics") String show_statistics);

	/**
	 * 获取预售数据
	 *
	 * @param url
	 * @param token
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<AdvanceSaleResponse>> getAdvanceSale(@Url String url, @Query("token") String token);

	/**
	 * 获取标签数据
	 *
	 * @param url
	 * @return
	 */
	@GET
	Observable<BaseDataEntity3<List<TagItem>>> getTagList(@Url String url);
	/**
	 * 添加编辑标签
	 * @return
	 */
	@POST
	Observable<BaseDataEntity3> postAddNewTag(@Url String url, @Body AddNewTag addNewTag);
	/**
	 * 删除标签
	 * @return
	 */
	@DELETE
	Observable<BaseDataEntity3> deleteTag(@Url String url, @Query("tag_name") String tag_name);


	/**
	 * 添加编辑预售
	 * @return
	 */
	@POST
	Observable<BaseDataEntity3> postAdvanceSale(@Url String url, @Body AdvanceSaleRequest advanceSaleRequest);
	/**
	 * 编辑预售
	 * @return
	 */
	@PUT
	Observable<BaseDataEntity3> putAdvanceSale(@Url String url, @Body AdvanceSaleEditRequest advanceSaleEditRequest);


	/**
	 * 获取优惠劵详情
	 * @return
	 */
	@FormUrlEncoded
	@POST
	Observable<BApiDataEntity2<CouponDetailsInfo>> postCouponDetails(@Url String url, @FieldMap Map<String, String> fieldMap);
	
	/**
	 * 获取优惠劵详情
	 * @return
	 */
	@GET
	Observable<BApiDataEntity3<CouponDetailsInfo>> getCouponDetails(@Url String url, @QueryMap Map<String, String> fieldMap);

	/**
	 * 优惠券操作
	 * @param url
	 * @return
	 */
	@FormUrlEncoded
	@POST
	Observable<BApiDataEntity2> postCouponAction(@Url String url, @FieldMap Map<String, String> fieldMap);
	/**
	 * 促销活动详情
	 * @param url
	 * @param stkId
	 * @param storeCode
	 * @param storeName
	 * @param source
	 * @return
	 */
	@GET
	Observable<BaseDataEntity6<SalableMarketingDetail>> getSalableMarketingDetail(@Url String url, @Query("stkId") String stkId, @Query("storeCode") String storeCode, @Query("storeName") String storeName, @Query("source") String source);
	/**
	 * 促销活动列表
	 * @param url
	 * @param pageNumber
	 * @param pageSize
	 * @param searchKeyword
	 * @return
	 */
	@GET
	Observable<BaseDataEntity6<List<SalableMarketingListItem>>> getSalableMarketingList(@Url String url, @Query("page") String pageNumber, @Query("limit") String pageSize, @Query("searchField") String searchKeyword);
	/**
	 * 添加商品
	 * @param url
	 * @param request
	 * @return
	 */
	@POST
	Observable<BaseDataEntity4<ImportGoodsResponse>> postImportGoods(@Url String url, @Body ImportGoodsRequest request);

	/**
	 * 分页获取优惠劵列表
	 * @return
	 */
	@GET
	Observable<BApiDataEntity2<CouponListInfo>> getCouponList(@Url String url, @QueryMap Map<String, String> fieldMap);
	/**
	 * 获取商家赋能部门成员用户信息
	 *
	 * @param url
	 * @param fieldMap
	 * @return
	 */
	@FormUrlEncoded
	@POST
	Observable<BaseContentEntity<DecorationDeptRoleInfoModel>> postDecorationDeptRoleInfo(@Url String url, @FieldMap Map<String, String> fieldMap);

}
