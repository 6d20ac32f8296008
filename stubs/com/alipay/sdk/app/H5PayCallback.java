// Stand-in for H5PayCallback of the Alipay SDK (com.alipay.sdk), a billing SDK that no registry
// serves. Written from the app's caller (KWModuleCashier): receives the result of a web payment.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
