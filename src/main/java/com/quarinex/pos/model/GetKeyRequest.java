package com.quarinex.pos.model;

import base.BaseModel;

/**
 * Request for the pay sign key: the platform number and a nonce, signed.
 */
public class GetKeyRequest implements BaseModel {

    public String _platform_num;
    public String nonce_str;
    public String sign;

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
