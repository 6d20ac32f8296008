/*
 * Response envelope whose fields are named errno and errmsg. getErrCode and getCode both return
 * errno, and getErrMsg and getMessage both return errmsg. Success means errno equals "0" and
 * expired login means "1024"; a null errno is neither.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BApiDataEntity4<T> implements ExBaseEntity {

    public String errno;
    public String errmsg;
    public T data;

    public String getErrCode() {
        return errno;
    }

    public T getData() {
        return data;
    }

    public String getErrMsg() {
        return errmsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errno = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errmsg = errMsg;
    }

    public boolean isSuccessful() {
        return TextUtils.equals("0", errno);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", errno);
    }

    @Override
    public String getCode() {
        return errno;
    }

    @Override
    public String getMessage() {
        return errmsg;
    }
}
