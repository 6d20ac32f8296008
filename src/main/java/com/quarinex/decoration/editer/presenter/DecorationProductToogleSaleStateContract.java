/*
 * Pairs a presenter that loads products and submits sale-state changes for a chosen list with a
 * view that shows loading and is told when the update finishes.
 */
package com.quarinex.decoration.editer.presenter;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

public interface DecorationProductToogleSaleStateContract {

    public interface Presenter {

        void loadData(ModelCallback<ProductInfo> callback);

        void toggleSaleState(List<ProductInfo> toogleSaleStateList);
    }

    public interface View extends BaseRecyclerRefreshContact.View {
        void showLoading();

        void onSaleStateUpdated();
    }
}
