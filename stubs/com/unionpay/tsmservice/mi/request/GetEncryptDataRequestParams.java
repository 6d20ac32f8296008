// Stand-in for GetEncryptDataRequestParams of the UnionPay TSM service SDK
// (com.unionpay.tsmservice), a payment SDK that no registry serves. Written from the app's caller
// (pay.encryption.EncryptDataTask): the card number and encryption type of a request.
package com.unionpay.tsmservice.mi.request;

public class GetEncryptDataRequestParams {
    private String pan;
    private int type;

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setType(int type) {
        this.type = type;
    }
}
