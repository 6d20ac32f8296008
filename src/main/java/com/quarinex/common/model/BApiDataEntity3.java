/*
 * A wrapper whose code comes from errCode and whose message comes from msg. It exposes only
 * getters, so its fields are set directly or by the parser.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

import java.util.List;

/**
 * Response wrapper whose data is a list. errCode "0" means success and "1024" means expired login.
 */
public class BApiDataEntity3<T> implements ExBaseEntity {

    public String errCode;
    public String msg;
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    @Override
    public String getCode() {
        return errCode;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    /**
     * TextUtils.equals accepts null, so a null errCode returns false here and in isExpireLogin
     * rather than throwing.
     */
    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0", errCode);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", errCode);
    }
}
