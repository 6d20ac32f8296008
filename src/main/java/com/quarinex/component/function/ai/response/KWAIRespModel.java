/*
 * Holds the status part of a response as two pairs, errno/errmsg and code/msg. It exposes them
 * through public fields and matching getters and setters, with no logic of its own.
 */
package com.quarinex.component.function.ai.response;

import base.BaseModel;

public class KWAIRespModel implements BaseModel {

    /**
     * Starts at -1 rather than 0, so a response that never sets errno still reads as -1 from
     * getErrno().
     */
    public int errno = -1;
    public String errmsg;
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
