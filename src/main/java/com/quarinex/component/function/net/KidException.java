/*
 * Unchecked exception that can carry an integer error category. Only the constructor taking a
 * type, or setErrorType, assigns that category, and isNetError reports whether it is one of the
 * two network categories.
 */
package com.quarinex.component.function.net;

/**
 * 自定义异常
 */
public class KidException extends IllegalArgumentException {

    /**
     * Defaults to 0, which matches neither ErrorType constant, so isNetError stays false unless a
     * type was set.
     */
    public int errorType;

    public KidException() {
    }

    public KidException(String message) {
        super(message);
    }

    public KidException(String message, Throwable cause) {
        super(message, cause);
    }

    public KidException(String s, int errorType) {
        super(s);
        this.errorType = errorType;
    }

    public KidException(Throwable cause) {
        super(cause);
    }

    public int getErrorType() {
        return errorType;
    }

    public boolean isNetError() {
        return errorType == ErrorType.NET_ERROR_TIMEOUT || errorType == ErrorType.NET_ERROR_CONNECT;
    }

    public void setErrorType(int type) {
        this.errorType = type;
    }

    public interface ErrorType {
        int NET_ERROR_CONNECT = 1;
        int NET_ERROR_TIMEOUT = 2;
    }
}
