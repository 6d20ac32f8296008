/*
 * Retrofit interface that posts form-encoded fields from a map to a URL given per call, and
 * delivers the user info reply as an RxJava Observable.
 */
package app.userapi;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.sample.model.SampleUserInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserInfoApi {

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<SampleUserInfoEntity>> postForm(@Url String url, @FieldMap Map<String, String> params);


}
