package com.quarinex.pushspeak;

/**
 * A voice-broadcast record sent to the shared monitor; the message is the record's text.
 */
public class SpeakMonitorException extends Exception {

    public String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
