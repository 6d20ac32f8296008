/*
 * Response envelope keyed by errCode and msg, with a generic data payload. isSuccessful is true
 * only when errCode equals "0", isVaildCode only for "9", and isExpireLogin only for "1024". A
 * null errCode matches none of them.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BApiDataEntity<T> implements ExBaseEntity {

    public String errCode;
    public String msg;
    public T data;

    public String getErrCode() {
        return errCode;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccessful() {
        return TextUtils.equals("0", errCode);
    }

    public boolean isVaildCode() {
        return TextUtils.equals("9", errCode);
    }


    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", errCode);
    }

    /**
     * getCode and getMessage expose errCode and msg under the names ExBaseEntity uses.
     */
    @Override
    public String getCode() {
        return errCode;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
