/*
 * Form-posts a comment's fields to the address given on each call and emits the reply as
 * BaseDataEntity3.
 */
package app.request;

import com.quarinex.common.model.BaseDataEntity3;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a comment (feedback with pictures).
 */
public interface CommentRequestApi {

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3> post(@Url String url, @FieldMap Map<String, String> params);
}
