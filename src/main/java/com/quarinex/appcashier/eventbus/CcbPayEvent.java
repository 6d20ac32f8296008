package com.quarinex.appcashier.eventbus;

import app.core2.BaseEvent;

/**
 * Result of a China Construction Bank app payment: 0 paid, 2 cancelled, anything else failed.
 */
public class CcbPayEvent extends BaseEvent {

    public CcbPayEvent(int code) {
        super(code);
    }
}
