/*
 * Response envelope with errcode, errmsg, a hasStandAloneApp flag and a list payload. Success and
 * expired login are decided from errcode alone, by "0" and "1024".
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

import java.util.ArrayList;

public class BApiDataEntity7<T> implements ExBaseEntity {

    public String errcode;
    public String errmsg;
    /**
     * The payload is an ArrayList of T rather than a single T. It stays null until set, so check
     * it before iterating.
     */
    public ArrayList<T> data;
    /**
     * Plain flag that neither isSuccessful nor isExpireLogin reads.
     */
    public boolean hasStandAloneApp;

    public String getErrcode() {
        return errcode;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public void setErrcode(String errCode) {
        this.errcode = errCode;
    }

    public void setErrmsg(String errMsg) {
        this.errmsg = errMsg;
    }

    public boolean isSuccessful() {
        return TextUtils.equals("0", errcode);
    }

    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024", errcode);
    }

    @Override
    public String getCode() {
        return errcode;
    }

    @Override
    public String getMessage() {
        return errmsg;
    }

    public boolean isHasStandAloneApp() {
        return hasStandAloneApp;
    }

    public void setHasStandAloneApp(boolean hasStandAloneApp) {
        this.hasStandAloneApp = hasStandAloneApp;
    }
}
