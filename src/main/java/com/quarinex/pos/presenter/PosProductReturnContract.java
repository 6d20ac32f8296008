/*
 * Declares the return-screen contract: View receives messages, suspended orders, a member login, a
 * submit state and a device registration model, and ReturnPresenter lists the requests behind
 * them, three of which take a posId.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.RegisterDeviceModel;

public interface PosProductReturnContract {
    interface View extends BSBaseView {
        void showMessage(String message);

        void showTip(String message);

        void getShopListSuccess();

        void showError(String message);

        void showShopMessage(String message);

        void showDiaoDan(DiaoDanResponse diaoDanResponse);

        void showMemberLogin(MemberLoginInfo memberLoginInfo);

        void showSubmitState(boolean state);

        void resetMember();

        void showRegisterDevice(RegisterDeviceModel model);
    }

    interface ReturnPresenter {

        void loadSuspendedOrders(String posId);

        void loadReceiptText(String billNumber);

        /**
         * Takes the pos, the uid now on the cart and a MemberLoginInfo, the same model type that
         * showMemberLogin on View receives.
         */
        void switchCartMember(String posId, String oldUid, MemberLoginInfo loginInfo);

        void loadOperation();

        void getSystemParams();

        void getOperation();

        /**
         * Holds the cart under the pos, for the member or, without one, under memNo.
         */
        void holdOrder(String posId, MemberLoginInfo loginInfo, String memNo);
    }
}
