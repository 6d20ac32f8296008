/*
 * A generic response envelope holding a string code, a payload of type T, a message, and page and
 * site ids. Success and login expiry are decided only by comparing code.
 */
package com.quarinex.decoration.theme.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class DecorationDataEntity<T> implements ExBaseEntity {
    public String code;
    /**
     * May be null even when isSuccessful is true, because nothing here checks the payload.
     */
    public T data;
    public String message;
    public String pageId;
    public String siteId;

    @Override
    public String getCode() {
        return this.code;
    }

    public T getData() {
        return this.data;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getSiteId() {
        return this.siteId;
    }

    @Override
    public boolean isExpireLogin() {
        // TextUtils.equals handles null, so a null code gives false instead of throwing.
        return TextUtils.equals("1024", this.code);
    }

    @Override
    public boolean isSuccessful() {
        // Exactly two codes count as success, "0" and "1001". Any other code, including null, is a
        // failure.
        return TextUtils.equals("0", this.code) || TextUtils.equals("1001", this.code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
