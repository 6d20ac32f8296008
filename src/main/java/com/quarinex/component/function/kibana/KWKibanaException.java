/*
 * Abstract exception, derived from KidException, that gathers string key/value pairs for a log
 * entry. Subclasses supply the log type; callers add pairs through put or putInfo into dataJson,
 * or through putNewField into newField.
 */
package com.quarinex.component.function.kibana;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

import java.util.HashMap;
import java.util.Map;

public abstract class KWKibanaException extends KidException {

    public final String LOG_TYPE_TX = "txyexception";
    public final String LOG_TYPE_TOKEN = "tokenexception";//token


    public Map<String, String> dataJson = new HashMap<>();

    public String logValue;


    public Map<String, String> newField = new HashMap<>(5);//新加的字段都放到这里

    public abstract String getLogType();

    public Map<String, String> getDataJson() {
        return dataJson;
    }

    public String getLogValue() {
        return logValue;
    }

    public Map<String, String> getNewField() {
        return newField;
    }

    public void put(String key, String value) {
        putInfo(key, value);
    }

    public void putInfo(String key, String value) {
        // TextUtils.isEmpty is true for null and "", so a missing key or value stores nothing; a
        // repeated key overwrites the earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            dataJson.put(key, value);
        }
    }

    public void putNewField(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            newField.put(key, value);
        }
    }
}
