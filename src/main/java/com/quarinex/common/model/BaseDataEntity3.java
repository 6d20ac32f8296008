/*
 * Envelope with code, message and data, where the field message rather than msg backs getMessage.
 * Success is code "0" or "1001", expired login is "1024", and a null code is neither.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity3<T> implements ExBaseEntity {

    public String code;
    public String message;
    public T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", code) || TextUtils.equals("1001", code);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code);
    }


}
