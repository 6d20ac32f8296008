package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;

import java.util.List;

/**
 * @Description: 组合多个效期页面
 */
public interface PosCombinationValidityPeriodContract {
    /**
     * Pages through the bound items of one product row, each of which can carry its own validity
     * period.
     */
    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> {

        /**
         * Sends the chosen validity range for the given product row; isClickSave marks a submit
         * triggered by the save action.
         */
        void submitValidityPeriod(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean, String beginTime, String endTime, int yuTime, boolean isFirst, boolean isClickSave);

        void showSubmitError(String desc);

        void queryValidityPeriods();

        void clearValidityPeriod();

        void cancelSelection();

        void toggleAllSelection();
    }

    interface View extends BaseRecyclerRefreshContact.View {

        void showDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList);
    }
    /**
     * Receives the validity detail entry picked by the user.
     */
    interface ItemClickListener {

        void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean response);
    }
}
