/*
 * Event with no payload of its own; only the int code reaches BaseEvent.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

public class TabChangedEvent extends BaseEvent {

    public TabChangedEvent(int mwhat) {
        super(mwhat);
    }
}
