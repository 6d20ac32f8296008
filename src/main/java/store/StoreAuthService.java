/*
 * Retrofit service whose requestAuth posts the map as form fields to a URL given per call and
 * emits a BaseAppEntity wrapping an AuthStoreModel.
 */
package store;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.setstore.model.AuthStoreModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 授权门店
 */

public interface StoreAuthService {

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<AuthStoreModel>> requestAuth(@Url String url, @FieldMap Map<String, String> map);

}
