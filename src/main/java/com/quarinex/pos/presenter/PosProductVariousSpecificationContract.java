/*
 * Declares the multi-spec product contract: a View that shows a SKU list, an empty Presenter
 * marker, and the actions that bind a product with its checkout context and route a chosen SKU id
 * to the cart, a return, a gift or confirmation.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;

import java.util.List;

/**
 * 多规格商品
 */

public interface PosProductVariousSpecificationContract {

    interface Presenter {

    }

    interface View extends BSBaseView {
        void showSpuSkus(List<SpuDetailBean.SpuSkulistBean> spuSkulistBeans);
    }

    interface PresenterActions {
        void addSkuToCart(String skuId);
        void returnSkuToCaller(String skuId);
        void addSkuAsGift(String skuId);
        void confirmSku(String skuId);
        void bindProduct(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean data, String posId, String userId, int finishCount, boolean giftMode, boolean normalReturn, boolean isDczkType);
    }
}
