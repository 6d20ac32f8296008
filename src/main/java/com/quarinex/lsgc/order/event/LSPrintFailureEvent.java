package com.quarinex.lsgc.order.event;

import app.core2.BaseEvent;

/**
 * Auto-printing stopped because the printer failed; the message is the printer's own, if any.
 */
public class LSPrintFailureEvent extends BaseEvent {

    public String message;

    public LSPrintFailureEvent(int hashCode, String message) {
        super(hashCode);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
