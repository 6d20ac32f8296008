// Stand-in for RequestMsg of the SwiftPass payment SDK (com.switfpass.pay), a billing SDK that no registry serves. Written from the app's caller (BiretaiCashierActivity): the
// fields of one pay request.
package com.switfpass.pay.bean;

public class RequestMsg {
    private String tokenId;
    private String tradeType;
    private String appId;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
