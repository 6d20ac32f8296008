package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/**
 * The coupons a store can hand out in an activity, page by page.
 */
public interface SelectCouponContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter {
        void setShopid(String shopId);
    }
}
