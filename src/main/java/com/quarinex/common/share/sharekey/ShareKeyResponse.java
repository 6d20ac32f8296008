package com.quarinex.common.share.sharekey;

import base.BaseModel;

/** The share key the server hands back for a ShareKeyRequest; callers read only its result. */
public class ShareKeyResponse implements BaseModel {
    public String result;

    public String getResult() {
        return result;
    }
}
