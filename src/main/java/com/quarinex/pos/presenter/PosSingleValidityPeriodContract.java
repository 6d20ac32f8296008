/*
 * Declares the validity-period screen's contract. The view shows detail rows, and the paging
 * presenter adds detail items built from a queried product with print options. The presenter also
 * handles submit, reset, select-all, back and confirm, and a listener handles clicks on a row's
 * value.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;

import java.util.List;

public interface PosSingleValidityPeriodContract {
    interface View extends BaseRecyclerRefreshContact.View {

        void showDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList);
    }

    interface SingleValidityPeriodPresenter extends BaseRecyclerRefreshContact.PagingContract<SingleValidityPeriodResponse2.ResultBean.DetailListBean> {

        /**
         * The three boolean flags carry separate print choices for the item, alongside its
         * production date and effective days.
         */
        void addDetailItem(
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean currentItem,
                String name,
                String productDate,
                int efficientDays,
                boolean isPrintSingleChecked,
                boolean isPrintBillChecked,
                boolean isPrintInfraredChecked
        );

        void onSubmit();

        void onReset();

        void refreshData();

        void onSelectAll();

        void onBack();

        void onConfirm();

    }

    interface ValueClickListener {
        void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean detailListBean);
    }

}
