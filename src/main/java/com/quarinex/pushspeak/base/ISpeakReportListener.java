package com.quarinex.pushspeak.base;

import app.speak.SpeakReporter;

/**
 * Something that records the voice broadcast; its records go to the shared monitor.
 */
public interface ISpeakReportListener {

    default void reportResult(String text) {
        SpeakReporter.reportResult(this, text);
    }
}
