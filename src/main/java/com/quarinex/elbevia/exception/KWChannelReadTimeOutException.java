/*
 * Checked throwable that wraps the cause of a channel read timeout and carries a public count
 * starting at one.
 */
package com.quarinex.elbevia.exception;

/**
 * channel异常
 */
public class KWChannelReadTimeOutException extends Throwable{

    public int count = 1;

    public KWChannelReadTimeOutException(Throwable cause) {
        super(cause);
    }

    public int getCount() {
        return count;
    }
}
