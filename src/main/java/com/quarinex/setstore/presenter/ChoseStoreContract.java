/*
 * Defines the view/presenter pair for choosing a city, district and store from an AuthStoreModel
 * tree. The presenter holds one current pick at each level, and the view redraws from those picks
 * through updateView.
 */
package com.quarinex.setstore.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.setstore.model.AuthStoreModel;

import java.util.List;

public interface ChoseStoreContract {

    interface View extends BSBaseView {
        /**
         * Takes no arguments; the view reads the current lists and picks back through the
         * presenter's getters.
         */
        void updateView();
    }

    interface Presenter extends BSBasePresenter<View> {

        void selectCity(AuthStoreModel.ResultBean city);

        void loadAuthStores(String cityCode);

        void selectDistrict(AuthStoreModel.ResultBean.DistrictListBean districtListBean);

        void selectStore(AuthStoreModel.ResultBean.DistrictListBean.StoreListBean storeListBean);

        void saveSelection();

        void setStoreOnly(boolean storeOnly);

        void publishMenuAdd(String s, String jsonModel);

        AuthStoreModel.ResultBean getChoseCity();

        AuthStoreModel.ResultBean.DistrictListBean getChoseDistrict();

        AuthStoreModel.ResultBean.DistrictListBean.StoreListBean getChoseStores();

        List<AuthStoreModel.ResultBean> getCitys();

        List<AuthStoreModel.ResultBean.DistrictListBean> getDistrict();

        List<AuthStoreModel.ResultBean.DistrictListBean.StoreListBean> getStores();
    }
}
