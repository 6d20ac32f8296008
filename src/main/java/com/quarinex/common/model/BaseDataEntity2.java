/*
 * Envelope carrying two code fields, errorCode and errcode. isSuccessful accepts either errorCode
 * "1001" or errcode "0". getCode, setCode and isExpireLogin (which checks "1008") use errorCode
 * only.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity2<T> implements ExBaseEntity {

    public String errorCode;
    /**
     * Has no accessor and is read only by isSuccessful, so getCode can return null on a response
     * that still counts as successful.
     */
    public String errcode;
    public String msg;
    public T data;

    public String getCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.errorCode = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("1001", errorCode) || TextUtils.equals("0", errcode);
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
