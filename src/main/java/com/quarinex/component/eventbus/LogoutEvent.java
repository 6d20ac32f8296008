/*
 * An event that carries only a type, passed straight to BaseEvent.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

/**
 * 退出登录通知
 */
public class LogoutEvent extends BaseEvent {

    public LogoutEvent(int type) {
        super(type);
    }
}
