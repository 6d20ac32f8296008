/*
 * Groups the pieces of one contract: an API interface whose operations each take their arguments
 * plus one callback, an empty view interface, and the callback interface with two ready-made
 * implementations. Every API method returns void, so results can only come back through onSuccess,
 * onFailure or onResult on the callback passed in.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

public interface CommonContract {

    /**
     * queryAfterSalesResult, queryProductDetail and queryEmployeeOperations take DefaultCallback,
     * and the others take EmptyCallback.
     */
    interface CommonApi {
        void queryPayTypes(EmptyCallback callback);

        void queryAfterSalesResult(String refundId, DefaultCallback callback);

        void fetchPaySignKey(EmptyCallback callback);

        void registerDevice(String macAddress, EmptyCallback callback);

        void loadOrderConfirmation(String uid, String posId, EmptyCallback callback);

        void queryProductDetail(String billNumber, String isVoms, String orderSource, String orderType, String dealState, DefaultCallback callback);

        void queryEmployeeOperations(DefaultCallback callback);

        void requestMemberKey(EmptyCallback callback);

        void loadSystemParams(String paramCodes, EmptyCallback callback);
    }

    interface View extends BSBaseView {

    }

    interface Callback2 {
        void onSuccess(Object obj);

        void onFailure(String errmsg);

        void onResult(boolean flag);
    }

    /**
     * Every method here has an empty body, as in EmptyCallback, so a caller can subclass either
     * and override only the callbacks it needs; calls that are not overridden do nothing.
     */
    class DefaultCallback implements Callback2 {

        @Override
        public void onSuccess(Object obj) {

        }

        @Override
        public void onFailure(String errmsg) {

        }

        @Override
        public void onResult(boolean flag) {

        }
    }

    class EmptyCallback implements Callback2 {

        @Override
        public void onSuccess(Object obj) {

        }

        @Override
        public void onFailure(String errmsg) {

        }

        @Override
        public void onResult(boolean flag) {

        }
    }
}
