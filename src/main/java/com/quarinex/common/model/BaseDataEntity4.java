/*
 * Envelope with code, msg, content and a success flag. isSuccessful checks only for code "0" and
 * ignores the flag.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity4<T> implements ExBaseEntity {

    public String code;
    public String msg;
    public T content;
    public boolean success;

    public String getCode() {
        return code;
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

    public void setCode(String code) {
        this.code = code;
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
        return TextUtils.equals("0", code);
    }

    @Override
    public boolean isExpireLogin() {
        // Accepts both "1024" and "1008", so either code counts as expired login.
        return TextUtils.equals("1024", code) || TextUtils.equals("1008", code);
    }

    @Override
    public String getMessage() {
        return msg;
    }

}
