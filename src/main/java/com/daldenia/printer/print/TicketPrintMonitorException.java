package com.daldenia.printer.print;

/**
 * A ticket printing record sent to the shared monitor; the message is the record's text, led by
 * the report's name when it has one.
 */
public class TicketPrintMonitorException extends Exception {

    public String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage(String name, String content) {
        this.message = name + ":" + content;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
