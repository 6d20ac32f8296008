/*
 * Event carrying a tab position along with its event code; the one-argument constructor leaves
 * position at zero.
 */
package com.quarinex.tool.event;

import app.core2.BaseEvent;

/**
 * @Description: tab切换
 */
public class TabChangeEvent extends BaseEvent {
    public int position;
    public TabChangeEvent(int eventCode) {
        super(eventCode);
    }

    public TabChangeEvent(int eventCode, int position) {
        super(eventCode);
        this.position = position;
    }
}
