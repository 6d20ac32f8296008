package com.quarinex.appcashier.eventbus;

import app.core2.BaseEvent;

/**
 * Posted when the red-packet share info of a paid order has arrived, so the pay header can show it.
 */
public class RedShareEvent extends BaseEvent {

    public RedShareEvent(int code) {
        super(code);
    }
}
