/*
 * Defines the two sides of material category loading. The presenter exposes loadCategories. The
 * view takes either a category list or an error string, and supplies the category type to load.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.MaterialTab;

import java.util.ArrayList;

public interface MaterialCategoryContract {

    interface Presenter extends BSBasePresenter<View> {
        /**
         * showLoading chooses whether a loading indicator accompanies this load.
         */
        void loadCategories(boolean showLoading);
    }

    interface View extends BSBaseView {
        void setCategoryList(ArrayList<MaterialTab> categories);

        void setCategoryListError(String error);

        String getMaterialCategoryType();
    }
}
