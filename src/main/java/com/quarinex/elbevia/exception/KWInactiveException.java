/*
 * Checked throwable that wraps the cause of an inactive channel and carries a public count
 * starting at one.
 */
package com.quarinex.elbevia.exception;

/**
 * channel异常
 */
public class KWInactiveException extends Throwable{

    public int count = 1;

    public KWInactiveException(Throwable cause) {
        super(cause);
    }

    public int getCount() {
        return count;
    }
}
