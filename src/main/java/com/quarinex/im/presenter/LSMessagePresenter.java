/*
 * Drives the message box list. On create it fills a DataListAdapter from a JSON list cached in
 * preferences. On refresh or load more it fetches messages for the logged-in employee's id. Each
 * successful fetch overwrites the cache with the new list before handing it to the callback, so
 * the next create starts from the last loaded messages. Requests run on the IO scheduler and
 * results arrive on the Android main thread.
 */
package com.quarinex.im.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.model.LSMessage;

import account.SessionManager;

import api.dept.DeptApiUrls;

import app.callback3.ModelCallback;
import app.chat2.LSChatApi;
import app.common3.PreferenceHelper;
import app.network2.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import adapter.DataListAdapter;

public class LSMessagePresenter extends BaseRecyclerRefreshPresenter<LSMessageContract.View, LSMessage> implements LSMessageContract.Presenter {

    /**
     * Preferences key under which the last fetched message list is stored as JSON.
     */
    public static final String CACHE_KEY = "message_box_cache";

    public boolean firstRefresh = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // A missing key yields null, which TextUtils.isEmpty treats like an empty string.
        String str = PreferenceHelper.getStringOr(CACHE_KEY, null);
        List<LSMessage> datas = null;
        if(!TextUtils.isEmpty(str)) {
            try {
                // The TypeToken keeps the generic element type so Gson builds LSMessage objects; a
                // cache that fails to parse is swallowed and leaves datas null.
                datas = new Gson().fromJson(str, new TypeToken<ArrayList<LSMessage>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        // An empty cached list is not applied, so the adapter keeps whatever it already holds.
        if(datas!=null && !datas.isEmpty()) {
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            // Only a DataListAdapter takes the cached list; other adapters are left as they are.
            if (adapter != null && adapter instanceof DataListAdapter) {
                ((DataListAdapter) adapter).setNewList(datas);
            }
        }
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if(firstRefresh){
            boolean isFragment = getView() instanceof Fragment;
        }
    }

    @Override
    public void onLoadMore(ModelCallback<LSMessage> callback) {
        loadMessages(callback);
    }

    @Override
    public boolean isFirstRefresh() {
        return false;
    }

    @Override
    public void onRefresh(ModelCallback<LSMessage> callback) {
        loadMessages(callback);
    }

    /**
     * Both refresh and load more call this with no page argument, so each call fetches the whole
     * list.
     */
    private void loadMessages(ModelCallback callback){

        // The employee id comes from the current session's login info.
        RetrofitClient.create(LSChatApi.class)
                .getMessages(DeptApiUrls.msgListUrl, SessionManager.getInstance().getLsLoginInfoModel().getEmpId(), "appru")
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<List<LSMessage>>>() {
                    @Override
                    public void accept(BaseDataEntity3<List<LSMessage>> listBaseDataEntity3) throws Exception {
                        // Throwing inside the success consumer hands the RuntimeException to the
                        // error consumer, which passes on its null message. A null or unsuccessful
                        // reply therefore never replaces the cache.
                        if(listBaseDataEntity3==null || !listBaseDataEntity3.isSuccessful() || listBaseDataEntity3.data==null){
                            throw new RuntimeException();
                        }
                        // The fresh list replaces the previous cache entry in full.
                        String cache = new Gson().toJson(listBaseDataEntity3.data);
                        PreferenceHelper.putString(CACHE_KEY,cache);
                        callback.onSuccess(listBaseDataEntity3.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.getMessage());
                    }
                });
    }

}
