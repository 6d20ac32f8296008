/*
 * Carries one boolean, fixed at construction and readable through the public field or its getter,
 * to whoever consumes this event.
 */
package com.quarinex.component.function.kwim;

import app.core2.BaseEvent;

public class KWIMMessageTabChangeEvent extends BaseEvent {
    public boolean isMessageTab = false;

    public KWIMMessageTabChangeEvent(boolean isMessageTab) {
        super(0);
        this.isMessageTab = isMessageTab;
    }

    public boolean isMessageTab() {
        return isMessageTab;
    }
}
