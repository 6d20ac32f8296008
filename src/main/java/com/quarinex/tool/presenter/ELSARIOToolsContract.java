/*
 * Pairs the tools screen view with its presenter. The view receives menu data, save outcomes,
 * content or error states and an order-number map. The presenter loads, refreshes, saves the
 * custom menu and supplies the CMS URL.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.tool.model.ELSARIOToolsModel;

import java.util.Map;

public interface ELSARIOToolsContract {
    interface View extends BSBaseView {

        void showMenuData(ELSARIOToolsModel model);

        void onSaveSuccess();

        void onSaveError(String errorMessage);

        void setOrderNumber(Map<String, String> numberMap);

        void showContent();

        void showLoadError();

    }

    interface Presenter {

        void loadData();

        void refresh(boolean useCache);

        void saveCustomMenu(ELSARIOToolsModel model);

        void getMenuUntreatedTaskNum();

        String getCmsUrl();
    }

}
