/*
 * Declares Retrofit endpoints for the offline-check feature, each returning an RxJava Observable
 * that performs the request when subscribed. Every method takes the full request address through
 * @Url, so the caller decides the path. Replies come wrapped in BaseAppEntity or BaseDataEntity6,
 * except the streamed download, which returns the raw body.
 */
package app.offlinecheck;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity6;
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;
import com.telvivio.model_offline_check.model.DownZipResponse;
import com.telvivio.model_offline_check.model.PlanListModel;
import com.telvivio.model_offline_check.model.UserInfoResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OfflineCheckApi {

    /**
     * 获取用户信息
     */
    @GET
    @NotNull
    Observable<BaseAppEntity<UserInfoResponse>> getUserInfo(@Nullable @Url String url, @QueryMap @NotNull Map<String, String> params);

    /**
     * 任务列表
     */
    @POST
    @NotNull
    Observable<BaseDataEntity6<PlanListModel>> postPlanList(@Nullable @Url String url, @Body @NotNull RequestBody params);

    /**
     * 下载
     */
    @Streaming
    @GET
    @Nullable
    Observable<ResponseBody> downloadStream(@Nullable @Url String url);

    /**
     * The body is a String, and the headers declare JSON for both request and reply; the wrapped
     * data comes back as a String.
     */
    @POST
    @NotNull
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseAppEntity<String>> postJsonString(@Nullable @Url String url, @Body @NotNull String body);


    /**
     * Same request as postJsonString, but the reply is read into BaseDataEntity6 instead of
     * BaseAppEntity.
     */
    @POST
    @NotNull
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseDataEntity6<String>> postJsonDataString(@Nullable @Url String url, @Body @NotNull String body);

    /**
     * Takes a fastjson JSONObject body and sets only Content-Type, without the Accept header that
     * the other JSON posts send.
     */
    @POST
    @NotNull
    @Headers("Content-Type: application/json")
    Observable<BaseAppEntity<DownZipResponse>> postDownZip(@Nullable @Url String url, @Body @NotNull JSONObject body);

    /**
     * The reply's data is parsed into a list of RePlayTaskModel entries.
     */
    @POST
    @NotNull
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseDataEntity6<ArrayList<RePlayTaskModel>>> postReplayTasks(@Nullable @Url String url, @Body @NotNull JSONObject body);

}
