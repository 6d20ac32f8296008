package com.quarinex.common.share.sharekey;

import base.BaseModel;

/**
 * The share key the server gives for a ShareKeyRequest.
 */
public class ShareKeyResponse implements BaseModel {
    public String result;

    public String getResult() {
        return result;
    }
}
