/*
 * Retrofit declarations for comment, store-staff and reservation endpoints. Every method takes its
 * full address through @Url, so each call overrides the base URL. Each returns an RxJava
 * Observable that wraps the reply in BaseDataEntity3. The GET methods put their arguments in the
 * query string, while the two POST methods send form-encoded bodies.
 */
package app.business;

import com.quarinex.common.model.BaseDataEntity3;
import com.telvivio.businessbase.BookingOrder;
import com.telvivio.businessbase.CommentListModel;
import com.telvivio.businessbase.CommentReply;
import com.telvivio.businessbase.ExtendMyComment;
import com.telvivio.businessbase.ExtendTruckComment;
import com.telvivio.businessbase.PendingReplyList;
import com.telvivio.businessbase.SdeerUserList;
import com.telvivio.businessbase.StoreCommentModelList;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface at runtime, and no request is sent until the returned
 * Observable is subscribed.
 */
public interface CommentApi {
    /**
     * Each map entry becomes one query parameter, so the caller alone decides which keys are sent.
     */
    @GET
    @NotNull
    Observable<BaseDataEntity3<CommentListModel<ExtendTruckComment>>> fetchTruckComments(@Url @NotNull String url, @QueryMap @NotNull Map<String, String> param);

    @GET
    @NotNull
    Observable<BaseDataEntity3<StoreCommentModelList>> fetchStoreComments(@Url @NotNull String url, @QueryMap @NotNull Map<String, String> param);

    /**
     * FieldMap needs FormUrlEncoded, and the map entries travel in the request body rather than
     * the query string.
     */
    @POST
    @FormUrlEncoded
    @NotNull
    Observable<BaseDataEntity3<CommentReply>> postCommentReply(@Url @NotNull String url, @FieldMap @NotNull Map<String, String> param);

    @GET
    @NotNull
    Observable<BaseDataEntity3<CommentListModel<ExtendMyComment>>> fetchMyComments(@Url @NotNull String url, @QueryMap @NotNull Map<String, String> param);

    //商铺员工列表获取
    @GET
    @NotNull
    Observable<BaseDataEntity3<SdeerUserList>> fetchStoreUsers(@Url @NotNull String url, @Query("storeId") @NotNull String storeId);

    //获取当前员工待回复评论
    @GET
    @NotNull
    Observable<BaseDataEntity3<PendingReplyList>> fetchPendingReplies(@Url @NotNull String url, @Query("userId") @NotNull String sdeerUserId, @Query("storeId") @NotNull String storeId, @Query("platformtag") @NotNull String platformTag);

    /**
     * Sends the same storeId query and returns the same result type as fetchStoreUsers, so only
     * the URL passed in tells the two calls apart.
     */
    @GET
    @NotNull
    Observable<BaseDataEntity3<SdeerUserList>> fetchSdeerUsers(@Url @NotNull String url, @Query("storeId") @NotNull String storeId);

    /**
     * reservationId is an int and is written into the query as its decimal text; the reply carries
     * a String payload.
     */
    @GET
    @NotNull
    Observable<BaseDataEntity3<String>> fetchReservationCode(@Url @Nullable String url, @Query("reservationId") int reservationId);

    //预约单完成服务
    @POST
    @FormUrlEncoded
    @NotNull
    Observable<BaseDataEntity3<String>> finishReservationOrder(@Url @NotNull String url, @Field("reservationId") int reservationId);

    //获取预约订单信息
    @GET
    @NotNull
    Observable<BaseDataEntity3<List<BookingOrder>>> fetchBookingOrders(@Url @NotNull String url, @QueryMap @NotNull Map<String, String> param);

}
