/*
 * Holds a Throwable, a message string and an int line number as mutable public fields. MethodInfo
 * carries one in its exceptionInfo field, and toString prints all three for logging.
 */
package com.quarinex.monitor.model;

public class ExceptionInfo {
    public Throwable exception;
    public String exceptionMessage;
    public int catchLineNumber;

    public ExceptionInfo(Throwable exception, String exceptionMessage, int catchLineNumber) {
        this.exception = exception;
        this.exceptionMessage = exceptionMessage;
        this.catchLineNumber = catchLineNumber;
    }

    public int getCatchLineNumber() {
        return catchLineNumber;
    }

    public Throwable getException() {
        return exception;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setCatchLineNumber(int catchLineNumber) {
        this.catchLineNumber = catchLineNumber;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    /**
     * The exception is printed with its own toString, or as "null" when it is missing.
     */
    @Override
    public String toString() {
        return "ExceptionInfo = " + "{" + "\n       exception=" + exception + ",\n       exceptionMessage='" + exceptionMessage + '\'' + ",\n       catchLineNumber=" + catchLineNumber + "\n" + "  }";
    }
}
