/*
 * Retrofit calls for the online business screens: the tools menu, the CMS home page and poster
 * styles, goods pool and material goods, hot wear, seckill, stored-value card, hot articles, share
 * profits and a raw file download. Every method takes its address through @Url, so callers pass
 * the OnlineOpsUrls constants, after formatting any %s in them. The reply wrappers differ between
 * methods (BaseDataEntity7, BaseDataEntity9, BaseAppEntity, AppBean4Cms), so each caller must
 * unwrap its own type.
 */
package api.onlineops;

import com.daldenia.onlineops.model.OnlineMaterialGoodsModel;
import com.daldenia.onlineops.model.OnlineOpsCmsModel;
import com.daldenia.onlineops.model.OnlineOpsGoodsPoolModel;
import com.daldenia.onlineops.model.OnlineOpsHotArticlesModel;
import com.daldenia.onlineops.model.OnlineOpsHotWearModel;
import com.daldenia.onlineops.model.OnlineOpsPageModel;
import com.daldenia.onlineops.model.OnlineOpsSeckillModel;
import com.daldenia.onlineops.model.OnlineOpsShareProfitsModel;
import com.daldenia.onlineops.model.OnlinePosterStyleModel;
import com.daldenia.onlineops.model.OnlineToolsResponse;
import com.daldenia.onlineops.model.SecondKillLimitDetail;
import com.daldenia.onlineops.model.StoredValueCardBean;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.common.net.bean.AppBean4Cms;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Online business: tools menu, CMS home page, the share-content tabs and share posters. */
public interface OnlineOpsApi {

    /**
     * Tools menu for the given tab codes and app code, both sent as query parameters.
     */
    @GET
    Observable<BaseDataEntity9<List<OnlineToolsResponse>>> getOnlineTools(@Url String url, @Query("appTabCodes") String appTabCodes, @Query("appCode") String appCode);

    /**
     * Fetches the CMS JSON whole with no parameters, so the platform number must already be
     * formatted into the URL.
     */
    @GET
    Observable<AppBean4Cms<OnlineOpsCmsModel>> getOnlineCms(@Url String url);

    /**
     * Form post of the params map; the reply's data is a list.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<List<OnlineOpsGoodsPoolModel>>> postGoodsPool(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<List<OnlineMaterialGoodsModel>>> postMaterialGoods(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Retrofit turns each Object value of the QueryMap into a string with toString, and it rejects
     * a null key or value.
     */
    @GET
    Observable<BaseDataEntity9<List<OnlineOpsHotWearModel>>> getHotWear(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<BaseDataEntity7<List<SecondKillLimitDetail>>> getSecondKillDetails(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<BaseAppEntity<StoredValueCardBean>> getStoredValueCard(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<BaseDataEntity9<List<OnlineOpsHotArticlesModel>>> getHotArticles(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Seckill entries come back paged inside an OnlineOpsPageModel.
     */
    @GET
    Observable<BaseDataEntity9<OnlineOpsPageModel<OnlineOpsSeckillModel>>> getSeckillList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<BaseAppEntity<OnlineOpsPageModel<OnlineOpsShareProfitsModel>>> getShareProfits(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<AppBean4Cms<OnlinePosterStyleModel>> getPosterStyles(@Url String url);

    @Streaming
    @GET
    Observable<ResponseBody> getStreamFile(@Url String url);
}
