/*
 * Declares the sale side's interfaces. View is a BSBaseView with hooks for the cashier, member
 * dialogs, shop list, reset and transfer results. SalePresenter is standalone and extends no base
 * contract. SaleCompleteListener is a single-method callback. Every method here returns void, so
 * results travel back only through View calls.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;

public interface PosGoodsSaleContract {

    interface View extends BSBaseView {
        void openCashier(String orderId);

        void resetShopSetting(String message);

        void openProductReturn();

        void init();

        void showMemberDialog(MemberLoginInfo memberLoginInfo, boolean reLogin);


        void getShopListSuccess();

        void loginMemberByUid(String userNo, String uid);

        void resetSale();

        void showMemberInfo(MemberLoginInfo memberLoginInfo, String uid);

        void showTransferResult(DiaoDanResponse diaoDanResponse);
    }

    interface SalePresenter {
        void getSystemParams() ;

        void refreshOperation() ;
        void openCashier(String orderId);

        void loadSaleData();

        void getOperation();

        void getGiftInfo();

        void initSale();

        void switchCartMember(MemberLoginInfo memberLoginInfo);

        void reprintReceipt(String billNumber, String vomsDealType);
    }

    /**
     * Member interfaces are implicitly public, so this one is visible just like View and
     * SalePresenter.
     */
    public interface SaleCompleteListener {
        void onComplete();
    }
}
