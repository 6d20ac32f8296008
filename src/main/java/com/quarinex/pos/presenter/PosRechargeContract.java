/*
 * Declares how a paged recharge-list screen and its presenter work together: the presenter loads
 * RechargeableListBean rows, takes the member query keys and replaces single rows in place, while
 * ItemListener reports row clicks together with the row position.
 */
package com.quarinex.pos.presenter;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosRechargeModel;

public interface PosRechargeContract {
    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<PosRechargeModel.RechargeableListBean> {
        void loadRechargeList(ModelCallback<PosRechargeModel.RechargeableListBean> callback);

        void setQueryParams(String uid, String phone);

        void updateItem(PosRechargeModel.RechargeableListBean item, int position);
    }

    interface ItemListener {
        void onItemClick(PosRechargeModel.RechargeableListBean item, int position);
    }
}
