/*
 * Defines the presenter, view and item-click contracts for a screen that lists validity-period
 * details of a product's bound child items. The presenter pages over those children, takes a
 * product row with session ids and mode flags, and offers stock query, submit, revise and add
 * actions. The view receives the detail rows, and the click listener receives one chosen row.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;

import java.util.List;

/**
 * @Description: 组合多个效期页面
 */
public interface PosCombinationValidityPeriodContract {
    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> {

        /**
         * Keeps the product row, session ids and mode flags, then queries the validity stock of
         * its lot-controlled children.
         */
        void bindProduct(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean, String posId, String userId, int index, boolean batchMode, boolean giftMode);

        void queryValidityStocks(String erpCodeXList);

        void submitCounts();

        void reviseBatchCounts();

        void addGiftWithBatches();

        void addItemWithBatches();
    }

    interface View extends BaseRecyclerRefreshContact.View {

        void showDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList);
    }
    /**
     * The row type here matches the one given to showDetailList, so a tapped detail row is passed
     * back unchanged.
     */
    interface ItemClickListener {

        void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean response);
    }
}
