/*
 * Posts a coupon selection to the cart coupon endpoint and reports the result to the view.
 * applyCoupon builds a form map from the session's platform number, the POS department code, the
 * given POS id and uid, the coupon code and the mode, then sends it through the base presenter's
 * result transformer. A successful response goes to showCouponApplied with the same coupon and
 * mode; anything else goes to showErrorMessage.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import app.net.PosApiService;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.model.ConfirmOrderResponse;

import account.SessionManager;

import app.settings.PrintUtils;

import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;

public class PosChoiceCouponPresenter extends BSBasePresenterImpl<PosChoiceCouponContract.View> implements PosChoiceCouponContract.Presenter {

    public PosApiService apiService;

    public PosChoiceCouponPresenter() {
        apiService = RetrofitClient.create2(PosApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void applyCoupon(String uid, final ConfirmOrderResponse.Coupon coupon, String posId, final int mode) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("couponinfo", coupon.getCode());
        params.put("couponsource", "0");
        // The mode is sent as its decimal string and, on success, handed back unchanged to the
        // view.
        params.put("operatetype", Integer.toString(mode));
        apiService.postRefundRecord(ApiUrls.CART_SELECT_COUPON_URL, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 response) throws Exception {
                        if (response.isSuccessful()) {
                            getView().showCouponApplied(coupon, mode);
                        } else {
                            // A failed response shows a fixed message, while a thrown error shows
                            // its own message.
                            getView().showErrorMessage("券支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }
}
