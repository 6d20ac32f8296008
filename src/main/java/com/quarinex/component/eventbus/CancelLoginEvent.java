package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

/**
 * 取消登录通知: the login page opened for a screen (type) was left without logging in.
 */
public class CancelLoginEvent extends BaseEvent {

    public CancelLoginEvent(int type) {
        super(type);
    }
}
