package com.quarinex.appcashier.eventbus;

import app.core2.BaseEvent;

/**
 * Result of a WeChat payment, as the WeChat SDK's error code: 0 paid, -2 cancelled.
 */
public class WxPayEvent extends BaseEvent {

    public WxPayEvent(int code) {
        super(code);
    }
}
