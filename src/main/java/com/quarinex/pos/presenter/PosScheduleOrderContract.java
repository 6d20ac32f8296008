/*
 * Declares the contract for a suspended-order list whose presenter checks a member's cart and
 * tells the view whether the cart's source equals the expected one, via showMatched or
 * showMismatched.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.DiaoDanResponse;

public interface PosScheduleOrderContract {
    interface View extends BaseRecyclerRefreshContact.View {
        void showMatched(String uid, String source);

        void showMismatched(String uid, String source);
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<DiaoDanResponse.SuspendListBean> {
        void queryShopCar(String uid);

        void setArgs(String posId, String source, DiaoDanResponse bundle);
    }

    interface Callback2 {
    }
}
