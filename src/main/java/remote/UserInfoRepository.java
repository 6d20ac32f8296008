package remote;

import app.api.ApiPaths;
import app.network2.RetrofitClient;
import app.userapi.UserInfoApi;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.sample.model.SampleUserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The presenter sample's data source: posts the user info query and delivers on the main thread.
 */
public class UserInfoRepository {

    public UserInfoApi api = RetrofitClient.create2(UserInfoApi.class);

    public Observable<BaseAppEntity<SampleUserInfoEntity>> getUserInfo() {
        return api.postForm(ApiPaths.USER_INFO, new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
