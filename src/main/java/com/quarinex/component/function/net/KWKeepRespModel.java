/*
 * Wraps an OkHttp ResponseBody in a BaseModel; the body can be set and read, but this class never
 * reads or closes it.
 */
package com.quarinex.component.function.net;

import okhttp3.ResponseBody;

import base.BaseModel;

/**
 * 保留原始数据
 */
public class KWKeepRespModel implements BaseModel {
    public ResponseBody body;

    public ResponseBody getBody() {
        return body;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }
}
