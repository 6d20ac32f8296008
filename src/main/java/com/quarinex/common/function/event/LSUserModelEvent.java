package com.quarinex.common.function.event;

import app.core2.BaseEvent;

/**
 * 用户信息修改事件: the field key (for example "head") and its new value.
 */
public class LSUserModelEvent extends BaseEvent {

    public String key;
    public String value;

    public LSUserModelEvent(int mwhat, String key, String value) {
        super(mwhat);
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
