package com.quarinex.component.function.net;

import bu.f0_2;

import base.BaseModel;

/**
 * 保留原始数据
 */
public class KWKeepRespModel implements BaseModel {
    /**
     * Holds the response body as it was received; nothing else is kept or derived from it.
     */
    public f0_2 body;

    public f0_2 getBody() {
        return body;
    }

    public void setBody(f0_2 body) {
        this.body = body;
    }
}
