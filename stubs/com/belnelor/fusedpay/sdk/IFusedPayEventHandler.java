// Stand-in for IFusedPayEventHandler of the fused pay SDK (com.belnelor.fusedpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's caller
// (BiretaiCashierActivity, which implements it): receives the result of a pay request.
package com.belnelor.fusedpay.sdk;

import com.belnelor.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
