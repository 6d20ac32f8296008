/*
 * Event carrying a code and a richString, which is stored as given with no checks and can be
 * replaced through its setter.
 */
package com.quarinex.common.event;

import app.core2.BaseEvent;

public class LSRichTextEvent extends BaseEvent {
    public String richString;

    public LSRichTextEvent(int code, String richString) {
        super(code);
        this.richString = richString;
    }

    public String getRichString() {
        return richString;
    }

    public void setRichString(String richString) {
        this.richString = richString;
    }
}
