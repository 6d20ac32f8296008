package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

/**
 * 扫码结果, for the screen whose id is type.
 */
public class QRCodeEvent extends BaseEvent {

    public String content;

    public QRCodeEvent(int type, String content) {
        super(type);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
