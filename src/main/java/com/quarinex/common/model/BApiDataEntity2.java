package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Response wrapper keyed on errCode, with the text in errMsg. "0" means success and "1024" means
 * expired login; a null errCode matches neither.
 */
public class BApiDataEntity2<T> implements ExBaseEntity {

    public String errCode;
    public String errMsg;
    public T data;

    @Override
    public String getCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String getMessage() {
        return errMsg;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", errCode);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", errCode);
    }
}
