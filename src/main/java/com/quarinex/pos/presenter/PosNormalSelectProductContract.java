/*
 * Declares the select-product contract. ProductActions adds a product row either singly or by
 * batch, and View shows messages or toasts, refreshes the page or closes it.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryGoodsResponse;

public interface PosNormalSelectProductContract {
    interface ProductActions {
        void addProduct(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean);
        void addProductBatch(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean);
    }

    interface View extends BSBaseView {
        void showMessage(String msg);
        void showToastMessage(String msg);
        void refreshPage();
        void finishPage();
    }

}
