// Stand-in for MainApplication of the SwiftPass payment SDK (com.switfpass.pay), a billing SDK that no registry serves. Written from the app's caller
// (BiretaiCashierActivity): the trade-type constant for an in-app WeChat payment.
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "wx_app";
}
