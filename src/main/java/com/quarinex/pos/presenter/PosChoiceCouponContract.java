/*
 * Defines the contract for coupon selection: the presenter applies a coupon in a given mode for a
 * user and a POS terminal, and the view receives either the coupon with that mode or an error
 * message.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.ConfirmOrderResponse;

public interface PosChoiceCouponContract {

    interface Presenter {

        void applyCoupon(String uid, ConfirmOrderResponse.Coupon coupon, String posId, int mode);
    }

    interface View extends BSBaseView {

        void showErrorMessage(String message);

        void showCouponApplied(ConfirmOrderResponse.Coupon coupon, int mode);
    }
}
