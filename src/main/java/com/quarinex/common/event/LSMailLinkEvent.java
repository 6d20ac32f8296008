package com.quarinex.common.event;

import app.core2.BaseEvent;

/**
 * Carries only the code and has no payload.
 */
public class LSMailLinkEvent extends BaseEvent {
    public LSMailLinkEvent(int Code) {
        super(Code);
    }
}
