/*
 * Declares Retrofit endpoints for the workbench, each returning an RxJava Observable that wraps a
 * model in one of the BaseDataEntity envelope types. Every endpoint takes its full address through
 * @Url, and several default it to a UrlContance constant. The CMS call builds its default by
 * formatting URL_WORK_BENCH_CMS with the platform number from the current login session, read anew
 * on each call that uses the default. Form-encoded calls send fields or a field map, while
 * getNewTabCount sends a request body.
 */
package app.workbench.api

import constant.UrlContance
import account.SessionManager
import com.quarinex.common.model.BaseDataEntity2
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.model.BaseDataEntity9
import com.quarinex.workbench.model.ToManageList
import com.quarinex.workbench.model.WorkBenchModel
import com.quarinex.workbench.model.WorkBenchTabCountModel
import com.quarinex.workbench.model.WorkBenchTabOldCountModel
import com.quarinex.workbench.model.WriteOffModel
import com.quarinex.workbench.view.ToolsModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface WorkBenchApi {

    /**
     * 设置工作台
     */
    @GET
    fun getWorkBenchCms(
        @Url url: String = String.format(
            UrlContance.URL_WORK_BENCH_CMS,
            SessionManager.getInstance().lsLoginInfoModel.platformNum
        )
    ): Observable<BaseDataEntity2<WorkBenchModel>>

    /**
     * 销售核销
     */
    @POST
    @FormUrlEncoded
    fun postWriteOff(@Url url: String, @FieldMap map: Map<String, String>): Observable<BaseDataEntity3<WriteOffModel>>

    /**
     * 获取各个tab菜单菜单
     */
    @GET
    fun getMenuByTab(
        @Url url: String = UrlContance.URL_MENU_BY_TAB,
        @Query("appTabCodes") appTabCodes: String,
        @Query("appCode") appCode: String = "retailapp"
    ): Observable<BaseDataEntity9<List<ToolsModel>>>

    /**
     * 带管理的待办任务
     */
    @GET
    fun getToManageList(
        @Url url: String?,
        @Query("storeId") storeId: String?,
        @Query("empCode") empCode: String?
    ): Observable<BaseDataEntity3<ToManageList>>

    /**
     * Posts a body map to NEW_TAB_COUNT; the default map holds only status set to ING. The body
     * comes first, so a caller passing a URL by position must also pass the map.
     */
    @POST
    fun getNewTabCount(
        @Body map: Map<String, String> = mapOf("status" to "ING"),
        @Url url: String = UrlContance.NEW_TAB_COUNT
    ): Observable<BaseDataEntity3<List<WorkBenchTabCountModel>>>

    /**
     * Sends storeId, userId and platformtag as form fields, to URL_WORK_BENCH_TASK_COUNT by
     * default. The URL comes last, so callers can pass just the three fields by position.
     */
    @POST
    @FormUrlEncoded
    fun rkQueryUserTaskListCount(
        @Field("storeId") storeId: String?,
        @Field("userId") userId: String?,
        @Field("platformtag") platformtag: String,
        @Url url: String = UrlContance.URL_WORK_BENCH_TASK_COUNT
    ): Observable<BaseDataEntity3<WorkBenchTabOldCountModel>>
}
