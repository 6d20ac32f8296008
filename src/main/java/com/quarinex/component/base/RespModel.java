/*
 * Common response model holding code, msg, errmsg and errno. A response succeeds only when errno
 * is 0, and since errno defaults to -1, a response that never sets it counts as failed. A new
 * login is needed when either code or errno equals LOGIN_EXPIRES.
 */
package com.quarinex.component.base;

import com.quarinex.component.mvp.ResponseStatus;

import base.BaseModel;

/**
 * 应答通用类
 *
 */
public class RespModel implements BaseModel, ResponseStatus {

    //-----------错误码定义--------------
    public static final int LOGIN_EXPIRES = 1024;
    //---------end---------------------

    public int code;
    public String msg;
    public String errmsg;
    /**
     * 返回码
     */
    public int errno = -1;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    @Override
    public boolean reLogin() {
        // Either field alone triggers a new login, so a response with code 1024 and errno 0 is
        // both successful and expired.
        return code == LOGIN_EXPIRES || errno == LOGIN_EXPIRES;
    }

    @Override
    public boolean success() {
        return errno == 0;
    }

    @Override
    public String getMessage() {
        // The message shown to callers is msg, not errmsg.
        return getMsg();
    }

}
