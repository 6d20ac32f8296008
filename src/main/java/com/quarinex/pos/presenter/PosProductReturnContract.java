package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.RegisterDeviceModel;

/**
 * Contract for the return screen. The screen implements View, and ReturnPresenter's void methods
 * report back through it.
 */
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

        void queryShop(String platformShopNum);

        void queryMember(String mobile);

        void login(String mobile, String paymentPwd, MemberLoginInfo loginInfo);

        void loadOperation();

        void getSystemParams();

        void getOperation();

        /**
         * Unlike login, this call takes no mobile number and adds a confirmType string.
         */
        void loginWithParams(String paymentPwd, MemberLoginInfo loginInfo, String confirmType);
    }
}
