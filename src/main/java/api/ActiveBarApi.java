/*
 * Retrofit calls for the activity bar. Each method takes its full address as @Url, so callers pass
 * the ActiveBarUrls constants, and each reply arrives as an RxJava Observable wrapped in
 * BaseDataEntity3.
 */
package api;

import com.daldenia.app.activitybar.model.ActiveListResponse;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.model.TagResponse;
import com.quarinex.common.model.BaseDataEntity3;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Activity bar: templates, their filter tags, a template's use count, and the manual-create menu. */
public interface ActiveBarApi {

    /**
     * Pages templates by pageNum and pageSize, filtered by the type, label and topic query
     * parameters.
     */
    @GET
    Observable<BaseDataEntity3<ActiveListResponse>> getActiveList(@Url String url, @Query("type") String type, @Query("label") String label,
                                                                  @Query("topic") String topic, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET
    Observable<BaseDataEntity3<TagResponse>> getTagList(@Url String url);

    /**
     * Sends the params map as form-encoded fields, and the reply carries no typed data.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3> deleteActive(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<BaseDataEntity3<ActiveMenuBean>> getMenuList(@Url String url);
}
