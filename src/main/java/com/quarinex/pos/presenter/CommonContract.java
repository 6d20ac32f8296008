package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

public interface CommonContract {

    /**
     * queryViolationList, submitViolationOrder and queryRefund take DefaultCallback, and the
     * others take EmptyCallback.
     */
    interface CommonApi {
        void releaseLock(EmptyCallback callback);

        void queryViolationList(String saleTag, DefaultCallback callback);

        void cancelRequest(EmptyCallback callback);

        void checkSign(String saleTnumber, EmptyCallback callback);

        void uploadViolationOrder(String saleTag, String cashierId, EmptyCallback callback);

        void submitViolationOrder(String dealCode, String dealType, String dealSource, String cashierId, String sign, DefaultCallback callback);

        void queryRefund(DefaultCallback callback);

        void clearCache(EmptyCallback callback);

        void updateUid(String uid, EmptyCallback callback);
    }

    interface View extends BSBaseView {

    }

    interface Callback2 {
        void onSuccess(Object obj);

        void onFailure(String errmsg);

        void onResult(boolean flag);
    }

    /**
     * No-op implementation, so subclass it and override only the callbacks needed. EmptyCallback
     * has the same empty bodies, but the types are not interchangeable: each CommonApi method
     * accepts only the one in its signature.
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
