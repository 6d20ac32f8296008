package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Response wrapper whose payload comes either as content or as data. Code "0" means success and
 * "1024" means expired login.
 */
public class BaseDataEntity8<T> implements ExBaseEntity {

    public String code;
    public String msg;
    public T content;
    public T data;

    public T getContent() {
        return content;
    }

    public T getData() {
        return data;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", code);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", code);
    }
}
