/*
 * Reconnection throwable whose public count is zero when it is built with a cause and one when it
 * is built with no arguments.
 */
package com.quarinex.elbevia.exception;

/**
 * 重新连接异常
 */
public class KWReconnectionException extends Throwable {

    public int count = 0;

    public KWReconnectionException(Throwable cause) {
        super(cause);
    }

    public int getCount() {
        return count;
    }

    public KWReconnectionException() {
        count=1;
    }
}
