package com.quarinex.common.share.sharekey;

import base.BaseModel;

/**
 * The content of the share-key answer: result is the key.
 */
public class ShareKeyResponse implements BaseModel {
    public String result;

    public String getResult() {
        return result;
    }
}
