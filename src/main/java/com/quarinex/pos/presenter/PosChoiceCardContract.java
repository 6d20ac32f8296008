package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.MemberLoginInfo;

/**
 * Pairs the card-choice view, which shows messages and hands the card payment back, with the
 * action that logs a member card in.
 */
public interface PosChoiceCardContract {
    interface View extends BSBaseView {
        void showMessage(String msg);

        void finishWithCardPay(CardListResponse response);
    }

    interface CardLoginAction {

        //登录会员卡
        void loginMember(MemberLoginInfo loginInfo,
                         String orderCode,
                         String passwordOrCode,
                         int couponPay,
                         String cardPayType,
                         String virtualSKU);

    }


}
