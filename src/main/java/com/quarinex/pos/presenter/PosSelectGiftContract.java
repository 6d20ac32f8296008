/*
 * Declares the contract for choosing gift SKUs under one gift rule. The presenter is bound to a
 * rule with its index, terminal and member, queries gifts for a goods description, tracks selected
 * SKUs and confirms the selection, while the view shows a price and opens other screens with a
 * request code. SkuListener passes selection, count changes and removals of a SKU row, each with
 * its index, back from the list.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;

public interface PosSelectGiftContract {
    interface View extends BaseRecyclerRefreshContact.View {
        void setPrice(String price);

        void navigate(String path, Bundle bundle, int requestCode);
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> {
        /**
         * Marks a SKU as chosen at the given list index.
         */
        void selectSku(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku, int index);

        void addProduct(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean, String type);

        void queryGifts(String goodsinfo);

        void confirmSelection();

        /**
         * Binds the rule that the gift list belongs to, together with its position and the
         * terminal and member ids used for requests.
         */
        void bindRule(PosGiftSaleResponse.ResultBean.RuleListBean rule, int ruleIndex, String posId, String uid);

        void refreshSelection();
    }

    interface SkuListener {
        void onSelect(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean entity, int index);

        void onCountChanged(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean entity, int index);

        void onRemove(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean entity, int index);
    }
}
