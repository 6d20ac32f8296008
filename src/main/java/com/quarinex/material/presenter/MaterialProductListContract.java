/*
 * Contract for the product picker list. The view shows the selected or default store, a list of
 * goods models, or an error. The presenter side extends the paging contract and adds store loading
 * and a page load with a load-more flag.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.MaterialGoodsModel;

import app.callback3.ModelCallback;

import java.util.List;

public interface MaterialProductListContract {
    interface View extends BSBaseView{
        void showStore(String storeId, String storeName);
        /**
         * shouldTip is passed through from the caller along with the default store id.
         */
        void showDefaultStore(String storeId, boolean shouldTip);
        void showProducts(List<MaterialGoodsModel> products);
        void showError(String message);
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<MaterialGoodsModel>{
        void loadStore(boolean shouldTip);
        void loadPage(ModelCallback<MaterialGoodsModel> callback, boolean isLoadMore);
    }
}
