package com.quarinex.monitor.model;

/**
 * One queued monitor message. On the statistics queue type is 1 page enter, 2 page exit, 3 method
 * and 4 view click; on the remote-debug queue it is 1 method and 2 exception.
 */
public class MessageInfo {

    public int type;
    public MethodInfo methodInfo;

    public MessageInfo(int type, MethodInfo methodInfo) {
        this.type = type;
        this.methodInfo = methodInfo;
    }
}
