/*
 * Response envelope with code, msg, content and a separate success flag. isSuccessful is true only
 * for code "0", and isExpireLogin only for "1008"; a null code is neither.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

import base.BaseModel;

public class BaseAppEntity<T> implements ExBaseEntity, BaseModel {

    public String code;
    public String msg;
    public T content;
    /**
     * isSuccessful does not read this flag, so success and isSuccessful can disagree.
     */
    public boolean success;

    /**
     * Also serves as the getCode that ExBaseEntity callers reach.
     */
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
        return TextUtils.equals("1008", code);
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
