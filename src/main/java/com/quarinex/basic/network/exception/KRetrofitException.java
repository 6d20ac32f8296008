package com.quarinex.basic.network.exception;

/**
 * A request that failed before a usable response, with a numeric error code.
 */
public class KRetrofitException extends RuntimeException {

    private final int code;

    public KRetrofitException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
