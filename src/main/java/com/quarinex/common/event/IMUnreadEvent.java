/*
 * Event carrying a code and an int count; the one-argument constructor leaves count at 0.
 */
package com.quarinex.common.event;

import app.core2.BaseEvent;

public class IMUnreadEvent extends BaseEvent {
    public int count;
    public IMUnreadEvent(int code) {
        super(code);
    }
    public IMUnreadEvent(int code, int count) {
        super(code);
        this.count = count;
    }
    public int getCount() {
        return count;
    }
}
