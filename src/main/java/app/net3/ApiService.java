/*
 * Retrofit endpoints returning RxJava observables: one fetches any URL as a raw body, and the
 * other queries an app list with platform, type and public-code parameters.
 */
package app.net3;

import okhttp3.ResponseBody;

import com.quarinex.common.model.BApiDataEntity7;
import com.quarinex.common.share.AuthAppListModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

	@GET()
    Observable<ResponseBody> fetchUrl(@Url String url);


	@GET
	Observable<BApiDataEntity7<AuthAppListModel>> getAuthAppList(@Url String url,
			@Query("_platform_num") String platformNum,
			@Query("type") String type,
			@Query("withpublic") String publicCode);
}
