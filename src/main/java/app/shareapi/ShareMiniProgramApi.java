/*
 * Fetches mini-program data from a caller-supplied URL, adding the platform number, type and
 * withpublic values as query parameters.
 */
package app.shareapi;

import com.quarinex.kwmoduleshare.model.SPHMiniModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ShareMiniProgramApi {

    @GET
    Observable<SPHMiniModel> fetchMiniProgram(@Url String url, @Query("_platform_num") String platformNum, @Query("type") String type, @Query("withpublic") String withPublic);

}
