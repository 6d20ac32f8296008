/*
 * Event that carries only the int code passed to BaseEvent.
 */
package com.quarinex.common.event;

import app.core2.BaseEvent;

public class LSBoardEvents extends BaseEvent {
    public LSBoardEvents(int code) {
        super(code);
    }
}
