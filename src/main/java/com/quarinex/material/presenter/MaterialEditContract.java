/*
 * Contract for editing materials: the presenter submits a field map either as an update or as an
 * addition, and the view gets a matching success or error callback for each.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

import java.util.Map;

public interface MaterialEditContract {

    interface Presenter extends BSBasePresenter<View> {
        void updateMaterial(Map<String,Object> map);

        void addMaterial(Map<String,Object> map);
    }

    interface View extends BSBaseView {

        void showUpdateSuccess(String message);

        void showUpdateError(String message);

        void showAddSuccess(String message);

        void showAddError(String message);
    }
}
