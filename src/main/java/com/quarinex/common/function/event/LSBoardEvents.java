/*
 * Event with no payload of its own; only the int code reaches BaseEvent.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

public class LSBoardEvents extends BaseEvent {

    public LSBoardEvents(int mwhat) {
        super(mwhat);
    }

}
