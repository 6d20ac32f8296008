/*
 * Retrofit service whose four GET calls each take a full address through @Url, so the caller picks
 * the endpoint per call, and that return RxJava Observables of the shared response envelope types.
 * Query values are given one by one with @Query or as a whole map with @QueryMap.
 */
package data.api;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.login.model.LSUserRoleDeptModel;
import com.quarinex.main.main.model.MainPopTaskList;
import com.quarinex.main.main.model.MainTabModel;
import com.quarinex.main.main.model.SyParamsResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MainApi {

    /**
     * loginSourceCode and appCode become query parameters, and Retrofit leaves out any whose value
     * is null.
     */
    @GET
    Observable<BaseDataEntity9<MainTabModel>> getMainTabs(@Url String url, @Query("loginSourceCode") String loginSourceCode, @Query("appCode") String appCode);

    @GET
    Observable<BaseDataEntity3<MainPopTaskList>> getPopTasks(@Url String url);


    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<BaseContentEntity<LSUserRoleDeptModel>> getUserRoleDept(@Url String url, @QueryMap Map<String, String> params);
}
