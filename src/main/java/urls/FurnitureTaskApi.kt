/*
 * Declares a Retrofit interface where every call is a POST to a URL passed at call time through
 * @Url, and each returns an RxJava Observable. The tab fetches share FurnitureTabRequestModel as
 * the body and differ only in the item type the response list is parsed into. Punch-in and
 * completion calls use the BaseDataEntity wrappers instead of AppBean4Cms.
 */
package urls

import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.model.BaseDataEntity6
import com.quarinex.common.net.bean.AppBean4Cms
import com.telvivio.furniture.model.DeliverInstall
import com.telvivio.furniture.model.FollowMember
import com.telvivio.furniture.model.FurnitureMeasurementRoom
import com.telvivio.furniture.model.FurnitureMember
import com.telvivio.furniture.model.FurniturePunchClockModel
import com.telvivio.furniture.model.FurnitureTaskData
import com.telvivio.furniture.model.FurnitureTaskType6Model
import com.telvivio.furniture.model.FurnitureTaskType7Model
import com.telvivio.furniture.model.FurnitureUpdatePunchClock
import com.telvivio.furniture.model.TabType8Model
import com.telvivio.furniture.presenter.FurnitureTabRequestModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Furniture staff tasks: every task tab asks the same endpoint for its task types, page by page;
 * plus completing a task and the delivery punch-in.
 */
interface FurnitureTaskApi {

    /**
     * The first two tab fetches have no default, so the caller always supplies the URL.
     */
    @POST
    fun fetchMeasureRoomTasks(@Url url: String, @Body body: FurnitureTabRequestModel): Observable<AppBean4Cms<FurnitureTaskData<FurnitureMeasurementRoom>>>

    @POST
    fun fetchDeliverInstallTasks(@Url url: String, @Body body: FurnitureTabRequestModel): Observable<AppBean4Cms<FurnitureTaskData<DeliverInstall>>>

    /**
     * The body comes first so the URL can be left out and default to URL_FURNITURE_TAB.
     */
    @POST
    fun fetchNewerExitMembers(@Body body: FurnitureTabRequestModel, @Url url: String = ApiUrls.URL_FURNITURE_TAB): Observable<AppBean4Cms<FurnitureTaskData<FurnitureMember>>>

    @POST
    fun fetchFollowMembers(@Body body: FurnitureTabRequestModel, @Url url: String = ApiUrls.URL_FURNITURE_TAB): Observable<AppBean4Cms<FurnitureTaskData<FollowMember>>>

    @POST
    fun getTaskType6(@Body body: FurnitureTabRequestModel, @Url url: String = ApiUrls.URL_FURNITURE_TAB): Observable<AppBean4Cms<FurnitureTaskData<FurnitureTaskType6Model>>>

    @POST
    fun getTaskType7(@Body body: FurnitureTabRequestModel, @Url url: String = ApiUrls.URL_FURNITURE_TAB): Observable<AppBean4Cms<FurnitureTaskData<FurnitureTaskType7Model>>>

    @POST
    fun getTaskType8(@Body body: FurnitureTabRequestModel, @Url url: String = ApiUrls.URL_FURNITURE_TAB): Observable<AppBean4Cms<FurnitureTaskData<TabType8Model>>>

    /**
     * url has a default but comes before taskId, so a Kotlin caller keeping the default must pass
     * taskId by name; taskId goes in the query string, not the body.
     */
    @POST
    fun completeTask(@Url url: String = ApiUrls.URL_TASK_COMPLETE, @Query("taskId") taskId: String): Observable<BaseDataEntity3<Boolean>>

    /** The punch-ins of a delivery, keyed by deliveryTaskId, wholesalerId and retailContractId. */
    @POST
    fun fetchPunchClocks(@Body params: Map<String, String>, @Url url: String = ApiUrls.URL_PUNCH_CLOCK_DETAIL): Observable<BaseDataEntity3<List<FurniturePunchClockModel>>>

    /**
     * Answers in BaseDataEntity6 with a string payload, unlike the BaseDataEntity3 of the other
     * two non-tab calls.
     */
    @POST
    fun updatePunchClock(@Body model: FurnitureUpdatePunchClock, @Url url: String = ApiUrls.URL_PUNCH_CLOCK): Observable<BaseDataEntity6<String>>
}
