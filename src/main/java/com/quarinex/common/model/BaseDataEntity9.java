package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Response wrapper keyed on errorCode. "0" means success and "1008" means expired login; a null
 * errorCode matches neither.
 */
public class BaseDataEntity9<T> implements ExBaseEntity {

    public String errorCode;
    public String msg;
    public T data;

    @Override
    public String getCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", errorCode);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1008", errorCode);
    }
}
