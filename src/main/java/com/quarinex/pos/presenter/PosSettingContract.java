package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.StoreInfo;

import java.util.ArrayList;

public interface PosSettingContract {

    interface View extends BSBaseView {

        /**
         * The stores of the logged-in employee's departments, in the server's order.
         */
        void showShopList(ArrayList<StoreInfo> storeInfos);

        void showShopListError(String msg);
    }

    interface ShopListAction {

        void getShopList();
    }
}
