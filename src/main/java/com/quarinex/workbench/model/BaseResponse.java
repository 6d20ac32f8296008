/*
 * Carries a server reply's status fields through plain getters and setters; no field is derived
 * from another, so msg, errmsg and message are each read and written on their own.
 */
package com.quarinex.workbench.model;

import base.BaseModel;

public class BaseResponse implements BaseModel {

    public boolean success;
    public String msg;
    /**
     * Starts at -1 rather than Java's default 0, so a reply that never sets errno reads as -1;
     * code below follows the same rule.
     */
    public int errno=-1;
    public String errmsg;
    public int code=-1;
    public String flag;
    public String message;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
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

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
