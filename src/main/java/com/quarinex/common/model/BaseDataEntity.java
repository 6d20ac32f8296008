/*
 * Response envelope with code, msg and data, where success is code "1000" and expired login is
 * "1008". A null code counts as neither.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity<T> implements ExBaseEntity {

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

    /**
     * For example, a code of "0" returns false here.
     */
    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("1000", code);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1008", code);
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
