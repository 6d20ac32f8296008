/*
 * Event with no payload of its own; its one int code goes straight to BaseEvent.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

/**
 * ActivityBar 初始化完成
 */
public class AppActivityBarBuildSuccessEvent extends BaseEvent {

    public AppActivityBarBuildSuccessEvent(int mwhat) {
        super(mwhat);
    }

}
