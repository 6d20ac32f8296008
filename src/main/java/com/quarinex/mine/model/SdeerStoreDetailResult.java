/*
 * Wraps one SdeerStoreDetail; getResult returns null until setResult or a direct write fills it.
 */
package com.quarinex.mine.model;

import base.BaseModel;

public class SdeerStoreDetailResult implements BaseModel {


    public SdeerStoreDetail result;

    public SdeerStoreDetail getResult() {
        return result;
    }

    public void setResult(SdeerStoreDetail result) {
        this.result = result;
    }


}
