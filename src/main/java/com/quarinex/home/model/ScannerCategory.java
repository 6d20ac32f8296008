/*
 * Describes one category as a set of plain strings, such as a type, code, name, link, request
 * method, callback settings, an error key and a tip. Fields are public and the accessors share
 * them. Only one method computes anything: it breaks the callback key into parts on the '#'
 * character.
 */
package com.quarinex.home.model;

import android.text.TextUtils;

import base.BaseModel;

public class ScannerCategory implements BaseModel {
    public String type;
    public String code;
    public String name;
    public String link;
    public String method;

    public String callback;
    public String key;
    public String callbackKey;

    public String request;
    public String errorKey;
    public String tips;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCallbackKey() {
        return callbackKey;
    }

    public void setCallbackKey(String callbackKey) {
        this.callbackKey = callbackKey;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Returns null, not an empty array, when callbackKey is null or empty. Otherwise String.split
     * treats '#' as a literal separator and drops trailing empty parts: "a#b" gives [a, b], "a##b"
     * gives [a, , b], "a#b#" gives [a, b], and text without '#' gives a one-element array.
     */
    public String[] parseCallbackKey() {
        if (TextUtils.isEmpty(callbackKey)) {
            return null;
        }
        return callbackKey.split("#");
    }
}
