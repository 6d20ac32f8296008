package app.updateservice;

import com.quarinex.moduleupdate.model.KidUpdateRespModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The app-update description published in the CMS.
 */
public interface UpdateCheckService {

    @GET
    Observable<KidUpdateRespModel> getUpdateInfo(@Url String url);
}
