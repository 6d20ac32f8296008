/*
 * Declares the contract for a recharge-detail list: the presenter takes one RechargeableListBean
 * as its data, recomputes its selected flag from the child rows and hands the bundle back through
 * setResultInfo.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosRechargeModel;

public interface PosRechargeDetailContract {
    interface View extends BaseRecyclerRefreshContact.View {
        void setResultInfo(PosRechargeModel.RechargeableListBean data);
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<PosRechargeModel.RechargeableListBean.RechargeListBean> {
        void setBundle(PosRechargeModel.RechargeableListBean data);

        void refreshSelectState();

        void setQueryParams(String uid, String productId);
    }

    interface Callback2 {
    }
}
