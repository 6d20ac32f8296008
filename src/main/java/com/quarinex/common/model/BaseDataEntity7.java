/*
 * Envelope with code, msg, data and an int count. Success is code "0", expired login is "1024",
 * and a null code matches neither.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity7<T> implements ExBaseEntity {

    public String code;
    public String msg;
    public T data;
    /**
     * Defaults to 0 when unset, and nothing here checks it against the contents of data.
     */
    public int count;


    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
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

    public void setCount(int count) {
        this.count = count;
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
