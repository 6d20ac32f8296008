/*
 * Retrofit interface with a single GET call that takes the full URL on each call and emits the
 * parsed UpdateModel as an RxJava Observable.
 */
package app.update2;

import com.quarinex.common.update.model.UpdateModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateApi {

 /**
  * 请求升级接口
  */
 @GET
 Observable<UpdateModel> fetchUpdate(@Url String url);

}
