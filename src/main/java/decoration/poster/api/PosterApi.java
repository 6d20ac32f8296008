/*
 * Declares Retrofit GET calls whose full address is given per call through @Url, each returning an
 * RxJava Observable. Params, template categories and merchant info come back parsed into wrapper
 * entities. Poster data and the generic fetch return the raw ResponseBody for the caller to read.
 */
package decoration.poster.api;

import okhttp3.ResponseBody;

import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.decoration.poster.model.MerChantInfoResponse;
import com.quarinex.decoration.poster.model.ParamsResponse;
import com.quarinex.decoration.poster.model.TemplateCategoryResponse;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PosterApi {


    @GET
    Observable<DecorationDataEntity<ParamsResponse>> fetchParams(@Url String url);

    /**
     * Sends the token as the _platform_num query parameter, together with the scene, share key,
     * business type and code type.
     */
    @GET
    Observable<ResponseBody> fetchPosterData(@Url String url, @Query("_platform_num") String token, @Query("scene") String scene, @Query("bsharekey") String bShareKey, @Query("bus_type") String bus_type, @Query("code_type") String code_type);

    @GET
    Observable<ResponseBody> fetchBaseResponse(@Url String url);


    @GET
    Observable<DecorationDataEntity<TemplateCategoryResponse>> fetchTemplateCategories(@Url String url);

    @GET
    Observable<BaseDataEntity4<MerChantInfoResponse>> fetchMerchantInfo(@Url String url, @Query("_platform_num") String token);

}
