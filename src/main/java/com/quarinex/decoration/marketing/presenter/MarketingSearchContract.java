/*
 * Declares the keyword product search contract: the actions side searches with a ModelCallback of
 * ProductInfo, and the View, built on the shared refresh list view, reports success or failure and
 * shows one product with its goods detail.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.GoodsDetails;

import app.callback3.ModelCallback;

public interface MarketingSearchContract {
    interface MarketingSearchActions {
        void searchProducts(ModelCallback<ProductInfo> callback, String keyword);
    }

    interface View extends BaseRecyclerRefreshContact.View {

        void getDataSuccess();

        void getDataFailed();

        void showProductDetail(ProductInfo product, GoodsDetails.ResultBean goodsDetail);
    }
}
