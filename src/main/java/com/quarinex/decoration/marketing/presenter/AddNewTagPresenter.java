/*
 * Sends the tag read from the view to the marketing service. On a successful reply it passes that
 * same tag to ServiceHub.register and closes the screen. On an unsuccessful reply or a thrown
 * error it shows the message as a toast.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.marketing.model.AddNewTag;

import app.core2.ServiceHub;

import io.reactivex.functions.Consumer;

import app.marketing2.MarketingUrls;

import app.network2.RetrofitClient;

public class AddNewTagPresenter extends BSBasePresenterImpl<AddNewTagContract.View> implements AddNewTagContract.Presenter {

    public MarketingApi service = RetrofitClient.create2(MarketingApi.class);

    @Override
    public void commit() {
        // The tag is read once into a final local, so the object posted is exactly the one
        // registered later, even if the view changes meanwhile.
        final AddNewTag tag = getView().getNewTag();
        service.postAddNewTag(MarketingUrls.TAG, tag)
                .compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 t) throws Exception {
                        // Progress is hidden before branching, so both the success and failure
                        // replies clear it; the error handler hides it too.
                        getView().hideLoadingProgress();
                        if (t.isSuccessful()) {
                            ServiceHub.register(tag);
                            getView().finishActivity();
                        } else {
                            getView().showToast(t.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        getView().showToast(t.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }
}
