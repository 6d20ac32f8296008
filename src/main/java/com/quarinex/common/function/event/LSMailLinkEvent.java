/*
 * Event with no payload of its own; only the int code reaches BaseEvent.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

/**
 * 通讯录页面相关事件
 */
public class LSMailLinkEvent extends BaseEvent {

    public LSMailLinkEvent(int mwhat) {
        super(mwhat);
    }
}
