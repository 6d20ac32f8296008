/*
 * Event with no payload of its own; only the int code reaches BaseEvent.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

public class LSPageRefreshEvent extends BaseEvent {

    public LSPageRefreshEvent(int mwhat) {
        super(mwhat);
    }

}
