package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Response wrapper whose payload is in content. Code "0" means success and "1008" means expired
 * login; a null code matches neither.
 */
public class BaseContentEntity<T> implements ExBaseEntity {

    public String code;
    public String msg;
    public T content;

    @Override
    public String getCode() {
        return code;
    }

    public T getContent() {
        return content;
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
        return TextUtils.equals("1008", code);
    }
}
