// Stand-in for FusedPayApiFactory of the fused pay SDK (com.belnelor.fusedpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's caller
// (BiretaiCashierActivity): createPayApi(activity).pay(request) and, when the result intent comes
// back, handleIntent(intent, handler).
// This is a billing stand-in: nothing is charged and every request answers unpaid (status
// STATUS_UNPAID). Only a test's own call, setNextPaymentPaidForTest(), makes the next request
// answer paid (STATUS_PAID).
package com.belnelor.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.belnelor.fusedpay.entity.FusedPayRequest;
import com.belnelor.fusedpay.entity.FusedPayResult;

public class FusedPayApiFactory {
    public static final String STATUS_UNPAID = "300";
    public static final String STATUS_PAID = "100";

    private static boolean nextPaid;

    /** For tests only: the next pay request answers paid. */
    public static synchronized void setNextPaymentPaidForTest() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public static Api createPayApi(Activity activity) {
        return new Api(activity);
    }

    public static class Api {
        private final Activity activity;

        Api(Activity activity) {
            this.activity = activity;
        }

        /** Answers at once, through a new intent to the request's callback activity. */
        public void pay(FusedPayRequest request) {
            boolean paid = takePaid();
            AppController.sendCallback(new AppController(activity), request.getCallbackSchemeId(),
                    paid ? STATUS_PAID : STATUS_UNPAID,
                    paid ? "paid (test)" : "unpaid: no payment is made on this machine");
        }

        /** Hands the result carried by intent, if any, to handler. */
        public void handleIntent(Intent intent, IFusedPayEventHandler handler) {
            if (intent != null && intent.hasExtra("resultStatus") && handler != null) {
                handler.onResponse(new FusedPayResult(intent.getStringExtra("resultStatus"),
                        intent.getStringExtra("resultMessage")));
            }
        }
    }
}
