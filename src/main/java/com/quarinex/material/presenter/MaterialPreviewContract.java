/*
 * Contract for previewing one material: the presenter loads by id, and the view shows either that
 * material or an error.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

public interface MaterialPreviewContract {
    interface View extends BSBaseView{
        void showMaterial(Material material);
        void showError();
    }

    interface Presenter extends BSBasePresenter<View>{
        void loadMaterial(String id, boolean showLoading);
    }
}
