/*
 * Defines the contract for a product specification picker: a refreshable list view, an empty
 * presenter interface, and a callback for closing, confirming, resetting, choosing a bound option
 * and adding a chosen specification to the cart.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;

public interface PosProductSuitVariousSpecificationContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter {

    }

    interface SpecificationCallback{

        void onClose();

        /**
         * Passes the row, its specification parameters and display text, the quantity, and flags
         * for adding a member and modifying the cart price.
         */
        void addSpecificationToCart(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean item,
                                    String specificationParams,
                                    String specificationDisplay,
                                    int num,
                                    boolean isAddMember,
                                    boolean isModifyCartPrice);

        void onConfirm();

        void onReset();

        void onVecBindPoSelected(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean selected);

    }



}
