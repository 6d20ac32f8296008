// Stand-in for FusedPayRequest of the fused pay SDK (com.belnelor.fusedpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's callers
// (BiretaiCashierActivity, StartAppUrlHandler): the fields of one pay request.
package com.belnelor.fusedpay.entity;

public class FusedPayRequest {
    private String platform;
    private String mpayInfo;
    private String merchantId;
    private String idBiz;
    private String callbackSchemeId;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setIdBiz(String idBiz) {
        this.idBiz = idBiz;
    }

    /** Class name of the activity that gets the result. */
    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }
}
