package com.quarinex.basic.network.exception;

/**
 * A response that arrived but reports failure, with the server's code and message.
 */
public class KResultException extends RuntimeException {

    private final String code;

    public KResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
