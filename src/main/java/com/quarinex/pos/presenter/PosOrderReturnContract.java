/*
 * Declares the calls between an order-return screen and its presenter. The presenter loads an
 * order and submits, queries or confirms a return, and the view receives the resulting lists,
 * messages and success.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.AfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleRequestList;

import java.util.ArrayList;

public interface PosOrderReturnContract {

    interface ReturnPresenter {

        void loadOrder(String orderNum);

        void submitReturn(String uid, String dealCode);

        /**
         * A status query needs both the deal code and the refund number from an earlier
         * submission.
         */
        void queryReturnStatus(String dealCode, String refundNum);

        /**
         * Confirmation sends the chosen products together with the device id.
         */
        void confirmReturn(String uid, String dealCode, ArrayList<CreatAfterSaleRequestList> itemList, String deviceId);
    }

    interface View extends BSBaseView {

        void showTip(String msg);

        void showNoData();

        void loginMemberByUid(String uid);

        void showCanAfterSaleList(CanAfterSaleListResponse info);

        void showPrompt(String msg);

        void showSuccess(String orderId);

        void showResultText(String msg);

        void showDealInfoList(ArrayList<AfterSaleDealInfo> list);

        void showErrorMessage(String msg);
    }
}
