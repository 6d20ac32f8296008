/*
 * A Retrofit GET of a CcsConfigRespModel from a URL supplied whole on each call.
 */
package app.trace;

import com.quarinex.kibana.CcsConfigRespModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CcsConfigApi {

    @GET
    Observable<CcsConfigRespModel> getCcsConfig(@Url String endUrl);
}
