/*
 * Envelope with code, msg and data. Success is code "0", expired login is "1024", and a null code
 * is neither. getCode serves both as the plain getter and as ExBaseEntity's accessor.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity6<T> implements ExBaseEntity {

    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", code);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code);
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
