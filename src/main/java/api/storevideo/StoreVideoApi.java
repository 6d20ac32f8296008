package api.storevideo;

import com.quarinex.kwmodelvideoandimage.model.DigResponseModel;
import com.quarinex.kwmodelvideoandimage.model.KwStoreVideoResponseModel;
import com.quarinex.kwmodelvideoandimage.model.MessageModel;
import com.quarinex.kwmodelvideoandimage.model.PlayVideoModel;
import com.quarinex.kwmodelvideoandimage.model.PutCommentModel;
import com.quarinex.kwmodelvideoandimage.model.StoreVideoDetailModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The store video feed's calls, on the platform's host (ServiceFactory's base URL): the feed pages,
 * a video's counts, play and like records, and its comments. Queries go as URL parameters, writes
 * as form fields.
 */
public interface StoreVideoApi {

    /** A page of a store's videos: store_id, limit_num, and time_stamp of the last one seen. */
    @GET("feed/storevideo/list")
    Observable<KwStoreVideoResponseModel> getStoreVideos(@QueryMap Map<String, String> params);

    /** A video's play and like counts (feed_id). */
    @GET("feed/storevideo/statistics")
    Observable<StoreVideoDetailModel> getStoreVideoStatistics(@QueryMap Map<String, String> params);

    /** Records one play of a video (feed_id). */
    @FormUrlEncoded
    @POST("feed/storevideo/view")
    Observable<PlayVideoModel> recordStoreVideoView(@FieldMap Map<String, String> params);

    /** Likes a video (feed_id, uid). */
    @FormUrlEncoded
    @POST("feed/storevideo/dig")
    Observable<DigResponseModel> digFeed(@FieldMap Map<String, String> params);

    /** A video's comments (object_id) before a time or after a comment id, newest first. */
    @GET("cmt/comment/searchByTime")
    Observable<MessageModel> searchCommentsByTime(@QueryMap Map<String, String> params);

    /** Posts a comment on a video (object_id, content, uid). */
    @FormUrlEncoded
    @POST("cmt/comment/put")
    Observable<PutCommentModel> postComment(@FieldMap Map<String, String> params);
}
