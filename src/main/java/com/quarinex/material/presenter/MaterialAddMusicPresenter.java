/*
 * Loads the music materials and routes the outcome to the view: a non-empty list, a server
 * message, or a toast when an error is thrown.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.model.Materials;

import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.functions.Consumer;

import material.api.MaterialApi2;

public class MaterialAddMusicPresenter extends BSBasePresenterImpl<MaterialAddMusicContract.View>
        implements MaterialAddMusicContract.Presenter {

    /**
     * Created once for each presenter and reused by every getMusicList call.
     */
    public MaterialApi2 musicApi = RetrofitClient.create2(MaterialApi2.class);

    @Override
    public void getMusicList() {
        musicApi.getMaterials(ApiUrls.materialCommonProduct, "10003")
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> response) throws Exception {
                        // A successful response with no materials counts as an error, so
                        // showMusicError gets the server message even though the call itself
                        // succeeded.
                        if (response.isSuccessful() &&
                                response.getData() != null &&
                                response.getData().materials != null &&
                                !response.getData().materials.isEmpty()) {
                            getView().showMusicList(response.getData().getMaterials());
                        } else {
                            getView().showMusicError(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors reach here and are shown only as a toast, not
                        // through showMusicError.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
