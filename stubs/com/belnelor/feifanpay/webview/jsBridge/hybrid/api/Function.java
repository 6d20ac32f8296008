// Stand-in for Function of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's callers (the functions under
// com.belnelor.feifanpay.webview.jsBridge.hybrid.api and the JsCallJava that runs them): one
// native function that the pay page can call.
package com.belnelor.feifanpay.webview.jsBridge.hybrid.api;

import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Parameters;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

public interface Function {
    Result call(Parameters params);

    boolean isAsync();
}
