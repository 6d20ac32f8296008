/*
 * A request model that carries a business code, a source type and a map of key/value entries.
 * Entries are added one at a time through addKey.
 */
package com.quarinex.common.share.sharekey;

import java.util.HashMap;
import java.util.Map;

import base.BaseModel;

public class ShareKeyRequest implements BaseModel {
    public Map<String, Object> keyInfo;
    public String busCode;
    public int sourceType;

    public ShareKeyRequest() {
        // The map is created up front, so addKey works straight after construction.
        keyInfo = new HashMap<>();
    }

    public void addKey(String key, Object obj) {
        this.keyInfo.put(key, obj);
    }

    public String getBusCode() {
        return busCode;
    }

    public Map getKeyInfo() {
        return keyInfo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public void setKeyInfo(Map keyInfo) {
        // Replaces the whole map, so later addKey calls write into the map passed in here.
        this.keyInfo = keyInfo;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
