/*
 * Asks the server once whether the address book should be shown and passes that flag to the
 * attached view. The request runs on the IO scheduler and the result is delivered on the Android
 * main thread, so the view is called on the UI thread.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.model.LSAddressBookModel;

import api.dept.DeptApiUrls;

import app.chat2.LSChatApi;
import app.network2.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LSImPresenter extends BSBasePresenterImpl<LSImContract.View> implements LSImContract.Presenter {

    public void loadShowAddressBook(){
        RetrofitClient.create(LSChatApi.class)
                .getAddressBook(DeptApiUrls.addressBookUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<LSAddressBookModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSAddressBookModel> baseDataEntity) throws Exception {
                        // The response can arrive after the view has detached, so the check comes
                        // before getView() is used.
                        if(isViewAttached()){
                            LSAddressBookModel model = baseDataEntity.data;
                            // A response with no data leaves the view unchanged rather than
                            // falling back to a default flag.
                            if(model == null)return;
                            getView().showAddressBook(model.isShowaddressbook());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
