/*
 * An event that carries a success flag and an int channel.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

public class ShareResultEvent extends BaseEvent {

    public boolean success;

    public int channel;

    /**
     * Uses event type 0 and leaves channel at 0, so the channel cannot be told apart from a real
     * channel 0.
     */
    public ShareResultEvent(boolean success){
        super(0);
        this.success = success;
    }

    public ShareResultEvent(int type, boolean success, int channel) {
        super(type);
        this.success = success;
        this.channel = channel;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
