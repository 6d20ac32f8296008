package com.quarinex.autotest;

/**
 * An error reported to the automated-test log, tagged with the kind of log it belongs to.
 */
public class KWAutoTestException extends Exception {

    public final String logType;

    public KWAutoTestException(String logType, String message) {
        super(message);
        this.logType = logType;
    }

    public String getLogType() {
        return logType;
    }
}
