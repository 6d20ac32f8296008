/*
 * Passes its int type to the base event and records whether the calendar reminder was added.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

/**
 * 日历提醒添加结果
 */
public class CalendarResultEvent extends BaseEvent {

    public boolean success;

    public CalendarResultEvent(int type, boolean success) {
        super(type);
        this.success = success;
    }
}
