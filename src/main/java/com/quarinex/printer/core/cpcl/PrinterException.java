package com.quarinex.printer.core.cpcl;

/**
 * A printer could not be reached or used; the message says why.
 */
public class PrinterException extends Exception {

    public PrinterException(String message) {
        super(message);
    }
}
