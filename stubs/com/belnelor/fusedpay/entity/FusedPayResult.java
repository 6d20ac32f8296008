// Stand-in for FusedPayResult of the fused pay SDK (com.belnelor.fusedpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's caller
// (BiretaiCashierActivity.onResponse): the status and message of a pay request.
package com.belnelor.fusedpay.entity;

public class FusedPayResult {
    private final String resultStatus;
    private final String resultMessage;

    public FusedPayResult(String resultStatus, String resultMessage) {
        this.resultStatus = resultStatus;
        this.resultMessage = resultMessage;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
