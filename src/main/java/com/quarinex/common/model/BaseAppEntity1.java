/*
 * Same shape as BaseAppEntity, but the code lives in a field named errorCode, which getCode and
 * setCode read and write. isSuccessful needs errorCode "0" and ignores the success flag;
 * isExpireLogin needs "1008".
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Unlike BaseAppEntity, this class does not implement BaseModel.
 */
public class BaseAppEntity1<T> implements ExBaseEntity {
    public String errorCode;
    public String msg;
    public T content;
    public boolean success;

    public String getCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    public void setCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", errorCode);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1008", errorCode);
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
