// Stand-in for H5PayResultModel of the Alipay SDK (com.alipay.sdk), a billing SDK that no registry
// serves. Written from the app's caller (KWModuleCashier): the result of a web payment, with the
// page to return to (null when there is none).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
