/*
 * Retrofit endpoint declarations for live decoration. A PUT and a POST send JSON bodies, and three
 * GETs fetch page items, room details and a ZhiBoPeiZhiModel config. Each call returns an RxJava
 * Observable that wraps its payload in a response envelope type.
 */
package app.decoration2;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.decoration.live.model.LinkConvertResponse;
import com.quarinex.decoration.live.model.LiveDecorationRequestModel;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.model.RoomDetailModel;
import com.quarinex.decoration.live.model.ZhiBoPeiZhiModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveDecorationApi {

    @Headers("Content-Type: application/json")
    @PUT()
    Observable<BaseDataEntity3> updateLiveDecoration(@Url String url, @Body LiveDecorationRequestModel liveDecorationRequestModel);

    @Headers("Content-Type: application/json")
    @POST()
    Observable<BaseDataEntity6<LinkConvertResponse>> convertLink(@Url String url, @Body PageItemModel pageItemModel);

    @GET
    Observable<BaseDataEntity6<List<PageItemModel>>> getPageItems(@Url String url,@Query("tagCode") String tagCode);

    @GET
    Observable<BaseDataEntity3<RoomDetailModel>> getRoomDetail(@Url String url, @Query("token") String token);

   @GET
   Observable<CMSBaseDataEntity<ZhiBoPeiZhiModel>> getZhiBoConfig(@Url String url);
}
