/*
 * Declares the violation order screen's contract: a plain refreshable view and a paging presenter
 * over order results. The presenter takes order parameters, queries orders, sends a default query
 * and navigates to checkout.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;

public interface PosViolationOrderContract {
    interface View extends BaseRecyclerRefreshContact.View {

    }

    interface ViolationOrderActions extends BaseRecyclerRefreshContact.PagingContract<ViolationOrderListResponse.ResultBean> {
        void setOrderParams(String posId, String companyId, String saleTag, String dealType);

        void submitOrderRequest(MemberLoginInfo memberInfo, String dealSnap);

        void navigateToCashier(String generateOrder);
        void submitDefault();

    }

    interface ViolationOrderCallback {
    }
}
